/* Stand-in for the node's IPsec MAO (not the node's own code): a VpnInterface MO that IpHostLinks can be built on (mode, IP version, prefix, assigned address). */
package se.elnolia.cello.ipsec;

import se.elnolia.cello.ipoam.IpHostLinkIpInterfaceBuildIF;
import se.elnolia.cello.ipsec.mom.VpnInterface;
import se.elnolia.cello.iptransport.VpnInterfaceBuildIF;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.node.maos.OtherMo;
import se.elnolia.cello.transaction.Coordinator;

public class VpnInterfaceMoImpl extends OtherMo
        implements VpnInterfaceMo, VpnInterface, VpnInterfaceBuildIF, IpHostLinkIpInterfaceBuildIF {

    private static final String TYPE = "VpnInterface";

    /** The interface type code the IpHostLink FRO gets for a VpnInterface. */
    private static final int FRO_TYPE = 0xA0B;

    private static final String[] RESERVERS = { "se.elnolia.cello.ipoam.IpHostLinkMoImpl",
            "se.elnolia.cello.ipoam.IpMoImpl" };

    public VpnInterfaceMoImpl(ManagedObject parent, AttrList attrs, String id, Coordinator tx)
            throws MoAccessException {
        super(parent, TYPE, id, tx);
        keepInt("configurationMode", attrs, 0, 0, 1);
        keepInt("ipVersion", attrs, 0, 0, 1);
        keepInt("autoDetectIpVersion", attrs, 0, 0, 1);
        keepInt("networkPrefixLength", attrs, 32, 0, 128);
        keepString("ipAddress", attrs, false, "");
        keepInt("connectedPiuFroId", attrs, 0, 0, Integer.MAX_VALUE);
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE);
    }

    public VpnInterfaceMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data);
    }

    protected String[] reservers() {
        return RESERVERS;
    }

    public int getConfigurationMode(Coordinator tx) throws MoAccessException {
        return intValue("configurationMode", tx);
    }

    public int getIpVersion(Coordinator tx) throws MoAccessException {
        return intValue("ipVersion", tx);
    }

    public int getAutoDetectIpVersion(Coordinator tx) throws MoAccessException {
        return intValue("autoDetectIpVersion", tx);
    }

    public int getNetworkPrefixLength(Coordinator tx) throws MoAccessException {
        return intValue("networkPrefixLength", tx);
    }

    public String getIpAddress(Coordinator tx) throws MoAccessException {
        return stringValue("ipAddress", tx);
    }

    public int getConnectedPiuFroId(Coordinator tx) throws MoAccessException {
        return intValue("connectedPiuFroId", tx);
    }

    public int getFroType(Coordinator tx) {
        return FRO_TYPE;
    }

    /** Takes the address and prefix length that an IpHostLink assigns. */
    public void helpAssignVpnAddress(int prefixLength, IpAddress address, Coordinator tx) throws MoAccessException {
        if (prefixLength < 0 || prefixLength > 128) {
            throw new ValueOutOfRangeException("networkPrefixLength", TYPE, prefixLength + " is not in 0..128");
        }
        changeInt("networkPrefixLength", prefixLength, tx);
        changeString("ipAddress", address.toString(), tx);
    }
}
