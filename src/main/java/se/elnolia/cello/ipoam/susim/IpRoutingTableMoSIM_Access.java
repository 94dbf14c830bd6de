/*
 * Holds only string constants naming the fields of a routing-table entry.
 */
package se.elnolia.cello.ipoam.susim;

public interface IpRoutingTableMoSIM_Access {

    /**
     * The destination keys differ from StructStaticRoute's ipAddress and networkMask, while the
     * next hop, metric and redistribute keys match.
     */
    final static String SIM_IP_ADDRESS = "destinationIpAddr";
    final static String SIM_SUBNET_MASK = "destinationNetworkMask";
    final static String SIM_NEXT_HOP_IP_ADDRESS = "nextHopIpAddr";
    final static String SIM_ROUTE_METRIC = "routeMetric";
    final static String SIM_ROUTE_PROTOCOL = "routeType";
    final static String SIM_IF_NAME = "interfaceName";
    final static String SIM_REDISTRIBUTE = "redistribute";
    final static String SIM_ACTIVE = "active";

}
