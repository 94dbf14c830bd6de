/*
 * Describes the EthernetLink PM counters for one service. getContents returns service, version,
 * froType and moType entries, plus each counter name with its index string. getExtendedMoType maps
 * any prefix of the type name back to the full name.
 */
package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

/**
 * This resource bundle specifies specific list of PM counters to be initialized of Ethernetlink
 **/
public class ipom_ethernet_link extends ListResourceBundle {
	/**
	 * Counter indices run from 0 to 18 without gaps; userLabel at 10000 stays clear of them.
	 */
	static final Object[][] CONTENTS = { 
		{"serviceName", "IPOM_ETHLINKPMI_PM_SERVICE"},
		{"pvFirstWanted", "R1A"},
		{"pvSecondWanted", "R1A"},
		{"pvThirdWanted", "R1A"},
        { "froType", "10C01" },
        { "moType", "EthernetLink"},

	/* All counters for the moType*/

        { "pmNoOfIfInDiscards", "0"},
        { "pmNoOfIfInErrors", "1"},
		{ "pmNoOfIfInNUcastPkts", "2" }, 
		{ "pmNoOfIfInUcastPkts", "3" }, 
		{ "pmNoOfIfOutDiscards", "4" },
		{ "pmNoOfIfOutNUcastPkts", "5" }, 
		{ "pmNoOfIfOutUcastPkts", "6" }, 
        { "pmIpIfStatsInReceives", "7" }, 
        { "pmIpIfStatsInOctets", "8" }, 
        { "pmIpIfStatsInHdrErrors", "9" },
		{ "pmIpIfStatsInAddrErrors", "10" }, 
        { "pmIpIfStatsInUnknownProtos", "11" }, 
		{ "pmIpIfStatsReasmReqds", "12" }, 
		{ "pmIpIfStatsReasmFails", "13" },
        { "pmIpIfStatsInDiscards", "14" }, 
		{ "pmIpIfStatsOutDiscards", "15" },
		{ "pmIpIfStatsOutFragCreates", "16" }, 
        { "pmIpIfStatsOutTransmits", "17" }, 
        { "pmIpIfStatsOutOctets", "18" },

        {"userLabel", "10000"}

	   };


	public static String getExtendedMoType(String moType) {
        // The startsWith test runs in reverse, so "Ether" or "" return "EthernetLink",
        // "EthernetLinks" throws, and a null moType throws NullPointerException.
        if ("EthernetLink".startsWith(moType)){
        	return "EthernetLink";    	                    
        } else {
            throw new RuntimeException(
                "Proxy ipom_ethernet_link does not support mo type="+moType);
        }	
	}

	public Object[][] getContents() {
		return CONTENTS;
	}
}
