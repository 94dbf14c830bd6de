/* Stand-in for the node's MAO support library (not the node's own code): records the revision of a started adapter so the node can print it. */
package se.elnolia.cello.mao;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class MaRevisionWriter {

    private static String revision = null;

    private MaRevisionWriter() {
    }

    /** Records the adapter's class with the what-strings its build prints (class What), where that exists. */
    public static synchronized void writeRevision(Object mopplet) {
        String whatStrings = "(no revision recorded)";
        PrintStream out = System.out;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            System.setOut(new PrintStream(bytes, true));
            Class.forName("What").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            whatStrings = bytes.toString().trim();
        } catch (Exception e) {
            // no what-strings in this build
        } finally {
            System.setOut(out);
        }
        revision = mopplet.getClass().getName() + "\n" + whatStrings;
    }

    /** The recorded revision, or null before writeRevision. */
    public static synchronized String getRevision() {
        return revision;
    }
}
