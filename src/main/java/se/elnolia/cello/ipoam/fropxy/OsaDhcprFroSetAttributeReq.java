/*
 * Outgoing DHCPR FRO set-attribute request. The constructors copy a transaction id, a flat list of
 * tags and values, and optionally a name byte array or an address array. initSend walks the list,
 * writes unsigned 32-bit words, and uses the extra array where a tag needs it.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaDhcprFroSetAttributeReq extends UnlinkedSignal {
    static public final int SIG_NO = IpOamSigNo.OSA_DHCPR_FRO_SET_ATTRIBUTE_REQ;

    private long txId;
    private long conftags[];
    private byte byteArray[];
    private long ipArray[];

    public OsaDhcprFroSetAttributeReq() {
        super(SIG_NO);
    }

    /**
     * Without a byte or address array, the list must not contain a nonzero interface-name value or
     * an address tag with a nonzero count, because initSend would then read a null array.
     */
    public OsaDhcprFroSetAttributeReq(long txId, long[] conftags) {

        super(SIG_NO);
        this.txId = txId;
        this.conftags = new long[conftags.length];
        for (int i = 0; i < conftags.length; i++) {
            this.conftags[i] = conftags[i];
        }
    }

    public OsaDhcprFroSetAttributeReq(long txId, long[] conftags, byte[] bytes) {

        super(SIG_NO);
        this.txId = txId;
        this.conftags = new long[conftags.length];
        for (int i = 0; i < conftags.length; i++) {
            this.conftags[i] = conftags[i];
        }
        this.byteArray = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            this.byteArray[i] = bytes[i];
        }
    }
     public OsaDhcprFroSetAttributeReq(long txId, long[] conftags, long[] ipAddresses) {

        super(SIG_NO);
        this.txId = txId;
        this.conftags = new long[conftags.length];
        for (int i = 0; i < conftags.length; i++) {
            this.conftags[i] = conftags[i];
        }
        this.ipArray = new long[ipAddresses.length];
        for (int i = 0; i < ipAddresses.length; i++) {
            this.ipArray[i] = ipAddresses[i];
        }
    }

    @Override
    public int getSignalNumber() {
        return SIG_NO;
    }

    @Override
    public void initSend() {
        SignalOutputStream sos = this.getSignalOutputStream();
        try {
            sos.writeU32(txId);              // Transaction identifier
            // conftags holds tag and value pairs, except that the address tag is followed by a
            // value and then a count. For example, {ENABLE, 1, IPADDRESS, v, 2} writes ENABLE, 1,
            // IPADDRESS, v and 2, then ipArray[0] and ipArray[1].
            for (int i = 0; i < conftags.length; i++) {
                 sos.writeU32(conftags[i]);
                 // Interface name tag: value followed by the name bytes
                 if(conftags[i] == Tag.OSA_DHCPR_TAG_IFNAME) {
                    sos.writeU32(conftags[i+1]);
                    // A value of 0 sends no name bytes; any other value is followed by the whole
                    // byteArray, with no padding.
                    if (conftags[i+1] != 0) {
                        sos.writeS8Array(byteArray);
                    }
                    i++;
                 }
                 // Address tag: value, address count, then the addresses
                 else if(conftags[i] == Tag.OSA_DHCPR_TAG_IPADDRESS
                     && conftags.length >= 4) {
                     sos.writeU32(conftags[i+1]);
                     long nip = conftags[i+2];
                     sos.writeU32(nip);
                     // This skips the value and the count, and the loop increment then moves past
                     // the count.
                     i += 2;
                     for(int j=0; j < nip; j++) {
                           sos.writeU32(ipArray[j]);
                     }
                 }
                 // Plain tags carrying a single value
                 else if(conftags[i] == Tag.OSA_DHCPR_TAG_ENABLE
                    || conftags[i] == Tag.OSA_DHCPR_TAG_HOP_THRESHOLD
                    || conftags[i] == Tag.OSA_DHCPR_TAG_IFSTATE
                    || conftags[i] == Tag.OSA_DHCPR_TAG_NADDRESSES
                    ) {
                     sos.writeU32(conftags[i+1]);
                     i++;
                 }

            }
            sos.flush();
        } catch (IOException e) {

        }
    }
     @Override
    public void initReceive() {

    }
}
