/*
 * Maps Ethernet-link management attribute names to tag strings for lookup through getContents,
 * alongside service, version R4A and froType entries; the String constants name keys that callers
 * read.
 */
package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

/**
 * The Management Interface resource bundle for Ethlinkfrmo Managed Object.
 * Maps each parameter name to its attribute tag.
 * 
 */
public class ipom_ethlink_mi extends ListResourceBundle {
	
  public static final String ACTIVE_MAU_ID = "activeMauId";
  public static final String IPV4_ADDRESS_INFO = "ipv4AddressInfo";
  public static final String IPV4_ADDRESS = "ipv4Address";
  public static final String IPV4_PREFIXLENGTH = "ipv4PrefixLength";
  public static final String IPV4_BROADCAST = "broadcastAddress";
  public static final String IPV6_ADDRESS_INFO = "ipv6AddressInfo";
  public static final String IPV6_ADDRESS = "ipv6Address";
  public static final String IPV6_PREFIXLENGTH = "ipv6PrefixLength";
  public static final int IPOAM_ETHLINK_ACTION_DISABLE_PERSISTENT=100;
	
	/**
	 * Only operationalState and availabilityStatus use the low tags 2 and 3; the rest run from 23
	 * to 38. Entries are found by key, so listing activeMauId (29) before availableMaus (28) does
	 * not affect lookup. froType C01 is FRO_TYPE_ETHLINK written in hex.
	 */
	static final Object[][] CONTENTS = { 
    {"serviceName", "IPOM_ETHLINKMI_SERVICE_NAME"},
	{ "pvFirstWanted", "R4A"},
	{ "pvSecondWanted", "R4A"}, 
	{ "pvThirdWanted", "R4A"}, 
	{ "froType", "C01"}, 
	{ "interfaceName", "23"}, 
	{ "mtuSize", "24"}, 
	{ "metric", "25"}, 
	{ "operationalState", "2"}, 
	{ "macAddress", "26"},
	{ "availabilityStatus", "3"},
	{ "activeMau", "27"},
	{ "activeMauId", "29"},
	{ "availableMaus", "28"},
	{ "ipv4Addresses", "30"}, 
	{ "ipv6Addresses", "31"},
	{ "ipv4AddressInfo", "32"}, 
	{ "ipv4Address", "33"},
    { "ipv4PrefixLength", "34"},
	{ "broadcastAddress", "35"},
    { "ipv6AddressInfo", "36"}, 
	{ "ipv6Address", "37"},
	{ "ipv6PrefixLength", "38"},
	};

  public Object[][] getContents() {
    return CONTENTS;
  }
}
