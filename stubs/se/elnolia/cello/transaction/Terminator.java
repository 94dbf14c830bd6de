/* Stand-in for the node's transaction service (not the node's own code): ends a transaction by commit or rollback. */
package se.elnolia.cello.transaction;

public interface Terminator {

    void commit() throws TransactionRolledBackException, InactiveTransactionException;

    void rollback() throws InactiveTransactionException;
}
