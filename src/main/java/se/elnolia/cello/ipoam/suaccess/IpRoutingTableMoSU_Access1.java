/*
 * Declares the routing-table calls, each scoped by a Coordinator: counting routes, fetching one
 * entry by index as a Struct, adding a static route from separate values and deleting one passed
 * as a Struct. The getValueFor methods take no Coordinator; each reads a single field out of a
 * Struct the caller already holds, such as one returned by actionGetRoutingTableEntry.
 * actionAddStaticRoute takes routeMetric before redistribute, the reverse of the element order
 * StructStaticRoute.createStruct uses, so positional arguments must not be copied across between
 * the two.
 */
package se.elnolia.cello.ipoam.suaccess;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Interface IpRoutingTableMoSU_Access1.
 */
public interface IpRoutingTableMoSU_Access1 {

    /**
     * Fields in an interface are implicitly public, static and final, so this is a constant; it
     * names the SU type, as SU_TYPE_NAME does in the other Access1 interfaces.
     */
    String SU_TYPE_NAME = "IpRoutingTable";

    /**
     * {@link IpRoutingTableMo#numberOfRoutes()}
     */
    int actionNumberOfRoutes(Coordinator coordinator) throws MoAccessException;

    /**
     * @param index
     *            - index of the routing table entry
     * @param coordinator
     */
    Struct actionGetRoutingTableEntry(int index, Coordinator coordinator) throws MoAccessException;

    /**
     * @param staticRoute
     * @param coordinator
     */
    void actionDeleteStaticRoute(Struct staticRoute, Coordinator coordinator) throws MoAccessException;

    /**
     * {@link IpRoutingTableMo#actionAddStaticRoute( std::string, std::string, std::string, uint32, bool )}
     */
    void actionAddStaticRoute(final String ipAddress, final String networkMask, final String nextHopIpAddr, final int routeMetric,
            final boolean redistribute, final Coordinator coordinator) throws MoAccessException;

    /**
     * {@link IpRoutingTableMo#getActive()}
     */
    boolean getValueForActive(final Struct routingTable) throws MoAccessException;

    /**
     * {@link IpRoutingTableMo#getDestinationIpAddr()}
     */
    String getValueForDestinationIpAddr(final Struct routingTable) throws MoAccessException;

    /**
     * {@link IpRoutingTableMo#getDestinationNetworkMask()}
     */
    String getValueForDestinationNetworkMask(final Struct routingTable) throws MoAccessException;

    /**
     * {@link IpRoutingTableMo#getInterfaceName()}
     */
    String getValueForInterfaceName(final Struct routingTable) throws MoAccessException;

    /**
     * {@link IpRoutingTableMo#getNextHopIpAddr()}
     */
    String getValueForNextHopIpAddr(final Struct routingTable) throws MoAccessException;

    /**
     * {@link IpRoutingTableMo#getRedistribute()}
     */
    boolean getValueForRedistribute(final Struct routingTable) throws MoAccessException;

    /**
     * {@link IpRoutingTableMo#getRouteMetric()}
     */
    int getValueForRouteMetric(final Struct routingTable) throws MoAccessException;

    /**
     * {@link IpRoutingTableMo#getRouteType()}
     */
    int getValueForRouteType(final Struct routingTable) throws MoAccessException;

}
