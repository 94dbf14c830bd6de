/* Stand-in for the operating system's process binding (not the node's own code): an in-process peer that answers each signal it receives. */
package enea.ose.system;

import java.util.Arrays;
import java.util.List;

public abstract class OseProcess {

    private static int nextPid = 0x10001;

    private final int pid;
    private final String name;
    private final List<String> protocolVersions;

    protected OseProcess(String name, String[] protocolVersions) {
        this.pid = nextPid++;
        this.name = name;
        this.protocolVersions = Arrays.asList(protocolVersions);
    }

    public int getPID() {
        return pid;
    }

    public String getName() {
        return name;
    }

    /** True when the process speaks the protocol version (always when it names none). */
    public boolean supportsProtocol(String version) {
        return protocolVersions.isEmpty() || protocolVersions.contains(version);
    }

    /** Handles one received signal; returns the answer, or null when it sends none. */
    public abstract UnlinkedSignal receive(UnlinkedSignal signal);

    @Override
    public String toString() {
        return name + "(pid " + pid + ")";
    }
}
