/*
 * Checks that a FRO failure during create or delete leaves the model consistent, using text
 * commands to the node. A FRO in silent mode makes a create fail with FroNotAccessibleException
 * and leaves no MO and no reservation behind. A FRO in refuse mode makes a delete fail with
 * FroRequestFailedException and the reservations stay. errIn switches a FRO's mode around one
 * failing command, and each test then recreates or deletes what it touched so later tests find the
 * usual state.
 */
package se.elnolia.cello.ipoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A FRO that does not answer and a FRO that refuses, once each on the OSE path and on the MAO-FRO path. */
public class FroFailureTest
{
    /**
     * Shared with OspfTest so both classes name the same Ospf MO.
     */
    private static final String OSPF = OspfTest.OSPF;

    /** Runs a command that must fail while the FRO is in the mode given, then puts the FRO back to normal. */
    private static String errIn(String fro, String mode, String command)
    {
        Node.ok("indicate " + fro + " mode " + mode);
        try {
            // The finally puts the FRO back to normal mode however this step ends, so a broken
            // test cannot leave the FRO silent or refusing for the tests after it.
            return Node.err(command);
        } finally {
            Node.ok("indicate " + fro + " mode normal");
        }
    }

    @Test
    public void silentOspfFroAtCreateLeavesNoOspfAndNoIpReservation()
    {
        Node.ip();
        // Removes any Ospf left by an earlier test so the create below starts from no Ospf.
        if (Node.ok("list Ospf").contains(OSPF + "\n")) {
            Node.ok("delete " + OSPF);
        }
        String out = errIn("ose ospf", "silent", "create " + Node.OAM + " Ospf 1 ipMo=" + Node.IP
                + " ospfRouterId=10.1.1.1");
        assertTrue(out, out.contains("FroNotAccessibleException: Ospf"));
        assertFalse(Node.ok("list").contains(OSPF));
        // The failed create must also undo its reservation of the Ip MO, which reads back as null.
        assertEquals("null", Node.value("get " + Node.IP + " reservedBy"));
        OspfTest.ospf();
    }

    @Test
    public void refusedOspfInterfaceDeleteKeepsTheReservations()
    {
        String i = OspfInterfaceTest.ospfIf(31, "");
        String link = OspfInterfaceTest.atmLink(31);
        String out = errIn("ose ospf", "refuse", "delete " + i);
        // After the refused delete, both the link and the OspfArea's reservedBy list still hold
        // the interface.
        assertTrue(out, out.contains("FroRequestFailedException: OspfInterface") && out.contains("DeleteFroReq"));
        assertEquals(i, Node.value("get " + link + " reservedBy"));
        assertTrue(Node.value("get " + OSPF + ",OspfArea=1 reservedBy").contains(i + "]"));
        // With the FRO back in normal mode, the same delete succeeds and frees the link.
        Node.ok("delete " + i);
        assertEquals("null", Node.value("get " + link + " reservedBy"));
    }

    @Test
    public void silentEthernetLinkFroAtCreateLeavesNoMo()
    {
        Node.ip();
        String create = "create " + Node.IP + " EthernetLink 1 ipv4Addresses=[{ipAddress=10.0.0.1;prefixLength=24;"
                + "broadcastAddress=10.0.0.255}]";
        String out = errIn("maofro EthernetLink", "silent", create);
        assertTrue(out, out.contains("FroNotAccessibleException: EthernetLink"));
        assertFalse(Node.ok("list EthernetLink").contains("EthernetLink=1"));
        // The same create passes once the FRO is normal again.
        Node.ok(create);
    }
}
