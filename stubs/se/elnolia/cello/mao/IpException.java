/* Stand-in for the node's MAO support library (not the node's own code): an IP configuration error (message). */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class IpException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public IpException(String a0) {
        super(new String[] {String.valueOf(a0)});
    }
}
