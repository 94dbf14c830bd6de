/* Stand-in for the node's FRO proxy library (not the node's own code): an MO told of the parameter changes of its FRO. */
package se.elnolia.cello.common.fropxy;

public interface MoNotifiable {

    void parameterChanged(FroLockInd indication, String contextId);
}
