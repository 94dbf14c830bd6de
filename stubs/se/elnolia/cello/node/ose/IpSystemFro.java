/* Stand-in for the node's IP system FRO, a device (not the node's own code): hands out IP system instances and answers ping / traceroute with a text naming the address (no traffic is sent). */
package se.elnolia.cello.node.ose;

import java.io.IOException;
import java.util.Set;
import java.util.TreeSet;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

final class IpSystemFro extends FroProcess {

    static final String SERVICE = "OSA_IP_SYSTEM_FRO_SERVICE_NAME";

    private static final int OK = 0;
    private static final int NOK = 1;

    private final Set<Integer> instances = new TreeSet<Integer>();

    IpSystemFro() {
        super(SERVICE);
    }

    @Override
    UnlinkedSignal answer(int sigNo, SignalInputStream in, boolean refuse) throws IOException {
        switch (sigNo) {
        case 66480: {
            int txId = (int) in.readU32();
            if (refuse) {
                return rsp3(66481, NOK, 0);
            }
            int froId = newFroId();
            instances.add(froId);
            undoable(txId, () -> instances.remove(froId));
            return rsp3(66481, OK, froId);
        }
        case 66482: {
            int txId = (int) in.readU32();
            int froId = (int) in.readU32();
            boolean ok = !refuse && instances.remove(froId);
            if (ok) {
                undoable(txId, () -> instances.add(froId));
            }
            return rsp10(66483, ok ? OK : NOK);
        }
        case 66484:
            return text(66485, "ping", (int) in.readU32(), in.readString(), refuse);
        case 66486:
            return text(66487, "traceroute to", (int) in.readU32(), in.readString(), refuse);
        default:
            return null;
        }
    }

    private UnlinkedSignal text(int sigNo, String what, int instance, String host, boolean refuse)
            throws IOException {
        String text;
        if (refuse) {
            text = what + " " + host + ": refused by the IP system FRO";
        } else if (!instances.contains(instance)) {
            text = what + " " + host + ": the IP system FRO has no instance " + instance;
        } else {
            text = what + " " + host + ": accepted by IP system FRO instance " + instance
                    + " (stand-in FRO: no packets sent, no answer to report)";
        }
        UnlinkedSignal reply = new UnlinkedSignal(sigNo);
        reply.getSignalOutputStream().writeString(text);
        return reply;
    }
}
