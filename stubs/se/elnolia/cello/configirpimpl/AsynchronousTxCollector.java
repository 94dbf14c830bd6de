/* Stand-in for the node's configuration IRP (not the node's own code): collects the transactions of actions that complete asynchronously. */
package se.elnolia.cello.configirpimpl;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

public class AsynchronousTxCollector {

    private final List<Integer> registered = new ArrayList<Integer>();

    public synchronized void register(Coordinator tx) {
        if (tx != null) {
            registered.add(Integer.valueOf(tx.getTransactionID()));
            MessageLog.trace(5, getClass(), "registered transaction " + tx.getTransactionID());
        }
    }

    /** The ids of the transactions registered so far. */
    public synchronized List<Integer> registered() {
        return new ArrayList<Integer>(registered);
    }
}
