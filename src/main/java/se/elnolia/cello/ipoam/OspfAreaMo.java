/*
 * Joins the managed-object contract with the OSPF area model. It also names the attribute and
 * struct-member strings used for an area's address ranges: range index, address, subnet mask and
 * advertise flag.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.OspfArea;
import se.elnolia.cello.moframework.ManagedObject;

public interface OspfAreaMo extends ManagedObject,OspfArea {
	public static final String RANGE         = "areaRange";
	public static final String RANGE_INDEX   = "rangeIndex";
	public static final String RANGE_0       = "range0";
	public static final String IP_ADDRESS    = "ipAddress";
	public static final String SUBNET_MASK   = "subnetMask";
	public static final String ADVERTISE     = "advertise";
	public static final String RANGE2        = "range2";
	public static final String RANGE1        = "range1";
}
