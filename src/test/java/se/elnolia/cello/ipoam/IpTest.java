/*
 * Tests the Ip MO through the node's text commands. Its attributes come from three places: values
 * the node stores itself, values held by the IP FRO instance, and values held by the DNS client
 * FRO. The tests check defaults, ranges, AVC notifications, restart recovery, reservations between
 * MOs, and behaviour when either FRO refuses or stays silent. Most tests start from freshIp, which
 * deletes any existing Ip and its host links and creates Ip=1 under the IpOam. The mo helper
 * creates supporting MOs under ManagedElement=1 only if they do not exist yet, so interfaces and
 * access hosts persist across tests in the shared node. Tests that switch an FRO mode restore
 * normal mode in finally.
 */
package se.elnolia.cello.ipoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The Ip MO with its DNS client (IP-*). */
public class IpTest
{
    private static final String OAM = Node.OAM;
    private static final String IP = Node.IP;

    /**
     * Reads one attribute of the Ip. Empty strings come back as '' and unset references as null.
     */
    private static String get(String attr)
    {
        return Node.value("get " + IP + " " + attr);
    }

    /** Deletes the Ip (and its host links) if it exists. */
    private static void noIp()
    {
        // The LDN prefix filter picks only host links under this Ip. They are deleted before the
        // Ip itself.
        for (String ldn : Node.ok("list IpHostLink").split("\n")) {
            if (ldn.startsWith(IP + ",")) {
                Node.ok("delete " + ldn);
            }
        }
        if (Node.ok("list Ip").contains(IP)) {
            Node.ok("delete " + IP);
        }
    }

    /** A new Ip=1 with workingMode=1 and the given attributes; returns what the create printed. */
    private static String freshIp(String attrs)
    {
        // Starting from a deleted Ip means every value read afterwards comes from this create and
        // its defaults, not from an earlier test.
        noIp();
        return Node.ok("create " + OAM + " Ip 1 workingMode=1 " + attrs);
    }

    /** Creates ManagedElement=1,type=id unless it exists; returns its LDN. */
    private static String mo(String type, String id, String attrs)
    {
        String ldn = "ManagedElement=1," + type + "=" + id;
        // The trailing newline keeps the check exact: looking for IpInterface=1 must not match a
        // listed IpInterface=10.
        if (!Node.ok("list " + type).contains(ldn + "\n")) {
            Node.ok("create ManagedElement=1 " + type + " " + id + " " + attrs);
        }
        return ldn;
    }

    /** An IpAccessHostEt with address 10.n.0.5 on IpInterface n (subnet 10.n.0.0/24). */
    private static String accessHost(int n)
    {
        String itf = mo("IpInterface", "" + n, "subnet=10." + n + ".0.0 networkPrefixLength=24");
        return mo("IpAccessHostEt", "" + n, "ipInterfaceMoRef=" + itf + " ipAddress=10." + n + ".0.5");
    }

    /** A new IpHostLink=id under the Ip on the interface, with the attributes; returns its interface name. */
    private static String hostLink(String id, String itf, String attrs)
    {
        // The create prints the new link's LDN. The interface name read from that link is what
        // nodeInterfaceName and the link actions take.
        String link = Node.value("create " + IP + " IpHostLink " + id + " ipInterfaceMoRef=" + itf + " " + attrs);
        return Node.value("get " + link + " interfaceName");
    }

    /** An IPv4 host link on IpInterface n (subnet 10.n.0.0/24) with the given address. */
    private static String v4Link(int n, String address)
    {
        String itf = mo("IpInterface", "" + n, "subnet=10." + n + ".0.0 networkPrefixLength=24");
        return hostLink("" + n, itf, "ipv4Addresses=" + address + ",");
    }

    /** IP-1 */
    @Test
    public void createIpSendsGivenValuesAndDefaultsAndMakesItsRoutingTable()
    {
        // Only some attributes are given. The rest must take their defaults, and all of them are
        // checked in one pass below.
        freshIp("dscp=5 connectionAttemptTimer=9 icmpRedirect=false userLabel='oam' noOfRetrans=7"
            + " dnsServerAddresses=10.0.0.53,");
        Node.has(Node.ok("list"), IP + "\n", IP + ",IpRoutingTable=1\n");
        String[] attrs = {"workingMode", "dscp", "connectionAttemptTimer", "icmpRedirect", "userLabel", "noOfRetrans",
            "dnsServerAddresses", "udpChecksumState", "maxRetransmissionAttempts", "nodeInterfaceName",
            "retransInterval", "ipAccessHostEtRef"};
        // values[i] is expected for attrs[i]. The first seven echo the create arguments, and the
        // last five are defaults such as nodeInterfaceName le0 and a null ipAccessHostEtRef.
        String[] values = {"1", "5", "9", "false", "oam", "7", "[10.0.0.53]", "1", "12", "le0", "4", "null"};
        for (int i = 0; i < attrs.length; i++) {
            assertEquals(attrs[i], values[i], get(attrs[i]));
        }
    }

    /** IP-2 */
    @Test
    public void restartRecoversIpAndItsIndicationSubscriptions()
    {
        freshIp("dscp=7 userLabel='kept'");
        String froId = get("ipFroId");
        // Both the Ip and its routing table must be reported as recovered.
        Node.has(Node.ok("restart"), "recovered " + IP + "\n", "recovered " + IP + ",IpRoutingTable=1\n");
        assertEquals("kept", get("userLabel"));
        assertEquals("7", get("dscp"));
        // Indications after the restart still produce AVCs, from the IP FRO by its id and from the
        // DNS client FRO, so the subscriptions were renewed along with the data.
        Node.has(Node.ok("indicate ose IpomIpFroParChd " + froId + " numberOfLinks=2"), "AVC " + IP + " numberOfLinks=2");
        Node.has(Node.ok("indicate maofro Ip 1 chd usedDnsServerAddresses=[10.0.0.9]"),
            "AVC " + IP + " usedDnsServerAddresses=[10.0.0.9]");
    }

    /** IP-3 */
    @Test
    public void deleteIpRemovesRoutingTableFrosAndReservation()
    {
        String host = accessHost(3);
        freshIp("ipAccessHostEtRef=" + host);
        String froId = get("ipFroId");
        // Deleting the Ip first drops the access-host reference, which is notified as null.
        Node.has(Node.ok("delete " + IP), "AVC " + IP + " ipAccessHostEtRef=null");
        assertFalse(Node.ok("list").contains(IP));
        // After the delete, neither FRO knows the instance, no host link FRO carries the access
        // host address, and the access host is no longer reserved.
        Node.has(Node.ok("indicate ose IpomIpFroParChd " + froId + " numberOfLinks=1"), "has no instance " + froId);
        Node.has(Node.ok("indicate maofro Ip 1 show"), "no such instance");
        assertFalse(Node.ok("indicate maofro IpHostLink show").contains("10.3.0.5"));
        assertEquals("[]", Node.value("get " + host + " reservedBy"));
        // The Ip is recreated so that tests relying on Node.ip() find it again.
        Node.ip();
    }

    /** IP-4, IP-5 */
    @Test
    public void froHeldAttributesAreReadFromTheIpFro()
    {
        freshIp("");
        // The values are pushed into the IP FRO by the indication. Reading them back as listed
        // below shows that these attributes are fetched from the FRO on each get.
        Node.ok("indicate ose ip " + get("ipFroId") + " pm 4=0 5=2 6=11 7=12 8=13 9=14 10=15 11=16 12=17 13=18");
        String[] attrs = {"operationalState", "availabilityStatus", "numberOfLinks", "nodeIpAddress",
            "nodeIpv6InterfaceName", "nodeIpv6Address", "pmNoOfIpInReceives", "pmNoOfHdrErrors", "pmNoOfIpAddrErrors",
            "pmNoOfIpForwDatagrams", "pmNoOfIpInDiscards", "pmNoOfIpOutDiscards", "pmNoOfIpReasmReqds",
            "pmNoOfIpReasmOKs"};
        String[] values = {"0", "2", "0", "0.0.0.0", "''", "''", "11", "12", "13", "14", "15", "16", "17", "18"};
        for (int i = 0; i < attrs.length; i++) {
            assertEquals(attrs[i], values[i], get(attrs[i]));
        }
    }

    /** IP-6 */
    @Test
    public void froHeldAttributesAreSetWithNotification()
    {
        freshIp("");
        String[] attrs = {"workingMode", "dscp", "udpChecksumState", "connectionAttemptTimer",
            "maxRetransmissionAttempts", "icmpRedirect"};
        String[] values = {"0", "12", "0", "300", "-1", "false"};
        for (int i = 0; i < attrs.length; i++) {
            // Each accepted set must print an AVC carrying the new value, and a following get must
            // return that value.
            Node.has(Node.ok("set " + IP + " " + attrs[i] + " " + values[i]), "AVC " + IP + " " + attrs[i] + "=" + values[i]);
            assertEquals(attrs[i], values[i], get(attrs[i]));
        }
    }

    /** IP-7 */
    @Test
    public void nodeInterfaceNameMovesToAChildLinkWithAnAddress()
    {
        freshIp("");
        String link = v4Link(7, "10.7.0.7");
        // A host link under the Ip with an IPv4 address can become the node interface, replacing
        // the default le0.
        Node.has(Node.ok("set " + IP + " nodeInterfaceName " + link), "AVC " + IP + " nodeInterfaceName=" + link);
        assertEquals(link, get("nodeInterfaceName"));
    }

    /** IP-8 */
    @Test
    public void nodeIpv6InterfaceNameIsSetToAnIpv6LinkAndCleared()
    {
        freshIp("");
        String link = hostLink("8", mo("Ipv6Interface", "8", ""), "ipv6Addresses=[{ipAddress=2001:db8:8::8;prefixLength=64}]");
        Node.has(Node.ok("set " + IP + " nodeIpv6InterfaceName " + link), "AVC " + IP + " nodeIpv6InterfaceName=" + link);
        assertEquals(link, get("nodeIpv6InterfaceName"));
        // Clearing with '' is notified with an empty value, and the value then reads back as ''.
        Node.has(Node.ok("set " + IP + " nodeIpv6InterfaceName ''"), "AVC " + IP + " nodeIpv6InterfaceName=\n");
        assertEquals("''", get("nodeIpv6InterfaceName"));
    }

    /** IP-9 */
    @Test
    public void userLabelIsStoredWithoutNotification()
    {
        Node.ip();
        // The exact "ok\n" shows that userLabel changes produce no AVC.
        assertEquals("ok\n", Node.ok("set " + IP + " userLabel 'oam ip'"));
        assertEquals("oam ip", get("userLabel"));
    }

    /** IP-10 */
    @Test
    public void ipAccessHostEtRefCreatesMovesAndRemovesTheHostLinkFro()
    {
        String a = accessHost(10);
        String b = accessHost(11);
        // Creating with an access host reference notifies the reference and sets up a host link
        // FRO carrying that host's address.
        Node.has(freshIp("ipAccessHostEtRef=" + a), "AVC " + IP + " ipAccessHostEtRef=" + a);
        Node.has(Node.ok("indicate maofro IpHostLink show"), "interfaceType=2562", "ipv4Addresses=[\"10.10.0.5\"]");
        // The Ip reserves the access host, which shows up in the host's reservedBy list.
        assertEquals("[" + IP + "]", Node.value("get " + a + " reservedBy"));

        // Switching to another host tears down the old host link FRO, releases host a, and
        // reserves host b.
        Node.has(Node.ok("set " + IP + " ipAccessHostEtRef " + b), "AVC " + IP + " ipAccessHostEtRef=" + b);
        String fros = Node.ok("indicate maofro IpHostLink show");
        Node.has(fros, "ipv4Addresses=[\"10.11.0.5\"]");
        assertFalse(fros, fros.contains("10.10.0.5"));
        assertEquals("[]", Node.value("get " + a + " reservedBy"));
        assertEquals("[" + IP + "]", Node.value("get " + b + " reservedBy"));
        // Setting the same reference again prints only ok, so an unchanged value is not notified.
        assertEquals("ok\n", Node.ok("set " + IP + " ipAccessHostEtRef " + b));

        // Setting null removes the host link FRO and the reservation, and the attribute reads
        // null.
        Node.has(Node.ok("set " + IP + " ipAccessHostEtRef null"), "AVC " + IP + " ipAccessHostEtRef=null");
        assertFalse(Node.ok("indicate maofro IpHostLink show").contains("10.11.0.5"));
        assertEquals("[]", Node.value("get " + b + " reservedBy"));
        assertEquals("null", get("ipAccessHostEtRef"));
    }

    /** IP-10 after a restart: the stored host link FRO id and reference tear the old link down. */
    @Test
    public void ipAccessHostEtRefSwitchAfterRestartReleasesTheOldLink()
    {
        String a = accessHost(30);
        String b = accessHost(31);
        freshIp("ipAccessHostEtRef=" + a);
        // After the restart the Ip must still know its host link FRO and the old reference.
        // Without them, switching to b below could not remove a's link or clear its reservation.
        Node.ok("restart");
        Node.ok("set " + IP + " ipAccessHostEtRef " + b);
        assertFalse(Node.ok("indicate maofro IpHostLink show").contains("10.30.0.5"));
        assertEquals("[]", Node.value("get " + a + " reservedBy"));
        // Clearing the reference releases b, so other tests can use it.
        Node.ok("set " + IP + " ipAccessHostEtRef null");
    }

    /** IP-11 */
    @Test
    public void dnsClientAttributesAreReadFromTheDnsFro()
    {
        freshIp("");
        String[] attrs = {"dnsServerAddresses", "usedDnsServerAddresses", "isRecursiveSearch", "isSubDomainName",
            "isDefDomainName", "defDomainName", "useHostFile", "noOfRetrans", "retransInterval",
            "dnsAutoConfigInterfaceRef"};
        // These are the DNS client FRO's values for a new Ip given no DNS attributes.
        String[] values = {"[]", "[]", "true", "true", "false", "''", "true", "5", "4", "null"};
        for (int i = 0; i < attrs.length; i++) {
            assertEquals(attrs[i], values[i], get(attrs[i]));
        }
    }

    /** IP-12 */
    @Test
    public void dnsClientAttributesAreSetWithNotification()
    {
        freshIp("");
        // An empty entry is kept in dnsServerAddresses and printed as an empty element.
        // usedDnsServerAddresses drops it, leaving only 10.0.0.1.
        Node.has(Node.ok("set " + IP + " dnsServerAddresses '',10.0.0.1"), "AVC " + IP + " dnsServerAddresses=[, 10.0.0.1]");
        assertEquals("[10.0.0.1]", get("usedDnsServerAddresses"));
        String[] attrs = {"defDomainName", "isDefDomainName", "isRecursiveSearch", "isSubDomainName", "useHostFile",
            "noOfRetrans", "retransInterval"};
        String[] values = {"example.org", "true", "false", "false", "false", "3", "9"};
        for (int i = 0; i < attrs.length; i++) {
            Node.has(Node.ok("set " + IP + " " + attrs[i] + " " + values[i]), "AVC " + IP + " " + attrs[i] + "=" + values[i]);
            assertEquals(attrs[i], values[i], get(attrs[i]));
        }
    }

    /** IP-13 */
    @Test
    public void ospfReservesTheIpAgainstDelete()
    {
        freshIp("");
        String ospf = Node.value("create " + OAM + " Ospf 13 ospfRouterId=10.13.0.1 ipMo=" + IP);
        // For the Ip, reservedBy holds a single reference rather than a list, and it reads null
        // once the Ospf is gone.
        assertEquals(ospf, get("reservedBy"));
        // While an Ospf refers to the Ip, the Ip cannot be deleted. Deleting the Ospf first lets
        // the Ip delete go through.
        Node.has(Node.err("delete " + IP), "MoReservedNotDeletableException");
        Node.ok("delete " + ospf);
        assertEquals("null", get("reservedBy"));
        Node.ok("delete " + IP);
    }

    /** IP-16 */
    @Test
    public void linksAreEnabledAndDisabled()
    {
        freshIp("");
        String link = v4Link(16, "10.16.0.7");
        // Both actions take the link's interface name and print only ok.
        assertEquals("ok\n", Node.ok("action " + IP + " disableLink " + link));
        assertEquals("ok\n", Node.ok("action " + IP + " enableLink " + link));
    }

    /** IP-14, IP-17 */
    @Test
    public void ipFroParameterChangeIsNotified()
    {
        freshIp("");
        // One indication can change several attributes, and each changed attribute gets its own
        // AVC.
        String out = Node.ok("indicate ose IpomIpFroParChd " + get("ipFroId")
            + " numberOfLinks=4 nodeIpAddress=192.168.1.1 nodeIpv6Address=2001:db8::1");
        Node.has(out, "AVC " + IP + " numberOfLinks=4", "AVC " + IP + " nodeIpAddress=192.168.1.1",
            "AVC " + IP + " nodeIpv6Address=2001:db8::1");
        assertEquals("192.168.1.1", get("nodeIpAddress"));
    }

    /** The IP FRO's fault indication raises alarm 224 on the Ip; the ceased one clears it. */
    @Test
    public void ipFroFaultRaisesAndClearsAlarm224()
    {
        freshIp("");
        String froId = get("ipFroId");
        // The fault indication raises alarm 224 on the Ip, and the alarm list shows the fault id
        // and text. The ceased indication removes it.
        Node.has(Node.ok("indicate ose OsaIpFroFaultInd " + froId + " faultId=1 text=dup"), "alarm 224 raised on " + IP);
        Node.has(Node.ok("alarms"), "alarm 224 \"Duplicate IP Address Fault\" on " + IP + ": fault 1: dup");
        Node.ok("indicate ose OsaIpFroFaultCeasedInd " + froId);
        assertFalse(Node.ok("alarms").contains("alarm 224 "));
    }

    /** IP-18 */
    @Test
    public void usedDnsServerAddressesChangeIsNotified()
    {
        Node.ip();
        // The used server list from the DNS client FRO is notified with ", " between the
        // addresses.
        Node.has(Node.ok("indicate maofro Ip 1 chd usedDnsServerAddresses=[9.9.9.9,8.8.8.8]"),
            "AVC " + IP + " usedDnsServerAddresses=[9.9.9.9, 8.8.8.8]");
    }

    @Test
    public void createIsRefusedForBadInput()
    {
        noIp();
        // attrs[i] pairs with errors[i]. An empty attribute list fails because workingMode is
        // mandatory at create. The other cases show dscp 64, connectionAttemptTimer 0,
        // maxRetransmissionAttempts -2 and noOfRetrans 300 out of range, nodeInterfaceName le1
        // refused, and a reference to a non access host refused as a wrong type.
        String[] attrs = {"", "workingMode=1 foo=3", "workingMode=1 dscp=64", "workingMode=1 connectionAttemptTimer=0",
            "workingMode=1 maxRetransmissionAttempts=-2", "workingMode=1 nodeInterfaceName=le1",
            "workingMode=1 ipAccessHostEtRef=" + OAM, "workingMode=1 noOfRetrans=300"};
        String[] errors = {"AttrMissingAtCreateException: workingMode", "NoSuchAttributeException: foo",
            "ValueOutOfRangeException: dscp", "ValueOutOfRangeException: connectionAttemptTimer",
            "ValueOutOfRangeException: maxRetransmissionAttempts", "ValueOutOfRangeException: nodeInterfaceName",
            "WrongAttributeTypeException: ipAccessHostEtRef", "ValueOutOfRangeException: noOfRetrans"};
        for (int i = 0; i < attrs.length; i++) {
            Node.has(Node.err("create " + OAM + " Ip 1 " + attrs[i]), errors[i]);
        }
        // A comma in the id and a parent other than the IpOam are both refused.
        Node.has(Node.err("create " + OAM + " Ip a,b workingMode=1"), "Illegal identity");
        Node.has(Node.err("create ManagedElement=1 Ip 1 workingMode=1"), "IllegalParentException");
        // None of the refused creates may leave an Ip behind.
        assertEquals("", Node.ok("list Ip"));
        Node.ip();
        // With one Ip present, a second one is refused, so at most one Ip exists.
        Node.has(Node.err("create " + OAM + " Ip 2 workingMode=1"), "MaxNumberExceededException");
    }

    @Test
    public void outOfRangeSetsAreRefusedWithoutNotification()
    {
        freshIp("");
        String[] attrs = {"workingMode", "dscp", "udpChecksumState", "connectionAttemptTimer",
            "maxRetransmissionAttempts"};
        String[] bad = {"2", "64", "2", "32768", "-2"};
        // kept[i] is the value freshIp leaves in place, and it must survive the refused set with
        // no AVC printed. Accepted values elsewhere, such as dscp 12, connectionAttemptTimer 300
        // and maxRetransmissionAttempts -1, bound these ranges from the other side.
        String[] kept = {"1", "0", "1", "75", "12"};
        for (int i = 0; i < attrs.length; i++) {
            String out = Node.err("set " + IP + " " + attrs[i] + " " + bad[i]);
            Node.has(out, "ValueOutOfRangeException: " + attrs[i]);
            assertFalse(out, out.contains("AVC"));
            assertEquals(attrs[i], kept[i], get(attrs[i]));
        }
    }

    @Test
    public void dnsClientRefusesBadValuesWithoutNotification()
    {
        freshIp("");
        // sets[i] pairs with errors[i]. The cases are four servers where at most three are
        // allowed, a repeated server, an octet of 300, a domain name with an empty label,
        // noOfRetrans 256, a negative retransInterval, and isDefDomainName true while
        // defDomainName is still empty.
        String[] sets = {"dnsServerAddresses 1.1.1.1,2.2.2.2,3.3.3.3,4.4.4.4", "dnsServerAddresses 1.1.1.1,1.1.1.1",
            "dnsServerAddresses 10.0.0.300,", "defDomainName 'bad..name'", "noOfRetrans 256", "retransInterval -1",
            "isDefDomainName true"};
        String[] errors = {"maximum of 3", "Duplicated", "IpFormatException", "ValueOutOfRangeException: defDomainName",
            "ValueOutOfRangeException: noOfRetrans", "ValueOutOfRangeException: retransInterval",
            "IllegalAttributeValueException"};
        for (int i = 0; i < sets.length; i++) {
            String out = Node.err("set " + IP + " " + sets[i]);
            Node.has(out, errors[i]);
            assertFalse(out, out.contains("AVC"));
        }
        // None of the refused sets changed the server list.
        assertEquals("[]", get("dnsServerAddresses"));
        Node.ok("set " + IP + " defDomainName example.org");
        Node.ok("set " + IP + " isDefDomainName true");
        // Once isDefDomainName is true, defDomainName cannot be emptied, and the previous name is
        // kept.
        Node.has(Node.err("set " + IP + " defDomainName ''"), "IllegalAttributeValueException");
        assertEquals("example.org", get("defDomainName"));
    }

    @Test
    public void dnsAutoConfigInterfaceRefNeedsADhcpInterfaceAndMovesItsReservation()
    {
        freshIp("");
        String fixed = mo("IpInterface", "20", "subnet=10.20.0.0 networkPrefixLength=24");
        String a = mo("IpInterface", "21", "subnet=10.21.0.0 networkPrefixLength=24 configurationMode=1");
        String b = mo("IpInterface", "22", "subnet=10.22.0.0 networkPrefixLength=24 configurationMode=1");
        // Only an IpInterface created with configurationMode=1 is accepted. An interface without
        // it is refused, and so is an MO that is not an interface.
        Node.has(Node.err("set " + IP + " dnsAutoConfigInterfaceRef " + fixed), "InvalidReferenceException");
        Node.has(Node.err("set " + IP + " dnsAutoConfigInterfaceRef " + OAM), "InvalidReferenceException");

        Node.ok("set " + IP + " dnsAutoConfigInterfaceRef " + a);
        assertEquals(a, get("dnsAutoConfigInterfaceRef"));
        assertEquals("[" + IP + "]", Node.value("get " + a + " reservedBy"));
        // The DNS client FRO receives the referenced interface's froId, not its LDN. The trailing
        // space keeps a shorter id from matching as a prefix of a longer one.
        Node.has(Node.ok("indicate maofro Ip 1 show"), "dnsAutoConfigInterfaceRef=" + Node.value("get " + a + " froId") + " ");

        // Moving the reference moves the reservation from a to b, and setting null clears it.
        Node.ok("set " + IP + " dnsAutoConfigInterfaceRef " + b);
        assertEquals("[]", Node.value("get " + a + " reservedBy"));
        assertEquals("[" + IP + "]", Node.value("get " + b + " reservedBy"));

        Node.ok("set " + IP + " dnsAutoConfigInterfaceRef null");
        assertEquals("[]", Node.value("get " + b + " reservedBy"));
        assertEquals("null", get("dnsAutoConfigInterfaceRef"));
    }

    @Test
    public void ipAccessHostEtRefMustBeAnAccessHostOnASupportedInterface()
    {
        String itf = mo("IpInterface", "12", "subnet=10.12.0.0 networkPrefixLength=24");
        String onSlot = mo("IpAccessHostEt", "13", "ipInterfaceMoRef=" + mo("Slot", "13", "") + " ipAddress=10.13.0.5");
        freshIp("");
        // A reference to an MO that is not an access host fails with IllegalMoTypeException.
        Node.has(Node.err("set " + IP + " ipAccessHostEtRef " + itf), "IllegalMoTypeException");
        String out = Node.err("set " + IP + " ipAccessHostEtRef " + onSlot);
        // An access host on a Slot instead of an IP interface is refused. The set changes nothing:
        // no AVC, no reference, and no reservation.
        Node.has(out, "WrongAttributeTypeException", "Only Ipv4 or Ipv6");
        assertFalse(out, out.contains("AVC"));
        assertEquals("null", get("ipAccessHostEtRef"));
        assertEquals("[]", Node.value("get " + onSlot + " reservedBy"));
        noIp();
        // The same check runs at create and leaves no Ip.
        Node.has(Node.err("create " + OAM + " Ip 1 workingMode=1 ipAccessHostEtRef=" + onSlot), "Only Ipv4 or Ipv6");
        assertEquals("", Node.ok("list Ip"));
    }

    @Test
    public void ipAccessHostEtOnAnIpv6InterfaceGivesTheHostLinkFroAnIpv6Address()
    {
        String v6 = mo("Ipv6Interface", "14", "");
        String host = mo("IpAccessHostEt", "14", "ipInterfaceMoRef=" + v6 + " ipAddress=2001:db8:14::5 networkPrefixLength=64");
        freshIp("ipAccessHostEtRef=" + host);
        // An access host on an Ipv6Interface gives the host link FRO an IPv6 address with its
        // prefix length, instead of the IPv4 list seen for IpInterface hosts.
        Node.has(Node.ok("indicate maofro IpHostLink show"),
            "interfaceType=3605 confMode=0 ipv6Addresses=[{ipAddress=\"2001:db8:14::5\",prefixLength=\"64\"}]");
    }

    @Test
    public void nodeInterfaceNamesNeedAChildLinkWithAnAddressOfTheirVersion()
    {
        freshIp("");
        String zero = v4Link(23, "0.0.0.0");
        String v6 = hostLink("24", mo("Ipv6Interface", "24", ""), "ipv6Addresses=[{ipAddress=2001:db8:24::8;prefixLength=64}]");
        Node.has(Node.err("set " + IP + " nodeInterfaceName lh99"), "is not a valid interface name");
        Node.has(Node.err("set " + IP + " nodeInterfaceName " + zero), "ipv4Addresses is unspecified");
        Node.has(Node.err("set " + IP + " nodeInterfaceName " + v6), "ipv4Addresses is unspecified");
        Node.has(Node.err("set " + IP + " nodeIpv6InterfaceName " + zero), "ipv6Addresses is unspecified");
        // All refused sets leave the default le0 in place.
        assertEquals("le0", get("nodeInterfaceName"));

        freshIp("");
        String dhcp = hostLink("25", mo("IpInterface", "25", "subnet=10.25.0.0 networkPrefixLength=24 configurationMode=1"), "");
        // A link on an interface with configurationMode=1 is accepted without a static address.
        Node.has(Node.ok("set " + IP + " nodeInterfaceName " + dhcp), "AVC " + IP + " nodeInterfaceName=" + dhcp);
    }

    @Test
    public void linkStateCannotChangeOnTheNodeLinkOrAnUnknownLink()
    {
        freshIp("");
        String link = v4Link(26, "10.26.0.7");
        // le0 holds the node IP address after freshIp, so its state cannot be changed. After
        // nodeInterfaceName moves to the new link, that link is refused in the same way.
        Node.has(Node.err("action " + IP + " enableLink le0"), "holding the node IP address");
        Node.has(Node.err("action " + IP + " disableLink lh99"), "is not a valid interface name");
        Node.ok("set " + IP + " nodeInterfaceName " + link);
        Node.has(Node.err("action " + IP + " disableLink " + link), "holding the node IP address");
    }

    @Test
    public void indicationsWithoutANotifiedAttributeSendNoAvc()
    {
        freshIp("");
        // An indication that carries no notified attribute, or that only changes noOfRetrans,
        // prints no AVC.
        assertFalse(Node.ok("indicate ose IpomIpFroParChd " + get("ipFroId")).contains("AVC"));
        assertFalse(Node.ok("indicate maofro Ip 1 chd noOfRetrans=9").contains("AVC"));
    }

    @Test
    public void silentIpFroFailsEveryRequestAndLeavesNoTrace()
    {
        freshIp("");
        try {
            Node.ok("indicate ose ip mode silent");
            // A silent IP FRO makes get, set and delete fail with FroNotAccessibleException. The
            // failed delete leaves both the Ip and its routing table listed.
            Node.has(Node.err("get " + IP + " dscp"), "FroNotAccessibleException");
            String out = Node.err("set " + IP + " dscp 9");
            Node.has(out, "FroNotAccessibleException");
            assertFalse(out, out.contains("AVC"));
            Node.has(Node.err("delete " + IP), "FroNotAccessibleException");
            Node.has(Node.ok("list"), IP + "\n", IP + ",IpRoutingTable=1\n");
            Node.ok("indicate ose ip mode normal");
            // Back in normal mode, dscp is still 0, so the failed set changed nothing in the FRO.
            assertEquals("0", get("dscp"));
            noIp();
            Node.ok("indicate ose ip mode silent");
            // A create while the FRO is silent fails and leaves no Ip.
            Node.has(Node.err("create " + OAM + " Ip 1 workingMode=1"), "FroNotAccessibleException");
            assertEquals("", Node.ok("list Ip"));
        } finally {
            Node.ok("indicate ose ip mode normal");
        }
    }

    @Test
    public void refusingIpFroFailsEveryRequest()
    {
        freshIp("");
        try {
            Node.ok("indicate ose ip mode refuse");
            // A refusing IP FRO fails requests with FroRequestFailedException, and the error
            // carries IP_RESULT_NOK. Nothing changes, and a create in this mode also leaves no Ip.
            Node.has(Node.err("get " + IP + " workingMode"), "FroRequestFailedException", "IP_RESULT_NOK");
            String out = Node.err("set " + IP + " workingMode 0");
            Node.has(out, "FroRequestFailedException");
            assertFalse(out, out.contains("AVC"));
            Node.ok("indicate ose ip mode normal");
            assertEquals("1", get("workingMode"));
            noIp();
            Node.ok("indicate ose ip mode refuse");
            Node.has(Node.err("create " + OAM + " Ip 1 workingMode=1"), "FroRequestFailedException");
            assertEquals("", Node.ok("list Ip"));
        } finally {
            Node.ok("indicate ose ip mode normal");
        }
    }

    @Test
    public void dnsClientFroThatRefusesOrIsSilentFailsItsRequests()
    {
        freshIp("");
        try {
            Node.ok("indicate maofro Ip mode refuse");
            // Switching only the DNS client FRO fails only the DNS attributes. Refusal and silence
            // give different exceptions, and noOfRetrans keeps its default of 5.
            Node.has(Node.err("get " + IP + " noOfRetrans"), "FroRequestFailedException");
            String out = Node.err("set " + IP + " noOfRetrans 3");
            Node.has(out, "FroRequestFailedException");
            assertFalse(out, out.contains("AVC"));
            Node.ok("indicate maofro Ip mode silent");
            Node.has(Node.err("get " + IP + " useHostFile"), "FroNotAccessibleException");
            Node.ok("indicate maofro Ip mode normal");
            assertEquals("5", get("noOfRetrans"));
        } finally {
            Node.ok("indicate maofro Ip mode normal");
        }
    }

    /** A delete that the DNS client FRO refuses is rolled back in the IP FRO too: the Ip stays usable. */
    @Test
    public void deleteRefusedByTheDnsClientFroLeavesTheIpUsable()
    {
        freshIp("dnsServerAddresses=10.6.6.6,");
        try {
            Node.ok("indicate maofro Ip mode refuse");
            // When the DNS client FRO refuses the delete, the node also puts the IP FRO side back.
            // The set and delete that follow in normal mode must both succeed.
            Node.has(Node.err("delete " + IP), "FroRequestFailedException");
        } finally {
            Node.ok("indicate maofro Ip mode normal");
        }
        Node.ok("set " + IP + " dscp 12");
        assertEquals("12", get("dscp"));
        Node.ok("delete " + IP);
    }
}
