/* Stand-in for the node's MO framework (not the node's own code): the MO can not be created under that parent. */
package se.elnolia.cello.moframework;

public class IllegalParentException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public IllegalParentException(String reason) {
        super(new String[] {reason});
    }
}
