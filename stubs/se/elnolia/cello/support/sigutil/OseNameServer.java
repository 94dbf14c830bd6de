/* Stand-in for the node's signalling utilities (not the node's own code): the name server where processes are registered under their service names. */
package se.elnolia.cello.support.sigutil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import enea.ose.system.OseProcess;

public final class OseNameServer {

    private static final Map<String, OseProcess> PROCESSES = new LinkedHashMap<String, OseProcess>();
    private static final List<Object[]> HUNTERS = new ArrayList<Object[]>();

    private OseNameServer() {
    }

    /** The process registered under name, or null. */
    public static synchronized OseProcess lookup(String name) {
        return PROCESSES.get(name);
    }

    /** True while the process is registered (a process that is not is taken as dead). */
    public static synchronized boolean isAlive(OseProcess process) {
        return process != null && PROCESSES.containsValue(process);
    }

    /** Registers a process and tells those hunting for the name. */
    public static void register(String name, OseProcess process) {
        List<Runnable> toCall = new ArrayList<Runnable>();
        synchronized (OseNameServer.class) {
            PROCESSES.put(name, process);
            for (Object[] h : HUNTERS) {
                if (h[0].equals(name)) {
                    toCall.add((Runnable) h[1]);
                }
            }
        }
        for (Runnable r : toCall) {
            r.run();
        }
    }

    /** Removes a process (it is then dead) and tells those hunting for the name. */
    public static void unregister(String name) {
        List<Runnable> toCall = new ArrayList<Runnable>();
        synchronized (OseNameServer.class) {
            if (PROCESSES.remove(name) == null) {
                return;
            }
            for (Object[] h : HUNTERS) {
                if (h[0].equals(name)) {
                    toCall.add((Runnable) h[2]);
                }
            }
        }
        for (Runnable r : toCall) {
            r.run();
        }
    }

    /** Calls added each time name is registered (at once if it is now) and removed each time it goes. */
    public static void hunt(String name, Runnable added, Runnable removed) {
        boolean there;
        synchronized (OseNameServer.class) {
            HUNTERS.add(new Object[] {name, added, removed});
            there = PROCESSES.containsKey(name);
        }
        if (there) {
            added.run();
        }
    }
}
