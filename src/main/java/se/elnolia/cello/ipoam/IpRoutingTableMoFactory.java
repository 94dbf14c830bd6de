/*
 * Serves the "IpRoutingTable" type for MoFactoryMgr once registerFactory is called. Management
 * requests to create one are refused. Routing tables are made only through the static
 * createIpRoutingTable and rebuilt through recoverMo. Both paths use a static proxy that the
 * constructor sets.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Creates and recovers a MO instance.
 */
public class IpRoutingTableMoFactory extends MoFactoryBase {

    /**
     * Static and overwritten by each constructor, so every instance and the static creator use the
     * proxy given to the latest constructed factory; before any construction it is null.
     */
    private static FroProxy proxy = null;

    public ManagedObject createMo(final ManagedObject parent,
            final AttrList attributes, final String name,
            final ManagedObject dataUser, final Coordinator transaction)
            throws MoAccessException {
        // Only createIpRoutingTable makes routing tables, so a create request through MoFactoryMgr
        // always fails.
        throw new MoCanNotBeCreatedException("IpRoutingTable");
    }

    /**
     * The static method needs no factory object, but it passes whatever proxy the last constructor
     * stored.
     */
    public static ManagedObject createIpRoutingTable(
            final ManagedObject parent, final String routingTableName,
            final Coordinator transaction) throws MoAccessException {
        return IpRoutingTableMoImpl.create(parent, routingTableName, proxy,
                transaction);
    }

    public ManagedObject recoverMo(final MoData data)
            throws MoNameAlreadyTakenException {
        // The proxy is read at recovery time, so a factory constructed later changes which proxy
        // newly recovered tables receive.
        return new IpRoutingTableMoImpl(data, proxy);
    }

    public String getMoTypeName() {
        return "IpRoutingTable";
    }

    protected IpRoutingTableMoFactory(final FroProxy proxy) {
        setFroproxy(proxy);
    }

    private static void setFroproxy(FroProxy proxy) {
        IpRoutingTableMoFactory.proxy = proxy;
    }

    /**
     * Registers the MO factory to the MoFactoryMgr.
     */
    public void registerFactory() {
        // Without this call MoFactoryMgr has no factory for "IpRoutingTable", since the
        // constructor does not register.
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
