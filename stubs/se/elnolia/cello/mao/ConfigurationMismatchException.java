/* Stand-in for the node's MAO support library (not the node's own code): the given attributes do not fit together (message, MO type). */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class ConfigurationMismatchException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public ConfigurationMismatchException(String a0, String a1) {
        super(new String[] {String.valueOf(a0), String.valueOf(a1)});
    }
}
