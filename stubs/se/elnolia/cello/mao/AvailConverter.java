/* Stand-in for the node's MAO support library (not the node's own code): converts a FRO availability status to the MO's bit set. */
package se.elnolia.cello.mao;

public class AvailConverter {

    /** The 12 bits the MOM defines for availabilityStatus (IN_TEST .. DEPENDENCY_SHUTTINGDOWN). */
    private static final int MOM_BITS = 0xFFF;

    private AvailConverter() {
    }

    /**
     * The FRO reports the status as a bit set in the MOM's bit order; bits the MOM does not
     * define (e.g. from -1, "not available") are dropped.
     */
    public static int convert(int froStatus) {
        return froStatus & MOM_BITS;
    }
}
