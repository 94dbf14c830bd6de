/* Stand-in for the node's FRO session library (not the node's own code): finds a FRO service and agrees one of three protocol versions with it. */
package se.elnolia.cello.session;

import enea.ose.system.OseProcess;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.support.sigutil.OseNameServer;

public class PVSession {

    private final String serviceName;
    private final String[] wanted;
    private final String moType;
    private OseProcess process;
    private String protocolVersion;

    public PVSession(String serviceName, String pvFirst, String pvSecond, String pvThird, String moType, int froType) {
        this.serviceName = serviceName;
        this.wanted = new String[] {pvFirst, pvSecond, pvThird};
        this.moType = moType;
    }

    /** Looks the service up and agrees the first wanted version it speaks. */
    public synchronized PVSession obtainSession() throws FroNotAccessibleException {
        OseProcess p = OseNameServer.lookup(serviceName);
        if (p == null) {
            throw new FroNotAccessibleException(moType, serviceName + " is not registered");
        }
        if (p != process) {
            protocolVersion = null;
            for (int i = 0; i < wanted.length && protocolVersion == null; i++) {
                if (p.supportsProtocol(wanted[i])) {
                    protocolVersion = wanted[i];
                }
            }
            if (protocolVersion == null) {
                throw new FroNotAccessibleException(moType, serviceName + " speaks none of " + wanted[0] + ", "
                        + wanted[1] + ", " + wanted[2]);
            }
            process = p;
        }
        return this;
    }

    public synchronized OseProcess getFroProcess() {
        return process;
    }
}
