/* Stand-in for the node's FRO proxy library (not the node's own code): base of the signal-based FRO proxies; keeps who is subscribed to the indications of which FRO id. */
package se.elnolia.cello.common.fropxy;

import java.util.HashMap;
import java.util.Map;

import enea.ose.system.InSignal;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Transaction;

public abstract class FroProxy {

    /** FRO id -> the subscriber (an MO) that gets the indications carrying that id. */
    protected final Map<Integer, Object> subscriptions = new HashMap<Integer, Object>();

    public void registerForNotifications(Coordinator transaction, Object subscriber, int froId) {
        put(transaction, froId, subscriber);
    }

    public void deregisterForNotifications(Coordinator transaction, int froId) {
        put(transaction, froId, null);
    }

    /** Subscribes (or, with null, unsubscribes) for the FRO id; a rollback of the transaction undoes it. */
    private void put(Coordinator transaction, final int froId, Object subscriber) {
        final Object old;
        synchronized (subscriptions) {
            old = subscriber == null ? subscriptions.remove(froId) : subscriptions.put(froId, subscriber);
        }
        Transaction.onRollback(transaction, () -> {
            synchronized (subscriptions) {
                if (old == null) {
                    subscriptions.remove(froId);
                } else {
                    subscriptions.put(froId, old);
                }
            }
        });
    }

    /** An observed indication has arrived (see CmaSignalPort). */
    public abstract void signalReceived(InSignal signal);

    /** The service the proxy subscribed to is registered. */
    public void serviceAdded() {
    }

    /** The service the proxy subscribed to is gone. */
    public void serviceRemoved() {
    }

    /** Common part of serviceRemoved: the subscriptions stay, for when the service comes back. */
    public void serviceRemoved(String serviceName) {
        MessageLog.trace(5, getClass(), "service " + serviceName + " removed; " + subscriptions.size()
                + " subscription(s) kept");
    }
}
