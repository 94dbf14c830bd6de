/*
 * Supplies through getContents a fixed table for the DNS client management interface: a service
 * name, three version keys at R2A, froType C0C, and attribute names mapped to tag strings 21 to
 * 32.
 */
package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

/**
 * The Management Interface resource bundle for the Dnsclient Managed Object.
 * Maps each parameter name to its attribute tag.
 */

public class ipom_dnsclient_mi extends ListResourceBundle {

	/**
	 * These match CONTENTS keys exactly, so callers can fetch tags 23 and 32 without retyping the
	 * names.
	 */
	public static final String DNS_SERVER_ADDRESS = "dnsServerAddress";
	public static final String USED_DNS_SERVER_ADDRESS = "usedDnsServerAddress";

	static final Object[][] CONTENTS = { 
    {"serviceName", "IPOM_DNSCLIENTMI_SERVICE_NAME"},
    {"pvFirstWanted", "R2A"},
		{"pvSecondWanted", "R2A"},
		{"pvThirdWanted", "R2A"},

		{ "froType", "C0C"},
        { "defDomainName", "21"},
		{ "dnsServerAddresses", "22"}, 
		{ "dnsServerAddress", "23"}, 
		{ "isDefDomainName", "24"},
		{ "isRecursiveSearch", "25"},
		{ "isSubDomainName", "26"}, 
		{ "noOfRetrans", "27"},
        { "retransInterval", "28"}, 
		{ "useHostFile", "29"},
        { "dnsAutoConfigInterfaceRef", "30" }, 
        { "usedDnsServerAddresses", "31"}, 
		{ "usedDnsServerAddress", "32"},  };

	public Object[][] getContents() {
		return CONTENTS;
	}

}
