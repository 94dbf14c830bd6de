/* Stand-in for the node's MO framework (not the node's own code): an MO of that name is already registered. */
package se.elnolia.cello.moframework;

public class MoNameAlreadyTakenException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public MoNameAlreadyTakenException(String name) {
        super(new String[] {name});
    }
}
