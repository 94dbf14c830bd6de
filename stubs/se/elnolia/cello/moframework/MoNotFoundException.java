/* Stand-in for the node's MO framework (not the node's own code): no MO of that name exists. */
package se.elnolia.cello.moframework;

public class MoNotFoundException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public MoNotFoundException(String name) {
        super(new String[] {name});
    }
}
