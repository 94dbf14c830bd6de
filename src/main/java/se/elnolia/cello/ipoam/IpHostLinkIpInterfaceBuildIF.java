/*
 * Queries for FRO identifiers and type on a reservable IP host link interface, each evaluated
 * within a transaction coordinator.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpHostLinkIpInterfaceBuildIF extends FroInfo, Reservable
{
    public int getFroId(Coordinator ctx) throws MoAccessException;

    public int getConnectedPiuFroId(Coordinator ctx) throws MoAccessException;

    public int getFroType(Coordinator ctx) throws MoAccessException;
}
