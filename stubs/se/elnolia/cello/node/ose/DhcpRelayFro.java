/* Stand-in for the node's DHCP relay FRO, a device (not the node's own code): one relay whose settings and server addresses (at most 10) are kept, set and read back. */
package se.elnolia.cello.node.ose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

final class DhcpRelayFro extends FroProcess {

    static final String SERVICE = "Osa_DhcprFro_proc";

    private static final int OK = 1;
    private static final int SET_NOT_ALLOWED = 4;
    private static final int INVALID_ATTRIBUTE_ID = 5;
    private static final int INVALID_ATTRIBUTE_VALUE = 6;
    private static final int GENERAL_ERROR = 8;
    private static final int END = -1;
    private static final int MAX_ADDRESSES = 10;

    private long enable;
    private long hopThreshold = 4;
    private byte[] ifName = new byte[16];
    private long ifState;
    private final List<Long> addresses = new ArrayList<Long>();

    DhcpRelayFro() {
        super(SERVICE);
    }

    @Override
    UnlinkedSignal answer(int sigNo, SignalInputStream in, boolean refuse) throws IOException {
        switch (sigNo) {
        case 66861:
            return create(in, refuse);
        case 66863:
            if (!refuse) {
                enable = 0;
                ifState = 0;
                addresses.clear();
            }
            return rsp10(66864, refuse ? GENERAL_ERROR : OK);
        case 66865:
            return set(in, refuse);
        case 66867:
            return get(in, refuse);
        default:
            return null;
        }
    }

    private UnlinkedSignal create(SignalInputStream in, boolean refuse) throws IOException {
        int txId = (int) in.readU32();
        long newEnable = in.readU32();
        long newHop = in.readU32();
        byte[] newIfName = new byte[16];
        System.arraycopy(in.readS8Array(15), 0, newIfName, 0, 15);
        long newIfState = in.readU32();
        long n = in.readU32();
        List<Long> newAddresses = new ArrayList<Long>();
        for (long i = 0; i < n; i++) {
            newAddresses.add(in.readU32());
        }
        if (refuse) {
            return rsp10(66862, GENERAL_ERROR);
        }
        if (n > MAX_ADDRESSES) {
            return rsp10(66862, INVALID_ATTRIBUTE_VALUE);
        }
        apply(txId, newEnable, newHop, newIfName, newIfState, newAddresses);
        return rsp10(66862, OK);
    }

    private UnlinkedSignal set(SignalInputStream in, boolean refuse) throws IOException {
        int txId = (int) in.readU32();
        long newEnable = enable;
        long newHop = hopThreshold;
        byte[] newIfName = ifName;
        long newIfState = ifState;
        List<Long> newAddresses = new ArrayList<Long>(addresses);
        int result = refuse ? GENERAL_ERROR : OK;
        for (int tag = (int) in.readU32(); tag != END; tag = (int) in.readU32()) {
            switch (tag) {
            case 0:
                newEnable = in.readU32();
                break;
            case 1:
                newHop = in.readU32();
                break;
            case 2: {
                int len = (int) in.readU32();
                newIfName = new byte[16];
                System.arraycopy(in.readS8Array(len), 0, newIfName, 0, Math.min(len, 15));
                break;
            }
            case 3:
                newIfState = in.readU32();
                break;
            case 5: {
                long op = in.readU32();
                long n = in.readU32();
                for (long i = 0; i < n; i++) {
                    Long address = in.readU32();
                    if (op == 1 && !newAddresses.contains(address)) {
                        newAddresses.add(address);
                    } else if (op == 0) {
                        newAddresses.remove(address);
                    }
                }
                if (op != 0 && op != 1 && result == OK) {
                    result = INVALID_ATTRIBUTE_VALUE;
                }
                break;
            }
            case 4:
                in.readU32();
                result = result == OK ? SET_NOT_ALLOWED : result;
                break;
            default:
                in.readU32();
                result = result == OK ? INVALID_ATTRIBUTE_ID : result;
                break;
            }
        }
        if (result == OK && newAddresses.size() > MAX_ADDRESSES) {
            result = INVALID_ATTRIBUTE_VALUE;
        }
        if (result == OK) {
            apply(txId, newEnable, newHop, newIfName, newIfState, newAddresses);
        }
        return rsp10(66866, result);
    }

    /** Takes the new settings; a rollback of transaction txId puts the old ones back. */
    private void apply(int txId, long newEnable, long newHop, byte[] newIfName, long newIfState,
            List<Long> newAddresses) {
        long oldEnable = enable;
        long oldHop = hopThreshold;
        byte[] oldIfName = ifName;
        long oldIfState = ifState;
        List<Long> oldAddresses = new ArrayList<Long>(addresses);
        undoable(txId, () -> apply(0, oldEnable, oldHop, oldIfName, oldIfState, oldAddresses));
        enable = newEnable;
        hopThreshold = newHop;
        ifName = newIfName;
        ifState = newIfState;
        addresses.clear();
        addresses.addAll(newAddresses);
    }

    private UnlinkedSignal get(SignalInputStream in, boolean refuse) throws IOException {
        in.readU32(); // txId
        List<Integer> tags = new ArrayList<Integer>();
        boolean badTag = false;
        for (int tag = (int) in.readU32(); tag != END; tag = (int) in.readU32()) {
            tags.add(tag);
            badTag |= tag < 0 || tag > 7;
        }
        if (refuse || badTag) {
            return words(66868, refuse ? GENERAL_ERROR : INVALID_ATTRIBUTE_ID, END);
        }
        UnlinkedSignal reply = new UnlinkedSignal(66868);
        SignalOutputStream os = reply.getSignalOutputStream();
        os.writeU32(OK);
        for (int i = 0; i < tags.size() && i < 8; i++) {
            int tag = tags.get(i);
            os.writeU32(tag);
            switch (tag) {
            case 0:
                os.writeU32(enable);
                break;
            case 1:
                os.writeU32(hopThreshold);
                break;
            case 2:
                os.writeS8Array(ifName);
                break;
            case 3:
                os.writeU32(ifState);
                break;
            case 4:
                os.writeU32(addresses.size());
                break;
            case 5:
                os.writeU32(addresses.size());
                for (Long a : addresses) {
                    os.writeU32(a);
                }
                break;
            case 6:
                os.writeU32(1); // FRO operational state enabled
                break;
            default:
                os.writeU32(enable == 1 && !addresses.isEmpty() ? 1 : 0); // DHCP relaying in service
                break;
            }
        }
        os.writeU32(END);
        return reply;
    }
}
