/* Stand-in for the node's MO framework (not the node's own code): an attribute value is out of range. */
package se.elnolia.cello.moframework;

public class ValueOutOfRangeException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public ValueOutOfRangeException(String message, String moType) {
        super(new String[] {message, moType});
    }

    public ValueOutOfRangeException(String text1, String text2, String text3) {
        super(new String[] {text1, text2, text3});
    }
}
