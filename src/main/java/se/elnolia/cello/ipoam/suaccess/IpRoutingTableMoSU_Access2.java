/*
 * Adds one Coordinator-scoped call that returns every static route at once as a Struct array.
 */
package se.elnolia.cello.ipoam.suaccess;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Interface IpRoutingTableMoSU_Access2.
 */
public interface IpRoutingTableMoSU_Access2 {

    /**
     * These hold the same strings as the ipAddress and nextHopIpAddr element names in
     * StructStaticRoute.
     */
    static final String IP_Address = "ipAddress";
    static final String NEXTHOP_IPADDRESS = "nextHopIpAddr";

    /**
     * {@link IpRoutingTableMo#GetStaticRoutes()}
     */
    Struct[] getStaticRoutes(Coordinator coordinator) throws MoAccessException;

}
