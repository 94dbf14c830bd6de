/* Stand-in for the node's MAO support library (not the node's own code): a text is not a valid domain name (message). */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class DomainNameFormatException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public DomainNameFormatException(String a0) {
        super(new String[] {String.valueOf(a0)});
    }
}
