/* Stand-in for the node's MAO support library (not the node's own code): an attribute value must be unique among the siblings (attribute, MO type). */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class AttrValueNotUniqueException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public AttrValueNotUniqueException(String a0, String a1) {
        super(new String[] {String.valueOf(a0), String.valueOf(a1)});
    }
}
