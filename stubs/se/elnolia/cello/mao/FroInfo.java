/* Stand-in for the node's MAO support library (not the node's own code): an MO that is backed by a FRO with an id. */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface FroInfo {

    int getFroId(Coordinator tx) throws MoAccessException;
}
