/* Stand-in for the node's transaction service (not the node's own code): handle of a created transaction. */
package se.elnolia.cello.transaction;

public interface Control {

    Coordinator getCoordinator();

    Terminator getTerminator();
}
