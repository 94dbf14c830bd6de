/* Stand-in for the node's MO framework (not the node's own code): every live MO by its distinguished name. */
package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Transaction;

public final class MoRepository {

    private static final MoRepository INSTANCE = new MoRepository();

    private final Map<String, ManagedObject> mos = new LinkedHashMap<String, ManagedObject>();

    private MoRepository() {
    }

    public static MoRepository instance() {
        return INSTANCE;
    }

    /** Registers the MO under its distinguished name; a rollback of the transaction takes it out again. */
    public void register(final ManagedObject mo, Coordinator transaction) throws MoNameAlreadyTakenException {
        final String ldn = mo.getLocalDistinguishedName();
        synchronized (this) {
            if (mos.containsKey(ldn)) {
                throw new MoNameAlreadyTakenException(ldn);
            }
            mos.put(ldn, mo);
        }
        Transaction.onRollback(transaction, () -> remove(ldn, mo));
    }

    /** Takes the MO out; a rollback of the transaction puts it back. */
    public void unregister(final ManagedObject mo, Coordinator transaction) {
        final String ldn = mo.getLocalDistinguishedName();
        if (remove(ldn, mo)) {
            Transaction.onRollback(transaction, () -> {
                synchronized (MoRepository.this) {
                    if (!mos.containsKey(ldn)) {
                        mos.put(ldn, mo);
                    }
                }
            });
        }
    }

    private synchronized boolean remove(String ldn, ManagedObject mo) {
        if (mos.get(ldn) == mo) {
            mos.remove(ldn);
            return true;
        }
        return false;
    }

    /** The MO of that distinguished name, or null. */
    public synchronized ManagedObject lookup(String ldn) {
        return mos.get(ldn);
    }

    /** The MOs of that type, or null when there is none. */
    public synchronized MoIterator lookupType(String type) {
        List<ManagedObject> found = new ArrayList<ManagedObject>();
        for (ManagedObject mo : mos.values()) {
            if (type.equals(mo.getType())) {
                found.add(mo);
            }
        }
        return found.isEmpty() ? null : new MoIterator(found);
    }

    /** The descendants of base down to depth levels (1 = children) that the filter accepts (all when null). */
    public synchronized MoIterator select(ManagedObject base, int depth, MoFilter filter) {
        List<ManagedObject> found = new ArrayList<ManagedObject>();
        collect(base, depth, filter, found);
        return new MoIterator(found);
    }

    private void collect(ManagedObject base, int depth, MoFilter filter, List<ManagedObject> found) {
        if (depth <= 0) {
            return;
        }
        for (ManagedObject child : children(base)) {
            if (filter == null || filter.accept(child)) {
                found.add(child);
            }
            collect(child, depth - 1, filter, found);
        }
    }

    /** The direct children of the MO, in creation order. */
    public synchronized List<ManagedObject> children(ManagedObject parent) {
        List<ManagedObject> found = new ArrayList<ManagedObject>();
        for (ManagedObject mo : mos.values()) {
            if (mo.getParent() == parent) {
                found.add(mo);
            }
        }
        return found;
    }

    /** Every registered MO, in creation order. */
    public synchronized List<ManagedObject> all() {
        return new ArrayList<ManagedObject>(mos.values());
    }

    /** Restart: forgets every MO but the roots (the MOs without parent). */
    public synchronized void dropAllButRoot() {
        List<ManagedObject> keep = new ArrayList<ManagedObject>();
        for (ManagedObject mo : mos.values()) {
            if (mo.getParent() == null) {
                keep.add(mo);
            }
        }
        mos.clear();
        for (ManagedObject mo : keep) {
            mos.put(mo.getLocalDistinguishedName(), mo);
        }
    }
}
