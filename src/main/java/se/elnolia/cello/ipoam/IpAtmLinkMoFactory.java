package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Mo factory for moType <code>IpAtmLink</code>.
 */
public class IpAtmLinkMoFactory implements MoFactory
{

    /**
     * Singleton instance.
     */
    private static IpAtmLinkMoFactory instance = new IpAtmLinkMoFactory();

    /**
     * Create instance.
     * 
     * @return instance
     */
    public static synchronized IpAtmLinkMoFactory instance()
    {
        // The instance is created eagerly when the class loads, so this returns the same object on
        // every call.
        return instance;
    }

    /**
     * Constructor.
     */
    private IpAtmLinkMoFactory()
    {
        // Registration happens in the constructor, so the first touch of this class registers the
        // factory under "IpAtmLink".
        MoFactoryMgr.instance().register(this, getMoTypeName());
    }

    /**
     * Create a mo of type <code>IpAtmLink</code>.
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
        // superNamedId is passed on as is.
        return IpAtmLinkMoImpl.create(superMo, atts, relation, superNamedId,
                ctx);
    }

    /**
     * Recover persisted mo.
     * 
     * @param data
     *            persisted mo
     * @return recovered mo
     * @throws MoNameAlreadyTakenException
     */
    @Override
    public ManagedObject recoverMo(MoData data)
            throws MoNameAlreadyTakenException
    {
        // Rebuilds the MO from persisted data without a coordinator.
        return new IpAtmLinkMoImpl(data);
    }

    public String getMoTypeName()
    {
        return "IpAtmLink";
    }
}
