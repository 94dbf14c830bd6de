/* Stand-in for the node's MAO support library (not the node's own code): an MO that can tell the processor (PlugInUnit) it runs on. */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface ProcessorInfo {

    /** The PlugInUnit MO, or null when none is known. */
    ManagedObject getProcessorId(Coordinator tx) throws MoAccessException;
}
