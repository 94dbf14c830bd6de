/*
 * Request signal carrying an instance id, a transaction id and a list of tags, sent in that order
 * as 32-bit words.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

public class OsaIpFroGetReq extends UnlinkedSignal {

    public final static int SIGNO = IpOamSigNo.OSA_IP_FRO_GET_REQ;

    private int instanceId;
    private int txId;
    private int[] conftags;

    public OsaIpFroGetReq() {
        super(SIGNO);
    }

    public OsaIpFroGetReq(int instanceId, int txId, int[] conftags) {
        super(SIGNO);

        // Copies array by value.
        this.instanceId = instanceId;
        this.txId = txId;
        // The copy keeps later changes to the caller's array out of the signal.
        this.conftags = new int[conftags.length];
        for (int i = 0; i < conftags.length; i++) {
            this.conftags[i] = conftags[i];
        }
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    @Override
    public void initReceive() {
    }

    @Override
    public void initSend() {
        SignalOutputStream stream = getSignalOutputStream();

        try {
            stream.writeU32(this.instanceId);
            stream.writeU32(this.txId);
            // Every tag is written exactly as given, and no count or end marker is added here.
            for (int i = 0; i < conftags.length; i++) {
                stream.writeU32(conftags[i]);
            }
            stream.flush();
        } catch (IOException e) {
        }

    }
}
