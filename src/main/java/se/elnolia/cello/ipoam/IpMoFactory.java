/*
 * Registers itself with MoFactoryMgr under the type name "Ip" when constructed, then creates or
 * recovers IpMoImpl objects, handing each one the two FRO proxies and the indication handler this
 * factory holds. An instance is built eagerly at class load, with null proxies and a null handler.
 * The two-argument instance method builds and registers a further instance that carries real
 * proxies. Creation goes through a check that allows at most one Ip child under a parent.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * 
 * Create or recover a IP MO instance.
 * 
 */
public class IpMoFactory implements MoFactory {

    /**
     * Built when the class loads, so registration under "Ip" happens then; its proxies and
     * indication handler stay null.
     */
    private static IpMoFactory instance = new IpMoFactory();
    private static IpMoFactory instanceWithProxies = null;
    private FroProxy altAccessProxy = null;
    private FroProxy dnsClientProxy = null;
    private MaoFroIndicationHandler indicationHandler = null;


    public static IpMoFactory instance() {
        return instance;
    }

    public static IpMoFactory instance(final FroProxy altAccessProxy,
            final FroProxy dnsClientProxy) {
        // Each call builds a new factory, and its constructor registers it again under "Ip", so
        // the most recent call decides which instance MoFactoryMgr holds.
        instanceWithProxies = new IpMoFactory(altAccessProxy, dnsClientProxy);
        return instanceWithProxies;
    }

    public ManagedObject createMo(final ManagedObject parent,
            final AttrList attributes, final String name,
            final ManagedObject dataUser, final Coordinator transaction)
            throws MoAccessException {

        // Any existing IpMo among the parent's children rejects the request, which keeps a parent
        // to a single Ip MO.
        MoIterator children = parent.getChildren();
        while (children.hasMoreElements()) {
            ManagedObject child = children.nextMo();
            if (child instanceof IpMo) {
                throw new MaxNumberExceededException(
                        "Max number of IpMo is exceeded", "Ip");
            }
        }
        return IpMoImpl.create(parent, attributes, name, dataUser,
                altAccessProxy, dnsClientProxy,this.indicationHandler, transaction);
    }

    public ManagedObject recoverMo(final MoData data)
            throws MoNameAlreadyTakenException {
        // Recovered objects get the same proxies and handler as created ones; on the no-argument
        // instance these are all null.
        return new IpMoImpl(data, altAccessProxy, dnsClientProxy,indicationHandler);
    }

    public String getMoTypeName() {
        return "Ip";
    }

    private IpMoFactory(final FroProxy altAccessProxy, final FroProxy dnsClientProxy) {
        this.altAccessProxy = altAccessProxy;
        this.dnsClientProxy = dnsClientProxy;
        MoFactoryMgr.instance().register(this, getMoTypeName());
        // The indication handler is made only in this constructor, so the no-argument factory
        // passes null to IpMoImpl.
        this.indicationHandler = MaoFroIndicationHandlerFactoryImpl.instance().create(ipom_dnsclient_mi.class);
    }

    private IpMoFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }    

}
