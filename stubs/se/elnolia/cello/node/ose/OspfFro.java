/* Stand-in for the node's OSPF FRO, a device (not the node's own code): keeps the OSPF routers, areas (with ranges) and interfaces, answers all their requests, sends OSPF faults. */
package se.elnolia.cello.node.ose;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;
import se.elnolia.cello.common.fropxy.FroFaultCeasedInd;
import se.elnolia.cello.common.fropxy.FroFaultInd2;

final class OspfFro extends FroProcess {

    static final String SERVICE = "OSA_OSPF_FRO_SERVICE_NAME";

    private static final int SUCCESS = 0;
    private static final int NOT_FOUND = 2;
    private static final int INV_ATTR = 3;
    private static final int STATE = 5;
    private static final int AREA_FRO = 10;
    /** Object ids carry a class name of this many bytes. */
    private static final int NAME = 32;

    private static final String OSPF = "Ospf";
    private static final String AREA = "OspfArea";
    private static final String IF = "OspfInterface";
    private static final String[] OSPF_ATTRS = {"routerId", "admState", "isAsBr", "topoSave", "topoSaveInterval"};

    /** One OSPF object: its class, its attributes by name, area ranges (slot -> ipAddr, ipMask, advert). */
    private static final class Obj {
        final String cls;
        final Map<String, Long> a = new HashMap<String, Long>();
        final long[][] ranges = new long[4][3];

        Obj(String cls) {
            this.cls = cls;
        }

        long get(String name) {
            Long v = a.get(name);
            return v == null ? 0 : v;
        }

        Obj copy() {
            Obj c = new Obj(cls);
            c.a.putAll(a);
            System.arraycopy(ranges, 0, c.ranges, 0, ranges.length);
            return c;
        }
    }

    private final Map<Integer, Obj> objs = new TreeMap<Integer, Obj>();

    OspfFro() {
        super(SERVICE, "R1A");
    }

    @Override
    UnlinkedSignal answer(int sigNo, SignalInputStream in, boolean refuse) throws IOException {
        switch (sigNo) {
        case 66416:
            return createOspf(in, refuse);
        case 66418:
            return addInterface(in, refuse);
        case 66420:
            return addArea(in, refuse);
        case 66422:
            return getOspf(in, refuse);
        case 66424:
            return getInterface(in, refuse);
        case 66426:
            return getArea(in, refuse);
        case 66428:
            return setAttr(in, refuse, OSPF, 66429);
        case 66430:
            return setAttr(in, refuse, IF, 66431);
        case 66432:
            return setAttr(in, refuse, AREA, 66433);
        case 66434:
            return delete(in, refuse, OSPF, 66435);
        case 66436:
            return delete(in, refuse, IF, 66437);
        case 66438:
            return delete(in, refuse, AREA, 66439);
        case 66440:
            return setInterfaceArea(in, refuse);
        case 66442:
            return setAreaRange(in, refuse);
        case 66446:
            return getCounters(in, refuse);
        default:
            return null;
        }
    }

    /** Reads an object id (instance id and class name) and gives the object when it is of class cls. */
    private Obj readObj(SignalInputStream in, String cls) throws IOException {
        int id = (int) in.readU32();
        in.readS8Array(NAME);
        Obj o = objs.get(id);
        return o != null && o.cls.equals(cls) ? o : null;
    }

    private UnlinkedSignal created(int txId, int sigNo, int status, String cls, Obj o) throws IOException {
        int id = 0;
        if (status == SUCCESS) {
            id = newFroId();
            store(txId, objs, id, o);
        }
        UnlinkedSignal reply = words(sigNo, status, id);
        reply.getSignalOutputStream().writeS8Array(name(status == SUCCESS ? cls : "", NAME));
        return reply;
    }

    private UnlinkedSignal createOspf(SignalInputStream in, boolean refuse) throws IOException {
        int tranId = (int) in.readU32();
        Obj o = new Obj(OSPF);
        o.a.put("ipFroId", in.readU32());
        in.readS8Array(NAME);
        for (String attr : OSPF_ATTRS) {
            o.a.put(attr, in.readU32());
        }
        return created(tranId, 66417, refuse ? STATE : SUCCESS, OSPF, o);
    }

    private UnlinkedSignal addArea(SignalInputStream in, boolean refuse) throws IOException {
        int tranId = (int) in.readU32();
        int ospfId = (int) in.readU32();
        in.readS8Array(NAME);
        Obj o = new Obj(AREA);
        o.a.put("ospf", (long) ospfId);
        for (int attr = 20; attr <= 26; attr++) {
            if (attr != 22) {
                o.a.put("a" + attr, in.readU32()); // areaId, importExt, isStub, defCost, metricType, importSummary
            }
        }
        int status = refuse ? STATE : isA(ospfId, OSPF) ? SUCCESS : NOT_FOUND;
        long n = in.readU32();
        for (long i = 0; i < n; i++) {
            int slot = (int) in.readU32();
            long[] range = {in.readU32(), in.readU32(), in.readU32()};
            if (slot < 0 || slot >= o.ranges.length) {
                status = status == SUCCESS ? INV_ATTR : status;
            } else {
                o.ranges[slot] = range;
            }
        }
        return created(tranId, 66421, status, AREA, o);
    }

    private UnlinkedSignal addInterface(SignalInputStream in, boolean refuse) throws IOException {
        int tranId = (int) in.readU32();
        int ospfId = (int) in.readU32();
        in.readS8Array(NAME);
        Obj o = new Obj(IF);
        o.a.put("ospf", (long) ospfId);
        o.a.put("link", in.readU32());
        in.readS8Array(NAME); // "AtmLink" / "EthernetLink"
        int areaId = (int) in.readU32();
        in.readS8Array(NAME);
        o.a.put("area", (long) areaId);
        for (int attr = 11; attr <= 15; attr++) {
            o.a.put("a" + attr, in.readU32()); // lsaInterval, helloInterval, deadInterval, txDelay, routerPri
        }
        int status = refuse ? STATE : !isA(ospfId, OSPF) ? NOT_FOUND : !isA(areaId, AREA) ? AREA_FRO : SUCCESS;
        return created(tranId, 66419, status, IF, o);
    }

    private UnlinkedSignal getOspf(SignalInputStream in, boolean refuse) throws IOException {
        in.readU32(); // tranId
        Obj o = readObj(in, OSPF);
        if (refuse || o == null) {
            return words(66423, refuse ? STATE : NOT_FOUND, 0, 0, 0, 0, 0, 0, 0, 0);
        }
        long unlocked = o.get("admState") == 1 ? 1 : 0;
        int areas = 0;
        for (Obj x : objs.values()) {
            if (x.cls.equals(AREA) && x.get("ospf") == idOf(o)) {
                areas++;
            }
        }
        return words(66423, SUCCESS, o.get("routerId"), o.get("admState"), o.get("isAsBr"), o.get("topoSave"),
                o.get("topoSaveInterval"), unlocked, o.get("availState"), areas > 1 ? 1 : 0);
    }

    private UnlinkedSignal getArea(SignalInputStream in, boolean refuse) throws IOException {
        in.readU32(); // tranId
        Obj o = readObj(in, AREA);
        if (refuse || o == null) {
            return words(66427, refuse ? STATE : NOT_FOUND, 0, 0, 0, 0, 0, 0, 0, 0);
        }
        int n = 0;
        for (long[] r : o.ranges) {
            n += r[0] != 0 || r[1] != 0 || r[2] != 0 ? 1 : 0;
        }
        UnlinkedSignal reply = words(66427, SUCCESS, o.get("a20"), o.get("a21"), o.get("a23"), o.get("a24"),
                o.get("a25"), o.get("a26"), o.get("areaLsaChksum"), n);
        SignalOutputStream os = reply.getSignalOutputStream();
        for (int slot = 0; slot < o.ranges.length; slot++) {
            long[] r = o.ranges[slot];
            if (r[0] != 0 || r[1] != 0 || r[2] != 0) {
                os.writeU32Array(new long[] {slot, r[0], r[1], r[2]});
            }
        }
        return reply;
    }

    private UnlinkedSignal getInterface(SignalInputStream in, boolean refuse) throws IOException {
        in.readU32(); // tranId
        Obj o = readObj(in, IF);
        if (refuse || o == null) {
            UnlinkedSignal reply = words(66425, refuse ? STATE : NOT_FOUND, 0);
            reply.getSignalOutputStream().writeS8Array(new byte[NAME]);
            reply.getSignalOutputStream().writeU32Array(new long[5]);
            return reply;
        }
        UnlinkedSignal reply = words(66425, SUCCESS, o.get("area"));
        SignalOutputStream os = reply.getSignalOutputStream();
        os.writeS8Array(name(AREA, NAME));
        os.writeU32Array(new long[] {o.get("a11"), o.get("a12"), o.get("a13"), o.get("a14"), o.get("a15")});
        return reply;
    }

    /** Ospf: attrId 0..4 (OSPF_ATTRS); OspfArea: 21, 23..26; OspfInterface: 11..15. */
    private UnlinkedSignal setAttr(SignalInputStream in, boolean refuse, String cls, int replyNo) throws IOException {
        int tranId = (int) in.readU32();
        Obj o = readObj(in, cls);
        int attrId = (int) in.readU32();
        long value = in.readU32();
        String name = null;
        if (cls.equals(OSPF) && attrId >= 0 && attrId < OSPF_ATTRS.length) {
            name = OSPF_ATTRS[attrId];
        } else if (cls.equals(AREA) && (attrId == 21 || attrId >= 23 && attrId <= 26)
                || cls.equals(IF) && attrId >= 11 && attrId <= 15) {
            name = "a" + attrId;
        }
        int status = refuse ? STATE : o == null ? NOT_FOUND : name == null ? INV_ATTR : SUCCESS;
        if (status == SUCCESS) {
            changed(tranId, o).a.put(name, value);
        }
        return rsp10(replyNo, status);
    }

    private UnlinkedSignal delete(SignalInputStream in, boolean refuse, String cls, int replyNo) throws IOException {
        int tranId = (int) in.readU32();
        Obj o = readObj(in, cls);
        int status = refuse ? STATE : o == null ? NOT_FOUND : SUCCESS;
        if (status == SUCCESS) {
            store(tranId, objs, idOf(o), null);
        }
        return rsp10(replyNo, status);
    }

    private UnlinkedSignal setInterfaceArea(SignalInputStream in, boolean refuse) throws IOException {
        int tranId = (int) in.readU32();
        Obj o = readObj(in, IF);
        int areaId = (int) in.readU32();
        in.readS8Array(NAME);
        int status = refuse ? STATE : o == null ? NOT_FOUND : !isA(areaId, AREA) ? AREA_FRO : SUCCESS;
        if (status == SUCCESS) {
            changed(tranId, o).a.put("area", (long) areaId);
        }
        return rsp10(66441, status);
    }

    /** numOfRanges x {slot, ipAddr, ipMask, advert}; all zero empties the slot. */
    private UnlinkedSignal setAreaRange(SignalInputStream in, boolean refuse) throws IOException {
        int tranId = (int) in.readU32();
        Obj o = readObj(in, AREA);
        int status = refuse ? STATE : o == null ? NOT_FOUND : SUCCESS;
        long n = in.readU32();
        long[][] ranges = o == null ? new long[4][3] : o.ranges.clone();
        for (long i = 0; i < n; i++) {
            int slot = (int) in.readU32();
            long[] range = {in.readU32(), in.readU32(), in.readU32()};
            if (slot < 0 || slot >= ranges.length) {
                status = status == SUCCESS ? INV_ATTR : status;
            } else {
                ranges[slot] = range;
            }
        }
        if (status == SUCCESS) {
            System.arraycopy(ranges, 0, changed(tranId, o).ranges, 0, ranges.length);
        }
        return rsp10(66443, status);
    }

    /** Object id, then the counter tags asked for up to 0. Tags: 1, 2 Ospf; 3 OspfInterface; 4 OspfArea. */
    private UnlinkedSignal getCounters(SignalInputStream in, boolean refuse) throws IOException {
        int id = (int) in.readU32();
        String cls = cString(in.readS8Array(NAME));
        Obj o = objs.get(id);
        UnlinkedSignal reply = new UnlinkedSignal(66447);
        SignalOutputStream os = reply.getSignalOutputStream();
        os.writeU32(refuse ? STATE : o == null || !o.cls.equals(cls) ? NOT_FOUND : SUCCESS);
        int pairs = 0;
        while (in.available() >= 4) {
            int tag = (int) in.readU32();
            if (tag == 0) {
                break;
            }
            if (!refuse && o != null && o.cls.equals(cls) && pairs < 5) {
                // The stand-in routes no traffic: a counter is 0 until set (pm).
                os.writeU32Array(new long[] {tag, o.get(String.valueOf(tag))});
                pairs++;
            }
        }
        os.writeU32(0);
        return reply;
    }

    /** A copy of o that takes its place, to be changed; a rollback of transaction tranId puts o back. */
    private Obj changed(int tranId, Obj o) {
        Obj c = o.copy();
        store(tranId, objs, idOf(o), c);
        return c;
    }

    private boolean isA(int id, String cls) {
        Obj o = objs.get(id);
        return o != null && o.cls.equals(cls);
    }

    private int idOf(Obj o) {
        for (Map.Entry<Integer, Obj> e : objs.entrySet()) {
            if (e.getValue() == o) {
                return e.getKey();
            }
        }
        return -1;
    }

    /** Ospf: counters 1, 2 and availState; OspfArea: counter 4 and areaLsaChksum; OspfInterface: counter 3. */
    @Override
    synchronized void pm(int id, Map<String, String> values) {
        Obj o = objs.get(id);
        if (o == null) {
            throw new IllegalArgumentException("the OSPF FRO has no object " + id);
        }
        onlyFields(values, o.cls.equals(OSPF) ? new String[] {"1", "2", "availState"}
                : o.cls.equals(AREA) ? new String[] {"4", "areaLsaChksum"} : new String[] {"3"});
        for (Map.Entry<String, String> v : values.entrySet()) {
            o.a.put(v.getKey(), (long) number(v.getValue()));
        }
    }

    @Override
    synchronized UnlinkedSignal indication(String signal, int froId, Map<String, String> fields) throws IOException {
        if (!signal.equals("OsaOspfFaultInd") && !signal.equals("OsaOspfFaultCeasedInd")) {
            return null;
        }
        if (!isA(froId, OSPF)) {
            throw new IllegalArgumentException("the OSPF FRO has no Ospf object " + froId);
        }
        if (signal.equals("OsaOspfFaultInd")) {
            onlyFields(fields, "faultId", "text");
            String faultId = field(fields, "faultId");
            return new FroFaultInd2(66448, froId, faultId == null ? 1 : number(faultId), field(fields, "text"));
        }
        onlyFields(fields, "faultId");
        String faultId = field(fields, "faultId");
        return new FroFaultCeasedInd(66449, froId, faultId == null ? 1 : number(faultId));
    }
}
