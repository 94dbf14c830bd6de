/*
 * Gives access to the primary and secondary IP interface references of a reservable group, each
 * read within a transaction coordinator.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpInterfaceGroupBuildIF extends FroInfo, Reservable
{
    ManagedObject getPrimaryIpInterfaceRef(Coordinator ctx)
            throws MoAccessException;

    ManagedObject getSecondaryIpInterfaceRef(Coordinator ctx)
            throws MoAccessException;
}
