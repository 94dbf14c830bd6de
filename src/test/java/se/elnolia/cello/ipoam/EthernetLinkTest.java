/*
 * Exercises the EthernetLink MO on a running node through the Node helper. maofro indicate
 * commands inspect and drive its FRO. Each test creates its own link with distinct addresses and
 * ids, and the node interface is kept on a separate host link so the links can be freely created
 * and deleted. Coverage includes creation, set with its AVC notifications, the address actions,
 * persistent disabling, the delete rules, recovery after restart, FRO indications and events, and
 * the refusals for bad input.
 */
package se.elnolia.cello.ipoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import se.elnolia.cello.node.CelloNode;

/** EthernetLink jobs ETH-1 to ETH-17 and the rules they rest on. */
public class EthernetLinkTest
{
    private static final String ME = "ManagedElement=1";
    private static final String HOST = Node.IP + ",IpHostLink=1";

    private static String v4(String address, int prefix, String broadcast)
    {
        // Builds the create syntax, with semicolons between fields. The node prints the same
        // struct with commas, as the expected strings show.
        return "{ipAddress=" + address + ";prefixLength=" + prefix + ";broadcastAddress=" + broadcast + "}";
    }

    /** Keeps the Ip's node interface on a host link (10.99.0.5/24), so no Ethernet link (le0, le1, ...) carries it. */
    private static void nodeInterfaceOnHostLink()
    {
        Node.ip();
        // The host link and its interface are created once per node; later calls only re-point
        // nodeInterfaceName.
        if (!Node.ok("list IpHostLink").contains(HOST)) {
            Node.ok("create " + ME + " IpInterface 1 subnet=10.99.0.0 networkPrefixLength=24");
            Node.ok("create " + Node.IP + " IpHostLink 1 ipInterfaceMoRef=" + ME + ",IpInterface=1 ipAddress=10.99.0.5");
        }
        // Points the node interface back at the host link, undoing tests that moved it onto an
        // Ethernet link.
        Node.ok("set " + Node.IP + " nodeInterfaceName " + Node.value("get " + HOST + " interfaceName"));
    }

    private static String link(int id, String attrs)
    {
        nodeInterfaceOnHostLink();
        // Returns the new link's name as printed by create.
        return Node.value("create " + Node.IP + " EthernetLink " + id + " " + attrs);
    }

    /** The FRO id of the one Ethernet link: the FRO holds an instance per link. */
    private static String froId()
    {
        String all = Node.ok("indicate maofro EthernetLink show");
        // Fails unless exactly one FRO instance exists, so the id picked out belongs to this
        // test's link.
        assertTrue(all, all.contains("): 1 instance(s)\n"));
        // Keeps only the digits after "EthernetLink FRO " in the listing. (?s) lets .* span the
        // lines around them.
        return all.replaceAll("(?s).*\nEthernetLink FRO (\\d+):.*", "$1");
    }

    /** At most one EthernetLink may exist under the Ip, and the first Slot decides disablePersistent. */
    @After
    public void dropLinksAndSlots()
    {
        nodeInterfaceOnHostLink();
        // Clears nodeIpv6InterfaceName before links are deleted, because
        // setAndActionsRefusedWhereTheRulesSay points it at its own link.
        CelloNode.start().run("set " + Node.IP + " nodeIpv6InterfaceName ''");
        Node.deleteAll("EthernetLink", "Slot");
    }

    @Test
    public void createWithAddresses()
    {
        // metric is left out, so the get below shows its default of 1.
        String eth = link(1, "ipv4Addresses=[" + v4("10.51.0.2", 24, "10.51.0.255") + "] mtuSize=1400 userLabel='eth'");
        assertEquals("[{ipAddress=10.51.0.2, prefixLength=24, broadcastAddress=10.51.0.255}]",
                Node.value("get " + eth + " ipv4Addresses"));
        assertEquals("10.51.0.2", Node.value("get " + eth + " ipAddress"));
        // A prefix length of 24 reads back as the mask 255.255.255.0.
        assertEquals("255.255.255.0", Node.value("get " + eth + " subnetMask"));
        assertEquals("10.51.0.255", Node.value("get " + eth + " broadcastAddress"));
        assertEquals("1400", Node.value("get " + eth + " mtuSize"));
        assertEquals("1", Node.value("get " + eth + " metric"));
        assertEquals("eth", Node.value("get " + eth + " userLabel"));
        // Checks the FRO side too. The FRO uses its own parameter names, for example ipv4Address
        // for the MOM's ipAddress.
        String fro = Node.value("indicate maofro EthernetLink " + froId() + " show");
        assertTrue(fro, fro.contains("mtuSize=1400") && fro.contains("ipv4Address=\"10.51.0.2\"")
                && fro.contains("interfaceName=\"" + Node.value("get " + eth + " interfaceName") + "\""));
    }

    @Test
    public void setAttributesAndBroadcastAddress()
    {
        String eth = link(2, "ipv4Addresses=[" + v4("10.52.0.2", 24, "10.52.0.255") + "]");
        // Each set must push an AVC for the changed attribute.
        assertTrue(Node.ok("set " + eth + " mtuSize 1000").contains("AVC " + eth + " mtuSize=1000"));
        assertEquals("1000", Node.value("get " + eth + " mtuSize"));
        String v6 = "[{ipAddress=2001:db8:52::1, prefixLength=64}]";
        assertTrue(Node.ok("set " + eth + " ipv6Addresses [{ipAddress=2001:db8:52::1;prefixLength=64}]")
                .contains("AVC " + eth + " ipv6Addresses=" + v6));
        assertEquals(v6, Node.value("get " + eth + " ipv6Addresses"));
        // Setting broadcastAddress rewrites the matching ipv4Addresses entry, so two AVCs come
        // out.
        String out = Node.ok("set " + eth + " broadcastAddress 10.52.0.127");
        assertTrue(out, out.contains("AVC " + eth + " broadcastAddress=10.52.0.127") && out.contains(
                "AVC " + eth + " ipv4Addresses=[{ipAddress=10.52.0.2, prefixLength=24, broadcastAddress=10.52.0.127}]"));
        assertEquals("10.52.0.127", Node.value("get " + eth + " broadcastAddress"));
    }

    @Test
    public void assignAllIpAddresses()
    {
        String eth = link(3, "ipv4Addresses=[" + v4("10.53.0.2", 24, "10.53.0.255") + "]");
        String out = Node.ok("action " + eth + " assignAllIpAddresses 10.53.0.3 255.255.255.0 CURRENT_VALUE");
        assertTrue(out, out.contains("AVC " + eth + " ipAddress=10.53.0.3") && out.contains("AVC " + eth
                + " subnetMask=255.255.255.0") && out.contains("AVC " + eth + " broadcastAddress=10.53.0.255"));
        // The mask can also be given as a prefix length; 16 here is stored as prefixLength=16.
        Node.ok("action " + eth + " assignAllIpAddresses 10.54.1.4 16 10.54.255.255");
        assertEquals("[{ipAddress=10.54.1.4, prefixLength=16, broadcastAddress=10.54.255.255}]",
                Node.value("get " + eth + " ipv4Addresses"));
    }

    @Test
    public void disablePersistent()
    {
        String eth = link(4, "ipv4Addresses=[" + v4("10.55.0.2", 24, "10.55.0.255") + "]");
        // disablePersistent needs a slot with integrated hardware. The refusal case is in
        // setAndActionsRefusedWhereTheRulesSay.
        Node.ok("create " + ME + " Slot 4 integratedHardware=1");
        assertEquals("ok", Node.value("action " + eth + " disablePersistent"));
        // After disabling, the link reads as operationalState 0.
        assertEquals("0", Node.value("get " + eth + " operationalState"));
    }

    @Test
    public void deleteUnlessItIsTheNodeInterface()
    {
        String eth = link(5, "ipv4Addresses=[" + v4("10.56.0.2", 24, "10.56.0.255") + "]");
        String froId = froId();
        // Once the link carries the node interface, delete is refused, and the message names
        // nodeIpAddress.
        Node.ok("set " + Node.IP + " nodeInterfaceName " + Node.value("get " + eth + " interfaceName"));
        Node.refused("MoCanNotBeDeletedException", "delete " + eth, "nodeIpAddress");
        nodeInterfaceOnHostLink();
        Node.ok("delete " + eth);
        assertFalse(Node.ok("list EthernetLink").contains(eth));
        // Deleting the MO also removed its FRO instance.
        assertTrue(Node.value("indicate maofro EthernetLink " + froId + " show").contains("no such instance"));
    }

    @Test
    public void recoverAfterRestart()
    {
        String eth = link(6, "ipv4Addresses=[" + v4("10.57.0.2", 24, "10.57.0.255") + "] userLabel='kept'");
        String froId = froId();
        assertTrue(Node.ok("restart").contains("recovered " + eth + "\n"));
        assertEquals("kept", Node.value("get " + eth + " userLabel"));
        assertEquals("10.57.0.2", Node.value("get " + eth + " ipAddress"));
        // An indication sent to the old FRO id still reaches the recovered MO, which shows it
        // registered again on recovery.
        assertTrue(Node.ok("indicate maofro EthernetLink " + froId + " chd metric=9").contains("AVC " + eth + " metric=9"));
    }

    @Test
    public void parameterChangedIndication()
    {
        // Created with no attributes, so every value checked comes from the indication.
        String eth = link(7, "");
        // The FRO's field names, such as ipv4Address and ipv4PrefixLength, come out under the MOM
        // names ipAddress and prefixLength in the AVCs.
        String out = Node.ok("indicate maofro EthernetLink " + froId()
                + " chd mtuSize=1300 metric=3 macAddress='02:aa:00:00:00:07'"
                + " ipv4Addresses=[{ipv4Address='10.58.0.9',ipv4PrefixLength=24,broadcastAddress='10.58.0.255'}]"
                + " ipv6Addresses=[{ipv6Address='2001:db8:58::9',ipv6PrefixLength=64}]");
        assertTrue(out, out.contains("AVC " + eth + " mtuSize=1300") && out.contains("AVC " + eth + " metric=3")
                && out.contains("AVC " + eth + " macAddress=02:aa:00:00:00:07")
                && out.contains("AVC " + eth + " ipv4Addresses=[{ipAddress=10.58.0.9, prefixLength=24, broadcastAddress=10.58.0.255}]")
                && out.contains("AVC " + eth + " ipv6Addresses=[{ipAddress=2001:db8:58::9, prefixLength=64}]"));
    }

    @Test
    public void activeMauEventAndOtherEvents()
    {
        String eth = link(8, "");
        String mau = Node.value("create " + ME + " MediumAccessUnit 8");
        String fro = "indicate maofro EthernetLink " + froId() + " event ";
        // Event 5 carries the MAU's FRO id. The MO resolves it to the MAU's name, both in the
        // alarm text and in activeMau.
        Node.ok(fro + "5 activeMau=" + Node.value("get " + mau + " froId"));
        Node.ok(fro + "129");
        String alarms = Node.ok("alarms");
        assertTrue(alarms, alarms.contains("event 5 \"A Non-Local MAU Has Been Chosen as the Active Client\" on " + eth
                + ": The Active Client MAU LDN: " + mau + "\n"));
        assertTrue(alarms, alarms.contains("event 129 \"Ethernet Link enabled\" on " + eth + "\n"));
        assertEquals(mau, Node.value("get " + eth + " activeMau"));
    }

    @Test
    public void createRefusesBadAddresses()
    {
        nodeInterfaceOnHostLink();
        String create = "create " + Node.IP + " EthernetLink 9 ";
        // Each refusal names the expected exception and, where given, text the message must
        // contain.
        Node.refused("NoSuchAttributeException", create + "colour=red", "colour");
        Node.refused("IllegalParentException", "create " + Node.OAM + " EthernetLink 9");
        Node.refused("ValueOutOfRangeException", create + "mtuSize=5", "mtuSize");
        // Prefix length 31 is out of range for IPv4, and an address without a prefix is refused on
        // the next line.
        Node.refused("ValueOutOfRangeException", create + "ipv4Addresses=[" + v4("10.59.0.2", 31, "10.59.0.3") + "]", "prefixLength");
        Node.refused("IllegalAttributeValueException", create + "ipv4Addresses=[{ipAddress=10.59.0.2;broadcastAddress=10.59.0.255}]",
                "prefixLength");
        Node.refused("ConfigurationMismatchException", create + "ipv4Addresses=[" + v4("10.59.0.2", 24, "10.59.0.255")
                + v4("10.59.0.2", 24, "10.59.0.255") + "]", "duplicated");
        Node.refused("IllegalAttributeValueException", create + "ipv4Addresses=[" + v4("10.59.0.2", 24, "10.60.0.255") + "]",
                "not within the subnet");
        Node.refused("IllegalAttributeValueException", create + "ipv4Addresses=[" + v4("224.0.0.2", 24, "224.0.0.255") + "]",
                "multicast");
        Node.refused("OperationNotAllowedException", create + "ipv4Addresses=[" + v4("10.99.0.7", 24, "10.99.0.255") + "]",
                "subnetwork of: " + HOST);
        Node.refused("IllegalAttributeValueException", create + "ipv6Addresses=[{ipAddress=::1;prefixLength=64}]", "Loopback");
        Node.refused("ValueOutOfRangeException", create + "ipv6Addresses=[{ipAddress=2001:db8:59::1;prefixLength=127}]", "prefixLength");
        String eth = link(10, "ipv4Addresses=[" + v4("10.59.0.2", 16, "10.59.255.255") + "]");
        // A second EthernetLink under the same Ip is refused.
        Node.refused("MaxNumberExceededException", create);
        Node.ok("create " + ME + " IpInterface 9 subnet=10.59.1.0 networkPrefixLength=24");
        Node.refused("OperationNotAllowedException", "create " + Node.IP + " IpHostLink 9 ipInterfaceMoRef=" + ME
                + ",IpInterface=9 ipAddress=10.59.1.5", eth);
        // Only the valid link remains after all the refused creates.
        assertEquals(eth + "\n", Node.ok("list EthernetLink"));
    }

    @Test
    public void createWithTheDefaultAddressWhenNotTheNodeInterface()
    {
        String eth = link(12, "ipv4Addresses=[" + v4("0.0.0.0", 24, "0.0.0.255") + "]");
        assertEquals("0.0.0.0", Node.value("get " + eth + " ipAddress"));
    }

    @Test
    public void reservedLinkCannotBeDeleted()
    {
        String eth = link(13, "ipv4Addresses=[" + v4("10.63.0.2", 24, "10.63.0.255") + "]");
        String ospf = Node.value("create " + Node.OAM + " Ospf 1 ipMo=" + Node.IP + " ospfRouterId=10.63.0.2");
        // The OspfInterface referencing the link reserves it; deleting the interface lifts the
        // reservation.
        String ospfIf = Node.value("create " + ospf + " OspfInterface 1 relatedLink=" + eth);
        Node.refused("MoReservedNotDeletableException", "delete " + eth, "EthernetLink");
        Node.ok("delete " + ospfIf);
        Node.ok("delete " + eth);
    }

    @Test
    public void setAndActionsRefusedWhereTheRulesSay()
    {
        String eth = link(11, "");
        // broadcastAddress cannot be set while the link has no IPv4 address.
        Node.refused("ConfigurationMismatchException", "set " + eth + " broadcastAddress 10.61.0.255", "without IpAddress");
        Node.refused("IllegalAttributeValueException", "action " + eth + " assignAllIpAddresses 0.0.0.0 24 0.0.0.255", "0.0.0.0");
        Node.refused("ValueOutOfRangeException", "action " + eth + " assignAllIpAddresses 10.61.0.1 255.255.255.254 10.61.0.1",
                "subnetMask");
        Node.refused("IpFormatException", "action " + eth + " assignAllIpAddresses 10.61.0.x 24 10.61.0.255", "10.61.0.x");
        // A slot with integratedHardware=0 makes disablePersistent refuse with "not integrated".
        Node.ok("create " + ME + " Slot 11 integratedHardware=0");
        Node.refused("OperationNotAllowedException", "action " + eth + " disablePersistent", "not integrated");
        Node.ok("delete " + ME + ",Slot=11");

        Node.ok("action " + eth + " assignAllIpAddresses 10.61.0.1 24 10.61.0.255");
        Node.ok("set " + eth + " ipv6Addresses [{ipAddress=2001:db8:61::1;prefixLength=64}]");
        Node.ok("set " + Node.IP + " nodeInterfaceName " + Node.value("get " + eth + " interfaceName"));
        // Once the link carries the node interface, disablePersistent is refused, and so is
        // emptying ipv4Addresses.
        Node.refused("OperationNotAllowedException", "action " + eth + " disablePersistent", "node IP address");
        Node.refused("ConfigurationMismatchException", "set " + eth + " ipv4Addresses []", "nodeInterfaceName");
        Node.ok("set " + Node.IP + " nodeIpv6InterfaceName " + Node.value("get " + eth + " interfaceName"));
        // Emptying ipv6Addresses is likewise refused while the link carries the IPv6 node
        // interface.
        Node.refused("ConfigurationMismatchException", "set " + eth + " ipv6Addresses []", "nodeIpv6InterfaceName");
        // The address set by the action survives all the refused operations.
        assertEquals("10.61.0.1", Node.value("get " + eth + " ipAddress"));
    }
}
