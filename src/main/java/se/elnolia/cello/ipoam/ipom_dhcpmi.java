/*
 * Supplies a fixed key-to-value table through the standard ListResourceBundle lookup, so callers
 * fetch each value by its string key.
 */
package se.elnolia.cello.ipoam;

import java.util.ListResourceBundle;

public class ipom_dhcpmi extends ListResourceBundle {

	/**
	 * These int constants sit outside the bundle table and cannot be looked up through it.
	 */
	protected static final int IPOM_GETDHCPDATA = 1;
	protected static final int IPOM_RELEASEDHCPIF = 2;

	/**
	 * Each row pairs a key with a String value, even numeric-looking ones such as "100".
	 */
	static final Object[][] CONTENTS = {
			{ "serviceName", "IPOM_DHCPCMI_SERVICE_NAME" },
			{ "pvFirstWanted", "R2A" },
			{ "pvSecondWanted", "R2A" },
			{ "pvThirdWanted", "R2A" },

			{ "froType", "C08" },
			{ "hostId", "100" },
			{ "ifName", "110" },

			{ "numberOfRequestedDhcpOptions", "120" },
			{ "listOfReqestedDhcpOptions", "130" },
			{ "elementOfRequestedDhcpOptions", "131" },
			{ "bootFileName", "150" },
			{ "clientHwAddress", "160" },
			{ "clientIpAddress", "170" },
			{ "dhcpOptions", "180" },
			{ "dhcpOptionElement", "181" },
			{ "relayAgentIpAddress", "190" },
			{ "serverHostName", "200" },
			{ "serverIpAddress", "210" },
			{ "yourIpAddress", "220" }
	};

	public Object[][] getContents() {
		// Hands back the shared static array itself rather than a copy.
		return CONTENTS;
	}
}
