/* Stand-in for the node's FRO proxy library (not the node's own code): base of event indications; body: U32 froId, U32 specificEvent. */
package se.elnolia.cello.common.fropxy;

import java.io.IOException;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

public class FroEventInd extends UnlinkedSignal {

    private int froId;
    private int specificEvent;

    public FroEventInd(int sigNo) {
        super(sigNo);
    }

    public int getFroId() {
        return froId;
    }

    public int getSpecificEvent() {
        return specificEvent;
    }

    @Override
    public void initSend() {
        SignalOutputStream os = getSignalOutputStream();
        try {
            os.writeU32(froId);
            os.writeU32(specificEvent);
        } catch (IOException e) {
        }
    }

    @Override
    public void initReceive() {
        try {
            froId = (int) getSignalInputStream().readU32();
            specificEvent = (int) getSignalInputStream().readU32();
        } catch (IOException e) {
        }
    }
}
