/*
 * Builds DhcpResultData structs from nine values and publishes their element names and defaults.
 * createStruct puts its arguments into an Object array in the same order as ELEMENT_NAMES and
 * hands both arrays to StructImpl. dhcpOptions is an int array with no default constant, and every
 * other element is a String with its own _DEFAULT constant.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructDhcpResultData {

	public static final String DHCP_OPTIONS = "dhcpOptions";

	public static final String BOOT_FILE_NAME = "bootFileName";

	public static final String BOOT_FILE_NAME_DEFAULT = "";

	public static final String SERVER_HOST_NAME = "serverHostName";

	public static final String SERVER_HOST_NAME_DEFAULT = "";

	public static final String CLIENT_HW_ADDRESS = "clientHwAddress";

	public static final String CLIENT_HW_ADDRESS_DEFAULT = "";

	public static final String RELAY_AGENT_IP_ADDRESS = "relayAgentIpAddress";

	public static final String RELAY_AGENT_IP_ADDRESS_DEFAULT = "";
	
	public static final String SERVER_IP_ADDRESS = "serverIpAddress";

	public static final String SERVER_IP_ADDRESS_DEFAULT = "";
	
	public static final String YOUR_IP_ADDRESS = "yourIpAddress";

	public static final String YOUR_IP_ADDRESS_DEFAULT = "";

	public static final String CLIENT_IP_ADDRESS = "clientIpAddress";

	public static final String CLIENT_IP_ADDRESS_DEFAULT = "";

	public static final String INTERFACE_NAME = "interfaceName";

	public static final String INTERFACE_NAME_DEFAULT = "";
	
	public static final String TYPE_NAME = "DhcpResultData";

	/**
	 * Order matters here: createStruct lists its values in exactly this order, so adding or moving
	 * an element means changing both arrays together.
	 */
	public static String[] ELEMENT_NAMES = { DHCP_OPTIONS, BOOT_FILE_NAME,
		SERVER_HOST_NAME, CLIENT_HW_ADDRESS, RELAY_AGENT_IP_ADDRESS,
		SERVER_IP_ADDRESS, YOUR_IP_ADDRESS, CLIENT_IP_ADDRESS, INTERFACE_NAME
	};

	public static Struct createStruct(int[] DhcpOptions, String BootFileName,
					  String ServerHostName, String ClientHwAddress,
					  String RelayAgentIpAddress,
					  String ServerIpAddress,
					  String YourIpAddress,
					  String ClientIpAddress,
					  String InterfaceName) {
		// The int array goes into the Object array as a single element. No argument is checked for
		// null or content before the struct is built.
		Object[] os = { DhcpOptions, BootFileName, ServerHostName,
			ClientHwAddress, RelayAgentIpAddress, ServerIpAddress,
				YourIpAddress, ClientIpAddress, InterfaceName };
		return new StructImpl(ELEMENT_NAMES, os);
	}
}
