/* Stand-in for the node's MO framework (not the node's own code): the MO factories by MO type name. */
package se.elnolia.cello.moframework;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MoFactoryMgr {

    private static final MoFactoryMgr INSTANCE = new MoFactoryMgr();

    private final Map<String, MoFactory> factories = new LinkedHashMap<String, MoFactory>();

    private MoFactoryMgr() {
    }

    public static MoFactoryMgr instance() {
        return INSTANCE;
    }

    public synchronized void register(MoFactory factory, String typeName) {
        factories.put(typeName, factory);
    }

    /** The factory registered for the type, or null. */
    public synchronized MoFactory lookup(String typeName) {
        return factories.get(typeName);
    }
}
