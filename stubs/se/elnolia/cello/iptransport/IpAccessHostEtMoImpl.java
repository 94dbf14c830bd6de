/* Stand-in for the node's IP transport MAO (not the node's own code): an IpAccessHostEt MO (an address on an interface, for the Ip MO's alternative OAM access). */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.node.maos.OtherMo;
import se.elnolia.cello.transaction.Coordinator;

public class IpAccessHostEtMoImpl extends OtherMo implements IpAccessHostEtMo, Reservable {

    private static final String TYPE = "IpAccessHostEt";

    private static final String[] RESERVERS = { "se.elnolia.cello.ipoam.IpMoImpl" };

    public IpAccessHostEtMoImpl(ManagedObject parent, AttrList attrs, String id, Coordinator tx)
            throws MoAccessException {
        super(parent, TYPE, id, tx);
        keepReference("ipInterfaceMoRef", attrs, true);
        keepString("ipAddress", attrs, true, "");
        keepInt("networkPrefixLength", attrs, 0, 0, 128);
        keepInt("piuFroid", attrs, 0, 0, Integer.MAX_VALUE);
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE);
    }

    public IpAccessHostEtMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data);
    }

    protected String[] reservers() {
        return RESERVERS;
    }

    public ManagedObject getIpInterfaceMoRef(Coordinator tx) throws MoAccessException {
        return referenceValue("ipInterfaceMoRef", tx);
    }

    public int getNetworkPrefixLength(Coordinator tx) throws MoAccessException {
        return intValue("networkPrefixLength", tx);
    }

    public String getIpAddress(Coordinator tx) throws MoAccessException {
        return stringValue("ipAddress", tx);
    }

    public int getPiuFroid(Coordinator tx) throws MoAccessException {
        return intValue("piuFroid", tx);
    }
}
