/* Stand-in for the node's MO framework (not the node's own code): a FRO request was answered with a failure result. */
package se.elnolia.cello.moframework;

public class FroRequestFailedException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public FroRequestFailedException(String moType, String froName, String message, int result) {
        super(new String[] {moType, froName, message, String.valueOf(result)});
    }
}
