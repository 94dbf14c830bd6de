/*
 * Outgoing DHCPR FRO get-attribute request. The constructor copies a transaction id and a tag
 * list, and initSend writes the id followed by each tag as an unsigned 32-bit word.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaDhcprFroGetAttributeReq extends UnlinkedSignal {
    static public final int SIG_NO = IpOamSigNo.OSA_DHCPR_FRO_GET_ATTRIBUTE_REQ;

    private long txId;
    private long conftags[];

    public OsaDhcprFroGetAttributeReq() {
        super(SIG_NO);
    }

    public OsaDhcprFroGetAttributeReq(long txId, long[] conftags) {

        super(SIG_NO);
        this.txId = txId;
        this.conftags = new long[conftags.length];
        for (int i = 0; i < conftags.length; i++) {
            this.conftags[i] = conftags[i];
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
            // No count or terminator is added here, so the receiver sees exactly the tags passed
            // in, in the same order. An empty array sends only the transaction id.
            for (int i = 0; i < conftags.length; i++) {
                 sos.writeU32(conftags[i]);
            }
            sos.flush();
        } catch (IOException e) {

        }
    }
     @Override
    public void initReceive() {

    }
}
