/*
 * Operations an IP interface offers to the links that assign it addresses and to code that checks
 * addresses against it. They cover taking assigned IPv4 and IPv6 settings, checking an address
 * against its subnet, reporting reservers and prefix length, and reading its active and passive
 * own addresses. Every call takes a transaction coordinator and may throw MoAccessException.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpInterfaceBuildIF extends FroInfo, Reservable
{
    /**
     * Takes the prefix, subnet, gateway and IPv6 address and gateway from the assigning link.
     */
    void helpAssignIpAddress(int prefix, HostIpAddress subnet,
            HostIpAddress gateway,
            HostIpAddress ipv6Address,
            HostIpAddress ipv6Gateway, IpHostLinkMo assigner,
            Coordinator ctx) throws MoAccessException;

    void checkIfIpAddressInSubnet(IpAddress virtualIpAddress, Coordinator ctx)
            throws MoAccessException;

    ManagedObject[] getReservedBy(Coordinator ctx) throws MoAccessException;
    
    int getNetworkPrefixLength(Coordinator c) throws MoAccessException;
    
    String getOwnIpAddressActive(Coordinator ctx) throws MoAccessException;

    String getOwnIpAddressPassive(Coordinator ctx) throws MoAccessException;
}
