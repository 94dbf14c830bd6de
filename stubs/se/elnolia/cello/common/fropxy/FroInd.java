/* Stand-in for the node's FRO proxy library (not the node's own code): base of the event and fault indications; body: U32 froId, U32 code (the event or fault), then what a subclass adds. */
package se.elnolia.cello.common.fropxy;

import java.io.IOException;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;
import enea.ose.system.UnlinkedSignal;

public abstract class FroInd extends UnlinkedSignal {

    private int froId;
    private int code;

    FroInd(int sigNo, int froId, int code) {
        super(sigNo);
        this.froId = froId;
        this.code = code;
    }

    public int getFroId() {
        return froId;
    }

    int code() {
        return code;
    }

    @Override
    public void initSend() {
        SignalOutputStream os = getSignalOutputStream();
        try {
            os.writeU32(froId);
            os.writeU32(code);
            writeRest(os);
        } catch (IOException e) {
        }
    }

    @Override
    public void initReceive() {
        try {
            froId = (int) getSignalInputStream().readU32();
            code = (int) getSignalInputStream().readU32();
            readRest(getSignalInputStream());
        } catch (IOException e) {
        }
    }

    /** Writes what follows the code (nothing here). */
    void writeRest(SignalOutputStream os) throws IOException {
    }

    /** Reads what follows the code (nothing here). */
    void readRest(SignalInputStream in) throws IOException {
    }
}
