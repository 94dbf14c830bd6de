/* Stand-in for the node's MO framework (not the node's own code): the attribute type is not handled. */
package se.elnolia.cello.moframework;

public class NotHandledAttributeTypeException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public NotHandledAttributeTypeException(String attribute) {
        super(new String[] {attribute});
    }
}
