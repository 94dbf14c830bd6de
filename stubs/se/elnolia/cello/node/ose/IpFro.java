/* Stand-in for the node's IP FRO, a device (not the node's own code): keeps the IP FRO instances' attributes by tag, answers create/delete/get/set/change link state, sends its indications. */
package se.elnolia.cello.node.ose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;
import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;
import se.elnolia.cello.common.fropxy.FroFaultInd2;

final class IpFro extends FroProcess {

    static final String SERVICE = "OSA_IP_FRO_SERVICE_NAME";

    private static final int OK = 0;
    private static final int NOK = 1;
    /** Tags that hold text; all others hold a U32. */
    private static final int NODE_IF_NAME = 19;
    private static final int NODE_IPV6_IF_NAME = 21;
    private static final int NODE_IPV6_ADDRESS = 22;
    /** Tags a create or set may give: workingMode, udpChecksumState .. icmpRedirect, the two names. */
    private static final int[] SETTABLE = {1, 14, 15, 16, 17, 18, 19, 21};
    /** Tags only the device keeps: operationalState, availabilityStatus, the 8 PM counters. */
    private static final int[] DEVICE_KEPT = {4, 5, 6, 7, 8, 9, 10, 11, 12, 13};

    /** FRO id -> tag -> Integer or String */
    private final Map<Integer, Map<Integer, Object>> fros = new TreeMap<Integer, Map<Integer, Object>>();
    /** interface name -> 1 enabled / 0 disabled */
    private final Map<String, Integer> linkStates = new TreeMap<String, Integer>();

    IpFro() {
        super(SERVICE, "R4A");
    }

    @Override
    UnlinkedSignal answer(int sigNo, SignalInputStream in, boolean refuse) throws IOException {
        switch (sigNo) {
        case 66304:
            return create(in, refuse);
        case 66306: {
            int txId = (int) in.readU32();
            int froId = (int) in.readU32();
            boolean ok = !refuse && store(txId, fros, froId, null) != null;
            return rsp10(66307, ok ? OK : NOK);
        }
        case 66308:
            return set(in, refuse);
        case 66310:
            return get(in, refuse);
        case 66319: {
            String ifName = cString(in.readS8Array(in.available() - 4));
            int state = (int) in.readU32();
            boolean ok = !refuse && !ifName.isEmpty() && (state == 0 || state == 1);
            if (ok) {
                linkStates.put(ifName, state);
            }
            return rsp10(66320, ok ? OK : NOK);
        }
        default:
            return null;
        }
    }

    private UnlinkedSignal create(SignalInputStream in, boolean refuse) throws IOException {
        int txId = (int) in.readU32();
        Map<Integer, Object> attrs = new TreeMap<Integer, Object>();
        for (int tag = 1; tag <= 18; tag++) {
            attrs.put(tag, 0);
        }
        attrs.put(4, 1); // operationalState enabled
        attrs.put(20, 0);
        attrs.put(NODE_IF_NAME, "");
        attrs.put(NODE_IPV6_IF_NAME, "");
        attrs.put(NODE_IPV6_ADDRESS, "");
        boolean ok = !refuse;
        for (int tag = (int) in.readU32(); tag != 0; tag = (int) in.readU32()) {
            ok &= oneOf(tag, SETTABLE);
            if (tag == NODE_IF_NAME || tag == NODE_IPV6_IF_NAME) {
                int len = (int) in.readU32(); // bytes including the NUL
                attrs.put(tag, cString(in.readS8Array(len + 4 - len % 4)));
            } else {
                attrs.put(tag, (int) in.readU32());
            }
        }
        if (!ok) {
            return rsp3(66305, NOK, 0);
        }
        int froId = newFroId();
        store(txId, fros, froId, attrs);
        return rsp3(66305, OK, froId);
    }

    private UnlinkedSignal set(SignalInputStream in, boolean refuse) throws IOException {
        int txId = (int) in.readU32();
        int froId = (int) in.readU32();
        Map<Integer, Object> attrs = fros.get(froId);
        Map<Integer, Object> changes = new TreeMap<Integer, Object>();
        boolean ok = !refuse && attrs != null;
        for (int tag = (int) in.readU32(); tag != 0; tag = (int) in.readU32()) {
            ok &= oneOf(tag, SETTABLE);
            int value = (int) in.readU32();
            if (tag == NODE_IF_NAME || tag == NODE_IPV6_IF_NAME || tag == NODE_IPV6_ADDRESS) {
                changes.put(tag, value == 0 ? "" : cString(in.readS8Array(4 * value))); // value: words
            } else {
                changes.put(tag, value);
            }
        }
        if (ok) {
            Map<Integer, Object> after = new TreeMap<Integer, Object>(attrs);
            after.putAll(changes);
            store(txId, fros, froId, after);
        }
        return rsp10(66309, ok ? OK : NOK);
    }

    private UnlinkedSignal get(SignalInputStream in, boolean refuse) throws IOException {
        Map<Integer, Object> attrs = fros.get((int) in.readU32());
        in.readU32(); // txId
        List<Integer> tags = new ArrayList<Integer>();
        for (int tag = (int) in.readU32(); tag != 0; tag = (int) in.readU32()) {
            tags.add(tag);
        }
        if (refuse || attrs == null) {
            return words(66311, NOK, 0);
        }
        UnlinkedSignal reply = new UnlinkedSignal(66311);
        SignalOutputStream os = reply.getSignalOutputStream();
        os.writeU32(OK);
        for (int tag : tags) {
            Object value = attrs.get(tag);
            if (value instanceof String) {
                byte[] text = padded((String) value);
                os.writeU32(tag);
                os.writeU32(text.length / 4);
                os.writeS8Array(text);
            } else if (value != null) {
                os.writeU32(tag);
                os.writeU32((Integer) value);
            }
        }
        os.writeU32(0);
        return reply;
    }

    @Override
    synchronized UnlinkedSignal indication(String signal, int froId, Map<String, String> fields) throws IOException {
        if (!signal.equals("IpomIpFroParChd") && !signal.equals("OsaIpFroFaultInd")
                && !signal.equals("OsaIpFroFaultCeasedInd")) {
            return null;
        }
        Map<Integer, Object> attrs = instance(froId);
        if (signal.equals("OsaIpFroFaultInd")) {
            onlyFields(fields, "faultId", "text");
            String faultId = field(fields, "faultId");
            return new FroFaultInd2(66315, froId, faultId == null ? 1 : number(faultId), field(fields, "text"));
        }
        if (signal.equals("OsaIpFroFaultCeasedInd")) {
            onlyFields(fields, "faultId");
            String faultId = field(fields, "faultId");
            return new FroFaultCeasedInd(66316, froId, faultId == null ? 1 : number(faultId));
        }
        // IpomIpFroParChd: froId, then the changed tags (3, 20, 22) with their values, then 0
        onlyFields(fields, "numberOfLinks", "nodeIpAddress", "nodeIpv6Address", "3", "20", "22");
        String links = field(fields, "numberOfLinks", "3");
        String address = field(fields, "nodeIpAddress", "20");
        String address6 = field(fields, "nodeIpv6Address", "22");
        UnlinkedSignal ind = new UnlinkedSignal(66318);
        SignalOutputStream os = ind.getSignalOutputStream();
        os.writeU32(froId);
        if (links != null) {
            attrs.put(3, number(links));
            os.writeU32(3);
            os.writeU32(number(links));
        }
        if (address != null) {
            attrs.put(20, number(address));
            os.writeU32(20);
            os.writeU32(number(address));
        }
        if (address6 != null) {
            attrs.put(NODE_IPV6_ADDRESS, address6);
            byte[] text = padded(address6);
            os.writeU32(22);
            os.writeU32(text.length / 4);
            os.writeS8Array(text);
        }
        os.writeU32(0);
        return ind;
    }

    @Override
    synchronized void pm(int froId, Map<String, String> values) {
        instance(froId).putAll(tagged(values, DEVICE_KEPT));
    }

    private Map<Integer, Object> instance(int froId) {
        Map<Integer, Object> attrs = fros.get(froId);
        if (attrs == null) {
            throw new IllegalArgumentException("the IP FRO has no instance " + froId);
        }
        return attrs;
    }
}
