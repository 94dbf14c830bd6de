/*
 * Declares the IpRoutingTable managed object. Static routes can be changed in two ways: all at
 * once through setStaticRoutes with a Struct array, or one at a time through the add, delete and
 * modify actions. Routes are read through getStaticRoutes, actionListRoutes (returned as one
 * String), actionNumberOfRoutes, and actionGetRoutingTableEntry by integer index. Every method
 * takes a Coordinator transaction last and may throw MoAccessException.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface IpRoutingTable {

	static final String IP_ROUTING_TABLE_ID = "IpRoutingTableId";
	
	static final String USER_LABEL = "userLabel";

	static final int USER_LABEL_MIN_LENGTH = 0;

	static final int USER_LABEL_MAX_LENGTH = 128;

	static final String USER_LABEL_DEFAULT = "";

	static final String INDEX_OF_DELETABLE_STATIC_ROUTES = "indexOfDeletableStaticRoutes";

	static final String STATIC_ROUTES = "staticRoutes";

	/**
	 * The default for staticRoutes is an empty array, not null.
	 */
	static final Struct[] STATIC_ROUTES_DEFAULT = new Struct[0];

	static final String TYPE_NAME = "IpRoutingTable";
	
	String getUserLabel(Coordinator transaction) throws MoAccessException;

	/**
	 * Returns an int array. No constant gives its default or bounds, and there is no setter for
	 * it.
	 */
	int[] getIndexOfDeletableStaticRoutes(Coordinator transaction) throws MoAccessException;

	Struct[] getStaticRoutes(Coordinator transaction) throws MoAccessException;

	void setUserLabel(String value, Coordinator transaction) throws MoAccessException;

	void setStaticRoutes(Struct[] value, Coordinator transaction) throws MoAccessException;
	
	void actionAddStaticRoute(String pDestinationIpAddress, String pNetmask, String pNextHopIpAddress, int pRouteMetric, boolean pRedistribute, Coordinator transaction) 
			throws MoAccessException;
	
	String actionListRoutes(Coordinator transaction)
			throws MoAccessException;
	
	Struct actionGetRoutingTableEntry(int pRouteIndex, Coordinator transaction)
			throws MoAccessException;
	
	int actionNumberOfRoutes(Coordinator transaction)
			throws MoAccessException;
	
	/**
	 * Delete and modify identify a route by a Struct, not by the integer index that
	 * actionGetRoutingTableEntry uses.
	 */
	void actionDeleteStaticRoute(Struct destinationAddress, Coordinator transaction)
			throws MoAccessException;
	
	void actionModifyStaticRoute(Struct originalDestinationAddress, Struct routeModificationData, Coordinator transaction)
			throws MoAccessException;
}
