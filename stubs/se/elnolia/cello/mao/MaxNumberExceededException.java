/* Stand-in for the node's MAO support library (not the node's own code): the maximum number of MOs is exceeded (texts as given). */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class MaxNumberExceededException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public MaxNumberExceededException(String a0, String a1) {
        super(new String[] {String.valueOf(a0), String.valueOf(a1)});
    }
}
