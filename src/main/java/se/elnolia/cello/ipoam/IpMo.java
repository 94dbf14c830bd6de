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
     * @return false if this Ip has more children than the IpAtmLink limit and at least that many
     *         of them are IpAtmLinks. Else return true
     */
    public boolean checkAtmLinks(Coordinator transaction)
        throws MoAccessException;
}
