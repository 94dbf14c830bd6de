/* Stand-in for the node's MO framework (not the node's own code): a FRO could not be reached (MO type, FRO name). */
package se.elnolia.cello.moframework;

public class FroNotAccessibleException extends MoAccessException {

    private static final long serialVersionUID = 1L;

    public FroNotAccessibleException(String moType, String froName) {
        super(new String[] {moType, froName});
    }
}
