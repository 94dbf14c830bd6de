/*
 * Tests the OspfInterface MO, which links an IP link to an OSPF area and holds a reservation on
 * both, so that neither can be removed while the interface points at it. Helpers build an
 * IpAtmLink per interface number, each on its own Aal5TpVccTp, so every test uses interface and
 * link numbers no other test touches. Checks read reservedBy on the link and the area to prove
 * reservations are taken, moved and released as the interface is created, re-pointed, deleted,
 * refused or recovered. intervals() reads the five timing attributes in the fixed ATTRS order, so
 * the expected strings follow that order.
 */
package se.elnolia.cello.ipoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import se.elnolia.cello.moframework.MoData;

/** OspfInterface (jobs IF-*): create on an EthernetLink or IpAtmLink, move between areas, intervals, delete, recover. */
public class OspfInterfaceTest
{
    private static final String OSPF = OspfTest.OSPF;
    private static final String AREA1 = OSPF + ",OspfArea=1";
    /**
     * This order fixes the fields compared by intervals(); the defaults read as "5 10 40 1 1".
     */
    private static final String ATTRS = "lsaTransmissionInterval helloInterval routerDeadInterval interfaceTransitDelay"
            + " interfacePriority";

    /** An IpAtmLink on an Aal5TpVccTp of its own, address 10.n.0.1/24, created unless it exists. */
    static String atmLink(int n)
    {
        // The link is created under Ip, so Ip must exist first.
        Node.ip();
        String ldn = Node.IP + ",IpAtmLink=" + n;
        if (!Node.ok("list IpAtmLink").contains(ldn + "\n")) {
            Node.ok("create ManagedElement=1 Aal5TpVccTp " + n);
            Node.ok("create " + Node.IP + " IpAtmLink " + n + " ipAddress=10." + n + ".0.1 subnetMask=255.255.255.0"
                    + " aal5TpVccTpId=ManagedElement=1,Aal5TpVccTp=" + n);
        }
        return ldn;
    }

    /** Creates OspfInterface=n on IpAtmLink=n with the given extra attributes. */
    static String ospfIf(int n, String attrs)
    {
        OspfTest.ospf();
        // The create must print the new LDN on its first line, which value() returns; attrs is
        // either empty or starts with a space.
        return Node.value("create " + OSPF + " OspfInterface " + n + " relatedLink=" + atmLink(n) + attrs);
    }

    /** Whether mo is among the MOs that hold a reservation on ldn. */
    private static boolean reserves(String mo, String ldn)
    {
        // reservedBy prints a bracketed list such as "[a, b]" when there are several holders and a
        // bare LDN or "null" otherwise; stripping the brackets and splitting on ", " handles every
        // case, e.g. "[a, b]" gives a and b.
        String v = Node.get(ldn, "reservedBy");
        return Arrays.asList(v.replaceAll("^\\[|\\]$", "").split(", ")).contains(mo);
    }

    private static String intervals(String ldn)
    {
        // Joins the ATTRS values with single spaces, adding a space before every value except the
        // first.
        StringBuilder b = new StringBuilder();
        for (String attr : ATTRS.split(" ")) {
            b.append(b.length() > 0 ? " " : "").append(Node.get(ldn, attr));
        }
        return b.toString();
    }

    @Test
    public void createOnEthernetLinkInDefaultArea()
    {
        OspfTest.ospf();
        String eth = Node.IP + ",EthernetLink=1";
        if (!Node.ok("list EthernetLink").contains(eth + "\n")) {
            Node.ok("create " + Node.IP + " EthernetLink 1 ipv4Addresses=[{ipAddress=10.0.0.1;prefixLength=24;"
                    + "broadcastAddress=10.0.0.255}]");
        }
        // No ospfAreaRelated is given, so the interface joins the default OspfArea=1.
        String i = Node.value("create " + OSPF + " OspfInterface 1 relatedLink=" + eth + " userLabel='if1'");
        assertEquals(AREA1 + " " + eth + " if1", Node.get(i, "ospfAreaRelated") + " " + Node.get(i, "relatedLink") + " "
                + Node.get(i, "userLabel"));
        // The new interface must appear among the holders of both the area and the link.
        assertTrue(reserves(i, AREA1));
        assertTrue(reserves(i, eth));
        assertEquals("5 10 40 1 1", intervals(i));
    }

    @Test
    public void createOnIpAtmLinkInGivenArea()
    {
        String area = OspfTest.area(2);
        String i = ospfIf(12, " ospfAreaRelated=" + area + " lsaTransmissionInterval=6 helloInterval=11"
                + " routerDeadInterval=44 interfaceTransitDelay=2 interfacePriority=3");
        assertEquals(area + " " + atmLink(12), Node.get(i, "ospfAreaRelated") + " " + Node.get(i, "relatedLink"));
        // The link's reservedBy equals the interface LDN exactly, so this link has that one holder
        // and no other.
        assertEquals(i, Node.get(atmLink(12), "reservedBy"));
        assertTrue(reserves(i, area));
        assertEquals("6 11 44 2 3", intervals(i));
    }

    @Test
    public void setFroHeldAttributesPushesAvcs()
    {
        String i = ospfIf(13, "");
        String[][] cases = {{"lsaTransmissionInterval", "7"}, {"interfaceTransitDelay", "3"},
            {"interfacePriority", "0"}, {"helloInterval", "20"}, {"routerDeadInterval", "30"}};
        for (String[] c : cases) {
            String out = Node.ok("set " + i + " " + c[0] + " " + c[1]);
            assertTrue(out, out.contains("AVC " + i + " " + c[0] + "=" + c[1]));
        }
        // Read back in ATTRS order: lsa 7, hello 20, dead 30, transit 3, priority 0.
        assertEquals("7 20 30 3 0", intervals(i));
    }

    @Test
    public void helloMustStayBelowDeadInterval()
    {
        OspfTest.ospf();
        // helloInterval 40 equals the default routerDeadInterval of 40, so the create is refused:
        // hello must stay strictly below dead.
        assertTrue(Node.err("create " + OSPF + " OspfInterface 14 relatedLink=" + atmLink(14) + " helloInterval=40")
                .contains("IllegalAttributeValueException"));
        String i = ospfIf(14, "");
        // Each refused set must print no AVC; hello 40 meets dead 40 and dead 10 meets hello 10
        // from both sides, while 256 and -1 fall outside their ranges.
        String[][] cases = {{"helloInterval 40", "IllegalAttributeValueException"},
            {"routerDeadInterval 10", "IllegalAttributeValueException"},
            {"interfacePriority 256", "ValueOutOfRangeException: interfacePriority"},
            {"lsaTransmissionInterval -1", "ValueOutOfRangeException: lsaTransmissionInterval"}};
        for (String[] c : cases) {
            String out = Node.err("set " + i + " " + c[0]);
            assertTrue(out, out.contains(c[1]) && !out.contains("AVC"));
        }
        // The defaults are unchanged, so the refused sets stored nothing.
        assertEquals("5 10 40 1 1", intervals(i));
    }

    @Test
    public void moveToAnotherAreaMovesTheReservation()
    {
        String i = ospfIf(15, "");
        String area = OspfTest.area(3);
        // Moving the interface takes the reservation on the new area and drops it on OspfArea=1.
        Node.ok("set " + i + " ospfAreaRelated " + area);
        assertEquals(area, Node.get(i, "ospfAreaRelated"));
        assertTrue(reserves(i, area));
        assertFalse(reserves(i, AREA1));
        // An area that an interface reserves cannot be deleted.
        assertTrue(Node.err("delete " + area).contains("MoReservedNotDeletableException"));
        // Setting the area the interface already uses succeeds.
        Node.ok("set " + i + " ospfAreaRelated " + area);
        // null and an Ospf LDN are both refused, and the interface stays in area 3.
        assertTrue(Node.err("set " + i + " ospfAreaRelated null").contains("InvalidReferenceException"));
        assertTrue(Node.err("set " + i + " ospfAreaRelated " + OSPF).contains("WrongAttributeTypeException"));
        assertEquals(area, Node.get(i, "ospfAreaRelated"));
    }

    @Test
    public void pmCounter()
    {
        String i = ospfIf(16, "");
        // The MO shows its OSPF FRO id on no attribute; it is in the MO's stored data.
        for (MoData data : MoData.stored()) {
            if (data.getLocalDistinguishedName().equals(i)) {
                // pm key 3 lands in pmNoOfOspfIfEvents.
                Node.ok("indicate ose ospf " + data.getAttribute("ospfInterfaceFroId").value() + " pm 3=6");
            }
        }
        assertEquals("6", Node.get(i, "pmNoOfOspfIfEvents"));
    }

    @Test
    public void deleteReleasesLinkAndArea()
    {
        String i = ospfIf(17, "");
        Node.ok("delete " + i);
        assertFalse(Node.ok("list OspfInterface").contains(i + "\n"));
        // A link with no holder prints "null" for reservedBy.
        assertEquals("null", Node.get(atmLink(17), "reservedBy"));
        assertFalse(reserves(i, AREA1));
        // Creating interface 18 on the same link succeeds, which shows the link is free again.
        Node.ok("create " + OSPF + " OspfInterface 18 relatedLink=" + atmLink(17));
    }

    @Test
    public void recoverKeepsReferencesAndFroObject()
    {
        String area = OspfTest.area(2);
        String i = ospfIf(19, " ospfAreaRelated=" + area + " interfacePriority=9 userLabel='r19'");
        // restart must rebuild the interface; the checks below show its references and attributes
        // came back.
        assertTrue(Node.ok("restart").contains("recovered " + i + "\n"));
        assertEquals(area + " " + atmLink(19) + " r19 9", Node.get(i, "ospfAreaRelated") + " " + Node.get(i, "relatedLink")
                + " " + Node.get(i, "userLabel") + " " + Node.get(i, "interfacePriority"));
        // Deleting after recovery still releases both reservations, so recovery restored them and
        // did not only copy the attribute values.
        Node.ok("delete " + i);
        assertFalse(reserves(i, area));
        assertEquals("null", Node.get(atmLink(19), "reservedBy"));
    }

    @Test
    public void createRefusesBadInput()
    {
        OspfTest.ospf();
        String link = " relatedLink=" + atmLink(20);
        // Each row is the extra create text and a fragment the error must contain; Ip is not a
        // link type and Ospf is not an area type.
        String[][] cases = {{"", "AttrMissingAtCreateException: relatedLink"},
            {" relatedLink=" + Node.IP, "WrongAttributeTypeException: relatedLink"},
            {link + " ospfAreaRelated=" + OSPF, "WrongAttributeTypeException: ospfAreaRelated"},
            {link + " helloInterval=-1", "ValueOutOfRangeException: helloInterval"},
            {link + " metric=1", "NoSuchAttributeException: metric"}};
        for (String[] c : cases) {
            String out = Node.err("create " + OSPF + " OspfInterface 20" + c[0]);
            assertTrue(out, out.contains(c[1]));
        }
        assertTrue(Node.err("create " + Node.OAM + " OspfInterface 20" + link).contains("IllegalParentException"));
        // None of the refused creates kept a reservation on link 20.
        assertEquals("null", Node.get(atmLink(20), "reservedBy"));
    }

    @Test
    public void anAreaTakesAtMostEightInterfaces()
    {
        // Interfaces 21 to 28 fill area 4 to its limit of eight.
        String area = " ospfAreaRelated=" + OspfTest.area(4);
        for (int n = 21; n <= 28; n++) {
            ospfIf(n, area);
        }
        // The ninth create is refused, naming the limit, and link 29 is left unreserved.
        String out = Node.err("create " + OSPF + " OspfInterface 29 relatedLink=" + atmLink(29) + area);
        assertTrue(out, out.contains("MaxNumberExceededException") && out.contains("Max number=8"));
        assertEquals("null", Node.get(atmLink(29), "reservedBy"));
        // Interface 29 created in the default area cannot move into the full area 4, and it stays
        // in OspfArea=1.
        String i = ospfIf(29, "");
        out = Node.err("set " + i + " ospfAreaRelated " + OspfTest.area(4));
        assertTrue(out, out.contains("MaxNumberExceededException") && out.contains("Max number=8"));
        assertEquals(AREA1, Node.get(i, "ospfAreaRelated"));
    }
}
