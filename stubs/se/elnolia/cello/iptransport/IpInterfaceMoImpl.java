/* Stand-in for the node's IP transport MAO (not the node's own code): an IpInterface MO that IpHostLinks are built on (subnet, prefix, mode, own addresses). */
package se.elnolia.cello.iptransport;

import se.elnolia.cello.ipoam.IpHostLinkIpInterfaceBuildIF;
import se.elnolia.cello.ipoam.IpHostLinkMo;
import se.elnolia.cello.ipoam.IpInterfaceBuildIF;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.node.maos.OtherMo;
import se.elnolia.cello.transaction.Coordinator;

public class IpInterfaceMoImpl extends OtherMo
        implements IpInterfaceMo, IpInterfaceBuildIF, IpHostLinkIpInterfaceBuildIF {

    private static final String TYPE = "IpInterface";

    /** The interface type code the IpHostLink FRO gets for an IpInterface. */
    private static final int FRO_TYPE = 0xA02;

    private static final String[] RESERVERS = { "se.elnolia.cello.ipoam.IpHostLinkMoImpl",
            "se.elnolia.cello.ipoam.IpMoImpl" };

    public IpInterfaceMoImpl(ManagedObject parent, AttrList attrs, String id, Coordinator tx)
            throws MoAccessException {
        super(parent, TYPE, id, tx);
        keepInt("configurationMode", attrs, 0, 0, 1);
        int prefix = keepInt("networkPrefixLength", attrs, 0, 0, 32);
        String subnet = MoAttributeValidator.checkAndGetStringAttribute("subnet", attrs, false, "0.0.0.0", TYPE);
        keepString("subnet", new IpAddress(subnet).getSubnetAddress(prefix).toString());
        keepString("defaultRouter0", attrs, false, "");
        keepString("ownIpAddressActive", attrs, false, "");
        keepString("ownIpAddressPassive", attrs, false, "");
        keepInt("connectedPiuFroId", attrs, 0, 0, Integer.MAX_VALUE);
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE);
    }

    public IpInterfaceMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data);
    }

    protected String[] reservers() {
        return RESERVERS;
    }

    public int getConfigurationMode(Coordinator tx) throws MoAccessException {
        return intValue("configurationMode", tx);
    }

    public int getNetworkPrefixLength(Coordinator tx) throws MoAccessException {
        return intValue("networkPrefixLength", tx);
    }

    public String getSubnet(Coordinator tx) throws MoAccessException {
        return stringValue("subnet", tx);
    }

    public String getDefaultRouter0(Coordinator tx) throws MoAccessException {
        return stringValue("defaultRouter0", tx);
    }

    public String getOwnIpAddressActive(Coordinator tx) throws MoAccessException {
        return stringValue("ownIpAddressActive", tx);
    }

    public String getOwnIpAddressPassive(Coordinator tx) throws MoAccessException {
        return stringValue("ownIpAddressPassive", tx);
    }

    public int getConnectedPiuFroId(Coordinator tx) throws MoAccessException {
        return intValue("connectedPiuFroId", tx);
    }

    public int getFroType(Coordinator tx) {
        return FRO_TYPE;
    }

    /** Refuses an address outside subnet/networkPrefixLength. */
    public void checkIfIpAddressInSubnet(IpAddress address, Coordinator tx) throws MoAccessException {
        int prefix = getNetworkPrefixLength(tx);
        address.validateIpAddrWithinSubnet(prefix, new IpAddress(getSubnet(tx)), TYPE);
    }

    /**
     * The IpHostLink action assignIpAddress passes (prefix, subnet, gateway, IPv6 address, IPv6 gateway): the
     * interface takes the prefix, subnet and gateway. Only an IpHostLink that has reserved the interface may do it.
     */
    public void helpAssignIpAddress(int prefix, HostIpAddress subnet, HostIpAddress gateway,
            HostIpAddress ipv6Address, HostIpAddress ipv6Gateway, IpHostLinkMo assigner, Coordinator tx)
            throws MoAccessException {
        boolean reserved = false;
        ManagedObject[] reservers = getReservedBy(tx);
        for (int i = 0; i < reservers.length; i++) {
            reserved |= reservers[i] != null && assigner != null && reservers[i].getLocalDistinguishedName()
                    .equals(assigner.getLocalDistinguishedName());
        }
        if (!reserved) {
            throw new OperationNotAllowedException(assigner + " has not reserved " + this, TYPE);
        }
        if (prefix < 0 || prefix > 32) {
            throw new ValueOutOfRangeException("networkPrefixLength", TYPE, prefix + " is not in 0..32");
        }
        changeInt("networkPrefixLength", prefix, tx);
        changeString("subnet", subnet.getSubnetAddress(prefix).toString(), tx);
        changeString("defaultRouter0", gateway.toString(), tx);
    }
}
