/*
 * Tests IpHostLink create, set, the two assign actions, delete, restart recovery and the FRO's
 * parameter-changed indication, all through text commands to the node. A link names one interface
 * MO in ipInterfaceMoRef and reserves it. That interface is an IpInterface, an Ipv6Interface or a
 * VpnInterface, and its kind decides which address attributes and which assign action the link
 * accepts. After each test, dropLinks clears nodeIpv6InterfaceName and deletes every host link,
 * because at most two links may exist and a node interface name can block address changes.
 */
package se.elnolia.cello.ipoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import se.elnolia.cello.node.CelloNode;

/** IpHostLink jobs HL-1 to HL-9 and the rules they rest on. */
public class IpHostLinkTest
{
    private static final String ME = "ManagedElement=1";

    private static String ipInterface(int id, String more)
    {
        return Node.value("create " + ME + " IpInterface " + id + " subnet=10." + id + ".0.0 networkPrefixLength=24 " + more);
    }

    /**
     * attrs go into the create as given, so each caller picks ipAddress, ipv4Addresses or
     * ipv6Addresses to suit the interface.
     */
    private static String link(int id, String attrs)
    {
        Node.ip();
        return Node.value("create " + Node.IP + " IpHostLink " + id + " " + attrs);
    }

    /** Leaves no host link behind (at most 2 may exist under the Ip) and no node IPv6 interface. */
    @After
    public void dropLinks()
    {
        // The output is not checked, so clearing the name does not depend on a test having set it.
        CelloNode.start().run("set " + Node.IP + " nodeIpv6InterfaceName ''");
        Node.deleteAll("IpHostLink");
    }

    @Test
    public void createOnIpInterface()
    {
        String itf = ipInterface(11, "connectedPiuFroId=7");
        // ipv4Addresses takes a comma list, and ipAddress then reads back as its first entry.
        String hl = link(11, "ipInterfaceMoRef=" + itf + " ipv4Addresses=10.11.0.5,10.11.0.6 userLabel='first'");
        assertEquals("[10.11.0.5, 10.11.0.6]", Node.value("get " + hl + " ipv4Addresses"));
        assertEquals("10.11.0.5", Node.value("get " + hl + " ipAddress"));
        assertEquals("first", Node.value("get " + hl + " userLabel"));
        assertEquals(itf, Node.value("get " + hl + " ipInterfaceMoRef"));
        assertEquals("[" + hl + "]", Node.value("get " + itf + " reservedBy"));
        String froId = Node.value("get " + hl + " froId");
        // Reads the FRO's own view of the link: the interface's froId appears as ipInterfaceMoRef,
        // piuFroId comes from connectedPiuFroId 7, and the interfaceType and confMode values are
        // checked as well.
        String fro = Node.value("indicate maofro IpHostLink " + froId + " show");
        assertTrue(fro, fro.contains("ipInterfaceMoRef=" + Node.value("get " + itf + " froId") + " ")
                && fro.contains("piuFroId=7") && fro.contains("interfaceType=2562") && fro.contains("confMode=0")
                && fro.contains("interfaceName=\"" + Node.value("get " + hl + " interfaceName") + "\""));
        // Here PM counters are pushed by attribute name, not by numeric tag.
        Node.ok("indicate maofro IpHostLink " + froId + " pm pmNoOfIfInErrors=7");
        assertEquals("7", Node.value("get " + hl + " pmNoOfIfInErrors"));
    }

    @Test
    public void setAddressesAndUserLabel()
    {
        String hl = link(12, "ipInterfaceMoRef=" + ipInterface(12, "") + " ipAddress=10.12.0.5");
        // Setting the list is reported as one AVC in the bracketed read-back form.
        assertTrue(Node.ok("set " + hl + " ipv4Addresses 10.12.0.7,10.12.0.8")
                .contains("AVC " + hl + " ipv4Addresses=[10.12.0.7, 10.12.0.8]"));
        String out = Node.ok("set " + hl + " ipAddress 10.12.0.9");
        assertTrue(out, out.contains("AVC " + hl + " ipv4Addresses=[10.12.0.9]") && out.contains("AVC " + hl + " ipAddress=10.12.0.9"));
        assertEquals("[10.12.0.9]", Node.value("get " + hl + " ipv4Addresses"));
        Node.ok("set " + hl + " userLabel 'renamed'");
        assertEquals("renamed", Node.value("get " + hl + " userLabel"));

        // An Ipv6Interface takes ipv6Addresses as ipAddress and prefixLength pairs. The command
        // form separates fields with ';', while the read-back form uses ', '.
        String v6 = Node.value("create " + ME + " Ipv6Interface 12");
        String hl6 = link(13, "ipInterfaceMoRef=" + v6 + " ipv6Addresses=[{ipAddress=2001:db8:12::5;prefixLength=64}]");
        assertEquals("[{ipAddress=2001:db8:12::5, prefixLength=64}]", Node.value("get " + hl6 + " ipv6Addresses"));
        String two = "[{ipAddress=2001:db8:12::6, prefixLength=64}, {ipAddress=2001:db8:12::7, prefixLength=48}]";
        // In the command form the two pairs are written back to back with no separator.
        assertTrue(Node.ok("set " + hl6 + " ipv6Addresses [{ipAddress=2001:db8:12::6;prefixLength=64}"
                + "{ipAddress=2001:db8:12::7;prefixLength=48}]").contains("AVC " + hl6 + " ipv6Addresses=" + two));
        assertEquals(two, Node.value("get " + hl6 + " ipv6Addresses"));
    }

    @Test
    public void assignIpAddressThroughIpInterface()
    {
        String itf = ipInterface(14, "");
        String hl = link(14, "ipInterfaceMoRef=" + itf + " ipAddress=10.14.0.5");
        // Arguments are the address, the prefix length, the subnet, the default router and two
        // more addresses. The action rewrites the link's list and the IpInterface's subnet,
        // networkPrefixLength and defaultRouter0.
        String out = Node.ok("action " + hl + " assignIpAddress 10.15.1.9 16 10.15.0.0 10.15.0.1 0.0.0.0 0.0.0.0");
        assertTrue(out, out.contains("AVC " + hl + " ipAddress=10.15.1.9"));
        assertEquals("[10.15.1.9]", Node.value("get " + hl + " ipv4Addresses"));
        assertEquals("10.15.0.0", Node.value("get " + itf + " subnet"));
        assertEquals("16", Node.value("get " + itf + " networkPrefixLength"));
        assertEquals("10.15.0.1", Node.value("get " + itf + " defaultRouter0"));
    }

    @Test
    public void assignIpAddressThroughVpnInterface()
    {
        String vpn4 = Node.value("create " + ME + " VpnInterface 16 ipVersion=0");
        String hl = link(16, "ipInterfaceMoRef=" + vpn4);
        // On a VpnInterface the action is assignIpAddress2, taking an address and a prefix. The
        // address lands on the VpnInterface, whose networkPrefixLength reads 32 although 24 was
        // given.
        assertTrue(Node.ok("action " + hl + " assignIpAddress2 10.16.0.1 24").contains("AVC " + hl + " ipAddress=10.16.0.1"));
        assertEquals("10.16.0.1", Node.value("get " + vpn4 + " ipAddress"));
        assertEquals("32", Node.value("get " + vpn4 + " networkPrefixLength"));

        // ipVersion=1 makes the VpnInterface IPv6, and the same action stores a prefixLength 128
        // entry although 64 was given.
        String hl6 = link(17, "ipInterfaceMoRef=" + Node.value("create " + ME + " VpnInterface 17 ipVersion=1"));
        String v6 = "[{ipAddress=2001:db8:17::1, prefixLength=128}]";
        assertTrue(Node.ok("action " + hl6 + " assignIpAddress2 2001:db8:17::1 64").contains("AVC " + hl6 + " ipv6Addresses=" + v6));
        assertEquals(v6, Node.value("get " + hl6 + " ipv6Addresses"));
    }

    @Test
    public void deleteUnlessItCarriesTheNodeAddress()
    {
        String itf = ipInterface(18, "");
        String hl = link(18, "ipInterfaceMoRef=" + itf + " ipAddress=10.18.0.5");
        String froId = Node.value("get " + hl + " froId");
        Node.ok("set " + Node.IP + " nodeInterfaceName " + Node.value("get " + hl + " interfaceName"));
        Node.ok("indicate ose IpomIpFroParChd " + Node.value("get " + Node.IP + " ipFroId") + " nodeIpAddress=10.18.0.5");
        Node.refused("MoCanNotBeDeletedException", "delete " + hl, "nodeIpAddress: 10.18.0.5");
        // Once the link's address no longer matches nodeIpAddress, the delete goes through.
        Node.ok("set " + hl + " ipAddress 10.18.0.6");
        Node.ok("delete " + hl);
        assertFalse(Node.ok("list IpHostLink").contains(hl));
        assertEquals("[]", Node.value("get " + itf + " reservedBy"));
        // The delete also removes the FRO instance.
        assertTrue(Node.value("indicate maofro IpHostLink " + froId + " show").contains("no such instance"));
    }

    @Test
    public void recoverAfterRestart()
    {
        String itf = ipInterface(19, "");
        String hl = link(19, "ipInterfaceMoRef=" + itf + " ipAddress=10.19.0.5 userLabel='kept'");
        String froId = Node.value("get " + hl + " froId");
        // The trailing newline keeps the match from hitting a longer DN with the same prefix.
        assertTrue(Node.ok("restart").contains("recovered " + hl + "\n"));
        assertEquals("kept", Node.value("get " + hl + " userLabel"));
        assertEquals(itf, Node.value("get " + hl + " ipInterfaceMoRef"));
        assertEquals("[10.19.0.5]", Node.value("get " + hl + " ipv4Addresses"));
        // The recovered link still answers change indications sent to its old FRO id.
        assertTrue(Node.ok("indicate maofro IpHostLink " + froId + " chd ipv4Addresses=[10.19.0.6]")
                .contains("AVC " + hl + " ipv4Addresses=[10.19.0.6]"));
    }

    @Test
    public void parameterChangedIndication()
    {
        String hl = link(20, "ipInterfaceMoRef=" + ipInterface(20, "") + " ipAddress=10.20.0.5");
        String chd = "indicate maofro IpHostLink " + Node.value("get " + hl + " froId") + " chd ";
        // One chd indication may carry several attributes, and each changed one gives its own AVC.
        String out = Node.ok(chd + "ipv4Addresses=[10.20.0.7,10.20.0.8] ipv6Addresses=[{ipAddress='2001:db8:20::1',prefixLength=64}]");
        assertTrue(out, out.contains("AVC " + hl + " ipv4Addresses=[10.20.0.7, 10.20.0.8]")
                && out.contains("AVC " + hl + " ipv6Addresses=[{ipAddress=2001:db8:20::1, prefixLength=64}]"));
        // The unknown key 99 makes the whole indication produce no AVC, even for its valid
        // ipv4Addresses part.
        assertFalse(Node.ok(chd + "ipv4Addresses=[10.20.0.9] 99=1").contains("AVC"));
    }

    @Test
    public void createRefusesBadAttributes()
    {
        String itf = ipInterface(21, "");
        String v6 = Node.value("create " + ME + " Ipv6Interface 21");
        String create = "create " + Node.IP + " IpHostLink 21 ";
        Node.ip();
        // Each refusal sends a create with one fault, and none may leave a link or a reservation
        // behind.
        Node.refused("AttrMissingAtCreateException", create + "userLabel='no interface'", "ipInterfaceMoRef");
        Node.refused("NoSuchAttributeException", create + "ipInterfaceMoRef=" + itf + " colour=red", "colour");
        Node.refused("IllegalParentException", "create " + Node.OAM + " IpHostLink 21 ipInterfaceMoRef=" + itf);
        // prefixLength 127 is out of range for an IPv6 entry.
        Node.refused("ValueOutOfRangeException", create + "ipInterfaceMoRef=" + v6
                + " ipv6Addresses=[{ipAddress=2001:db8:21::1;prefixLength=127}]", "prefixLength");
        // Six IPv4 addresses exceed the limit of five named in the message.
        Node.refused("ConfigurationMismatchException", create + "ipInterfaceMoRef=" + itf
                + " ipv4Addresses=10.21.0.1,10.21.0.2,10.21.0.3,10.21.0.4,10.21.0.5,10.21.0.6", "more than 5");
        // The address family must match the interface: IPv6 on an IpInterface and IPv4 on an
        // Ipv6Interface are both refused as the wrong type.
        Node.refused("WrongAttributeTypeException", create + "ipInterfaceMoRef=" + itf
                + " ipv6Addresses=[{ipAddress=2001:db8:21::1;prefixLength=64}]");
        Node.refused("WrongAttributeTypeException", create + "ipInterfaceMoRef=" + v6 + " ipAddress=10.21.0.1");
        link(21, "ipInterfaceMoRef=" + itf);
        link(22, "ipInterfaceMoRef=" + v6);
        // With links 21 and 22 in place the limit of two is reached, so a third create is refused
        // even on a valid interface.
        Node.refused("MaxNumberExceededException", "create " + Node.IP + " IpHostLink 23 ipInterfaceMoRef=" + v6);
        // The refused third create leaves the Ipv6Interface reserved only by link 22.
        assertEquals("[" + Node.IP + ",IpHostLink=22]", Node.value("get " + v6 + " reservedBy"));
    }

    @Test
    public void createRefusesClashingAddresses()
    {
        String itf = ipInterface(24, "");
        // configurationMode=1 gives the interface that the DHCP refusal below concerns.
        String dhcp = ipInterface(25, "configurationMode=1");
        Node.ok("create " + ME + " IpAccessHostEt 24 ipInterfaceMoRef=" + itf + " ipAddress=10.24.0.9");
        Node.ip();
        String create = "create " + Node.IP + " IpHostLink 25 ipInterfaceMoRef=" + itf + " ";
        Node.refused("ConfigurationMismatchException", create + "ipv4Addresses=10.24.0.6,10.24.0.6", "Duplicate");
        // Giving both ipAddress and ipv4Addresses is refused.
        Node.refused("ConfigurationMismatchException", create + "ipAddress=10.24.0.5 ipv4Addresses=10.24.0.6,", "both");
        Node.refused("IllegalAttributeValueException", create + "ipAddress=10.99.0.6", "not within the subnet");
        Node.refused("IllegalAttributeValueException", create + "ipAddress=10.24.0.9", "IpAccessHostEt");
        Node.refused("OperationNotAllowedException", "create " + Node.IP + " IpHostLink 25 ipInterfaceMoRef=" + dhcp
                + " ipAddress=10.25.0.5", "DHCP");
        String hl = link(24, "ipInterfaceMoRef=" + itf + " ipAddress=10.24.0.5");
        // A second link on the same interface would share the subnet of link 24.
        Node.refused("OperationNotAllowedException", create + "ipAddress=10.24.0.6", "subnetwork of: " + hl);
        Node.refused("ValueOutOfRangeException", create + "ipAddress=0.0.0.0", "0.0.0.0");
        assertEquals("[" + hl + "]", Node.value("get " + itf + " reservedBy"));
        // Exactly one link exists after all the refusals.
        assertEquals(hl + "\n", Node.ok("list IpHostLink"));
    }

    @Test
    public void setRefusesBadValues()
    {
        String hl = link(26, "ipInterfaceMoRef=" + ipInterface(26, "") + " ipAddress=10.26.0.5");
        // A lone comma yields no valid address.
        Node.refused("IllegalAttributeValueException", "set " + hl + " ipv4Addresses ,");
        Node.refused("NoSuchAttributeException", "set " + hl + " colour red", "colour");
        Node.refused("NoSuchAttributeException", "get " + hl + " colour", "colour");
        Node.refused("ValueOutOfRangeException", "set " + hl + " userLabel '" + new String(new char[129]).replace('\0', 'a') + "'", "userLabel");
        Node.ok("set " + Node.IP + " nodeInterfaceName " + Node.value("get " + hl + " interfaceName"));
        Node.refused("ConfigurationMismatchException", "set " + hl + " ipAddress 0.0.0.0", "nodeInterfaceName");
        assertEquals("[10.26.0.5]", Node.value("get " + hl + " ipv4Addresses"));

        String v6 = Node.value("create " + ME + " Ipv6Interface 27");
        String hl6 = link(27, "ipInterfaceMoRef=" + v6 + " ipv6Addresses=[{ipAddress=2001:db8:27::1;prefixLength=64}]");
        Node.ok("set " + Node.IP + " nodeIpv6InterfaceName " + Node.value("get " + hl6 + " interfaceName"));
        // Likewise, ipv6Addresses may not be emptied on the node IPv6 interface. Once the node
        // IPv6 address is reported on the link, the link cannot be deleted either.
        Node.refused("ConfigurationMismatchException", "set " + hl6 + " ipv6Addresses []", "nodeIpv6InterfaceName");
        Node.ok("indicate ose IpomIpFroParChd " + Node.value("get " + Node.IP + " ipFroId") + " nodeIpv6Address=2001:db8:27::1");
        Node.refused("MoCanNotBeDeletedException", "delete " + hl6, "nodeIpv6Address");
    }

    @Test
    public void assignRefusesWrongInterfaceOrAddress()
    {
        String hl = link(28, "ipInterfaceMoRef=" + ipInterface(28, "") + " ipAddress=10.28.0.5");
        Node.refused("IllegalAttributeValueException", "action " + hl + " assignIpAddress 10.29.0.9 24 10.28.0.0 10.28.0.1 0.0.0.0 0.0.0.0",
                "not within the subnet");
        // assignIpAddress2 is refused on a link over an IpInterface; the message names
        // VpnInterface.
        Node.refused("OperationNotAllowedException", "action " + hl + " assignIpAddress2 10.28.0.9 24", "VpnInterface");
        // On a VpnInterface with configurationMode=1 both actions are refused, with messages
        // naming MANUAL and IKE.
        String ike = link(29, "ipInterfaceMoRef=" + Node.value("create " + ME + " VpnInterface 29 configurationMode=1"));
        Node.refused("OperationNotAllowedException", "action " + ike + " assignIpAddress 10.29.0.9 24 10.29.0.0 10.29.0.1 0.0.0.0 0.0.0.0",
                "MANUAL");
        Node.refused("OperationNotAllowedException", "action " + ike + " assignIpAddress2 10.29.0.9 24", "IKE");
        // Deleting this link keeps the count at one, so the two-link limit leaves room for link
        // 30.
        Node.ok("delete " + ike);
        String v6 = link(30, "ipInterfaceMoRef=" + Node.value("create " + ME + " VpnInterface 30 ipVersion=1"));
        // An IPv4 address sent to a link on an IPv6 VpnInterface is refused, with a message naming
        // IP_V4.
        Node.refused("IllegalAttributeValueException", "action " + v6 + " assignIpAddress2 10.30.0.9 24", "IP_V4");
        // None of the refused actions changed link 28.
        assertEquals("[10.28.0.5]", Node.value("get " + hl + " ipv4Addresses"));
    }
}
