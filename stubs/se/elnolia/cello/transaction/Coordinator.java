/* Stand-in for the node's transaction service (not the node's own code): a transaction as the MOs see it. */
package se.elnolia.cello.transaction;

public interface Coordinator {

    int getTransactionID();
}
