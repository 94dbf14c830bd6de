package se.elnolia.cello.ipoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** OspfArea (jobs AREA-*): create, FRO-held attributes, area ranges, counter, delete rules, recover. */
public class OspfAreaTest
{
    private static final String OSPF = OspfTest.OSPF;
    private static final String AREA4 = OSPF + ",OspfArea=4";
    /**
     * What get prints for a range slot that holds no range; note the ", " separators, unlike the
     * input form built by range().
     */
    private static final String EMPTY = "{ipAddress=0.0.0.0, subnetMask=0.0.0.0, advertise=false}";

    private static String range(String ip, String mask, boolean advertise)
    {
        return "{ipAddress=" + ip + ";subnetMask=" + mask + ";advertise=" + advertise + "}";
    }

    /**
     * Leaves Ospf=1 in place but removes OspfArea=4, so a test can create area 4 afresh.
     */
    private static void noArea4()
    {
        OspfTest.ospf();
        // Appending "\n" makes the match end at a line break, so a longer LDN that starts with the
        // same text does not count as area 4.
        if (Node.ok("list OspfArea").contains(AREA4 + "\n")) {
            // The area delete is refused while Ospf is administratively up (see deleteRules), so
            // Ospf is set to state 0 first.
            Node.ok("set " + OSPF + " administrativeState 0");
            Node.ok("delete " + AREA4);
        }
    }

    @Test
    public void createWithAttributesAndRange0()
    {
        noArea4();
        Node.ok("create " + OSPF + " OspfArea 4 areaId=0.0.0.4 userLabel='a4' stubArea=true importExternalLsa=false"
                + " sendAreaSummary=true stubAreaMetric=7 stubAreaMetricType=1 range0="
                + range("10.4.0.0", "255.255.0.0", true));
        // All seven create attributes are joined into one string, so a single failing assert shows
        // every stored value at once.
        assertEquals("0.0.0.4 a4 true false true 7 1", Node.get(AREA4, "areaId") + " " + Node.get(AREA4, "userLabel") + " "
                + Node.get(AREA4, "stubArea") + " " + Node.get(AREA4, "importExternalLsa") + " " + Node.get(AREA4, "sendAreaSummary")
                + " " + Node.get(AREA4, "stubAreaMetric") + " " + Node.get(AREA4, "stubAreaMetricType"));
        assertEquals("{ipAddress=10.4.0.0, subnetMask=255.255.0.0, advertise=true}", Node.get(AREA4, "range0"));
        // A slot not named at create reads back as EMPTY.
        assertEquals(EMPTY, Node.get(AREA4, "range1"));
    }

    @Test
    public void setFroHeldAttributesPushesAvcs()
    {
        String area = OspfTest.area(3);
        String[][] cases = {{"stubArea", "true"}, {"importExternalLsa", "false"}, {"sendAreaSummary", "true"},
            {"stubAreaMetric", "9"}, {"stubAreaMetricType", "1"}};
        // Each row is attribute and value; the set must print an AVC carrying the new value, and a
        // later get must read that same value.
        for (String[] c : cases) {
            String out = Node.ok("set " + area + " " + c[0] + " " + c[1]);
            assertTrue(out, out.contains("AVC " + area + " " + c[0] + "=" + c[1]));
            assertEquals(c[1], Node.get(area, c[0]));
        }
    }

    @Test
    public void userLabel()
    {
        String area = OspfTest.area(3);
        Node.ok("set " + area + " userLabel 'x3'");
        assertEquals("x3", Node.get(area, "userLabel"));
    }

    @Test
    public void addAndDeleteAreaRanges()
    {
        String area = OspfTest.area(2);
        // addAreaRange takes a range and a slot index; its AVC lists all three slots range0 to
        // range2, the empty ones as EMPTY.
        String out = Node.ok("action " + area + " addAreaRange " + range("10.20.0.0", "255.255.0.0", true) + " 0");
        assertTrue(out, out.contains("AVC " + area + " range0={ipAddress=10.20.0.0, subnetMask=255.255.0.0, advertise=true}")
                && out.contains(" range1=" + EMPTY) && out.contains(" range2=" + EMPTY));
        Node.ok("action " + area + " addAreaRange " + range("10.21.0.0", "255.255.0.0", false) + " 1");
        // Deleting slot 0 empties only that slot; range1 keeps its range, so the slots do not
        // shift.
        out = Node.ok("action " + area + " deleteAreaRange 0");
        assertTrue(out, out.contains("AVC " + area + " range0=" + EMPTY));
        assertEquals("{ipAddress=10.21.0.0, subnetMask=255.255.0.0, advertise=false}", Node.get(area, "range1"));
    }

    @Test
    public void addAreaRangeRefusesOverlapAndBadSlot()
    {
        String area = OspfTest.area(3);
        String add = "action " + area + " addAreaRange ";
        Node.ok(add + range("10.30.0.0", "255.255.0.0", true) + " 0");
        assertTrue(Node.err(add + range("10.30.4.0", "255.255.255.0", true) + " 1").contains("RANGE1 Value"));
        assertTrue(Node.err(add + range("10.0.0.0", "255.0.0.0", true) + " 2").contains("RANGE2 Value"));
        // Slots 4 and 3 are both refused, so only 0 to 2 are valid, and deleteAreaRange applies
        // the same bound.
        assertTrue(Node.err(add + range("10.31.0.0", "255.255.0.0", true) + " 4").contains("ValueOutOfRangeException"));
        assertTrue(Node.err(add + range("10.31.0.0", "255.255.0.0", true) + " 3").contains("ValueOutOfRangeException"));
        assertTrue(Node.err("action " + area + " deleteAreaRange 3").contains("ValueOutOfRangeException"));
        // Writing the same network into slot 0 again, now with advertise false, is accepted;
        // range1 still EMPTY shows that the refused adds stored nothing.
        Node.ok(add + range("10.30.0.0", "255.255.0.0", false) + " 0");
        assertEquals(EMPTY, Node.get(area, "range1"));
    }

    @Test
    public void pmCounter()
    {
        String area = OspfTest.area(2);
        // The counter arrives as an OSPF indication addressed by the area's FRO id; key 4 lands in
        // pmNoOfOspfSpfRuns and areaLsaChksum in areaLsaChecksum.
        Node.ok("indicate ose ospf " + Node.get(area, "ospfAreaFroId") + " pm 4=9 areaLsaChksum=4660");
        assertEquals("9 4660", Node.get(area, "pmNoOfOspfSpfRuns") + " " + Node.get(area, "areaLsaChecksum"));
    }

    @Test
    public void deleteRules()
    {
        OspfTest.area(4);
        // OspfArea=1 is the default area made with Ospf; it is refused as undeletable before the
        // administrative state plays any part.
        assertTrue(Node.err("delete " + OSPF + ",OspfArea=1").contains("UndeletableMoException"));
        // With Ospf up (state 1) an extra area cannot be deleted; after setting state 0 the same
        // delete succeeds.
        Node.ok("set " + OSPF + " administrativeState 1");
        assertTrue(Node.err("delete " + AREA4).contains("MoCanNotBeDeletedException"));
        Node.ok("set " + OSPF + " administrativeState 0");
        Node.ok("delete " + AREA4);
        assertFalse(Node.ok("list OspfArea").contains(AREA4));
    }

    @Test
    public void recoverKeepsData()
    {
        String area = OspfTest.area(2);
        Node.ok("set " + area + " userLabel 'kept2'");
        // restart prints one "recovered <ldn>" line per restored MO; the user label and areaId
        // must survive it.
        assertTrue(Node.ok("restart").contains("recovered " + area + "\n"));
        assertEquals("kept2 0.0.0.2", Node.get(area, "userLabel") + " " + Node.get(area, "areaId"));
    }

    @Test
    public void createRefusesBadInputAndAFifthArea()
    {
        // Frees OspfArea=4 so that each case below is judged only on its own attributes.
        noArea4();
        String[][] cases = {{"", "AttrMissingAtCreateException: areaId"},
            {" areaId=0.0.0.0", "AttrValueNotUniqueException: areaId"},
            {" areaId=0.0.4", "IpFormatException"},
            {" areaId=0.0.0.4 stubAreaMetric=-1", "ValueOutOfRangeException: stubAreaMetric"},
            {" areaId=0.0.0.4 stubAreaMetricType=2", "ValueOutOfRangeException: stubAreaMetricType"},
            {" areaId=0.0.0.4 range0=" + range("10.4.0.1", "255.255.0.0", true), "IP Address is not belongs to IP Mask"},
            {" areaId=0.0.0.4 range0=" + range("10.0.0.0", "255.0.255.0", true), "Wrong subnet mask"},
            {" areaId=0.0.0.4 range0={ipAddress=10.4.0.0;advertise=true}", "AttrMissingAtCreateException: range0"},
            {" areaId=0.0.0.4 range0={ipAddress=10.4.0.0;subnetMask=255.255.0.0;advertise=1}",
                "WrongAttributeTypeException: advertise"},
            {" areaId=0.0.0.4 metric=1", "NoSuchAttributeException: metric"}};
        for (String[] c : cases) {
            String out = Node.err("create " + OSPF + " OspfArea 4" + c[0]);
            assertTrue(out, out.contains(c[1]));
        }
        // An OspfArea is accepted only under Ospf; under IpOam it is refused.
        assertTrue(Node.err("create " + Node.OAM + " OspfArea 4 areaId=0.0.0.4").contains("IllegalParentException"));
        // The default area plus areas 2, 3 and 4 make four, so a fifth is refused.
        OspfTest.area(2);
        OspfTest.area(3);
        OspfTest.area(4);
        assertTrue(Node.err("create " + OSPF + " OspfArea 5 areaId=0.0.0.5").contains("MaxNumberExceededException"));
    }
}
