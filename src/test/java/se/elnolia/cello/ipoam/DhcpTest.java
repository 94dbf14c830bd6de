/*
 * Drives a running node through the Node helper to check the Dhcp MO. The MO can be neither
 * created nor deleted, and it survives a restart. The tests read and set its label, add and remove
 * relay server addresses, fetch DHCP data for host links and release their lease. The tests share
 * node state, so each removes the server addresses it added, and hostLink creates a link only when
 * it is missing. The relay FRO's behaviour is switched through indicate commands and set back to
 * normal in finally.
 */
package se.elnolia.cello.ipoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The Dhcp MO with the DHCP relay FRO and the DHCP client FRO (DHCP-*). */
public class DhcpTest
{
    /**
     * Name of the single Dhcp instance under Node.OAM.
     */
    private static final String DHCP = Node.OAM + ",Dhcp=1";

    private static String servers()
    {
        // Returns the list as printed. Callers check it with contains or split it on commas.
        return Node.value("get " + DHCP + " dhcpServerAddresses");
    }

    /** IpHostLink=n under the Ip on IpInterface n (subnet 10.n.0.0/24) with the address; returns its interface name. */
    private static String hostLink(int n, String address)
    {
        Node.ip();
        String link = Node.IP + ",IpHostLink=" + n;
        // The trailing newline keeps IpHostLink=4 from matching IpHostLink=40 in the listing.
        if (!Node.ok("list IpHostLink").contains(link + "\n")) {
            String itf = Node.value("create ManagedElement=1 IpInterface " + n + " subnet=10." + n
                + ".0.0 networkPrefixLength=24");
            Node.ok("create " + Node.IP + " IpHostLink " + n + " ipInterfaceMoRef=" + itf + " ipv4Addresses=" + address + ",");
        }
        // getDhcpData and releaseDhcpIf take this interface name as their last argument.
        return Node.value("get " + link + " interfaceName");
    }

    /** DHCP-2, DHCP-5 */
    @Test
    public void dhcpCanNeitherBeCreatedNorDeleted()
    {
        Node.has(Node.err("create " + Node.OAM + " Dhcp 2"), "MoCanNotBeCreatedException: Dhcp");
        Node.has(Node.err("delete " + DHCP), "UndeletableMoException");
        Node.has(Node.ok("list Dhcp"), DHCP);
    }

    /** DHCP-4 */
    @Test
    public void restartRecoversDhcpWithItsUserLabel()
    {
        Node.ok("set " + DHCP + " userLabel 'relay'");
        // The trailing newline pins the match to this exact name.
        Node.has(Node.ok("restart"), "recovered " + DHCP + "\n");
        assertEquals("relay", Node.value("get " + DHCP + " userLabel"));
        // Reads the server list after the restart; only that the get succeeds is checked.
        servers();
    }

    /** DHCP-6 */
    @Test
    public void userLabelAndIdAreReadAndSet()
    {
        assertEquals("ok\n", Node.ok("set " + DHCP + " userLabel 'dhcp'"));
        assertEquals("dhcp", Node.value("get " + DHCP + " userLabel"));
        assertEquals("1", Node.value("get " + DHCP + " DhcpId"));
    }

    /** DHCP-7, DHCP-8 */
    @Test
    public void serverAddressesAreAddedAndReadBackFromTheRelayFro()
    {
        String out = Node.ok("action " + DHCP + " addDhcpServerAddress 10.30.0.1,10.30.0.2");
        // The AVC must carry both addresses, in the order given.
        Node.has(out, "AVC " + DHCP + " dhcpServerAddresses=[", "10.30.0.1, 10.30.0.2]");
        Node.has(servers(), "10.30.0.1, 10.30.0.2");
        // Removes what it added, so later tests start from the same list.
        Node.ok("action " + DHCP + " removeDhcpServerAddress 10.30.0.1,10.30.0.2");
    }

    /** DHCP-9 */
    @Test
    public void serverAddressesAreRemoved()
    {
        Node.ok("action " + DHCP + " addDhcpServerAddress 10.31.0.1,");
        String out = Node.ok("action " + DHCP + " removeDhcpServerAddress 10.31.0.1,");
        Node.has(out, "AVC " + DHCP + " dhcpServerAddresses=");
        // Neither the AVC nor the stored list may still mention the removed address.
        assertFalse(out, out.contains("10.31.0.1"));
        assertFalse(servers().contains("10.31.0.1"));
    }

    /** DHCP-10 */
    @Test
    public void dhcpDataIsFetchedForAnUnaddressedHostLink()
    {
        String link = hostLink(40, "0.0.0.0");
        Node.has(Node.value("action " + DHCP + " getDhcpData 2 1,3 aa:bb:cc:dd:ee:01 " + link),
            "clientHwAddress=aa:bb:cc:dd:ee:01", "dhcpOptions=[1, 3]", "interfaceName=" + link,
            "serverIpAddress=10.10.0.1", "yourIpAddress=10.10.0.");
    }

    /** DHCP-11 */
    @Test
    public void dhcpInterfaceIsReleased()
    {
        String link = hostLink(40, "0.0.0.0");
        Node.ok("action " + DHCP + " getDhcpData 1 6, aa:bb:cc:dd:ee:02 " + link);
        assertEquals("ok\n", Node.ok("action " + DHCP + " releaseDhcpIf " + link));
        // After the first release there is no lease left, so a second release must fail.
        Node.has(Node.err("action " + DHCP + " releaseDhcpIf " + link), "FroRequestFailedException", "no DHCP lease");
    }

    @Test
    public void getDhcpDataNeedsMatchingOptionsAndAnUnaddressedLink()
    {
        String addressed = hostLink(41, "10.41.0.7");
        // A count of 3 with only two options listed is refused, and the message names the count
        // attribute.
        Node.has(Node.err("action " + DHCP + " getDhcpData 3 1,3 host " + hostLink(40, "0.0.0.0")),
            "IllegalAttributeValueException", "numberOfRequestedDhcpOptions");
        // lh99 is neither an IpHostLink nor an EthernetLink interface name.
        Node.has(Node.err("action " + DHCP + " getDhcpData 1 1, host lh99"), "neither IpHostLink nor EthernetLink");
        Node.has(Node.err("action " + DHCP + " getDhcpData 1 1, host " + addressed), "is not 0.0.0.0");
    }

    @Test
    public void addRefusesBadAddressesAndMoreThanTenButSkipsKnownOnes()
    {
        Node.has(Node.err("action " + DHCP + " addDhcpServerAddress 10.32.0.1,10.32.0.1"), "Duplicated DHCP server address");
        Node.has(Node.err("action " + DHCP + " addDhcpServerAddress 10.32.0.300,"), "not in proper Ipv4 Format");
        Node.ok("action " + DHCP + " addDhcpServerAddress 10.32.0.1,");
        Node.has(Node.ok("action " + DHCP + " addDhcpServerAddress 10.32.0.1,10.32.0.2"), "10.32.0.1, 10.32.0.2");

        // Counts the stored addresses, then builds one new address for each i from known to 10.
        // For example, known=2 gives nine, pushing the total to eleven.
        int known = servers().split(",").length;
        StringBuilder more = new StringBuilder();
        for (int i = known; i <= 10; i++) {
            more.append("10.33.0.").append(i).append(',');
        }
        Node.has(Node.err("action " + DHCP + " addDhcpServerAddress " + more), "should not exceed more than 10");
        // The refused add leaves the stored count unchanged.
        assertEquals(known, servers().split(",").length);
        Node.ok("action " + DHCP + " removeDhcpServerAddress 10.32.0.1,10.32.0.2");
    }

    @Test
    public void emptyRemoveIsANoOp()
    {
        // An empty string and the literal null both remove nothing and still answer ok.
        assertEquals("ok\n", Node.ok("action " + DHCP + " removeDhcpServerAddress '',"));
        assertEquals("ok\n", Node.ok("action " + DHCP + " removeDhcpServerAddress null"));
    }

    @Test
    public void attributeAccessRefusesUnknownNamesWrongTypesAndLongLabels()
    {
        Node.has(Node.err("get " + DHCP + " foo"), "NoSuchAttributeException: foo");
        Node.has(Node.err("set " + DHCP + " foo 1"), "NoSuchAttributeException: foo");
        Node.has(Node.err("set " + DHCP + " dhcpServerAddresses 10.0.0.1,"), "NoSuchAttributeException");
        Node.has(Node.err("set " + DHCP + " userLabel 5"), "WrongAttributeTypeException: userLabel");
        StringBuilder label = new StringBuilder();
        // Builds a 129-character label, which the set must refuse.
        for (int i = 0; i < 129; i++) {
            label.append('x');
        }
        Node.has(Node.err("set " + DHCP + " userLabel '" + label + "'"), "userLabel");
    }

    @Test
    public void relayFroThatIsSilentOrRefusesFailsTheRequests()
    {
        try {
            // silent leaves requests unanswered, and refuse makes them fail. finally restores
            // normal mode so later tests get a working relay FRO.
            Node.ok("indicate ose dhcpr mode silent");
            Node.has(Node.err("get " + DHCP + " dhcpServerAddresses"), "FroNotAccessibleException");
            Node.has(Node.err("action " + DHCP + " addDhcpServerAddress 10.34.0.1,"), "FroNotAccessibleException");
            Node.ok("indicate ose dhcpr mode refuse");
            Node.has(Node.err("get " + DHCP + " dhcpServerAddresses"), "FroRequestFailedException", "GENERAL_ERROR");
            Node.has(Node.err("action " + DHCP + " removeDhcpServerAddress 10.34.0.1,"), "FroRequestFailedException");
        } finally {
            Node.ok("indicate ose dhcpr mode normal");
        }
        // The add refused while silent must not have stored its address.
        assertFalse(servers().contains("10.34.0.1"));
    }
}
