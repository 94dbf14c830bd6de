/*
 * Describes the IpHostLink PM counters: service, R2A version, froType and moType entries, counter
 * names with indices 0 to 6, and userLabel at 10000.
 */
package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

/**
 * This resource bundle specifies specific list of PM counters to be initialized of IpHostLink
 **/
public class ipom_ip_host_link extends ListResourceBundle {
	static final Object[][] CONTENTS = { 
		{"serviceName", "IPOM_HOSTLINKPMI_PM_SERVICE"},
		{"pvFirstWanted", "R2A"},
		{"pvSecondWanted", "R2A"},
		{"pvThirdWanted", "R2A"},
        { "froType", "10C00" },
        { "moType", "IpHostLink"},

	/* All counters for the moType*/

        { "pmNoOfIfInDiscards", "0"},
        { "pmNoOfIfInErrors", "1"},
		{ "pmNoOfIfInNUcastPkts", "2" }, 
		{ "pmNoOfIfInUcastPkts", "3" }, 
		{ "pmNoOfIfOutDiscards", "4" },
		{ "pmNoOfIfOutNUcastPkts", "5" }, 
		{ "pmNoOfIfOutUcastPkts", "6" }, 

        {"userLabel", "10000"}

	   };


	public static String getExtendedMoType(String moType) {
        // Any prefix of "IpHostLink", including "", returns the full name; longer or different
        // strings throw, and a null moType throws NullPointerException.
        if ("IpHostLink".startsWith(moType)){
        	return "IpHostLink";    	                    
        } else {
            throw new RuntimeException(
                "Proxy ipom_ip_host_link does not support mo type="+moType);
        }	
	}

	public Object[][] getContents() {
		return CONTENTS;
	}
}
