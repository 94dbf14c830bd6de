/* Stand-in for the node's MO framework (not the node's own code): persistent store of an MO's attributes, kept until deleted. */
package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Transaction;

public class MoData {

    public static final int READ_ACCESS = 1;

    public static final int WRITE_ACCESS = 2;

    private static final Map<String, MoData> STORE = new LinkedHashMap<String, MoData>();

    private final String ldn;

    private final String type;

    private final boolean flag;

    private final Map<String, Attribute> attributes = new LinkedHashMap<String, Attribute>();

    private int revision;

    private final AtomicReference<Transaction> writer = new AtomicReference<Transaction>();

    /** Stores the data under the MO's name; a rollback of the transaction takes it out again. */
    public MoData(final String ldn, String type, boolean flag, Coordinator transaction) {
        this.ldn = ldn;
        this.type = type;
        this.flag = flag;
        final MoData previous;
        synchronized (STORE) {
            previous = STORE.put(ldn, this);
        }
        Transaction.onRollback(transaction, () -> {
            synchronized (STORE) {
                if (STORE.get(ldn) == this) {
                    STORE.remove(ldn);
                    if (previous != null) {
                        STORE.put(ldn, previous);
                    }
                }
            }
        });
    }

    /** The stored data, parents before children. */
    public static List<MoData> stored() {
        List<MoData> list;
        synchronized (STORE) {
            list = new ArrayList<MoData>(STORE.values());
        }
        Collections.sort(list, new Comparator<MoData>() {
            public int compare(MoData a, MoData b) {
                return Integer.compare(a.depth(), b.depth());
            }
        });
        return list;
    }

    private int depth() {
        int depth = 0;
        for (int i = 0; i < ldn.length(); i++) {
            if (ldn.charAt(i) == ',') {
                depth++;
            }
        }
        return depth;
    }

    /**
     * Joins the transaction. A null transaction is accepted (reads without one); write access takes the
     * MO's write lock until the transaction ends and fails while another active transaction holds it.
     * A rollback gives the attributes back the values they had when the lock was taken.
     */
    public void handleTransaction(Coordinator transaction, int access) throws MoAccessException {
        Transaction tx = Transaction.of(transaction);
        if (tx == null) {
            return;
        }
        if (!tx.isActive()) {
            TransactionRequiredException e = new TransactionRequiredException("transaction not active");
            e.addVariableValue("transaction", String.valueOf(tx.getTransactionID()));
            e.addVariableValue("mo", ldn);
            throw e;
        }
        if (access != WRITE_ACCESS) {
            return;
        }
        while (true) {
            final Transaction holder = writer.get();
            if (holder == tx) {
                return;
            }
            if (holder != null && holder.isActive()) {
                MoAccessException e = new MoAccessException("MO locked by another transaction");
                e.addVariableValue("mo", ldn);
                e.addVariableValue("transaction", String.valueOf(holder.getTransactionID()));
                throw e;
            }
            if (writer.compareAndSet(holder, tx)) {
                final Transaction owner = tx;
                final Map<Attribute, Object> saved = new LinkedHashMap<Attribute, Object>();
                for (Attribute attribute : attributes()) {
                    saved.put(attribute, attribute.save());
                }
                tx.onCommit(() -> writer.compareAndSet(owner, null));
                tx.onRollback(() -> {
                    for (Map.Entry<Attribute, Object> entry : saved.entrySet()) {
                        entry.getKey().restore(entry.getValue());
                    }
                    writer.compareAndSet(owner, null);
                });
                return;
            }
        }
    }

    /** The registered attribute of that name, or null. */
    public synchronized Attribute getAttribute(String name) {
        return attributes.get(name);
    }

    public synchronized void registerPersistentAttr(Attribute attribute) {
        attributes.put(attribute.getName(), attribute);
    }

    /** The registered attributes, in registration order. */
    public synchronized List<Attribute> attributes() {
        return new ArrayList<Attribute>(attributes.values());
    }

    public synchronized void setRevision(int revision) {
        this.revision = revision;
    }

    public synchronized int getRevision() {
        return revision;
    }

    /** Takes the data out of the store; a rollback of the transaction puts it back. */
    public void delete(Coordinator transaction) {
        final boolean removed;
        synchronized (STORE) {
            removed = STORE.get(ldn) == this;
            if (removed) {
                STORE.remove(ldn);
            }
        }
        if (removed) {
            Transaction.onRollback(transaction, () -> {
                synchronized (STORE) {
                    if (!STORE.containsKey(ldn)) {
                        STORE.put(ldn, this);
                    }
                }
            });
        }
    }

    public String getLocalDistinguishedName() {
        return ldn;
    }

    public String getType() {
        return type;
    }

    public boolean getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        return ldn + " (" + type + ", revision " + getRevision() + ") " + attributes();
    }
}
