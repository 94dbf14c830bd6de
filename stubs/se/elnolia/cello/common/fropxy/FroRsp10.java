/* Stand-in for the node's FRO proxy library (not the node's own code): a reply carrying only a result; body: U32 result. */
package se.elnolia.cello.common.fropxy;

import java.io.IOException;

import enea.ose.system.UnlinkedSignal;

public class FroRsp10 extends UnlinkedSignal {

    private int result;

    /** defaultResult is the result until a body is decoded (and what a FRO sends). */
    public FroRsp10(int sigNo, int defaultResult) {
        super(sigNo);
        this.result = defaultResult;
    }

    public int getResult() {
        return result;
    }

    @Override
    public void initSend() {
        try {
            getSignalOutputStream().writeU32(result);
        } catch (IOException e) {
        }
    }

    @Override
    public void initReceive() {
        try {
            result = (int) getSignalInputStream().readU32();
        } catch (IOException e) {
        }
    }
}
