/* Stand-in for the node's IP transport MAO (not the node's own code): an Ipv6Interface MO that IpHostLinks can be built on. */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.ipoam.IpHostLinkIpInterfaceBuildIF;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.node.maos.OtherMo;
import se.elnolia.cello.transaction.Coordinator;

public class Ipv6InterfaceMoImpl extends OtherMo implements Ipv6InterfaceMo, IpHostLinkIpInterfaceBuildIF {

    private static final String TYPE = "Ipv6Interface";

    /** The interface type code the IpHostLink FRO gets for an Ipv6Interface. */
    private static final int FRO_TYPE = 0xE15;

    private static final String[] RESERVERS = { "se.elnolia.cello.ipoam.IpHostLinkMoImpl" };

    public Ipv6InterfaceMoImpl(ManagedObject parent, AttrList attrs, String id, Coordinator tx)
            throws MoAccessException {
        super(parent, TYPE, id, tx);
        keepInt("connectedPiuFroId", attrs, 0, 0, Integer.MAX_VALUE);
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE);
    }

    public Ipv6InterfaceMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data);
    }

    protected String[] reservers() {
        return RESERVERS;
    }

    public int getConnectedPiuFroId(Coordinator tx) throws MoAccessException {
        return intValue("connectedPiuFroId", tx);
    }

    public int getFroType(Coordinator tx) {
        return FRO_TYPE;
    }
}
