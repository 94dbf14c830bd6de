/* Stand-in for the node's FRO proxy library (not the node's own code): gives the process's one CMA signal port. */
package se.elnolia.cello.common.fropxy;

public final class CmaPortManager {

    private static final CmaSignalPort PORT = new CmaSignalPort();

    private CmaPortManager() {
    }

    public static CmaSignalPort instance() {
        return PORT;
    }
}
