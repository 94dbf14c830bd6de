/* Stand-in for the node's FRO session library (not the node's own code): a session to a FRO service is not usable. */
package se.elnolia.cello.session;

import se.elnolia.cello.moframework.MoAccessException;

public class PVSessionException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public PVSessionException(String moType, String text) {
        super(new String[] {String.valueOf(moType), String.valueOf(text)});
    }
}
