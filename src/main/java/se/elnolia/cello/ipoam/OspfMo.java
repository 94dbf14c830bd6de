package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.Ospf;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;

/**
 * Managed object interface for the OSPF MO.
 */
public interface OspfMo extends ManagedObject, Ospf {

	// there is only one instance of
	// OspfMo in MO Limit is 1
	public static final String OSPF_A_S_BDR_RTR_STATUS = "ospfASBdrRtrStatus";

	public OspfAreaMo findDefaultOspfArea() throws MoAccessException;

}
