/* Stand-in for the node's MAO support library (not the node's own code): records the revision of a started adapter so the node can print it. */
package se.elnolia.cello.mao;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class MaRevisionWriter {

    private static String revision = null;

    private MaRevisionWriter() {
    }

    /**
     * Records the adapter's class with its what-strings (static String constants starting with
     * "@(#)") and the implementation version of its package, where these exist.
     */
    public static synchronized void writeRevision(Object mopplet) {
        Class c = mopplet.getClass();
        StringBuilder sb = new StringBuilder(c.getName());
        Field[] fields = c.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
                try {
                    f.setAccessible(true);
                    Object value = f.get(null);
                    if (value != null && ((String) value).startsWith("@(#)")) {
                        sb.append(' ').append(((String) value).substring(4).trim());
                    }
                } catch (Exception e) {
                    // not readable: no what-string from this field
                }
            }
        }
        Package p = c.getPackage();
        String version = p == null ? null : p.getImplementationVersion();
        sb.append(version == null ? " (no revision recorded)" : " " + version);
        revision = sb.toString();
    }

    /** The recorded revision, or null before writeRevision. */
    public static synchronized String getRevision() {
        return revision;
    }
}
