/*
 * Names the eight elements of a RoutingTableEntry struct and builds one through createStruct,
 * whose values follow ELEMENT_NAMES order. Only the String elements have default constants;
 * routeMetric, routeType, redistribute and active have none.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public abstract class StructRoutingTableEntry {

	public static final String DESTINATION_IP_ADDR = "destinationIpAddr";

	public static final String DESTINATION_IP_ADDR_DEFAULT = "";

	public static final String DESTINATION_NETWORK_MASK = "destinationNetworkMask";

	public static final String DESTINATION_NETWORK_MASK_DEFAULT = "";

	public static final String NEXT_HOP_IP_ADDR = "nextHopIpAddr";

	public static final String NEXT_HOP_IP_ADDR_DEFAULT = "";

	public static final String ROUTE_METRIC = "routeMetric";

	public static final String ROUTE_TYPE = "routeType";

	public static final String INTERFACE_NAME = "interfaceName";

	public static final String INTERFACE_NAME_DEFAULT = "";

	public static final String REDISTRIBUTE = "redistribute";

	public static final String ACTIVE = "active";

	public static final String TYPE_NAME = "RoutingTableEntry";

	public static String[] ELEMENT_NAMES = { DESTINATION_IP_ADDR,
			DESTINATION_NETWORK_MASK, NEXT_HOP_IP_ADDR, ROUTE_METRIC,
			ROUTE_TYPE, INTERFACE_NAME, REDISTRIBUTE, ACTIVE };

	public static Struct createStruct(String DestinationIpAddr,
			String DestinationNetworkMask, String NextHopIpAddr,
			int RouteMetric, int RouteType, String InterfaceName,
			boolean Redistribute, boolean Active) {
		// The two int fields are boxed explicitly with new Integer, while Redistribute and Active
		// are autoboxed to Boolean. The resulting array mixes String, Integer and Boolean values
		// in ELEMENT_NAMES order, with no checks on any argument.
		Object[] os = { DestinationIpAddr, DestinationNetworkMask,
				NextHopIpAddr, new Integer(RouteMetric), new Integer(RouteType),
				InterfaceName, Redistribute, Active };
		return new StructImpl(ELEMENT_NAMES, os);
	}

}
