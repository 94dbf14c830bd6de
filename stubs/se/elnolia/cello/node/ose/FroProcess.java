/* Stand-in for the node's FROs, a device (not the node's own code): common part of the in-process FRO processes (answer mode, FRO ids, undo of a rolled-back transaction's changes, reply building). */
package se.elnolia.cello.node.ose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.OseProcess;
import enea.ose.system.UnlinkedSignal;
import se.elnolia.cello.common.fropxy.FroRsp10;
import se.elnolia.cello.common.fropxy.FroRsp3;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Transaction;

abstract class FroProcess extends OseProcess {

    private String mode = "normal";
    private int nextFroId = 1;
    /** Per transaction id: the work that undoes its changes, run in reverse order if it rolls back. */
    private final Map<Integer, List<Runnable>> undo = new HashMap<Integer, List<Runnable>>();

    FroProcess(String serviceName, String... protocolVersions) {
        super(serviceName, protocolVersions);
    }

    /** "normal", "refuse" (every request answered with a failure result) or "silent" (no answers). */
    synchronized void setMode(String mode) {
        this.mode = mode;
    }

    int newFroId() {
        return nextFroId++;
    }

    @Override
    public final synchronized UnlinkedSignal receive(UnlinkedSignal signal) {
        if ("silent".equals(mode)) {
            return null;
        }
        try {
            UnlinkedSignal answer = answer(signal.getSignalNumber(), signal.getSignalInputStream(),
                    "refuse".equals(mode));
            if (answer == null) {
                MessageLog.traceError(getClass(), getName() + " has no request " + signal.getSignalNumber());
            }
            return answer;
        } catch (IOException e) {
            MessageLog.traceError(getClass(), getName() + " cannot decode signal " + signal.getSignalNumber(), e);
            return null;
        }
    }

    /** Work that undoes a change made under transaction txId, run if it rolls back; none without an active one. */
    void undoable(final int txId, Runnable work) {
        Transaction tx = Transaction.byId(txId);
        if (tx == null) {
            return;
        }
        List<Runnable> works = undo.get(txId);
        if (works == null) {
            works = new ArrayList<Runnable>();
            undo.put(txId, works);
            tx.onCommit(() -> {
                synchronized (this) {
                    undo.remove(txId);
                }
            });
            tx.onRollback(() -> {
                synchronized (this) {
                    List<Runnable> done = undo.remove(txId);
                    for (int i = done.size() - 1; i >= 0; i--) {
                        done.get(i).run();
                    }
                }
            });
        }
        works.add(work);
    }

    /**
     * Puts value (null: removes the key) in one of the FRO's tables and returns the old value; a rollback of
     * transaction txId puts the old value back. What a transaction changes is replaced, not changed in place.
     */
    <K, V> V store(int txId, final Map<K, V> table, final K key, V value) {
        final V old = value == null ? table.remove(key) : table.put(key, value);
        undoable(txId, () -> store(0, table, key, old));
        return old;
    }

    /** The answer to request sigNo, whose body is in; null for an unknown request. */
    abstract UnlinkedSignal answer(int sigNo, SignalInputStream in, boolean refuse) throws IOException;

    /**
     * The indication this FRO sends for signal (the indication's class name) about froId, with the given
     * fields; null when this FRO sends no such signal. IllegalArgumentException says what is wrong.
     */
    UnlinkedSignal indication(String signal, int froId, Map<String, String> fields) throws IOException {
        return null;
    }

    /**
     * Sets values that only the device keeps (counters, states) of FRO object froId, under the tag or field the
     * adapter reads each by. IllegalArgumentException says what is wrong.
     */
    void pm(int froId, Map<String, String> values) {
        throw new IllegalArgumentException(getName() + " keeps no values to set");
    }

    /** The values by tag; refused unless each tag is one of those given. */
    static Map<Integer, Integer> tagged(Map<String, String> values, int... tags) {
        Map<Integer, Integer> byTag = new TreeMap<Integer, Integer>();
        for (Map.Entry<String, String> v : values.entrySet()) {
            if (!v.getKey().matches("\\d{1,9}") || !oneOf(Integer.parseInt(v.getKey()), tags)) {
                throw new IllegalArgumentException("unknown tag " + v.getKey() + " (known: " + Arrays.toString(tags)
                        + ")");
            }
            byTag.put(Integer.valueOf(v.getKey()), number(v.getValue()));
        }
        return byTag;
    }

    static UnlinkedSignal words(int sigNo, long... words) throws IOException {
        UnlinkedSignal s = new UnlinkedSignal(sigNo);
        SignalOutputStream os = s.getSignalOutputStream();
        for (int i = 0; i < words.length; i++) {
            os.writeU32(words[i]);
        }
        return s;
    }

    static FroRsp10 rsp10(int sigNo, int result) {
        return new FroRsp10(sigNo, result);
    }

    static FroRsp3 rsp3(int sigNo, int result, int froId) {
        FroRsp3 r = new FroRsp3(sigNo, result);
        r.setFroId(froId);
        return r;
    }

    static boolean oneOf(int tag, int[] tags) {
        for (int t : tags) {
            if (t == tag) {
                return true;
            }
        }
        return false;
    }

    /** The characters up to the first NUL. */
    static String cString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length && bytes[i] != 0; i++) {
            sb.append((char) (bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /** The text, a NUL and zero bytes up to a multiple of 4. */
    static byte[] padded(String text) {
        byte[] b = new byte[(text.length() + 4) / 4 * 4];
        for (int i = 0; i < text.length(); i++) {
            b[i] = (byte) text.charAt(i);
        }
        return b;
    }

    /** A fixed-size name field (NUL-padded). */
    static byte[] name(String text, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < text.length() && i < size; i++) {
            b[i] = (byte) text.charAt(i);
        }
        return b;
    }

    /** Decimal, 0x hex or a dotted IPv4 address (its 32-bit value). */
    static int number(String text) {
        String t = text.trim();
        try {
            if (t.indexOf('.') > 0) {
                String[] p = t.split("\\.");
                if (p.length != 4) {
                    throw new NumberFormatException();
                }
                long v = 0;
                for (int i = 0; i < 4; i++) {
                    int octet = Integer.parseInt(p[i]);
                    if (octet < 0 || octet > 255) {
                        throw new NumberFormatException();
                    }
                    v = (v << 8) | octet;
                }
                return (int) v;
            }
            if (t.startsWith("0x") || t.startsWith("0X")) {
                return (int) Long.parseLong(t.substring(2), 16);
            }
            return (int) Long.parseLong(t);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + text);
        }
    }

    /** The value of the first of the names given, or null. */
    static String field(Map<String, String> fields, String... names) {
        for (String n : names) {
            if (fields.containsKey(n)) {
                return fields.get(n);
            }
        }
        return null;
    }

    /** Fails unless every field is one of the names given. */
    static void onlyFields(Map<String, String> fields, String... names) {
        for (String f : fields.keySet()) {
            boolean known = false;
            for (String n : names) {
                known |= n.equals(f);
            }
            if (!known) {
                StringBuilder sb = new StringBuilder();
                for (String n : names) {
                    sb.append(sb.length() > 0 ? ", " : "").append(n);
                }
                throw new IllegalArgumentException("unknown field " + f + " (known: " + sb + ")");
            }
        }
    }
}
