/* Stand-in for the node's managed element recovery support (not the node's own code): checks stored MoData before recovery. */
package se.elnolia.cello.managedelement;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoData;

public class MoDataRecoveryHelper {

    private final MoData data;

    private final ManagedObject mo;

    public MoDataRecoveryHelper(MoData data, ManagedObject mo) {
        this.data = data;
        this.mo = mo;
    }

    /** Fails the recovery when the stored revision is not the expected one. */
    public void assertMoDataRevision(int revision) {
        if (data.getRevision() != revision) {
            throw new IllegalStateException("recovery of " + name() + " failed: MoData revision "
                    + data.getRevision() + ", expected " + revision);
        }
    }

    /** Fails the recovery when the stored data lacks the attribute. */
    public void assertAttribute(String attribute) {
        if (data.getAttribute(attribute) == null) {
            throw new IllegalStateException("recovery of " + name() + " failed: attribute " + attribute
                    + " missing in MoData");
        }
    }

    private String name() {
        return mo == null ? data.getLocalDistinguishedName() : mo.getLocalDistinguishedName();
    }
}
