/*
 * Holds the two allowed working-mode codes, 0 and 1, as a class constant.
 */
package se.elnolia.cello.ipoam.mom;

public class EnumWorkingModeCheck {
  public static final int[] VALUES_ARRAY = new int[] {0, 1};
}
