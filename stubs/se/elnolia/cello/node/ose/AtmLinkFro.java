/* Stand-in for the node's IP-over-ATM link FRO, a device (not the node's own code): keeps each link's attributes by tag, answers create/delete/get/set, sends link events. */
package se.elnolia.cello.node.ose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;
import se.elnolia.cello.common.fropxy.FroRsp4;

final class AtmLinkFro extends FroProcess {

    static final String SERVICE = "Osa_AtmLinkFro_proc";

    private static final int NOK = 0;
    private static final int OK = 1;
    private static final int END = -1;
    /** ipAddress, subnetMask, mtu, metric, monitor, monitorInterval, monitorRetries */
    private static final int[] SETTABLE = {0, 1, 2, 3, 16, 17, 18};
    private static final int[] PM_TAGS = {10, 11, 12, 13, 14, 15, 19};
    /** Tags only the device keeps: availabilityStatus and the PM counters. */
    private static final int[] DEVICE_KEPT = {9, 10, 11, 12, 13, 14, 15, 19};

    /** link FRO id -> tag -> value; tag 5 (interfaceName) is kept apart */
    private final Map<Integer, Map<Integer, Integer>> links = new TreeMap<Integer, Map<Integer, Integer>>();

    AtmLinkFro() {
        super(SERVICE, "R2A");
    }

    @Override
    UnlinkedSignal answer(int sigNo, SignalInputStream in, boolean refuse) throws IOException {
        switch (sigNo) {
        case 66212:
            return create(in, refuse);
        case 66214: {
            int txId = (int) in.readU32();
            int linkId = (int) in.readU32();
            boolean ok = !refuse && store(txId, links, linkId, null) != null;
            return rsp3(66215, ok ? OK : NOK, linkId);
        }
        case 66216:
            return set(in, refuse);
        case 66218:
            return get(in, refuse);
        default:
            return null;
        }
    }

    private UnlinkedSignal create(SignalInputStream in, boolean refuse) throws IOException {
        int txId = (int) in.readU32();
        in.readU32(); // ipOvAtmId
        Map<Integer, Integer> attrs = new TreeMap<Integer, Integer>();
        attrs.put(0, (int) in.readU32());
        attrs.put(1, (int) in.readU32());
        attrs.put(2, (int) in.readU32());
        attrs.put(3, (int) in.readU32());
        attrs.put(16, (int) in.readU32());
        attrs.put(17, (int) in.readU32());
        attrs.put(18, (int) in.readU32());
        in.readU32(); // ipFroId
        in.readU32(); // ipRTFroId
        in.readU32(); // cepFroId
        attrs.put(4, 1); // operationalState enabled
        attrs.put(9, 0); // availabilityStatus
        attrs.put(23, 0); // activeMau
        for (int tag : PM_TAGS) {
            attrs.put(tag, 0);
        }
        broadcast(attrs);
        FroRsp4 r = new FroRsp4(66213, refuse ? NOK : OK);
        if (!refuse) {
            int linkId = newFroId();
            store(txId, links, linkId, attrs);
            r.setFroId(linkId);
        }
        return r;
    }

    private UnlinkedSignal set(SignalInputStream in, boolean refuse) throws IOException {
        int txId = (int) in.readU32();
        int linkId = (int) in.readU32();
        Map<Integer, Integer> attrs = links.get(linkId);
        Map<Integer, Integer> changes = new TreeMap<Integer, Integer>();
        boolean ok = !refuse && attrs != null;
        for (int tag = (int) in.readU32(); tag != END; tag = (int) in.readU32()) {
            ok &= oneOf(tag, SETTABLE);
            changes.put(tag, (int) in.readU32());
        }
        if (ok) {
            Map<Integer, Integer> after = new TreeMap<Integer, Integer>(attrs);
            after.putAll(changes);
            broadcast(after);
            store(txId, links, linkId, after);
        }
        return rsp3(66217, ok ? OK : NOK, linkId);
    }

    private UnlinkedSignal get(SignalInputStream in, boolean refuse) throws IOException {
        in.readU32(); // txId
        int linkId = (int) in.readU32();
        List<Integer> tags = new ArrayList<Integer>();
        for (int tag = (int) in.readU32(); tag != END; tag = (int) in.readU32()) {
            tags.add(tag);
        }
        Map<Integer, Integer> attrs = links.get(linkId);
        if (refuse || attrs == null) {
            return words(66219, linkId, NOK);
        }
        UnlinkedSignal reply = new UnlinkedSignal(66219);
        SignalOutputStream os = reply.getSignalOutputStream();
        os.writeU32(linkId);
        os.writeU32(OK);
        for (int i = 0; i < tags.size() && i < 20; i++) {
            int tag = tags.get(i);
            if (tag == 5) {
                os.writeU32(tag);
                os.writeString("ipatm" + linkId);
                os.align(4);
            } else if (tag == 6) {
                os.writeU32Array(new long[] {6, 0, 0, 0, 0, 0, 0}); // no MAC on an ATM link
            } else if (tag == 22) {
                os.writeU32Array(new long[] {22, 0}); // no MAUs on an ATM link
            } else if (attrs.containsKey(tag)) {
                os.writeU32(tag);
                os.writeU32(attrs.get(tag));
            }
        }
        os.writeU32(END);
        return reply;
    }

    private static void broadcast(Map<Integer, Integer> attrs) {
        attrs.put(8, attrs.get(0) | ~attrs.get(1));
    }

    @Override
    synchronized UnlinkedSignal indication(String signal, int froId, Map<String, String> fields) throws IOException {
        if (!signal.equals("OsaAtmLinkEventInd")) {
            return null;
        }
        Map<Integer, Integer> attrs = link(froId);
        onlyFields(fields, "specificEvent", "event");
        String event = field(fields, "specificEvent", "event");
        if (event == null) {
            throw new IllegalArgumentException("specificEvent=<0 supervision failed | 1 recovered> is needed");
        }
        int specificEvent = number(event);
        if (specificEvent == 0 || specificEvent == 1) {
            attrs.put(4, specificEvent); // operationalState follows the supervision
        }
        return words(66226, froId, specificEvent);
    }

    @Override
    synchronized void pm(int froId, Map<String, String> values) {
        link(froId).putAll(tagged(values, DEVICE_KEPT));
    }

    private Map<Integer, Integer> link(int froId) {
        Map<Integer, Integer> attrs = links.get(froId);
        if (attrs == null) {
            throw new IllegalArgumentException("the ATM link FRO has no link " + froId);
        }
        return attrs;
    }
}
