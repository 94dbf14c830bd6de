/* Stand-in for the node's MAO support library (not the node's own code): a text is not a valid IP address (message). */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class IpFormatException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public IpFormatException(String a0) {
        super(new String[] {String.valueOf(a0)});
    }
}
