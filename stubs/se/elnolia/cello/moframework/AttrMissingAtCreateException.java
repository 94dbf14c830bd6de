/* Stand-in for the node's MO framework (not the node's own code): a mandatory attribute is missing at create. */
package se.elnolia.cello.moframework;

public class AttrMissingAtCreateException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public AttrMissingAtCreateException(String attribute, String moType) {
        super(new String[] {attribute, moType});
    }
}
