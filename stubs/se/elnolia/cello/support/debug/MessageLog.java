/* Stand-in for the node's debug trace log (not the node's own code): traces when enabled by a property, errors always, to stderr. */
package se.elnolia.cello.support.debug;

public final class MessageLog {

    /** Set -Dnode.trace=true (or a level number) to print traces up to that level. */
    public static final String TRACE_PROPERTY = "node.trace";

    private MessageLog() {
    }

    public static void trace(int level, Class cls, String msg) {
        String p = System.getProperty(TRACE_PROPERTY);
        if (p == null || p.isEmpty() || "false".equalsIgnoreCase(p)) {
            return;
        }
        int max = Integer.MAX_VALUE;
        try {
            max = Integer.parseInt(p.trim());
        } catch (NumberFormatException e) {
            // "true" or any other text: all levels
        }
        if (level <= max) {
            System.err.println("TRACE" + level + " " + name(cls) + ": " + msg);
        }
    }

    public static void traceError(Class cls, String msg) {
        System.err.println("ERROR " + name(cls) + ": " + msg);
    }

    public static void traceError(Class cls, String msg, Throwable t) {
        System.err.println("ERROR " + name(cls) + ": " + msg + (t == null ? "" : " (" + t + ")"));
    }

    private static String name(Class cls) {
        return cls == null ? "?" : cls.getSimpleName();
    }
}
