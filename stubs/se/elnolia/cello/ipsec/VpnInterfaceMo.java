/* Stand-in for the node's IPsec MAO (not the node's own code): what the adapter asks of a VpnInterface MO. */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface VpnInterfaceMo extends ManagedObject {

    /** 0 = MANUAL, 1 = IKE. */
    int getConfigurationMode(Coordinator tx) throws MoAccessException;

    /** 0 = the IP version is configured, 1 = detected. */
    int getAutoDetectIpVersion(Coordinator tx) throws MoAccessException;

    /** 0 = IPv4, 1 = IPv6. */
    int getIpVersion(Coordinator tx) throws MoAccessException;
}
