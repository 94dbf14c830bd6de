/* Stand-in for the node's other MAOs (not the node's own code): registers the factories of their MO stand-ins and the services the adapter looks up. */
package se.elnolia.cello.node.maos;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.atm.terminations.Aal5TpVccTpMoImpl;
import se.elnolia.cello.configirpimpl.AsynchronousTxCollector;
import se.elnolia.cello.equipment.MediumAccessUnitMoImpl;
import se.elnolia.cello.equipment.PlugInUnitMoImpl;
import se.elnolia.cello.equipment.SlotMoImpl;
import se.elnolia.cello.ipsec.VpnInterfaceMoImpl;
import se.elnolia.cello.iptransport.IpAccessHostEtMoImpl;
import se.elnolia.cello.iptransport.IpInterfaceMoImpl;
import se.elnolia.cello.iptransport.Ipv6InterfaceMoImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

public final class OtherMaos {

    interface Creator {
        ManagedObject create(ManagedObject parent, AttrList attributes, String id, Coordinator tx)
                throws MoAccessException;
    }

    interface Recoverer {
        ManagedObject recover(MoData data) throws MoNameAlreadyTakenException;
    }

    private static final Map<String, Integer> LAST_FRO_ID = new HashMap<String, Integer>();

    private OtherMaos() {
    }

    /** Registers a factory for each MO type of the other MAOs, and the AsynchronousTxCollector service. */
    public static void registerFactories() {
        register("IpInterface", IpInterfaceMoImpl::new, IpInterfaceMoImpl::new);
        register("IpAccessHostEt", IpAccessHostEtMoImpl::new, IpAccessHostEtMoImpl::new);
        register("Ipv6Interface", Ipv6InterfaceMoImpl::new, Ipv6InterfaceMoImpl::new);
        register("VpnInterface", VpnInterfaceMoImpl::new, VpnInterfaceMoImpl::new);
        register("Aal5TpVccTp", Aal5TpVccTpMoImpl::new, Aal5TpVccTpMoImpl::new);
        register("Slot", SlotMoImpl::new, SlotMoImpl::new);
        register("PlugInUnit", PlugInUnitMoImpl::new, PlugInUnitMoImpl::new);
        register("MediumAccessUnit", MediumAccessUnitMoImpl::new, MediumAccessUnitMoImpl::new);
        ServiceLocatorFacade.getRepository().register(AsynchronousTxCollector.class, new AsynchronousTxCollector());
    }

    /** The next FRO id of the type: 1, 2, 3, ... in creation order. */
    static synchronized int nextFroId(String type) {
        Integer last = LAST_FRO_ID.get(type);
        int next = last == null ? 1 : last.intValue() + 1;
        LAST_FRO_ID.put(type, Integer.valueOf(next));
        return next;
    }

    private static void register(final String type, final Creator creator, final Recoverer recoverer) {
        MoFactoryMgr.instance().register(new MoFactory() {
            public ManagedObject createMo(ManagedObject parent, AttrList attributes, String id,
                    ManagedObject superNamedId, Coordinator tx) throws MoAccessException {
                return creator.create(parent, attributes, id, tx);
            }

            public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
                return recoverer.recover(data);
            }

            public String getMoTypeName() {
                return type;
            }
        }, type);
    }
}
