/* Stand-in for the node's FRO proxy library (not the node's own code): base of event indications; body: U32 froId, U32 specificEvent. */
package se.elnolia.cello.common.fropxy;

public class FroEventInd extends FroInd {

    public FroEventInd(int sigNo) {
        super(sigNo, 0, 0);
    }

    public int getSpecificEvent() {
        return code();
    }
}
