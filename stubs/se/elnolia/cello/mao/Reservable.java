/* Stand-in for the node's MAO support library (not the node's own code): an MO that other MOs can reserve and release. */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Reservable {

    void reserve(ManagedObject by, Coordinator tx) throws MoAccessException;

    void release(ManagedObject by, Coordinator tx) throws MoAccessException;
}
