/*
 * Tests IpAtmLink create, set, action, delete, restart recovery and FRO failure through text
 * commands to the node. Each link gets its own PlugInUnit and Aal5TpVccTp from aal5, and link puts
 * it in subnet 10.<id>.0.0/24, so distinct ids keep the links from clashing. Many checks read
 * reservedBy on the Aal5TpVccTp to see that the link reserves it and frees it again. After each
 * test, dropLinks deletes every IpAtmLink so that a leftover link cannot clash with a later
 * create.
 */
package se.elnolia.cello.ipoam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import se.elnolia.cello.node.CelloNode;

/** IpAtmLink jobs ATM-1 to ATM-11 and the rules they rest on. */
public class IpAtmLinkTest
{
    /**
     * Parent DN of the PlugInUnit, Aal5TpVccTp and the interface MOs these tests create.
     */
    private static final String ME = "ManagedElement=1";

    /** An Aal5TpVccTp <id> on a PlugInUnit <id> of the given role. */
    private static String aal5(int id, int role)
    {
        // The role decides whether the termination may carry a link: role 1 is accepted, while
        // createRefusesBadInput gets InvalidReferenceException for one on role 2.
        Node.ok("create " + ME + " PlugInUnit " + id + " role=" + role);
        // Returns the DN printed by the create, e.g. ManagedElement=1,Aal5TpVccTp=71 for id 71, as
        // createOnAal5TpVccTp expects.
        return Node.value("create " + ME + " Aal5TpVccTp " + id + " processorId=" + ME + ",PlugInUnit=" + id);
    }

    /** IpAtmLink <id> at 10.<id>.0.1/24 on a new Aal5TpVccTp <id>. */
    private static String link(int id, String more)
    {
        Node.ip();
        return Node.value("create " + Node.IP + " IpAtmLink " + id + " ipAddress=10." + id + ".0.1 subnetMask=255.255.255.0"
                + " aal5TpVccTpId=" + aal5(id, 1) + " " + more);
    }

    /** Leaves no link behind: the create checks read every sibling link from the FRO. */
    @After
    public void dropLinks()
    {
        Node.deleteAll("IpAtmLink");
    }

    @Test
    public void createOnAal5TpVccTp()
    {
        String atm = link(71, "monitor=true metric=5 userLabel='atm'");
        assertEquals("10.71.0.1", Node.value("get " + atm + " ipAddress"));
        assertEquals("255.255.255.0", Node.value("get " + atm + " subnetMask"));
        assertEquals("5", Node.value("get " + atm + " metric"));
        assertEquals("true", Node.value("get " + atm + " monitor"));
        // Attributes not given at create read back their defaults: mtuSize 1500, monitorInterval
        // and monitorRetries 10, operationalState 1.
        assertEquals("1500", Node.value("get " + atm + " mtuSize"));
        assertEquals("10", Node.value("get " + atm + " monitorInterval"));
        assertEquals("10", Node.value("get " + atm + " monitorRetries"));
        assertEquals("1", Node.value("get " + atm + " operationalState"));
        // interfaceName is derived as ipatm followed by the link's FRO id, so FRO id 3 gives
        // ipatm3.
        assertEquals("ipatm" + Node.value("get " + atm + " ipOverAtmFroId"), Node.value("get " + atm + " interfaceName"));
        // The link carries the same FRO id as its parent Ip.
        assertEquals(Node.value("get " + Node.IP + " ipFroId"), Node.value("get " + atm + " ipFroId"));
        assertEquals("atm", Node.value("get " + atm + " userLabel"));
        assertEquals(ME + ",Aal5TpVccTp=71", Node.value("get " + atm + " aal5TpVccTpId"));
        // Creating the link reserves its Aal5TpVccTp, which reads back as a one-item list.
        assertEquals("[" + atm + "]", Node.value("get " + ME + ",Aal5TpVccTp=71 reservedBy"));
    }

    /** ATM-6: the counters and availabilityStatus that only the device keeps, each read under its own tag. */
    @Test
    public void deviceKeptValuesAreReadByTheirTags()
    {
        String atm = link(70, "");
        // Pushes values keyed by numeric tag: tag 9 carries the value for availabilityStatus, and
        // tags 10 to 15 and 19 carry the seven counters in the order of attrs.
        Node.ok("indicate ose atmlink " + Node.value("get " + atm + " ipOverAtmFroId")
                + " pm 9=4 10=101 11=102 12=103 13=104 14=105 15=106 19=107");
        String[] attrs = {"availabilityStatus", "pmNoOfIfInUcastPkts", "pmNoOfIfInNUcastPkts", "pmNoOfIfOutUcastPkts",
            "pmNoOfIfOutNUcastPkts", "pmNoOfIfInErrors", "pmNoOfIfInDiscards", "pmNoOfIfOutDiscards"};
        for (int k = 0; k < attrs.length; k++) {
            // Index 0 expects the availabilityStatus value 4. Each index k from 1 expects 100 + k,
            // so pmNoOfIfOutDiscards at k=7 reads 107, the value sent under tag 19.
            assertEquals(attrs[k], k == 0 ? "4" : "" + (100 + k), Node.value("get " + atm + " " + attrs[k]));
        }
    }

    @Test
    public void setFroAttributesAndUserLabel()
    {
        String atm = link(72, "monitor=true");
        // A change to a FRO-held attribute is reported as an AVC notification carrying the new
        // value.
        assertTrue(Node.ok("set " + atm + " mtuSize 1600").contains("AVC " + atm + " mtuSize=1600"));
        assertTrue(Node.ok("set " + atm + " monitor false").contains("AVC " + atm + " monitor=false"));
        Node.ok("set " + atm + " metric 7");
        Node.ok("set " + atm + " monitorInterval 20");
        Node.ok("set " + atm + " monitorRetries 3");
        Node.ok("set " + atm + " userLabel 'renamed'");
        assertEquals("1600", Node.value("get " + atm + " mtuSize"));
        assertEquals("false", Node.value("get " + atm + " monitor"));
        assertEquals("7", Node.value("get " + atm + " metric"));
        assertEquals("20", Node.value("get " + atm + " monitorInterval"));
        assertEquals("3", Node.value("get " + atm + " monitorRetries"));
        assertEquals("renamed", Node.value("get " + atm + " userLabel"));
    }

    @Test
    public void assignIpAddress()
    {
        String atm = link(73, "");
        // The action takes the address and then the mask, and reports each change as its own AVC.
        String out = Node.ok("action " + atm + " assignIpAddress 10.74.1.1 255.255.0.0");
        assertTrue(out, out.contains("AVC " + atm + " ipAddress=10.74.1.1") && out.contains("AVC " + atm + " subnetMask=255.255.0.0"));
        assertEquals("10.74.1.1", Node.value("get " + atm + " ipAddress"));
        assertEquals("255.255.0.0", Node.value("get " + atm + " subnetMask"));
    }

    @Test
    public void supervisionEvents()
    {
        String atm = link(75, "");
        // Builds a supervision indication for the link's FRO: specificEvent 0 raises event 13
        // (failed) and 1 raises event 14 (recovered).
        String event = "indicate ose OsaAtmLinkEventInd " + Node.value("get " + atm + " ipOverAtmFroId") + " specificEvent=";
        Node.ok(event + "0");
        Node.ok(event + "1");
        String alarms = Node.ok("alarms");
        assertTrue(alarms, alarms.contains("event 13 \"Ip over ATM Link Supervision Failed\" on " + atm + "\n")
                && alarms.contains("event 14 \"Ip over ATM Link Supervision Recovered\" on " + atm + "\n"));
        // specificEvent 2 must leave the alarm list exactly as it was.
        Node.ok(event + "2");
        assertEquals(alarms, Node.ok("alarms"));
    }

    @Test
    public void deleteReleasesTheTermination()
    {
        String atm = link(76, "");
        String froId = Node.value("get " + atm + " ipOverAtmFroId");
        assertEquals("deleted " + atm, Node.value("delete " + atm));
        assertFalse(Node.ok("list IpAtmLink").contains(atm));
        assertEquals("[]", Node.value("get " + ME + ",Aal5TpVccTp=76 reservedBy"));
        // After the delete the FRO id maps to no link, so the indication is answered with has no
        // link instead of raising an alarm.
        assertTrue(Node.ok("indicate ose OsaAtmLinkEventInd " + froId + " specificEvent=0").contains("has no link " + froId));
    }

    @Test
    public void recoverAfterRestart()
    {
        String atm = link(77, "metric=4 userLabel='kept'");
        String froId = Node.value("get " + atm + " ipOverAtmFroId");
        // restart lists each recovered MO on its own line. The trailing newline keeps IpAtmLink=77
        // from matching a longer DN such as IpAtmLink=770.
        assertTrue(Node.ok("restart").contains("recovered " + atm + "\n"));
        assertEquals("kept", Node.value("get " + atm + " userLabel"));
        assertEquals(ME + ",Aal5TpVccTp=77", Node.value("get " + atm + " aal5TpVccTpId"));
        assertEquals("4", Node.value("get " + atm + " metric"));
        // The recovered link still maps its old FRO id, so supervision events reach it.
        Node.ok("indicate ose OsaAtmLinkEventInd " + froId + " specificEvent=0");
        assertTrue(Node.ok("alarms").contains("event 13 \"Ip over ATM Link Supervision Failed\" on " + atm + "\n"));
    }

    @Test
    public void createRefusesBadInput()
    {
        Node.ip();
        String create = "create " + Node.IP + " IpAtmLink 78 ";
        // A valid attribute set; each refusal below breaks it in one place with replace.
        String ok = "ipAddress=10.78.0.1 subnetMask=255.255.255.0 aal5TpVccTpId=" + aal5(78, 1);
        // Omits ipAddress, which must be given at create.
        Node.refused("AttrMissingAtCreateException", create + "subnetMask=255.255.255.0 aal5TpVccTpId=" + ME + ",Aal5TpVccTp=78",
                "ipAddress");
        // ipAddress=5 is not a dotted address, so it is refused as the wrong type.
        Node.refused("WrongAttributeTypeException", create + ok.replace("ipAddress=10.78.0.1", "ipAddress=5"), "ipAddress");
        Node.refused("NoSuchAttributeException", create + ok + " colour=red", "colour");
        // An IpAtmLink may only be created under the Ip, not under Node.OAM.
        Node.refused("IllegalParentException", "create " + Node.OAM + " IpAtmLink 78 " + ok);
        Node.refused("ValueOutOfRangeException", create + ok + " mtuSize=100", "mtuSize");
        Node.refused("IpFormatException", create + ok.replace("255.255.255.0", "255.0.255.0"), "255.0.255.0");
        // Aal5TpVccTp=79 sits on a PlugInUnit of role 2, which makes the reference invalid.
        Node.refused("InvalidReferenceException", create + ok.replace(ME + ",Aal5TpVccTp=78", aal5(79, 2)), "Aal5TpVccTp=79");
        // A PlugInUnit DN in aal5TpVccTpId points at the wrong MO type.
        Node.refused("WrongAttributeTypeException", create + ok.replace("Aal5TpVccTp=78", "PlugInUnit=78"), "aal5TpVccTpId");
        String other = link(80, "");
        Node.refused("OperationNotAllowedException", create + ok.replace("10.78.0.1", "10.80.0.9"), other);
        Node.refused("OperationNotAllowedException", create + ok.replace("255.255.255.0", "0.0.0.0"), "IpAtmLink=80");
        // None of the refused creates may leave the link or a reservation on Aal5TpVccTp=78
        // behind.
        assertFalse(Node.ok("list IpAtmLink").contains(Node.IP + ",IpAtmLink=78"));
        assertEquals("[]", Node.value("get " + ME + ",Aal5TpVccTp=78 reservedBy"));
    }

    @Test
    public void setAndAssignRefuseBadValues()
    {
        String atm = link(81, "");
        // Values outside the accepted ranges: mtuSize 575, metric 0, monitorInterval 61,
        // monitorRetries 256, and a userLabel of 129 characters built from a char array.
        Node.refused("ValueOutOfRangeException", "set " + atm + " mtuSize 575", "mtuSize");
        Node.refused("ValueOutOfRangeException", "set " + atm + " metric 0", "metric");
        Node.refused("ValueOutOfRangeException", "set " + atm + " monitorInterval 61", "monitorInterval");
        Node.refused("ValueOutOfRangeException", "set " + atm + " monitorRetries 256", "monitorRetries");
        Node.refused("ValueOutOfRangeException", "set " + atm + " userLabel '" + new String(new char[129]).replace('\0', 'a') + "'",
                "userLabel");
        String assign = "action " + atm + " assignIpAddress ";
        Node.refused("ValueOutOfRangeException", assign + "224.0.0.5 255.255.255.0", "224.0.0.0 to 239.255.255.255");
        Node.refused("ValueOutOfRangeException", assign + "255.255.255.255 255.255.255.0", "IP Address is not valid");
        Node.refused("ValueOutOfRangeException", assign + "10.81.0.2 255.255.255.254", "SubNet Mask is not valid");
        Node.refused("IpFormatException", assign + "10.81.0.2 255.0.255.0", "255.0.255.0");
        String other = link(82, "");
        Node.refused("OperationNotAllowedException", assign + "10.82.0.9 255.255.255.0", other);
        // The refused set and action calls leave the stored address and mtuSize unchanged.
        assertEquals("10.81.0.1", Node.value("get " + atm + " ipAddress"));
        assertEquals("1500", Node.value("get " + atm + " mtuSize"));
    }

    @Test
    public void reservedLinkCannotBeDeleted()
    {
        String atm = link(83, "");
        // Reuses Ospf=1 if another test already made it, so the OspfInterface below has a parent.
        if (!Node.ok("list Ospf").contains(Node.OAM + ",Ospf=1")) {
            Node.ok("create " + Node.OAM + " Ospf 1 ospfRouterId=10.83.0.1 ipMo=" + Node.IP);
        }
        // An OspfInterface with relatedLink reserves the link, and a reserved link cannot be
        // deleted until the interface is gone.
        String ospfIf = Node.value("create " + Node.OAM + ",Ospf=1 OspfInterface 83 relatedLink=" + atm);
        assertEquals(ospfIf, Node.value("get " + atm + " reservedBy"));
        Node.refused("MoReservedNotDeletableException", "delete " + atm, "IpAtmLink");
        Node.ok("delete " + ospfIf);
        Node.ok("delete " + atm);
    }

    @Test
    public void froThatRefusesOrDoesNotAnswer()
    {
        // Declared outside the try so the checks after the finally can use the DN of link 84.
        String atm = null;
        String aal5 = aal5(85, 1);
        Node.ip();
        try {
            // In refuse mode each FRO request fails, and the message names the request:
            // CreateFroReq, SetAttrReq or DeleteFroReq.
            Node.ok("indicate ose atmlink mode refuse");
            Node.refused("FroRequestFailedException", "create " + Node.IP + " IpAtmLink 85 ipAddress=10.85.0.1"
                    + " subnetMask=255.255.255.0 aal5TpVccTpId=" + aal5, "CreateFroReq");
            Node.ok("indicate ose atmlink mode normal");
            atm = link(84, "");
            Node.ok("indicate ose atmlink mode refuse");
            Node.refused("FroRequestFailedException", "set " + atm + " metric 2", "SetAttrReq");
            Node.refused("FroRequestFailedException", "delete " + atm, "DeleteFroReq");
            // In silent mode even a get of a FRO-held attribute fails, because the FRO does not
            // answer.
            Node.ok("indicate ose atmlink mode silent");
            Node.refused("FroNotAccessibleException", "get " + atm + " metric");
        } finally {
            // Restores normal mode through CelloNode without checking the output, so the cleanup
            // does not depend on how the try ended.
            CelloNode.start().run("indicate ose atmlink mode normal");
        }
        // The refused create leaves no link 85 and no reservation. Link 84 keeps its reservation
        // after the refused delete and its default metric 1 after the refused set.
        assertFalse(Node.ok("list IpAtmLink").contains(Node.IP + ",IpAtmLink=85"));
        assertEquals("[]", Node.value("get " + aal5 + " reservedBy"));
        assertEquals("[" + atm + "]", Node.value("get " + ME + ",Aal5TpVccTp=84 reservedBy"));
        assertEquals("1", Node.value("get " + atm + " metric"));
    }
}
