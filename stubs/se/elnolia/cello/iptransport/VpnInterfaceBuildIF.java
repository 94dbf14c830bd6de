/* Stand-in for the node's IP transport MAO (not the node's own code): build-time queries and address assignment of a VPN interface. */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface VpnInterfaceBuildIF {

    int getFroId(Coordinator tx) throws MoAccessException;

    int getNetworkPrefixLength(Coordinator tx) throws MoAccessException;

    /** 0 = MANUAL, 1 = IKE. */
    int getConfigurationMode(Coordinator tx) throws MoAccessException;

    /** 0 = IPv4, 1 = IPv6. */
    int getIpVersion(Coordinator tx) throws MoAccessException;

    void helpAssignVpnAddress(int prefixLength, IpAddress address, Coordinator tx) throws MoAccessException;
}
