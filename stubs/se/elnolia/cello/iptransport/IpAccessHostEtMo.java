/* Stand-in for the node's IP transport MAO (not the node's own code): what the adapter asks of an IpAccessHostEt MO. */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpAccessHostEtMo extends ManagedObject {

    ManagedObject getIpInterfaceMoRef(Coordinator tx) throws MoAccessException;

    int getNetworkPrefixLength(Coordinator tx) throws MoAccessException;

    String getIpAddress(Coordinator tx) throws MoAccessException;

    int getPiuFroid(Coordinator tx) throws MoAccessException;
}
