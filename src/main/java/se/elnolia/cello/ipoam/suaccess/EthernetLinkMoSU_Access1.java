package se.elnolia.cello.ipoam.suaccess;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Interface EthernetLinkMoSU_Access1 allows access to SU methods associated
 * with the mo EthernetLink.
 */
public interface EthernetLinkMoSU_Access1 {
    /** The SU type name for this mo. */
    static final String SU_TYPE_NAME = "EthernetLink";

    /**
     * 
     * AssignAllIpAddresses allows an ip address to be set to NOF in a single
     * DUSU call.
     * 
     * @param address
     *            is the ip adress of the requested address
     * @param networkMask
     *            is the subnet mask associated with the requested address
     * @param broadcastAddress
     * @param coordinator
     *            holds the DU locks and sets up a transaction associated with
     *            the call.
     * @throws MoAccessException
     */
    void actionAssignAllIpAddresses(String address, String networkMask,
            String broadcastAddress, Coordinator coordinator)
            throws MoAccessException;

    /**
     * @see EthernetLinkMo#getInterfaceName()
     * @return the value of interfaceName parameter
     * @param coordinator
     *            provides the scope for the DUSU call.
     * @throws MoAccessException
     * 
     */
    String getInterfaceName(Coordinator coordinator) throws MoAccessException;

    /**
     * @see EthernetLinkMo#getIpAddress()
     * @return the value of ipAddress parameter
     * @param coordinator
     *            provides the scope for the DUSU call.
     * @throws MoAccessException
     * 
     */
    String getIpAddress(Coordinator coordinator) throws MoAccessException;

    /**
     * 
     * @see EthernetLinkMo#getSubnetMask()
     * @param coordinator
     *            provides the scope for the DUSU call.
     * @return subnet mask associated with the interface
     * @throws MoAccessException
     */
    String getSubnetMask(Coordinator coordinator) throws MoAccessException;

	/**
	 * 
	 * @see EthernetLinkMo#getBroadcastAddress()
	 * @param coordinator
	 *            provides the scope for the DUSU call.
	 * @return broadcast address associated with the interface
	 * @throws MoAccessException
	 */
	String getBroadcastAddress(Coordinator coordinator) throws MoAccessException;
}
