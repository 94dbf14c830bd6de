/* Stand-in for the node's MO framework (not the node's own code): AVC notifications, held by a transaction until commit. */
package se.elnolia.cello.moframework;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Transaction;

public final class NotificationSender {

    private static final NotificationSender INSTANCE = new NotificationSender();

    private final List<String> sent = new ArrayList<String>();

    private NotificationSender() {
    }

    public static NotificationSender instance() {
        return INSTANCE;
    }

    /** Sends at once. */
    public void pushAVC(ManagedObject mo, String[] names, Object[] values) {
        pushAVC(mo, names, values, null);
    }

    /** Kept in the transaction and sent on its commit (dropped on rollback); at once without an active one. */
    public void pushAVC(ManagedObject mo, String[] names, Object[] values, Coordinator transaction) {
        final List<String> avcs = new ArrayList<String>();
        String ldn = mo == null ? "null" : mo.getLocalDistinguishedName();
        int count = names == null ? 0 : names.length;
        for (int i = 0; i < count; i++) {
            Object value = values != null && i < values.length ? values[i] : null;
            avcs.add("AVC " + ldn + " " + names[i] + "=" + render(value));
        }
        Transaction tx = Transaction.of(transaction);
        if (tx != null && tx.isActive()) {
            tx.onCommit(() -> release(avcs));
        } else {
            release(avcs);
        }
    }

    private synchronized void release(List<String> avcs) {
        sent.addAll(avcs);
    }

    /** The notifications sent since the last call, oldest first. */
    public synchronized List<String> drainSent() {
        List<String> result = new ArrayList<String>(sent);
        sent.clear();
        return result;
    }

    /** A readable text for an attribute value (arrays, collections, Structs, MOs by name). */
    public static String render(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof ManagedObject) {
            return ((ManagedObject) value).getLocalDistinguishedName();
        }
        if (value instanceof Attribute) {
            return render(((Attribute) value).value());
        }
        if (value instanceof Collection) {
            return render(((Collection<?>) value).toArray());
        }
        if (value.getClass().isArray()) {
            StringBuilder sb = new StringBuilder("[");
            for (int i = 0; i < Array.getLength(value); i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(render(Array.get(value, i)));
            }
            return sb.append(']').toString();
        }
        return String.valueOf(value);
    }
}
