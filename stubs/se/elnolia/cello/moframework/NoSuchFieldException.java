/* Stand-in for the node's MO framework (not the node's own code): a Struct has no such field. */
package se.elnolia.cello.moframework;

public class NoSuchFieldException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public NoSuchFieldException(String field) {
        super(new String[] {field});
    }
}
