/* Stand-in for the node's FRO proxy library (not the node's own code): a FRO fault indication; body: U32 froId, U32 faultId, String additionalText. */
package se.elnolia.cello.common.fropxy;

import java.io.IOException;

import enea.ose.io.SignalInputStream;
import enea.ose.io.SignalOutputStream;

public class FroFaultInd2 extends FroInd {

    private String additionalText = "";

    public FroFaultInd2(int sigNo) {
        super(sigNo, 0, 0);
    }

    public FroFaultInd2(int sigNo, int froId, int faultId, String additionalText) {
        super(sigNo, froId, faultId);
        this.additionalText = additionalText == null ? "" : additionalText;
    }

    public int getFaultId() {
        return code();
    }

    public String getAdditionalText() {
        return additionalText;
    }

    @Override
    void writeRest(SignalOutputStream os) throws IOException {
        os.writeString(additionalText);
    }

    @Override
    void readRest(SignalInputStream in) throws IOException {
        additionalText = in.readString();
    }
}
