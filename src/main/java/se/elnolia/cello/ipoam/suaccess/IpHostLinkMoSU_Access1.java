package se.elnolia.cello.ipoam.suaccess;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The Interface IpHostLinkMoSU_Access1 allows access to SU methods associated
 * with the mo IpHostLink.
 */
public interface IpHostLinkMoSU_Access1 {
    /** The SU type name for this mo. */
    static final String SU_TYPE_NAME = "IpHostLink";

    /**
     * @see IpHostLinkMo#getIpAddress()
     * @return the value of ipAddress parameter
     * @param coordinator
     *            provides the scope for the DUSU call.
     * @throws MoAccessException
     * 
     */
    String getIpAddress(Coordinator coordinator) throws MoAccessException;

    /**
     * @see IpHostLinkMo#getInterfaceName()
     * @return the value of interfaceName parameter
     * @param coordinator
     *            provides the scope for the DUSU call.
     * @throws MoAccessException
     * 
     */
    String getInterfaceName(Coordinator coordinator) throws MoAccessException;
}
