/* Stand-in for the node's transaction service (not the node's own code): one transaction; commit runs, rollback undoes its work. */
package se.elnolia.cello.transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Transaction implements Coordinator, Control, Terminator {

    private static int lastId = 0;

    /** The active transactions by id, for a FRO that learns of a transaction only by its id. */
    private static final Map<Integer, Transaction> ACTIVE = new HashMap<Integer, Transaction>();

    private final int id;

    private final long deadline;

    private boolean active = true;

    private final List<Runnable> onCommit = new ArrayList<Runnable>();

    private final List<Runnable> onRollback = new ArrayList<Runnable>();

    Transaction(int timeoutSeconds) {
        synchronized (Transaction.class) {
            id = ++lastId;
            ACTIVE.put(id, this);
        }
        deadline = timeoutSeconds > 0 ? System.currentTimeMillis() + timeoutSeconds * 1000L : Long.MAX_VALUE;
    }

    /** The stand-in's own transaction behind a coordinator, or null when the coordinator is null or foreign. */
    public static Transaction of(Coordinator coordinator) {
        return coordinator instanceof Transaction ? (Transaction) coordinator : null;
    }

    /** The active transaction with that id, or null. */
    public static synchronized Transaction byId(int id) {
        return ACTIVE.get(id);
    }

    /** Work to run when the stand-in's transaction behind the coordinator rolls back; none without one. */
    public static void onRollback(Coordinator coordinator, Runnable work) {
        Transaction tx = of(coordinator);
        if (tx != null) {
            tx.onRollback(work);
        }
    }

    public int getTransactionID() {
        return id;
    }

    public Coordinator getCoordinator() {
        return this;
    }

    public Terminator getTerminator() {
        return this;
    }

    /** True until commit or rollback; a transaction past its timeout is rolled back here. */
    public synchronized boolean isActive() {
        if (active && System.currentTimeMillis() > deadline) {
            undo();
        }
        return active;
    }

    /** Work to run when the transaction commits. */
    public synchronized void onCommit(Runnable work) {
        onCommit.add(work);
    }

    /** Work to run when the transaction rolls back (run in reverse order of registration). */
    public synchronized void onRollback(Runnable work) {
        onRollback.add(work);
    }

    public synchronized void commit() throws TransactionRolledBackException, InactiveTransactionException {
        if (!active) {
            throw new InactiveTransactionException("transaction " + id + " is not active");
        }
        if (!isActive()) {
            throw new TransactionRolledBackException("transaction " + id + " timed out and was rolled back");
        }
        end();
        for (Runnable work : onCommit) {
            work.run();
        }
        onCommit.clear();
        onRollback.clear();
    }

    public synchronized void rollback() throws InactiveTransactionException {
        if (!active) {
            throw new InactiveTransactionException("transaction " + id + " is not active");
        }
        undo();
    }

    private void undo() {
        end();
        for (int i = onRollback.size() - 1; i >= 0; i--) {
            onRollback.get(i).run();
        }
        onCommit.clear();
        onRollback.clear();
    }

    private void end() {
        active = false;
        synchronized (Transaction.class) {
            ACTIVE.remove(id);
        }
    }

    @Override
    public String toString() {
        return "transaction " + id;
    }
}
