/* Stand-in for the node's FRO proxy library (not the node's own code): a FRO fault-ceased indication; body: U32 froId, U32 faultId. */
package se.elnolia.cello.common.fropxy;

import java.io.IOException;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

public class FroFaultCeasedInd extends UnlinkedSignal {

    private int froId;
    private int faultId;

    public FroFaultCeasedInd(int sigNo) {
        super(sigNo);
    }

    public FroFaultCeasedInd(int sigNo, int froId, int faultId) {
        super(sigNo);
        this.froId = froId;
        this.faultId = faultId;
    }

    public int getFroId() {
        return froId;
    }

    public int getFaultId() {
        return faultId;
    }

    @Override
    public void initSend() {
        SignalOutputStream os = getSignalOutputStream();
        try {
            os.writeU32(froId);
            os.writeU32(faultId);
        } catch (IOException e) {
        }
    }

    @Override
    public void initReceive() {
        try {
            froId = (int) getSignalInputStream().readU32();
            faultId = (int) getSignalInputStream().readU32();
        } catch (IOException e) {
        }
    }
}
