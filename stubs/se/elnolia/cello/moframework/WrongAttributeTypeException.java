/* Stand-in for the node's MO framework (not the node's own code): an attribute value has the wrong type. */
package se.elnolia.cello.moframework;

public class WrongAttributeTypeException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public WrongAttributeTypeException(String attribute, String moType) {
        super(new String[] {attribute, moType});
    }
}
