/*
 * Names host mode 0 and router mode 1 and lists both codes in VALUES_ARRAY.
 */
package se.elnolia.cello.ipoam.mom;

public interface EnumWorkingMode {
  public static final int HOST_MODE = 0;
  public static final int ROUTER_MODE = 1;
  public static final int[] VALUES_ARRAY = new int[] {0, 1};
}
