/*
 * Names the two elements of an Ipv6AddressInfo struct and builds one through createStruct, which
 * boxes prefixLength as an Integer. ELEMENT_DEFAULTVALUES lists the defaults in the same order as
 * ELEMENT_NAMES.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIpv6AddressInfo {
	
	public static final String IP_ADDRESS = "ipAddress";	
	
	public static final int IP_ADDRESS_MIN_LENGTH = 0;
	
	public static final int IP_ADDRESS_MAX_LENGTH = 47;

	public static final String IP_ADDRESS_DEFAULT = "";

	public static final String PREFIX_LENGTH = "prefixLength";
	
	public static final int PREFIX_LENGTH_MIN = 1;
	
	public static final int PREFIX_LENGTH_MAX = 126;		
	
	/**
	 * Hex 0x00000040 is 64, inside the 1 to 126 range above. createStruct itself applies neither
	 * the range nor this default.
	 */
	public static final int PREFIX_LENGTH_DEFAULT = 0x00000040;
	
	public static final String TYPE_NAME = "Ipv6AddressInfo";
	
	public static String[] ELEMENT_NAMES = {IP_ADDRESS, PREFIX_LENGTH};
	
	public static Object[] ELEMENT_DEFAULTVALUES = {IP_ADDRESS_DEFAULT, new Integer(PREFIX_LENGTH_DEFAULT)};
	
	public static Struct createStruct(String ipAddress, int prefixLength) {
		Object[] os = {ipAddress, new Integer(prefixLength)};
		return new StructImpl(ELEMENT_NAMES, os);
	}
}
