/* Stand-in for the node's MAO support library (not the node's own code): a referenced MO has a type that is not allowed (message, MO type). */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class IllegalMoTypeException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public IllegalMoTypeException(String a0, String a1) {
        super(new String[] {String.valueOf(a0), String.valueOf(a1)});
    }
}
