/*
 * Declares the Dhcp managed-object type by combining the framework ManagedObject contract with the
 * Dhcp attribute interface and the DhcpMaoi actions. It also fixes the parameter names under which
 * action arguments and results are exchanged with the fRO proxy.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.Dhcp;
import se.elnolia.cello.moframework.ManagedObject;

/** This interface is the MAO class for the managed object Dhcp.
 **/

 public interface DhcpMo  extends ManagedObject, Dhcp, DhcpMaoi
{
	/**
	 * The first two names key the hostId and ifName inputs sent with the GetDhcpData action;
	 * DhcpMoImpl puts them in its parameter list under these keys.
	 */
	public static final String IPOM_DHCPCMI_UNIQUE_CLIENT_IDENTIFIER = "hostId";
	public static final String IPOM_DHCPCMI_INTERFACE_NAME = "ifName";
	public static final String IPOM_DHCPCMI_NUMBER_OF_REQUESTED_DHCP_OPTIONS = "numberOfRequestedDhcpOptions";
	public static final String IPOM_DHCPCMI_LIST_OF_REQUESTED_DHCP_OPTIONS = "listOfReqestedDhcpOptions";
	/**
	 * Name given to every element inside the requested-options array parameter.
	 */
	public static final String IPOM_DHCPCMI_DHCPTAG_ELEMENT = "elementOfRequestedDhcpOptions";
	/**
	 * The names from here on are keys looked up in the map that GetDhcpData returns; each value
	 * found is copied into the returned Struct.
	 */
	public static final String IPOM_DHCPCMI_BOOT_FILE_NAME = "bootFileName";
	public static final String IPOM_DHCPCMI_CLIENT_HW_ADDRESS = "clientHwAddress";
	public static final String IPOM_DHCPCMI_CLIENT_IP_ADDRESS = "clientIpAddress";
	public static final String IPOM_DHCPCMI_DHCP_OPTIONS = "dhcpOptions";
	public static final String IPOM_DHCPCMI_DHCPOPTION_ELEMENT = "dhcpOptionElement";
	public static final String IPOM_DHCPCMI_RELAY_AGENT = "relayAgentIpAddress";
	public static final String IPOM_DHCPCMI_SERVER_HOST_NAME = "serverHostName";
	public static final String IPOM_DHCPCMI_SERVER_IP_ADDRESS = "serverIpAddress";
	public static final String IPOM_DHCPCMI_YOUR_IP_ADDRESS = "yourIpAddress";
}
