/* Stand-in for the node's IP transport MAO (not the node's own code): what the adapter asks of an IpInterface MO. */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpInterfaceMo extends ManagedObject {

    /** 0 = MANUAL, 1 = DHCP. */
    int getConfigurationMode(Coordinator tx) throws MoAccessException;
}
