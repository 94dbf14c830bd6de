/* Stand-in for the node's MAO support library (not the node's own code): an attribute value is not allowed (texts as given, e.g. message, MO type). */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class IllegalAttributeValueException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public IllegalAttributeValueException(String a0, String a1) {
        super(new String[] {String.valueOf(a0), String.valueOf(a1)});
    }

    public IllegalAttributeValueException(String a0, String a1, String a2) {
        super(new String[] {String.valueOf(a0), String.valueOf(a1), String.valueOf(a2)});
    }
}
