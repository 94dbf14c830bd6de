package se.elnolia.cello.ipoam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import se.elnolia.cello.node.CelloNode;

/**
 * Drives the adapter as the node does: the node stand-in boots once a JVM (IpMgr init and start),
 * and each command runs through the factories and MOs in its own transaction.
 */
final class Node
{
    /**
     * LDN of the IpOam MO; Ospf, and OspfArea or OspfInterface only through Ospf, are created
     * under it.
     */
    static final String OAM = "ManagedElement=1,IpOam=1";
    static final String IP = OAM + ",Ip=1";

    private Node()
    {
    }

    /** Runs a command that must succeed; returns what it printed. */
    static String ok(String command)
    {
        // Every call goes through CelloNode.start(), so state left by one command or test is seen
        // by the next.
        String out = CelloNode.start().run(command);
        assertFalse(command + " -> " + out, out.startsWith("error:"));
        return out;
    }

    /** Runs a command that must fail; returns the error line and what followed. */
    static String err(String command)
    {
        String out = CelloNode.start().run(command);
        assertTrue(command + " -> " + out, out.startsWith("error:"));
        return out;
    }

    /** The first line a successful command printed. */
    static String value(String command)
    {
        // Empty output gives "", because splitting "" yields one empty element.
        return ok(command).split("\n")[0];
    }

    /** Asserts that the output holds each part. */
    static void has(String out, String... parts)
    {
        for (String part : parts) {
            assertTrue(out, out.contains(part));
        }
    }

    /** Runs a command that must fail with the given exception, naming each part. */
    static void refused(String exception, String command, String... parts)
    {
        String out = err(command);
        // The colon after the name stops an exception name from matching a longer name that starts
        // with it.
        assertTrue(command + " -> " + out, out.startsWith("error: " + exception + ":"));
        has(command + " -> " + out, parts);
    }

    /** The value of an attribute. */
    static String get(String ldn, String attr)
    {
        return value("get " + ldn + " " + attr);
    }

    /** Deletes every MO of the types, ignoring refusals: the cleanup after a test. */
    static void deleteAll(String... types)
    {
        CelloNode node = CelloNode.start();
        for (String type : types) {
            for (String ldn : node.run("list " + type).split("\n")) {
                // Skips the empty element that empty list output splits into, so no bare "delete "
                // is sent.
                if (!ldn.isEmpty()) {
                    // The result is not checked, so types go in the order given: list reservers
                    // and children first, or their targets' deletes are refused and stay.
                    node.run("delete " + ldn);
                }
            }
        }
    }

    /** Creates the Ip MO under IpOam unless it exists. */
    static void ip()
    {
        if (!ok("list Ip").contains(IP)) {
            ok("create " + OAM + " Ip 1 workingMode=1");
        }
    }
}
