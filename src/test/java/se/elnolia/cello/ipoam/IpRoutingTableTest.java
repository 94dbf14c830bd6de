/*
 * Tests the IpRoutingTable under the Ip: its creation with the Ip, its recovery across a restart,
 * whole-list sets of staticRoutes, the add/modify/delete route actions with their AVC
 * notifications, the routing-table entry reads, and rejection of bad input. Every command is
 * routed through rt, which first makes sure the Ip exists. rt then puts the table LDN into the
 * command text. The FRO-failure test switches the routing table FRO to refuse and silent modes and
 * restores normal mode in finally, so later tests run against a working FRO.
 */
package se.elnolia.cello.ipoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The IpRoutingTable MO and its static routes (RT-*), with the NetworkMask conversions they use. */
public class IpRoutingTableTest
{
    /**
     * The table always has id 1 under the Ip, so its LDN is fixed.
     */
    private static final String RT = Node.IP + ",IpRoutingTable=1";

    /** The routing table, with its Ip created if needed. */
    private static String rt(String command)
    {
        // Node.ip() runs before every routed command, so a test that deleted the Ip still finds a
        // table to talk to.
        Node.ip();
        // The LDN is inserted after the first word, for example "get userLabel" becomes "get <RT>
        // userLabel" and "action numberOfRoutes" becomes "action <RT> numberOfRoutes".
        // replaceFirst treats $ and backslash in the replacement specially, and RT contains
        // neither.
        return command.startsWith("action") ? command.replaceFirst("action ", "action " + RT + " ")
            : command.replaceFirst(" ", " " + RT + " ");
    }

    private static String add(String route)
    {
        // The argument order is destination, mask, next hop, metric and redistribute flag. Node.ok
        // returns the full output, so callers can match the AVC that the add prints.
        return Node.ok(rt("action addStaticRoute " + route));
    }

    /** RT-3 */
    @Test
    public void creatingTheIpCreatesItsRoutingTable()
    {
        // The Ip is removed first so that the following checks see the table appear as a result of
        // creating the Ip.
        if (Node.ok("list Ip").contains(Node.IP)) {
            Node.ok("delete " + Node.IP);
        }
        assertFalse(Node.ok("list").contains(RT));
        Node.ip();
        Node.has(Node.ok("list IpRoutingTable"), RT + "\n");
        // A new table has an empty userLabel, which is printed as ''.
        assertEquals("''", Node.value(rt("get userLabel")));
        assertEquals("1", Node.value(rt("get IpRoutingTableId")));
    }

    /** RT-2, RT-5 */
    @Test
    public void routingTableCanNeitherBeCreatedNorDeletedByTheOperator()
    {
        Node.ip();
        // An operator create is refused with the type named, the delete below is refused too, and
        // the table is still listed afterwards.
        Node.has(Node.err("create " + Node.IP + " IpRoutingTable 2"), "MoCanNotBeCreatedException: IpRoutingTable");
        Node.has(Node.err("delete " + RT), "UndeletableMoException");
        Node.has(Node.ok("list IpRoutingTable"), RT + "\n");
    }

    /** RT-4 */
    @Test
    public void restartRecoversTheRoutingTable()
    {
        // Both the userLabel and an added route are set before the restart, so each must be
        // recovered from the stored data.
        Node.ok(rt("set userLabel 'routes'"));
        add("10.40.0.0 255.255.0.0 10.1.0.1 4 false");
        Node.has(Node.ok("restart"), "recovered " + RT + "\n");
        assertEquals("routes", Node.value(rt("get userLabel")));
        Node.has(Node.value(rt("get staticRoutes")), "ipAddress=10.40.0.0");
    }

    /** RT-6, RT-7 */
    @Test
    public void staticRoutesAreSetAsAWholeAndReadBack()
    {
        // The get output separates struct members with ", ". The set command takes them separated
        // by ';', so the replace below turns this expected text into the input form.
        String route = "{indexOfStaticRoute=1, ipAddress=10.70.0.0, networkMask=255.255.0.0, nextHopIpAddr=10.1.0.9,"
            + " redistribute=false, routeMetric=3}";
        assertEquals("ok\n", Node.ok(rt("set staticRoutes [" + route.replace(", ", ";") + "]")));
        // The value read back equals the one-element list exactly, so a set replaces the whole
        // list rather than appending to it.
        assertEquals("[" + route + "]", Node.value(rt("get staticRoutes")));
        assertEquals("ok\n", Node.ok(rt("set userLabel 'table'")));
        assertEquals("table", Node.value(rt("get userLabel")));
    }

    /** RT-8 */
    @Test
    public void addedStaticRoutesAreNotifiedWithTheirMask()
    {
        // Each add prints an AVC carrying the whole staticRoutes list. A dotted IPv4 mask is kept
        // as given.
        Node.has(add("10.80.0.0 255.255.0.0 10.1.0.1 5 true"), "AVC " + RT + " staticRoutes=[",
            "ipAddress=10.80.0.0, networkMask=255.255.0.0, nextHopIpAddr=10.1.0.1, redistribute=true, routeMetric=5}");
        // An IPv4 prefix length is turned into a dotted mask: 24 is stored as 255.255.255.0.
        Node.has(add("10.81.0.0 24 10.1.0.1 2 false"), "ipAddress=10.81.0.0, networkMask=255.255.255.0");
        // An IPv6 route keeps its prefix length, 64, as the networkMask.
        Node.has(add("2001:db8:82:: 64 2001:db8::1 1 false"), "ipAddress=2001:db8:82::, networkMask=64,");
    }

    /** RT-9 */
    @Test
    public void staticRouteIsDeleted()
    {
        add("10.90.0.0 255.255.0.0 10.1.0.1 6 false");
        // The delete action names its members destinationIpAddr and destinationNetworkMask, unlike
        // the ipAddress and networkMask of the staticRoutes struct, and it has no redistribute
        // member.
        String out = Node.ok(rt("action deleteStaticRoute {destinationIpAddr=10.90.0.0;destinationNetworkMask=255.255.0.0;"
            + "nextHopIpAddr=10.1.0.1;routeMetric=6}"));
        Node.has(out, "AVC " + RT + " staticRoutes=");
        // The AVC still lists staticRoutes, but the deleted destination no longer appears in it.
        assertFalse(out, out.contains("10.90.0.0"));
    }

    /** RT-10, RT-6 (indexOfDeletableStaticRoutes) */
    @Test
    public void routingTableEntriesAreCountedAndRead()
    {
        add("10.100.0.0 255.255.0.0 10.1.0.1 4 false");
        // With n routes, the indexes run from 0 to n-1. The test expects the route just added at
        // n-1 with routeType 2, while entry 0 has routeType 1.
        int n = Integer.parseInt(Node.value(rt("action numberOfRoutes")));
        assertEquals("{destinationIpAddr=10.100.0.0, destinationNetworkMask=255.255.0.0, nextHopIpAddr=10.1.0.1,"
            + " routeMetric=4, routeType=2, interfaceName=, redistribute=false, active=true}",
            Node.value(rt("action getRoutingTableEntry " + (n - 1))));
        Node.has(Node.value(rt("action getRoutingTableEntry 0")), "routeType=1");
        String deletable = Node.value(rt("get indexOfDeletableStaticRoutes"));
        // Turning '[' into a space lets " n-1]" match whether the index is alone or last in the
        // list. For n=8, "[3, 7]" becomes " 3, 7]" and "[7]" becomes " 7]", and both contain "
        // 7]".
        Node.has(deletable.replace('[', ' '), " " + (n - 1) + "]");
        // Entry 0 is never among the deletable static routes.
        assertFalse(deletable, deletable.startsWith("[0"));
    }

    /** RT-11 */
    @Test
    public void routesAreListedAsText()
    {
        add("10.110.0.0 255.255.0.0 10.1.0.2 3 true");
        String list = Node.ok(rt("action listRoutes"));
        // Each text line holds destination, mask, next hop, metric, type, interface, redistribute
        // and state. The added route has an empty interface name, which leaves two spaces before
        // TRUE.
        Node.has(list, "127.0.0.0 255.0.0.0 onlink 0 1 lo FALSE active\n", "10.110.0.0 255.255.0.0 10.1.0.2 3 2  TRUE active");
        // The first line is the count of the route lines that follow it.
        assertEquals(list.split("\n").length - 1, Integer.parseInt(list.split("\n")[0]));
    }

    /** RT-12 */
    @Test
    public void staticRouteIsModified()
    {
        add("10.120.0.0 255.255.0.0 10.1.0.1 5 true");
        // modifyStaticRoute takes the current struct and then its replacement. The replacement's
        // mask is the quoted prefix length '16', which is stored and notified as 255.255.0.0.
        String out = Node.ok(rt("action modifyStaticRoute"
            + " {indexOfStaticRoute=0;ipAddress=10.120.0.0;networkMask=255.255.0.0;nextHopIpAddr=10.1.0.1;redistribute=true;routeMetric=5}"
            + " {indexOfStaticRoute=0;ipAddress=10.120.0.0;networkMask='16';nextHopIpAddr=10.1.0.2;redistribute=false;routeMetric=7}"));
        Node.has(out, "ipAddress=10.120.0.0, networkMask=255.255.0.0, nextHopIpAddr=10.1.0.2, redistribute=false, routeMetric=7}");
        assertFalse(out, out.contains("nextHopIpAddr=10.1.0.1, redistribute=true, routeMetric=5"));
    }

    @Test
    public void addStaticRouteRefusesBadDestinationsMasksAndNextHops()
    {
        String[] routes = {"0.0.0.0 255.0.0.0 10.1.0.1", "10.121.0.0 255.255.0.0 0.1.0.1",
            "10.122.0.300 255.255.0.0 10.1.0.1", "10.123.0.0 255.0.255.0 10.1.0.1", "10.124.0.0 33 10.1.0.1",
            "2001:db8:125:: 129 2001:db8::1", "2001:db8:126:: ffff:: 2001:db8::1"};
        String[] errors = {"Invalid IP Address And Subnet Mask", "not allowed to start with 0",
            "IpFormatException", "not a valid subnet mask", "not a valid network prefix", "not a valid network prefix",
            "needs to be networkPrefixLength for Ipv6"};
        for (int i = 0; i < routes.length; i++) {
            String out = Node.err(rt("action addStaticRoute " + routes[i] + " 1 false"));
            Node.has(out, errors[i]);
            // A refused add must print no AVC.
            assertFalse(out, out.contains("AVC"));
        }
        Node.has(add("0.0.0.0 0.0.0.0 10.1.0.1 1 false"), "ipAddress=0.0.0.0, networkMask=0.0.0.0");
    }

    @Test
    public void routeStructsAreCheckedMemberByMember()
    {
        // This struct is valid. Each check below breaks exactly one member of it, so the error
        // must name that member.
        String ok = "indexOfStaticRoute=1;ipAddress=10.130.0.0;networkMask=255.255.0.0;nextHopIpAddr=10.1.0.9;"
            + "redistribute=false;routeMetric=3";
        // Cutting everything up to the first ';' drops indexOfStaticRoute, and a missing member is
        // reported as a type error on it.
        Node.has(Node.err(rt("set staticRoutes [{" + ok.substring(ok.indexOf(';') + 1) + "}]")),
            "WrongAttributeTypeException: indexOfStaticRoute");
        Node.has(Node.err(rt("set staticRoutes [{" + ok.replace("redistribute=false", "redistribute=0") + "}]")),
            "WrongAttributeTypeException: redistribute");
        Node.has(Node.err(rt("set staticRoutes [{" + ok.replace("10.1.0.9", "0.1.0.9") + "}]")), "not allowed to start with 0");
        // A bare number in place of a list is refused as a wrong type for staticRoutes.
        Node.has(Node.err(rt("set staticRoutes 5")), "WrongAttributeTypeException: staticRoutes");
        Node.has(Node.err(rt("action modifyStaticRoute {" + ok + "} {" + ok.replace("routeMetric=3", "routeMetric=x") + "}")),
            "WrongAttributeTypeException: routeMetric");
        // A quoted '3' is a string, so routeMetric is refused here even though its text is
        // numeric.
        Node.has(Node.err(rt("action deleteStaticRoute {destinationIpAddr=10.130.0.0;destinationNetworkMask=255.255.0.0;"
            + "nextHopIpAddr=10.1.0.9;routeMetric='3'}")), "WrongAttributeTypeException: routeMetric");
        // Setting null empties the list, which then reads back as [].
        assertEquals("ok\n", Node.ok(rt("set staticRoutes null")));
        assertEquals("[]", Node.value(rt("get staticRoutes")));
    }

    @Test
    public void attributeAccessRefusesUnknownNamesAndWrongTypes()
    {
        // An unknown attribute name is refused for both get and set, with the name in the error.
        Node.has(Node.err(rt("get foo")), "NoSuchAttributeException: foo");
        Node.has(Node.err(rt("set foo 1")), "NoSuchAttributeException: foo");
        Node.has(Node.err(rt("set userLabel 7")), "WrongAttributeTypeException: userLabel");
        StringBuilder label = new StringBuilder();
        for (int i = 0; i < 129; i++) {
            label.append('x');
        }
        // A 129-character label is refused on the table just as on the IpOam.
        Node.has(Node.err(rt("set userLabel '" + label + "'")), "userLabel");
    }

    @Test
    public void routingTableEntryOutsideTheLastCountIsRefused()
    {
        // Valid entry indexes run from 0 to n-1, so both n and -1 must give InvalidIndexException.
        int n = Integer.parseInt(Node.value(rt("action numberOfRoutes")));
        Node.has(Node.err(rt("action getRoutingTableEntry " + n)), "InvalidIndexException");
        Node.has(Node.err(rt("action getRoutingTableEntry -1")), "InvalidIndexException");
    }

    @Test
    public void routingTableFroThatRefusesOrIsSilentFailsTheRequests()
    {
        Node.ip();
        try {
            // A refusing FRO makes both the add action and a plain get fail with
            // FroRequestFailedException. A silent FRO fails with FroNotAccessibleException
            // instead.
            Node.ok("indicate maofro IpRoutingTable mode refuse");
            Node.has(Node.err(rt("action addStaticRoute 10.140.0.0 255.255.0.0 10.1.0.1 1 false")), "FroRequestFailedException");
            Node.has(Node.err(rt("get staticRoutes")), "FroRequestFailedException");
            Node.ok("indicate maofro IpRoutingTable mode silent");
            Node.has(Node.err(rt("action numberOfRoutes")), "FroNotAccessibleException");
        } finally {
            Node.ok("indicate maofro IpRoutingTable mode normal");
        }
        // The route refused while the FRO was refusing never reached the table.
        assertFalse(Node.value(rt("get staticRoutes")).contains("10.140.0.0"));
    }
}
