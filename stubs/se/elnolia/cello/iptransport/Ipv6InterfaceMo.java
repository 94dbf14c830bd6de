/* Stand-in for the node's IP transport MAO (not the node's own code): what the adapter asks of an Ipv6Interface MO. */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Ipv6InterfaceMo extends ManagedObject {

    int getFroId(Coordinator tx) throws MoAccessException;
}
