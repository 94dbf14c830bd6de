/*
 * Tests the Ospf MO, which references Ip through ipMo, reserves it, and is created with a default
 * OspfArea=1. Its helpers ospf() and area() create Ospf=1 and its areas only when missing, and the
 * other OSPF test classes use them to build what they need. ospfFroId, read through get, addresses
 * the OSE indications that set counters and raise or clear alarm 72, so a test reads it before
 * indicating and after restart checks that it is unchanged. Each case table pairs input with the
 * fragment or value the command must print.
 */
package se.elnolia.cello.ipoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Ospf (jobs OSPF-*): create with its default area, FRO-held attributes, counters, alarm 72, delete, recover. */
public class OspfTest
{
    /**
     * Shared with the other OSPF test classes as the parent LDN of areas and interfaces.
     */
    static final String OSPF = Node.OAM + ",Ospf=1";
    /**
     * The smallest create: ipMo and ospfRouterId are both required, as the missing-attribute cases
     * show.
     */
    private static final String CREATE = "create " + Node.OAM + " Ospf 1 ipMo=" + Node.IP + " ospfRouterId=10.1.1.1";

    /** Creates Ospf=1 (and so its default OspfArea=1) unless it exists. */
    static void ospf()
    {
        // CREATE names Ip in ipMo, so Ip must exist first.
        Node.ip();
        if (!Node.ok("list Ospf").contains(OSPF + "\n")) {
            Node.ok(CREATE);
        }
    }

    /** Creates OspfArea=n with areaId 0.0.0.n under Ospf=1 unless it exists; returns its LDN. */
    static String area(int n)
    {
        // For n=3 this gives LDN Ospf=1,OspfArea=3 with areaId 0.0.0.3.
        ospf();
        String ldn = OSPF + ",OspfArea=" + n;
        if (!Node.ok("list OspfArea").contains(ldn + "\n")) {
            Node.ok("create " + OSPF + " OspfArea " + n + " areaId=0.0.0." + n);
        }
        return ldn;
    }

    /**
     * Deletes Ospf=1 if present; the refusedDelete test shows this fails while any area other than
     * the default exists.
     */
    private static void noOspf()
    {
        Node.ip();
        if (Node.ok("list Ospf").contains(OSPF + "\n")) {
            Node.ok("delete " + OSPF);
        }
    }

    private static String get(String attr)
    {
        return Node.value("get " + OSPF + " " + attr);
    }

    @Test
    public void createWithDefaultAreaReservesIp()
    {
        noOspf();
        Node.ok(CREATE + " userLabel='r1' administrativeState=1 ospfASBdrRtrStatus=true recoverTopoDb=false"
                + " topoDbStoreInterv=30");
        assertEquals("0.0.0.0", Node.value("get " + OSPF + ",OspfArea=1 areaId"));
        assertEquals("defaultOspfArea", Node.value("get " + OSPF + ",OspfArea=1 userLabel"));
        // operationalState reads 1, and ospfAreaBdrRtrStatus false, which the create did not set.
        assertEquals("r1 10.1.1.1 1 1 true false 30 false " + Node.IP, get("userLabel") + " " + get("ospfRouterId")
                + " " + get("administrativeState") + " " + get("operationalState") + " " + get("ospfASBdrRtrStatus")
                + " " + get("recoverTopoDb") + " " + get("topoDbStoreInterv") + " " + get("ospfAreaBdrRtrStatus")
                + " " + get("ipMo"));
        // Ip records Ospf as its holder and refuses deletion while reserved.
        assertEquals(OSPF, Node.value("get " + Node.IP + " reservedBy"));
        assertTrue(Node.err("delete " + Node.IP).contains("MoReservedNotDeletableException"));
        noOspf();
        // administrativeState 2 given at create reads back as 0.
        Node.ok(CREATE + " administrativeState=2");
        assertEquals("0", get("administrativeState"));
    }

    @Test
    public void setFroHeldAttributesPushesAvcs()
    {
        ospf();
        // Columns are attribute, value set, and value expected in both the AVC and get; state 2 is
        // stored and reported as 0.
        String[][] cases = {{"ospfRouterId", "10.2.2.2", "10.2.2.2"}, {"ospfASBdrRtrStatus", "true", "true"},
            {"recoverTopoDb", "false", "false"}, {"topoDbStoreInterv", "0", "0"}, {"administrativeState", "1", "1"},
            {"administrativeState", "2", "0"}};
        for (String[] c : cases) {
            String out = Node.ok("set " + OSPF + " " + c[0] + " " + c[1]);
            assertTrue(out, out.contains("AVC " + OSPF + " " + c[0] + "=" + c[2]));
            assertEquals(c[2], get(c[0]));
        }
    }

    @Test
    public void userLabel()
    {
        ospf();
        Node.ok("set " + OSPF + " userLabel 'ospf a'");
        assertEquals("ospf a", get("userLabel"));
    }

    @Test
    public void pmCounters()
    {
        ospf();
        // Keys 1 and 2 land in the two LSA counters and availState in availabilityStatus.
        Node.ok("indicate ose ospf " + get("ospfFroId") + " pm 1=5 2=7 availState=2");
        assertEquals("5 7 2", get("pmNoOfOspfOriginateNewLsas") + " " + get("pmNoOfOspfRxNewLsas") + " "
                + get("availabilityStatus"));
    }

    @Test
    public void faultAlarm72RaisedAndCleared()
    {
        ospf();
        String fro = get("ospfFroId");
        // A fault indication sent to the Ospf's FRO id raises alarm 72 on the Ospf LDN.
        assertTrue(Node.ok("indicate ose OsaOspfFaultInd " + fro + " faultId=3 text=link down")
                .contains("alarm 72 raised on " + OSPF));
        String alarms = Node.ok("alarms");
        // The alarm list carries the fault id and text; the ceased indication with the same
        // faultId clears it.
        assertTrue(alarms, alarms.contains("alarm 72 ") && alarms.contains(" on " + OSPF + ": fault 3: link down"));
        Node.ok("indicate ose OsaOspfFaultCeasedInd " + fro + " faultId=3");
        assertFalse(Node.ok("alarms").contains("alarm 72 "));
    }

    @Test
    public void deleteReleasesIpAndRemovesDefaultArea()
    {
        ospf();
        String fro = get("ospfFroId");
        Node.ok("delete " + OSPF);
        // list prints no LDN containing the Ospf LDN, so the default area went with it.
        assertFalse(Node.ok("list").contains(OSPF));
        assertEquals("null", Node.value("get " + Node.IP + " reservedBy"));
        // An indication for the old FRO id now finds no Ospf, so deletion ended the fault
        // registration.
        assertTrue(Node.ok("indicate ose OsaOspfFaultInd " + fro).contains("has no Ospf object"));
    }

    /** A delete refused for an extra area is rolled back in the OSPF FRO too: the Ospf and its default area stay. */
    @Test
    public void refusedDeleteLeavesOspfAndDefaultAreaUsable()
    {
        String extra = area(2);
        // The delete is refused for the extra area and must leave Ospf working, as the set and get
        // below check.
        Node.refused("MoAccessException", "delete " + OSPF, "MO has children");
        Node.ok("set " + OSPF + " ospfRouterId 10.3.3.3");
        assertEquals("10.3.3.3", get("ospfRouterId"));
        assertEquals("0.0.0.0", Node.value("get " + OSPF + ",OspfArea=1 areaId"));
        // The extra area must go first, or the Ospf delete is refused again.
        Node.ok("delete " + extra);
        Node.ok("delete " + OSPF);
    }

    @Test
    public void recoverKeepsDataAndFaultRegistration()
    {
        ospf();
        Node.ok("set " + OSPF + " userLabel 'kept'");
        String fro = get("ospfFroId");
        // The FRO id read before restart must match after it, and the Ip reservation must return.
        assertTrue(Node.ok("restart").contains("recovered " + OSPF + "\n"));
        assertEquals("kept " + Node.IP + " " + fro, get("userLabel") + " " + get("ipMo") + " " + get("ospfFroId"));
        assertEquals(OSPF, Node.value("get " + Node.IP + " reservedBy"));
        // The fault indication still reaches the recovered Ospf.
        assertTrue(Node.ok("indicate ose OsaOspfFaultInd " + fro).contains("alarm 72 raised on " + OSPF));
        // The alarm is cleared so that later tests do not find alarm 72 already raised.
        Node.ok("indicate ose OsaOspfFaultCeasedInd " + fro);
    }

    @Test
    public void createRefusesBadInputAndASecondOspf()
    {
        noOspf();
        String ip = " ipMo=" + Node.IP;
        // Each row is the create text after "Ospf 1" and the fragment the error must contain; ipMo
        // must point at Ip, not IpOam.
        String[][] cases = {{" ospfRouterId=10.1.1.1", "AttrMissingAtCreateException: ipMo"},
            {ip, "AttrMissingAtCreateException: ospfRouterId"},
            {ip + " ospfRouterId=5", "WrongAttributeTypeException: ospfRouterId"},
            {ip + " ospfRouterId=10.1.1", "IpFormatException"},
            {" ipMo=" + Node.OAM + " ospfRouterId=10.1.1.1", "WrongAttributeTypeException: ipMo"},
            {ip + " ospfRouterId=10.1.1.1 administrativeState=3", "ValueOutOfRangeException: administrativeState"},
            {ip + " ospfRouterId=10.1.1.1 topoDbStoreInterv=-1", "ValueOutOfRangeException: topoDbStoreInterv"},
            {ip + " ospfRouterId=10.1.1.1 helloInterval=1", "NoSuchAttributeException: helloInterval"}};
        for (String[] c : cases) {
            String out = Node.err("create " + Node.OAM + " Ospf 1" + c[0]);
            assertTrue(out, out.contains(c[1]));
        }
        // Ospf is accepted only under IpOam.
        assertTrue(Node.err("create " + Node.IP + " Ospf 1" + ip + " ospfRouterId=10.1.1.1")
                .contains("IllegalParentException"));
        // No refused create left a reservation on Ip.
        assertEquals("null", Node.value("get " + Node.IP + " reservedBy"));
        ospf();
        // With Ospf=1 present, Ospf=2 is refused, so at most one Ospf exists.
        assertTrue(Node.err(CREATE.replace(" Ospf 1 ", " Ospf 2 ")).contains("MaxNumberExceededException"));
    }

    @Test
    public void setRefusesBadValuesWithoutAvc()
    {
        ospf();
        String before = get("ospfRouterId");
        String[][] cases = {{"ospfRouterId 10.1.1", "IpFormatException"},
            {"administrativeState 3", "ValueOutOfRangeException: administrativeState"},
            {"topoDbStoreInterv -1", "ValueOutOfRangeException: topoDbStoreInterv"},
            {"userLabel '" + new String(new char[129]).replace('\0', 'u') + "'", "ValueOutOfRangeException: userLabel"}};
        for (String[] c : cases) {
            String out = Node.err("set " + OSPF + " " + c[0]);
            assertTrue(out, out.contains(c[1]) && !out.contains("AVC"));
        }
        // The router id is unchanged after all the refused sets.
        assertEquals(before, get("ospfRouterId"));
    }
}
