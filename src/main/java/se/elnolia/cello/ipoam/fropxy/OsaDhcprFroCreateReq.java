/*
 * Outgoing DHCPR FRO create request. The full constructor copies its arguments, and initSend
 * writes them in a fixed order: 32-bit words, a padded interface-name field, then the address
 * list.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaDhcprFroCreateReq extends UnlinkedSignal {
    static public final int SIG_NO = IpOamSigNo.OSA_DHCPR_FRO_CREATE_REQ;

    private long txId;
    private long enable;
    private long hop_threshold;
    private byte ifName[];
    private long ifState;
    private long nAddresses;
    private long ipAddress[];

    public OsaDhcprFroCreateReq() {
        super(SIG_NO);
    }

    /**
     * Both arrays are copied element by element, so later changes to the caller's arrays do not
     * alter the signal. A null array throws here.
     */
    public OsaDhcprFroCreateReq(long txId, long enable, long hop_threshold, byte[] ifName,
                                long ifState, long nAddresses, long[] ipAddress) {

        super(SIG_NO);
        this.txId = txId;
        this.enable = enable;
        this.hop_threshold = hop_threshold;
        this.ifName = new byte[ifName.length];
        for (int i = 0; i < ifName.length; i++) {
            this.ifName[i] = ifName[i];
        }
        this.ifState = ifState;
        this.nAddresses = nAddresses;
        this.ipAddress = new long[ipAddress.length];
        for (int i = 0; i < ipAddress.length; i++) {
            this.ipAddress[i] = ipAddress[i];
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
             sos.writeU32(enable);
             sos.writeU32(hop_threshold);
             sos.writeS8Array(ifName);
             // The name and its padding total 15 bytes, so a 4-byte name gets 11 zero bytes. A
             // name of 16 bytes or more makes the size negative, and the allocation throws.
             sos.writeS8Array(new byte[16 - ifName.length - 1]); // pad the interface name field
             sos.writeU32(ifState);
             sos.writeU32(nAddresses);
             // The loop writes nAddresses entries, not ipAddress.length, so ipAddress must hold at
             // least nAddresses values.
             for(int i=0; i<nAddresses; i++) {
                    sos.writeU32(ipAddress[i]);
             }
	     sos.flush();
        } catch (IOException e) {

        }
    }
     @Override
    public void initReceive() {

    }
}
