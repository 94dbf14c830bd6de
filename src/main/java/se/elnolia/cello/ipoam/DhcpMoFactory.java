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

/** This class an implementation of a factory for the mo Dhcp
 */


public class DhcpMoFactory extends MoFactoryBase {

    /**
     * Set once by the constructor and handed to every recovered MO.
     */
    private FroProxy proxy = null;

    /**
     * The Dhcp MO can not be created, so this always throws
     * MoCanNotBeCreatedException.
     */
    public ManagedObject createMo(ManagedObject parent,
            AttrList attrList,
            String localDn,
            ManagedObject mgdObj,
            Coordinator c)
            throws MoAccessException
    {
        // The Dhcp MO is only created at startup through createInitialMo, so management requests
        // to create it are refused.
        throw new MoCanNotBeCreatedException("Dhcp");
    }

    /**
     * Recovers a ManagedObject with data handled by the MO framework
     * 
     * @param moData The Data used to recover the managed object
     * 
     * @return The recovered MO.
     */
    public ManagedObject recoverMo(MoData moData)
        throws MoNameAlreadyTakenException {
        
        // Recovery reuses the proxy given to the factory, so the factory must be constructed
        // before recovery runs.
        return new DhcpMoImpl(moData, proxy);
    }

    protected void createInitialMo(FroProxy proxy) throws MoNameAlreadyTakenException {
        // The constructor registers the MO itself; the returned instance is not kept here.
        new DhcpMoImpl(proxy);
    }

    public String getMoTypeName() {
        return "Dhcp";
    }

    /**
     * Registers this factory in the MoFactoryMgr.
     */
    public void registerFactory() {
        // The name registered here must match the type name used by the MO, "Dhcp".
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected DhcpMoFactory(FroProxy proxy)
    {
        this.proxy = proxy;
    }
}
