/*
 * Checks the IpOam MO and the IpMgr start-up by sending text commands to one running node through
 * Node and matching what it prints. Every test reaches the IpOam through its LDN in Node.OAM. All
 * tests share that node, so the test that switches the IP system FRO mode puts it back to normal
 * in a finally block. The restart tests expect the values they set beforehand to come back.
 */
package se.elnolia.cello.ipoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import se.elnolia.cello.node.CelloNode;

/** IpOam (OAM-*) and the start-up of IpMgr (MGR-*). */
public class IpOamTest
{
    private static final String OAM = Node.OAM;

    /** MGR-1, MGR-2, MGR-3, OAM-3, DHCP-1, DHCP-3, RT-1 */
    @Test
    public void startUpBuildsIpOamAndDhcpAndRegistersEveryFactory()
    {
        // The boot text must mention IpMgr and list ManagedElement=1, the IpOam and its Dhcp=1 as
        // three consecutive lines, because the expected block is a single string joined by
        // newlines.
        Node.has(CelloNode.start().bootText(), "IpMgr", "ManagedElement=1\n" + OAM + "\n" + OAM + ",Dhcp=1\n");
        // A froId above zero shows that the IP system FRO instance was created during start-up.
        assertTrue(Integer.parseInt(Node.value("get " + OAM + " froId")) > 0);
        String[] types = {"IpOam", "Ip", "Dhcp", "IpRoutingTable", "IpHostLink", "EthernetLink", "IpAtmLink", "Ospf",
            "OspfArea", "OspfInterface"};
        for (String type : types) {
            // Creating id 9 under ManagedElement=1 may still fail for other reasons, such as a
            // wrong parent. Only the absence of "no factory" is asserted, so this proves that the
            // factory is registered, not that the create succeeds.
            String out = Node.err("create ManagedElement=1 " + type + " 9");
            assertFalse(out, out.contains("no factory"));
        }
    }

    /** OAM-1, OAM-4 */
    @Test
    public void ipOamCanNeitherBeCreatedNorDeleted()
    {
        Node.has(Node.err("create ManagedElement=1 IpOam 2"), "MoCanNotBeCreatedException: IpOam");
        Node.has(Node.err("delete " + OAM), "UndeletableMoException");
        Node.has(Node.ok("list IpOam"), OAM);
    }

    /** OAM-2, OAM-8 */
    @Test
    public void restartRecoversUserLabelAndIpSystemFro()
    {
        String froId = Node.value("get " + OAM + " froId");
        Node.ok("set " + OAM + " userLabel 'before restart'");
        Node.has(Node.ok("restart"), "recovered " + OAM + "\n");
        assertEquals("before restart", Node.value("get " + OAM + " userLabel"));
        assertEquals(froId, Node.value("get " + OAM + " froId"));
        // The ping after the restart must be served by the FRO instance whose id was read before
        // it. This shows the restart reattached to that FRO instead of building a new one.
        Node.has(Node.value("action " + OAM + " ping 10.0.0.2"), "accepted by IP system FRO instance " + froId);
    }

    /** OAM-5 */
    @Test
    public void userLabelIsStoredWithoutNotification()
    {
        // The exact "ok\n" output shows that no AVC line was printed for the userLabel change.
        assertEquals("ok\n", Node.ok("set " + OAM + " userLabel 'node oam'"));
        assertEquals("node oam", Node.value("get " + OAM + " userLabel"));
    }

    /** OAM-6 */
    @Test
    public void pingReturnsTheFroAnswer()
    {
        String froId = Node.value("get " + OAM + " froId");
        Node.has(Node.value("action " + OAM + " ping 10.0.0.1"), "ping 10.0.0.1:", "instance " + froId);
    }

    /** OAM-7 */
    @Test
    public void tracerouteUnderBothNamesReturnsTheFroAnswer()
    {
        Node.has(Node.value("action " + OAM + " traceRoute 10.0.0.3"), "traceroute to 10.0.0.3:", "accepted");
        Node.has(Node.value("action " + OAM + " traceroute 10.0.0.4"), "traceroute to 10.0.0.4:", "accepted");
    }

    @Test
    public void tooLongUserLabelIsRefusedAndTheOldOneKept()
    {
        Node.ok("set " + OAM + " userLabel 'kept'");
        StringBuilder label = new StringBuilder();
        // A label of 129 characters is refused. The substring(1) below sends 128 and must pass, so
        // 128 is the longest label accepted.
        for (int i = 0; i < 129; i++) {
            label.append('x');
        }
        Node.has(Node.err("set " + OAM + " userLabel '" + label + "'"), "userLabel");
        assertEquals("kept", Node.value("get " + OAM + " userLabel"));
        assertEquals("ok\n", Node.ok("set " + OAM + " userLabel '" + label.substring(1) + "'"));
    }

    @Test
    public void silentIpSystemFroMakesPingFailAndRefusalIsOnlyReported()
    {
        // The mode is restored in finally so that a failed assertion cannot leave the shared node
        // with a silent or refusing FRO.
        try {
            Node.ok("indicate ose ipsystem mode silent");
            Node.has(Node.err("action " + OAM + " ping 10.0.0.1"), "FroNotAccessibleException");
            Node.has(Node.err("action " + OAM + " traceroute 10.0.0.1"), "FroNotAccessibleException");
            Node.ok("indicate ose ipsystem mode refuse");
            // In refuse mode the ping still completes through Node.value and only reports the
            // refusal in its answer. In silent mode it fails with FroNotAccessibleException
            // instead.
            Node.has(Node.value("action " + OAM + " ping 10.0.0.1"), "refused by the IP system FRO");
        } finally {
            Node.ok("indicate ose ipsystem mode normal");
        }
    }
}
