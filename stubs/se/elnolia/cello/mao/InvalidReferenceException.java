/* Stand-in for the node's MAO support library (not the node's own code): a reference attribute points to an MO that is not allowed (MO type, referenced MO). */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;

public class InvalidReferenceException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public InvalidReferenceException(String moType, ManagedObject mo) {
        super(new String[] {String.valueOf(moType),
                mo == null ? "null" : mo.getLocalDistinguishedName()});
    }
}
