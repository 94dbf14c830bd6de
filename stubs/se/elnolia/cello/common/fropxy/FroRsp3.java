/* Stand-in for the node's FRO proxy library (not the node's own code): a reply carrying a result and a FRO id; body: U32 result, U32 froId. */
package se.elnolia.cello.common.fropxy;

import java.io.IOException;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

public class FroRsp3 extends UnlinkedSignal {

    /** The body's two words: the result is words[resultAt], the FRO id the other one. */
    private final int[] words = new int[2];
    private final int resultAt;

    /** defaultResult is the result until a body is decoded (and what a FRO sends). */
    public FroRsp3(int sigNo, int defaultResult) {
        this(sigNo, defaultResult, 0);
    }

    FroRsp3(int sigNo, int defaultResult, int resultAt) {
        super(sigNo);
        this.resultAt = resultAt;
        words[resultAt] = defaultResult;
    }

    public int getResult() {
        return words[resultAt];
    }

    public int getFroId() {
        return words[1 - resultAt];
    }

    /** FRO side: the id to send. */
    public void setFroId(int froId) {
        words[1 - resultAt] = froId;
    }

    @Override
    public void initSend() {
        SignalOutputStream os = getSignalOutputStream();
        try {
            os.writeU32(words[0]);
            os.writeU32(words[1]);
        } catch (IOException e) {
        }
    }

    @Override
    public void initReceive() {
        try {
            words[0] = (int) getSignalInputStream().readU32();
            words[1] = (int) getSignalInputStream().readU32();
        } catch (IOException e) {
        }
    }
}
