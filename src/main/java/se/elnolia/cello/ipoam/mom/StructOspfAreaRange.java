/*
 * Names the ipAddress, subnetMask and advertise elements of an OspfAreaRange struct, lists their
 * defaults in matching order, and builds one through createStruct.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructOspfAreaRange {

	public static final String IP_ADDRESS = "ipAddress";

	public static final String IP_ADDRESS_DEFAULT = "0000.0000.0000.0000";

	public static final String SUBNET_MASK = "subnetMask";

	public static final String SUBNET_MASK_DEFAULT = "0000.0000.0000.0000";

	public static final String ADVERTISE = "advertise";

	public static final boolean ADVERTISE_DEFAULT = false;

	public static final String TYPE_NAME = "OspfAreaRange";

	public static String[] ELEMENT_NAMES = { IP_ADDRESS, SUBNET_MASK,
			ADVERTISE };

	public static Object[] ELEMENT_DEFAULTVALUES = { IP_ADDRESS_DEFAULT,
			SUBNET_MASK_DEFAULT, ADVERTISE_DEFAULT };

	public static Struct createStruct(String IpAddress, String SubnetMask,
			boolean Advertise) {
		// Advertise is autoboxed to a Boolean, here and in ELEMENT_DEFAULTVALUES, because an
		// Object array cannot hold a primitive.
		Object[] os = { IpAddress, SubnetMask, Advertise };
		return new StructImpl(ELEMENT_NAMES, os);
	}
}
