/* Stand-in for the node's PM application (not the node's own code): keeps the counters of each started PM proxy and reads their values from the FRO stand-ins. */
package se.elnolia.cello.pmapp;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.node.maofro.MaoFros;
import se.elnolia.cello.transaction.Coordinator;

public class PmAppPortalImpl implements PmAppPortal {

    /** Bundle entries with a number below this are counters (by index); userLabel has 10000. */
    private static final int FIRST_NON_COUNTER = 10000;

    /** Counter names of each started MO type, in counter index order. */
    private static final Map<String, List<String>> COUNTERS = new HashMap<String, List<String>>();

    private PmAppPortalImpl() {
    }

    public static PmAppPortal create() {
        return new PmAppPortalImpl();
    }

    public void startProxy(String moType, String[] bundleClassNames) {
        TreeMap<Integer, String> byIndex = new TreeMap<Integer, String>();
        for (int i = 0; i < bundleClassNames.length; i++) {
            ResourceBundle bundle = ResourceBundle.getBundle(bundleClassNames[i]);
            for (Enumeration<String> keys = bundle.getKeys(); keys.hasMoreElements();) {
                String key = keys.nextElement();
                Object value = bundle.getObject(key);
                if (key.startsWith("pm") && value instanceof String) {
                    try {
                        int index = Integer.parseInt((String) value);
                        if (index < FIRST_NON_COUNTER) {
                            byIndex.put(Integer.valueOf(index), key);
                        }
                    } catch (NumberFormatException e) {
                        // not a counter entry
                    }
                }
            }
        }
        synchronized (COUNTERS) {
            COUNTERS.put(moType, new ArrayList<String>(byIndex.values()));
        }
    }

    /** The MO's current counters as "<counterName>=<value>" (none when no PM proxy runs for its type). */
    public static String[] currentPmRegister(ManagedObject mo, Coordinator tx) throws MoAccessException {
        List<String> names;
        synchronized (COUNTERS) {
            names = COUNTERS.get(mo.getType());
        }
        if (names == null) {
            return new String[0];
        }
        int froId = ((FroInfo) mo).getFroId(tx);
        String[] register = new String[names.size()];
        for (int i = 0; i < register.length; i++) {
            register[i] = names.get(i) + "=" + MaoFros.pmCounter(mo.getType(), froId, names.get(i));
        }
        return register;
    }
}
