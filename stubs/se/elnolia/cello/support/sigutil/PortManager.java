/* Stand-in for the node's signalling utilities (not the node's own code): the process's signal port manager (one per process). */
package se.elnolia.cello.support.sigutil;

public final class PortManager {

    private static PortManager instance;

    private PortManager() {
    }

    public static synchronized PortManager instance() {
        if (instance == null) {
            instance = new PortManager();
        }
        return instance;
    }
}
