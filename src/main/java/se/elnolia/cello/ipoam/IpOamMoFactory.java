/*
 * Acts as the MoFactory for the "IpOam" type. It refuses every create request and answers recovery
 * by loading the stored data into the single IpOamMoImpl object. Unlike IpMoFactory, it does not
 * register in its constructor; registerFactory must be called before MoFactoryMgr can route
 * "IpOam" data here.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class IpOamMoFactory implements MoFactory {

    private static IpOamMoFactory instance = null;

    private IpOamMoFactory() {
    }

    /**
     * Lazy creation without synchronization; every caller receives the same factory object.
     */
    public static IpOamMoFactory instance() {
        if (null == instance) {
            instance = new IpOamMoFactory();
        }
        return instance;
    }

    public ManagedObject createMo(final ManagedObject parent,
            final AttrList attributes, final String name,
            final ManagedObject dataUser, final Coordinator transaction)
            throws MoAccessException {
        // IpOam cannot be created by a management request; the only object comes from
        // IpOamMoImpl.instance().
        throw new MoCanNotBeCreatedException("IpOam");
    }

    public ManagedObject recoverMo(final MoData data)
            throws MoNameAlreadyTakenException {
        // Every recovery overwrites the singleton's data and attributes and returns that same
        // object, so a second recovery replaces the first.
        IpOamMoImpl.instance().recover(data);
        return IpOamMoImpl.instance();
    }

    public String getMoTypeName() {
        return "IpOam";
    }

    /**
     * Registers the MO factory to the MoFactoryMgr.
     */
    public void registerFactory() {
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }
}
