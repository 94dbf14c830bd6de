package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Build-time queries and IP address assignment offered by an IP interface during a transaction.
 */
public interface IpInterfaceBuildIF extends FroInfo, Reservable
{
    /**
     * Takes passive and active own and virtual addresses for the given froId.
     */
    void helpAssignIpAddress(int froId, HostIpAddress ownIpAddressPassive,
            HostIpAddress ownIpAddressActive,
            HostIpAddress virtualIpAddressPassive,
            HostIpAddress virtualIpAddressActive, IpHostLinkMo ownPiu,
            Coordinator chk) throws MoAccessException;

    void checkIfIpAddressInSubnet(IpAddress virtualIpAddress, Coordinator ctx)
            throws MoAccessException;

    ManagedObject[] getReservedBy(Coordinator ctx) throws MoAccessException;
    
    int getNetworkPrefixLength(Coordinator c) throws MoAccessException;
    
    String getOwnIpAddressActive(Coordinator ctx) throws MoAccessException;

    String getOwnIpAddressPassive(Coordinator ctx) throws MoAccessException;
}
