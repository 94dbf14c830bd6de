/*
 * Holds string keys for the attribute, member and struct names the routing table MO uses. Several
 * constant names differ from their strings; ROUTE_PROTOCOL is "routeType", and IP_ADDRESS is
 * "destinationIpAddr" while IP_ADDRESS_MI is "ipAddress". Go by the string values when matching
 * stored data.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.IpRoutingTable;
import se.elnolia.cello.moframework.ManagedObject;

public interface IpRoutingTableMo extends ManagedObject, IpRoutingTable {

    static final public String INDEX_OF_DELETABLE_STATIC_ROUTES = "indexOfDeletableStaticRoutes";

    static final public String NEXT_HOP_IP_ADDRESS = "nextHopIpAddr";

    static final public String ROUTE_METRIC = "routeMetric";

    static final public String ROUTE_PROTOCOL = "routeType";

    static final public String IF_NAME = "interfaceName";

    static final public String REDISTRIBUTE = "redistribute";

    static final public String ACTIVE = "active";

    static final public String STATIC_ROUTES = "staticRoutes";

    static final public String ROUTING_TABLE_ENTRY = "routingTableEntry";

    static final public String ROUTING_TABLE_ENTRY_LIST = "routingTableEntryList";

    static final public String INDEX_OF_STATIC_ROUTE = "indexOfStaticRoute";

    static final public String IP_ADDRESS_MI = "ipAddress";

    static final public String NETWORK_MASK = "networkMask";

    static final public String STATIC_ROUTE_STRUCT_NAME = "StaticRoute";

    static final public String OLD_STATIC_ROUTE_STRUCT_NAME = "oldStaticRoute";

    /**
     * Same string as ROUTING_TABLE_ENTRY, so the attribute key and the struct name match.
     */
    static final public String ROUTING_TABLE_ENTRY_STRUCT_NAME = "routingTableEntry";

    static final public String SUBNET_MASK = "destinationNetworkMask";

    static final public String IP_ADDRESS = "destinationIpAddr";

}
