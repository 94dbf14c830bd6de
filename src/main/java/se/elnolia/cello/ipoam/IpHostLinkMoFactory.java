/*
 * Creates and recovers IpHostLink managed objects, handing each one the FRO proxy given at
 * construction and an indication handler built from a reflectively loaded class. The MO framework
 * can use the factory only after registerFactory registers it with MoFactoryMgr under IpHostLink.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactoryBase;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Mo factory for moType <code>IpHostLink</code>.
 */
public class IpHostLinkMoFactory extends MoFactoryBase
{
    /**
     * Shared by every MO this factory creates or recovers.
     */
    private FroProxy proxy = null;
    private MaoFroIndicationHandler indicationHandler = null;

    
    /**
     * Create a mo of type <code>IpHostLink</code>.
     * 
     * @param superMo
     *            the super mo
     * @param atts
     *            initialization attributes
     * @param relation
     *            relative name
     * @param superNamedId
     *            containment
     * @param ctx
     *            transaction coordinator
     * @return a mo
     * @throws MoAccessException
     *             if caught exceptions
     */
    @Override
    public ManagedObject createMo(ManagedObject superMo, AttrList atts,
            String relation, ManagedObject superNamedId, Coordinator ctx)
            throws MoAccessException
    {
        return IpHostLinkMoImpl.create(superMo, atts, relation, proxy, indicationHandler, ctx);
    }

    @Override
    public ManagedObject recoverMo(MoData data)
            throws MoNameAlreadyTakenException
    {
        // Recovered objects get the same proxy and handler as newly created ones.
        return new IpHostLinkMoImpl(data, proxy, indicationHandler);
    }

    @Override
    public String getMoTypeName()
    {
        return "IpHostLink";
    }
    
    /**
     * Must be called after construction, since the constructor itself does not register.
     */
    public void registerFactory()
    {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
	private static final String IPHOSTLINKMI ="se.elnolia.cello.ipoam.ipom_iphostlinkmi";
    private static Class ipomIpHostLinkMiClass;

    /**
     * Constructor.
     * 
     * @param proxy
     *            FRO proxy for IpHostLink
     */
    protected IpHostLinkMoFactory(FroProxy proxy)
    {
        this.proxy = proxy;
        // The class is loaded on the first construction and cached in the static field, so later
        // factories reuse it.
        indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(
		ipomIpHostLinkMiClass == null ? ipomIpHostLinkMiClass = loadClass(IPHOSTLINKMI)
		                : ipomIpHostLinkMiClass);
    }
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as an unchecked NoClassDefFoundError carrying the original
            // ClassNotFoundException as its cause, so the constructor needs no throws clause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
