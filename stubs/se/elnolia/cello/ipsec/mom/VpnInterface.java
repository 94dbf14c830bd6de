/* Stand-in for the node's IPsec MOM (not the node's own code): the VpnInterface MO type. */
package se.elnolia.cello.ipsec.mom;

import se.elnolia.cello.moframework.ManagedObject;

public interface VpnInterface extends ManagedObject {
}
