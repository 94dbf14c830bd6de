package se.elnolia.cello.ipoam.suaccess;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Interface IpMoSU_Access1 allows access to SU methods associated with the
 * mo Ip.
 */
public interface IpMoSU_Access1 {
    /** The SU type name for this mo. */
    static final String SU_TYPE_NAME = "Ip";

    /**
     * @return the value of ipv4InterfaceName parameter
     * @see IpMo#getNodeInterfaceName()
     * 
     * @param coordinator
     *            provides the scope for the DUSU call.
     * @throws MoAccessException
     */
    String getNodeInterfaceName(Coordinator coordinator) throws MoAccessException;

    /**
     * @return the value of ipv6InterfaceName parameter
     * @see IpMo#getNodeIpv6InterfaceName()
     * 
     * @param coordinator
     *            provides the scope for the DUSU call.
     * @throws MoAccessException
     */
    String getNodeIpv6InterfaceName(Coordinator coordinator) throws MoAccessException;

    /**
     * @return the value of ipAddress parameter
     * @see IpMo#getNodeIpv6Address()
     * 
     * @param coordinator
     *            provides the scope for the DUSU call.
     * @throws MoAccessException
     */
    String getNodeIpv6Address(Coordinator coordinator) throws MoAccessException;

}
