/* Stand-in for the node's MAO support library (not the node's own code): the MO is reserved by another MO and can not be deleted (MO type). */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class MoReservedNotDeletableException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public MoReservedNotDeletableException(String a0) {
        super(new String[] {String.valueOf(a0)});
    }
}
