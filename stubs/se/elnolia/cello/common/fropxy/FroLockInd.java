/* Stand-in for the node's FRO proxy library (not the node's own code): base of parameter-changed indications; fixed part: U32 froId. */
package se.elnolia.cello.common.fropxy;

import java.io.IOException;

import enea.ose.system.UnlinkedSignal;

public class FroLockInd extends UnlinkedSignal {

    private int froId;

    public FroLockInd(int sigNo) {
        super(sigNo);
    }

    public int getFroId() {
        return froId;
    }

    @Override
    public void initSend() {
        try {
            getSignalOutputStream().writeU32(froId);
        } catch (IOException e) {
        }
    }

    @Override
    public void initReceive() {
        try {
            froId = (int) getSignalInputStream().readU32();
        } catch (IOException e) {
        }
    }
}
