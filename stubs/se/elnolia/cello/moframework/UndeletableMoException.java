/* Stand-in for the node's MO framework (not the node's own code): the MO can not be deleted. */
package se.elnolia.cello.moframework;

public class UndeletableMoException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public UndeletableMoException(ManagedObject mo) {
        super(new String[] {"Undeletable MO", mo == null ? "null" : mo.getLocalDistinguishedName()});
    }
}
