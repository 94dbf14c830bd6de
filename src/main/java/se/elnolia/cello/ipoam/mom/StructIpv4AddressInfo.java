/*
 * Names the three elements of an Ipv4AddressInfo struct with their bounds, and builds one through
 * createStruct. createStruct boxes prefixLength as an Integer and lists the values in
 * ELEMENT_NAMES order.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructIpv4AddressInfo {
	
	public static final String BROADCAST_ADDRESS = "broadcastAddress";
	
	public static final int BROADCAST_ADDRESS_MIN_LENGTH = 0;
	
	public static final int BROADCAST_ADDRESS_MAX_LENGTH = 47;
	
	public static final String BROADCAST_ADDRESS_DEFAULT = "";
	
	public static final String IP_ADDRESS = "ipAddress";
	
	public static final int IP_ADDRESS_MIN_LENGTH = 0;
	
	public static final int IP_ADDRESS_MAX_LENGTH = 47;

	public static final String IP_ADDRESS_DEFAULT = "";

	public static final String PREFIX_LENGTH = "prefixLength";
	
	public static final int PREFIX_LENGTH_MIN = 0;
	
	/**
	 * By these constants the prefix length runs from 0 to 30, but createStruct checks neither this
	 * range nor the 47-character address limits. prefixLength has no default constant.
	 */
	public static final int PREFIX_LENGTH_MAX = 30;
	
	public static final String TYPE_NAME = "Ipv4AddressInfo";
	
	public static String[] ELEMENT_NAMES = {BROADCAST_ADDRESS, IP_ADDRESS, PREFIX_LENGTH};
	
	public static Struct createStruct(String broadcastAddress, String ipAddress, int prefixLength) {
		Object[] os = {broadcastAddress, ipAddress, new Integer(prefixLength)};
		return new StructImpl(ELEMENT_NAMES, os);
	}
}
