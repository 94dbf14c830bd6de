/* Stand-in for the node's equipment MAO (not the node's own code): a PlugInUnit MO with its role. */
package se.elnolia.cello.equipment;

import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.node.maos.OtherMo;
import se.elnolia.cello.transaction.Coordinator;

public class PlugInUnitMoImpl extends OtherMo implements PlugInUnitMo {

    private static final String TYPE = "PlugInUnit";

    public PlugInUnitMoImpl(ManagedObject parent, AttrList attrs, String id, Coordinator tx)
            throws MoAccessException {
        super(parent, TYPE, id, tx);
        keepInt("role", attrs, 0, 0, Integer.MAX_VALUE);
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE);
    }

    public PlugInUnitMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data);
    }

    public int getRole(Coordinator tx) throws MoAccessException {
        return intValue("role", tx);
    }
}
