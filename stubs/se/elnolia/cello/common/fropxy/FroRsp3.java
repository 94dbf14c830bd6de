/* Stand-in for the node's FRO proxy library (not the node's own code): a reply carrying a result and a FRO id; body: U32 result, U32 froId. */
package se.elnolia.cello.common.fropxy;

import java.io.IOException;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

public class FroRsp3 extends UnlinkedSignal {

    private int result;
    private int froId;

    /** defaultResult is the result until a body is decoded (and what a FRO sends). */
    public FroRsp3(int sigNo, int defaultResult) {
        super(sigNo);
        this.result = defaultResult;
    }

    public int getResult() {
        return result;
    }

    public int getFroId() {
        return froId;
    }

    /** FRO side: the id to send. */
    public void setFroId(int froId) {
        this.froId = froId;
    }

    @Override
    public void initSend() {
        SignalOutputStream os = getSignalOutputStream();
        try {
            os.writeU32(result);
            os.writeU32(froId);
        } catch (IOException e) {
        }
    }

    @Override
    public void initReceive() {
        try {
            result = (int) getSignalInputStream().readU32();
            froId = (int) getSignalInputStream().readU32();
        } catch (IOException e) {
        }
    }
}
