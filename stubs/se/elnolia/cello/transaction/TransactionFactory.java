/* Stand-in for the node's transaction service (not the node's own code): creates transactions. */
package se.elnolia.cello.transaction;

public interface TransactionFactory {

    Control create(int timeoutSeconds);
}
