/* Stand-in for the node's MAO support library (not the node's own code): base class of the node's MOs with PM register access. */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.pmapp.PmAppPortalImpl;
import se.elnolia.cello.transaction.Coordinator;

public class CelloMao extends ManagedObjectBase {

    /** Recovery: the MO under its stored name. */
    public CelloMao(String ldn) throws MoNameAlreadyTakenException {
        super(ldn);
    }

    /** Creates the MO <parent LDN>,<type>=<id>. */
    public CelloMao(ManagedObject parent, String type, String id, Coordinator tx)
            throws MoNameAlreadyTakenException {
        super(parent, type, id, tx);
    }

    /** The MO's current PM counters, each as "<counterName>=<value>". */
    public String[] getCurrentPmRegister(Coordinator tx) throws MoAccessException {
        return PmAppPortalImpl.currentPmRegister(this, tx);
    }

    /** The value of the named counter in a register from getCurrentPmRegister. */
    public int getPmIntAttributeValue(String name, String[] register) throws NoSuchAttributeException {
        String prefix = name + "=";
        for (int i = 0; register != null && i < register.length; i++) {
            if (register[i] != null && register[i].startsWith(prefix)) {
                try {
                    return (int) Long.parseLong(register[i].substring(prefix.length()).trim());
                } catch (NumberFormatException e) {
                    break;
                }
            }
        }
        throw new NoSuchAttributeException(name, getType());
    }
}
