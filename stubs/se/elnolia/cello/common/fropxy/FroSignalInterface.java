/* Stand-in for the node's FRO proxy library (not the node's own code): an indication that names the FRO it comes from. */
package se.elnolia.cello.common.fropxy;

public interface FroSignalInterface {

    int getFroId();
}
