package se.elnolia.cello.ipoam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.node.CelloNode;
import se.elnolia.cello.node.ose.OseFros;

/** OAM-3 on a node whose IP system FRO refuses the create at start: a JVM of its own, booted in that state. */
public class IpOamStartFailureTest
{
    @Test
    public void refusedIpSystemFroCreateKeepsNoIpOamDataAndTheNextStartBuildsIt()
    {
        OseFros.start();
        // Set after OseFros.start() but before CelloNode.start(), so the IpOam create made at
        // start meets the refusing IP system FRO.
        OseFros.setMode("ipsystem", "refuse");
        CelloNode.start();
        for (MoData data : MoData.stored()) {
            assertFalse(data.getLocalDistinguishedName(), data.getLocalDistinguishedName().equals(Node.OAM));
        }
        OseFros.setMode("ipsystem", "normal");
        // Registering again once the FRO is back to normal must build the IpOam data that the
        // refused start left out.
        IpOamMoImpl.instance().registerData();
        assertTrue(Integer.parseInt(Node.value("get " + Node.OAM + " froId")) > 0);
    }
}
