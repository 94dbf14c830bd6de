/* Stand-in for the node's MO framework (not the node's own code): the MO can not be created. */
package se.elnolia.cello.moframework;

public class MoCanNotBeCreatedException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public MoCanNotBeCreatedException(String reason) {
        super(new String[] {reason});
    }
}
