/* Stand-in for the node's MAO-FRO framework (not the node's own code): a parameter value that a parameter container refuses. */
package se.elnolia.cello.maofro.framework;

import se.elnolia.cello.moframework.MoAccessException;

public class IllegalParameterValueException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public IllegalParameterValueException(String text) {
        super(text);
    }
}
