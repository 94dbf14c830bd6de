/**
 * Prints three fixed identification lines to standard output and exits; it takes no arguments and
 * reads no input.
 */
public class What
{
  public static void main(String [] args)
  {
    System.out.println("@(#)/repo/cpp.sub.1/control/control_dm/ipoam_ma_if ipoam_ma_if jvm\n"
                     + "@(#)CXA1103232 R91K01 2016-08-09 20:54:04 GMT+01:00 "
                     + "93d60c5d-c792d401-34db\n"
                     + "@(#)git-rev:d0d7bc9e0bf4097af179905d94cfc73ea74c7584");
  }
}
