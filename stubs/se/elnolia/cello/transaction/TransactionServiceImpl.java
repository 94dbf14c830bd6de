/* Stand-in for the node's transaction service (not the node's own code): entry point; hands out the transaction factory. */
package se.elnolia.cello.transaction;

public final class TransactionServiceImpl {

    private static final TransactionServiceImpl INSTANCE = new TransactionServiceImpl();

    private final TransactionFactory factory = new TransactionFactory() {
        public Control create(int timeoutSeconds) {
            return new Transaction(timeoutSeconds);
        }
    };

    private TransactionServiceImpl() {
    }

    public static TransactionServiceImpl instance() {
        return INSTANCE;
    }

    public TransactionFactory getTransactionFactory() {
        return factory;
    }
}
