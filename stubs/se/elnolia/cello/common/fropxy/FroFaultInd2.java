/* Stand-in for the node's FRO proxy library (not the node's own code): a FRO fault indication; body: U32 froId, U32 faultId, String additionalText. */
package se.elnolia.cello.common.fropxy;

import java.io.IOException;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

public class FroFaultInd2 extends UnlinkedSignal {

    private int froId;
    private int faultId;
    private String additionalText = "";

    public FroFaultInd2(int sigNo) {
        super(sigNo);
    }

    public FroFaultInd2(int sigNo, int froId, int faultId, String additionalText) {
        super(sigNo);
        this.froId = froId;
        this.faultId = faultId;
        this.additionalText = additionalText == null ? "" : additionalText;
    }

    public int getFroId() {
        return froId;
    }

    public int getFaultId() {
        return faultId;
    }

    public String getAdditionalText() {
        return additionalText;
    }

    @Override
    public void initSend() {
        SignalOutputStream os = getSignalOutputStream();
        try {
            os.writeU32(froId);
            os.writeU32(faultId);
            os.writeString(additionalText);
        } catch (IOException e) {
        }
    }

    @Override
    public void initReceive() {
        try {
            froId = (int) getSignalInputStream().readU32();
            faultId = (int) getSignalInputStream().readU32();
            additionalText = getSignalInputStream().readString();
        } catch (IOException e) {
        }
    }
}
