/*
 * Maps IpHostLink management attribute names to tag strings, returned by getContents, with a
 * service name and froType C09.
 */
package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

/**
 * The Management Interface resource bundle for the IpHostLink Managed Object.
 * Maps each parameter name to its attribute tag.
 */

public class ipom_iphostlinkmi extends ListResourceBundle {
	public static final String IPV6_ADDRESS_INFO = "ipv6AddressInfo";
	public static final String IP_ADDRESS = "ipAddress";
	public static final String PREFIX_LENGTH = "prefixLength";
	public static final String IPV4_ADDRESS = "ipv4Address";

	/**
	 * Unlike the other bundles, the three version keys differ: R6A, R5A and R4A. Attribute tags
	 * run from 31 to 46 with 32 and 34 absent, while operationalState and availabilityStatus reuse
	 * 2 and 3 as in the Ethernet-link bundle.
	 */
	static final Object[][] CONTENTS = { { "serviceName", "IPOM_HOSTLINK_FRO_SERVICE_NAME" },
			{ "pvFirstWanted", "R6A" },
			{ "pvSecondWanted", "R5A" },
			{ "pvThirdWanted", "R4A" },

			{ "froType", "C09" },
			{ "interfaceName", "31" }, 
			{ "operationalState", "2" }, 
			{ "availabilityStatus", "3" }, 
			{ "ipInterfaceMoRef", "33"}, 
			{ "piuFroId", "35" },
			{ "backdoorProtocol", "36"}, 
			{ "backdoorPortNumber", "37"}, 
			{ "ipv6Addresses", "38" }, 
			{ "ipv6AddressInfo", "39" }, 
			{ "ipAddress", "40" }, 
			{ "prefixLength", "41" }, 
			{ "ipv4Addresses", "42" }, 
			{ "ipv4Address", "43"}, 
			{ "interfaceType", "44"}, 
			{ "confMode", "45"}, 
			{ "ipAccessHostEtFroId", "46"} };

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}
}
