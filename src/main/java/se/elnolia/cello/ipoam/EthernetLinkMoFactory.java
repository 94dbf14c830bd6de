/*
 * Creates and recovers EthernetLink managed objects, handing each one the FRO proxy and indication
 * handler that the factory holds. The constructor stores the proxy and builds the handler once
 * from the ipom_ethlink_mi class, so every object from one factory shares them. registerFactory
 * then makes the factory known to MoFactoryMgr under the EthernetLink type name.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class EthernetLinkMoFactory implements MoFactory {

    private FroProxy proxy = null; 
    private MaoFroIndicationHandler indicationHandler = null;
    
    /**
     * @see se.elnolia.cello.moframework.MoFactory#createMo(se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.moframework.AttrList, java.lang.String, se.elnolia.cello.moframework.ManagedObject, se.elnolia.cello.transaction.Coordinator)
     */
    public ManagedObject createMo(final ManagedObject parent,
            final AttrList attrList, final String childRdnValue,
            final ManagedObject startUpConfig,
            final Coordinator coordinator) throws MoAccessException {
        // Validates before construction: an active transaction, a parent of type Ip, a sibling
        // check with the limit 1, and the identity value.
        MoGenUtil.checkTransaction(coordinator);
        MoGenUtil.checkParent(parent, "Ip");
        MoGenUtil.checkNoOfSiblings(parent, "EthernetLink", 1);
        MoGenUtil.checkIdentity("EthernetLink", childRdnValue);

        return new EthernetLinkMoImpl(parent, attrList, childRdnValue, coordinator, proxy, indicationHandler);
    }

    public ManagedObject recoverMo(final MoData moData)
            throws MoNameAlreadyTakenException {
        // Recovery skips the checks that createMo makes and rebuilds the object from stored data,
        // using the same shared proxy and handler.
        return new EthernetLinkMoImpl(moData, proxy, indicationHandler);
    }

    public String getMoTypeName() {
        return "EthernetLink";
    }

    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    protected EthernetLinkMoFactory(FroProxy proxy) {
        this.proxy = proxy;
        // The class object is loaded on first use and cached in ipomEthlinkMiClass, so later
        // factories reuse it.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipomEthlinkMiClass == null
        		                                     ? ipomEthlinkMiClass = loadClass("se.elnolia.cello.ipoam.ipom_ethlink_mi")
        		                                     : ipomEthlinkMiClass);
    }
    
    static Class ipomEthlinkMiClass;
    
    // Loads a class by name, turning a missing class into a NoClassDefFoundError.
    static Class loadClass(String className) {
    	try {
    		return Class.forName(className);
    	} catch (ClassNotFoundException e) {
    		// A missing class surfaces as an Error with the original ClassNotFoundException as its
    		// cause, so callers need no checked-exception handling.
    		NoClassDefFoundError error = new NoClassDefFoundError();
    		error.initCause(e);
    		throw error;
    	}
    }
}
