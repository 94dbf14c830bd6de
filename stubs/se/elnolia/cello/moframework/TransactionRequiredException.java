/* Stand-in for the node's MO framework (not the node's own code): the access needs an active transaction. */
package se.elnolia.cello.moframework;

public class TransactionRequiredException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public TransactionRequiredException(String reason) {
        super(new String[] {reason});
    }
}
