/* Stand-in for the node's MAO support library (not the node's own code): the MO can not be deleted now (message). */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class MoCanNotBeDeletedException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public MoCanNotBeDeletedException(String a0) {
        super(new String[] {String.valueOf(a0)});
    }
}
