/* Stand-in for the node's FRO proxy library (not the node's own code): a FRO fault-ceased indication; body: U32 froId, U32 faultId. */
package se.elnolia.cello.common.fropxy;

public class FroFaultCeasedInd extends FroInd {

    public FroFaultCeasedInd(int sigNo) {
        super(sigNo, 0, 0);
    }

    public FroFaultCeasedInd(int sigNo, int froId, int faultId) {
        super(sigNo, froId, faultId);
    }

    public int getFaultId() {
        return code();
    }
}
