/*
 * Names the two metric-type codes, 0 and 1, and lists them in VALUES_ARRAY.
 */
package se.elnolia.cello.ipoam.mom;

public interface EnumOspfMetricType {
  public static final int COMPARABLE_COST = 0;
  public static final int NON_COMPARABLE = 1;
  public static final int[] VALUES_ARRAY = new int[] {0, 1};
}
