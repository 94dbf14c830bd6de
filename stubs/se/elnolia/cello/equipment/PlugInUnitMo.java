/* Stand-in for the node's equipment MAO (not the node's own code): what the adapter asks of a PlugInUnit MO. */
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface PlugInUnitMo extends ManagedObject {

    /** 1 = MP (main processor). */
    int getRole(Coordinator tx) throws MoAccessException;
}
