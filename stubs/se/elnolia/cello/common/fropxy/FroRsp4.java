/* Stand-in for the node's FRO proxy library (not the node's own code): a link FRO reply; body: U32 froId, U32 result. */
package se.elnolia.cello.common.fropxy;

/** A FroRsp3 with the two words the other way round. */
public class FroRsp4 extends FroRsp3 {

    /** defaultResult is the result until a body is decoded (and what a FRO sends). */
    public FroRsp4(int sigNo, int defaultResult) {
        super(sigNo, defaultResult, 1);
    }
}
