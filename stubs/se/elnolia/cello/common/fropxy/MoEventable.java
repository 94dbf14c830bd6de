/* Stand-in for the node's FRO proxy library (not the node's own code): an MO told of the events of its FRO. */
package se.elnolia.cello.common.fropxy;

import enea.ose.system.UnlinkedSignal;

public interface MoEventable {

    void eventRaised(UnlinkedSignal event, String eventReporter);
}
