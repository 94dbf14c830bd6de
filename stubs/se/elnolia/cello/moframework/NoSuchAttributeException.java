/* Stand-in for the node's MO framework (not the node's own code): the MO type has no such attribute. */
package se.elnolia.cello.moframework;

public class NoSuchAttributeException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public NoSuchAttributeException(String attribute, String moType) {
        super(new String[] {attribute, moType});
    }
}
