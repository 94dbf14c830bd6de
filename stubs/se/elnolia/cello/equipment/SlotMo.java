/* Stand-in for the node's equipment MAO (not the node's own code): what the adapter asks of a Slot MO. */
package se.elnolia.cello.equipment;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface SlotMo extends ManagedObject {

    /** 1 = integrated hardware. */
    int getIntegratedHardware(Coordinator tx) throws MoAccessException;
}
