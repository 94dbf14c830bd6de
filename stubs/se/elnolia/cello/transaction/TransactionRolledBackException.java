/* Stand-in for the node's transaction service (not the node's own code): the commit failed; the transaction was rolled back. */
package se.elnolia.cello.transaction;

public class TransactionRolledBackException extends Exception {

    private static final long serialVersionUID = 1L;

    public TransactionRolledBackException(String reason) {
        super(reason);
    }
}
