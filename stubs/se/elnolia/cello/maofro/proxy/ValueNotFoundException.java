/* Stand-in for the node's MAO-FRO proxy (not the node's own code): a parameter name, tag or value that is not there. */
package se.elnolia.cello.maofro.proxy;

import se.elnolia.cello.moframework.MoAccessException;

public class ValueNotFoundException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public ValueNotFoundException(String text) {
        super(text);
    }
}
