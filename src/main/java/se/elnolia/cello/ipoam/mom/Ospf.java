/*
 * Declares the Ospf managed object: attribute name constants, defaults for most writable
 * attributes, and a getter for each attribute. Setters exist for userLabel, ospfRouterId,
 * ospfASBdrRtrStatus, administrativeState, recoverTopoDb and topoDbStoreInterv. Operational and
 * availability state, the area border router status, ipMo and both PM counters are read-only. Each
 * call runs inside the Coordinator transaction passed last and may throw MoAccessException.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Ospf {

	static final String OSPF_ID = "OspfId";

	static final String USER_LABEL = "userLabel";

	static final int USER_LABEL_MIN_LENGTH = 0;

	static final int USER_LABEL_MAX_LENGTH = 128;

	static final String USER_LABEL_DEFAULT = "";

	/**
	 * ospfRouterId is writable but has no default constant here, unlike every other attribute that
	 * has a setter.
	 */
	static final String OSPF_ROUTER_ID = "ospfRouterId";

	static final String OSPF_ASBDR_RTR_STATUS = "ospfASBdrRtrStatus";
	
	static final boolean OSPF_ASBDR_RTR_STATUS_DEFAULT = false;

	static final String OPERATIONAL_STATE = "operationalState";
	
	static final String AVAILABILITY_STATUS = "availabilityStatus";

	static final String ADMINISTRATIVE_STATE = "administrativeState";
	
	/**
	 * administrativeState is an int code. 0 is its default, and no other values are named in this
	 * interface.
	 */
	static final int ADMINISTRATIVE_STATE_DEFAULT = 0;

	static final String OSPF_AREA_BDR_RTR_STATUS = "ospfAreaBdrRtrStatus";

	static final String IP_MO = "ipMo";

	static final String PM_NO_OF_OSPF_ORIGINATE_NEW_LSAS = "pmNoOfOspfOriginateNewLsas";

	static final String PM_NO_OF_OSPF_RX_NEW_LSAS = "pmNoOfOspfRxNewLsas";

	static final String RECOVER_TOPO_DB = "recoverTopoDb";

	static final boolean RECOVER_TOPO_DB_DEFAULT = true;

	static final String TOPO_DB_STORE_INTERV = "topoDbStoreInterv";

	/**
	 * Written in hex, 0x0000003C is 60 in decimal. setTopoDbStoreInterv takes any int, so this
	 * interface fixes no range.
	 */
	static final int TOPO_DB_STORE_INTERV_DEFAULT = 0x0000003C;

	static final String TYPE_NAME = "Ospf";

	String getUserLabel(Coordinator transaction) throws MoAccessException;

	String getOspfRouterId(Coordinator transaction) throws MoAccessException;

	boolean getOspfASBdrRtrStatus(Coordinator transaction)
			throws MoAccessException;

	int getOperationalState(Coordinator transaction) throws MoAccessException;

	int getAvailabilityStatus(Coordinator transaction) throws MoAccessException;

	int getAdministrativeState(Coordinator transaction) throws MoAccessException;

	boolean getOspfAreaBdrRtrStatus(Coordinator transaction)
			throws MoAccessException;

	/**
	 * Returns a reference to another managed object rather than a plain value, and no setter
	 * exists for it.
	 */
	ManagedObject getIpMo(Coordinator transaction) throws MoAccessException;

	int getPmNoOfOspfOriginateNewLsas(Coordinator transaction)
			throws MoAccessException;

	int getPmNoOfOspfRxNewLsas(Coordinator transaction)
			throws MoAccessException;

	boolean getRecoverTopoDb(Coordinator transaction) throws MoAccessException;

	int getTopoDbStoreInterv(Coordinator transaction) throws MoAccessException;

	void setUserLabel(String value, Coordinator transaction)
			throws MoAccessException;

	void setOspfRouterId(String value, Coordinator transaction)
			throws MoAccessException;

	void setOspfASBdrRtrStatus(boolean value, Coordinator transaction)
			throws MoAccessException;

	void setAdministrativeState(int value, Coordinator transaction)
			throws MoAccessException;

	void setRecoverTopoDb(boolean value, Coordinator transaction)
			throws MoAccessException;

	void setTopoDbStoreInterv(int value, Coordinator transaction)
			throws MoAccessException;

}
