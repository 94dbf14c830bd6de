/* Stand-in for the node's transaction service (not the node's own code): the transaction is no longer active. */
package se.elnolia.cello.transaction;

public class InactiveTransactionException extends Exception {

    private static final long serialVersionUID = 1L;

    public InactiveTransactionException(String reason) {
        super(reason);
    }
}
