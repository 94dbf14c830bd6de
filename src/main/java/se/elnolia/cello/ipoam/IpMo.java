package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.Ip;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object for the Ip type, combining the generic managed object contract with the Ip
 * attribute interface and IpMaoi.
 */
public interface IpMo extends ManagedObject, Ip, IpMaoi {
    /**
     * @param transaction
     * @return true if at least one AtmLink exist on this Ip. Else return false
     */
    public boolean checkAtmLinks(Coordinator transaction)
        throws MoAccessException;
}
