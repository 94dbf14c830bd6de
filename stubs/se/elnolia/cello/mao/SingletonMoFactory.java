/* Stand-in for the node's MAO support library (not the node's own code): the factory of an MO type that has exactly one, already existing, MO. */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.transaction.Coordinator;

public class SingletonMoFactory implements MoFactory {

    private final ManagedObject mo;

    public SingletonMoFactory(ManagedObject mo) {
        this.mo = mo;
    }

    /** The single MO. */
    public ManagedObject getMo() {
        return mo;
    }

    /** A second MO of the type is refused. */
    public ManagedObject createMo(ManagedObject parent, AttrList attributes, String id, ManagedObject superNamedId,
            Coordinator transaction) throws MoAccessException {
        throw new MoCanNotBeCreatedException("Only one " + mo.getType() + " MO exists: "
                + mo.getLocalDistinguishedName());
    }

    /** The stored data of the type belongs to the single MO. */
    public ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException {
        return mo;
    }

    public String getMoTypeName() {
        return mo.getType();
    }
}
