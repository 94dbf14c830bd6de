/* Stand-in for the node's FRO proxy library (not the node's own code): a request whose body is two U32 words, in argument order. */
package se.elnolia.cello.common.fropxy;

import java.io.IOException;

import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

public class FroReqU32U32 extends UnlinkedSignal {

    private final int first;
    private final int second;

    public FroReqU32U32(int sigNo, int first, int second) {
        super(sigNo);
        this.first = first;
        this.second = second;
    }

    @Override
    public void initSend() {
        SignalOutputStream os = getSignalOutputStream();
        try {
            os.writeU32(first);
            os.writeU32(second);
        } catch (IOException e) {
        }
    }
}
