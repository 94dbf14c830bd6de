/*
 * Declares the OspfInterface managed object: attribute name constants with defaults for the
 * writable timers and priority, and a getter per attribute. Setters exist for userLabel,
 * ospfAreaRelated, the four interval and delay values, and interfacePriority. relatedLink and
 * pmNoOfOspfIfEvents are read-only. Each method runs inside the Coordinator transaction passed
 * last and may throw MoAccessException.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface OspfInterface {

	static final String OSPF_INTERFACE_ID = "OspfInterfaceId";

	static final String USER_LABEL = "userLabel";

	static final int USER_LABEL_MIN_LENGTH = 0;

	static final int USER_LABEL_MAX_LENGTH = 128;

	static final String USER_LABEL_DEFAULT = "";

	static final String OSPF_AREA_RELATED = "ospfAreaRelated";

	/**
	 * The default is null, so a defaulted interface has no area reference. setOspfAreaRelated
	 * takes a ManagedObject to set one.
	 */
	static final ManagedObject OSPF_AREA_RELATED_DEFAULT = null;

	static final String LSA_TRANSMISSION_INTERVAL = "lsaTransmissionInterval";

	static final int LSA_TRANSMISSION_INTERVAL_DEFAULT = 0x00000005;

	static final String HELLO_INTERVAL = "helloInterval";

	/**
	 * Hex 0x0A is 10, and the router dead default 0x28 below is 40, four times the hello default.
	 * Neither setter ties the two values together.
	 */
	static final int HELLO_INTERVAL_DEFAULT = 0x0000000A;

	static final String ROUTER_DEAD_INTERVAL = "routerDeadInterval";

	static final int ROUTER_DEAD_INTERVAL_DEFAULT = 0x00000028;

	static final String INTERFACE_TRANSIT_DELAY = "interfaceTransitDelay";

	static final int INTERFACE_TRANSIT_DELAY_DEFAULT = 0x00000001;

	static final String INTERFACE_PRIORITY = "interfacePriority";

	static final int INTERFACE_PRIORITY_MIN = 0;
	
	/**
	 * interfacePriority runs from 0 to 255, and its default of 1 lies inside that range.
	 * setInterfacePriority accepts any int, so its type does not enforce these bounds.
	 */
	static final int INTERFACE_PRIORITY_MAX = 255;

	static final int INTERFACE_PRIORITY_DEFAULT = 1;

	static final String RELATED_LINK = "relatedLink";

	static final String PM_NO_OF_OSPF_IF_EVENTS = "pmNoOfOspfIfEvents";

	static final String TYPE_NAME = "OspfInterface";

	String getUserLabel(Coordinator transaction) throws MoAccessException;

	ManagedObject getOspfAreaRelated(Coordinator transaction)
			throws MoAccessException;

	int getLsaTransmissionInterval(Coordinator transaction)
			throws MoAccessException;

	int getHelloInterval(Coordinator transaction) throws MoAccessException;

	int getRouterDeadInterval(Coordinator transaction) throws MoAccessException;

	int getInterfaceTransitDelay(Coordinator transaction)
			throws MoAccessException;

	int getInterfacePriority(Coordinator transaction) throws MoAccessException;

	ManagedObject getRelatedLink(Coordinator transaction)
			throws MoAccessException;

	int getPmNoOfOspfIfEvents(Coordinator transaction) throws MoAccessException;

	void setUserLabel(String value, Coordinator transaction)
			throws MoAccessException;

	void setOspfAreaRelated(ManagedObject value, Coordinator transaction)
			throws MoAccessException;

	void setLsaTransmissionInterval(int value, Coordinator transaction)
			throws MoAccessException;

	void setHelloInterval(int value, Coordinator transaction)
			throws MoAccessException;

	void setRouterDeadInterval(int value, Coordinator transaction)
			throws MoAccessException;

	void setInterfaceTransitDelay(int value, Coordinator transaction)
			throws MoAccessException;

	void setInterfacePriority(int value, Coordinator transaction)
			throws MoAccessException;
}
