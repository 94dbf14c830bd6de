/* Stand-in for the node's equipment MAO (not the node's own code): what the adapter asks of a MediumAccessUnit MO. */
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface MediumAccessUnitMo extends ManagedObject {

    int getFroId(Coordinator tx) throws MoAccessException;
}
