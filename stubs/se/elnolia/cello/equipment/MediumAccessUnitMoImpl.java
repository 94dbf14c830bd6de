/* Stand-in for the node's equipment MAO (not the node's own code): a MediumAccessUnit MO, known to the adapter by its FRO id. */
package se.elnolia.cello.equipment;

import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.node.maos.OtherMo;
import se.elnolia.cello.transaction.Coordinator;

public class MediumAccessUnitMoImpl extends OtherMo implements MediumAccessUnitMo {

    private static final String TYPE = "MediumAccessUnit";

    public MediumAccessUnitMoImpl(ManagedObject parent, AttrList attrs, String id, Coordinator tx)
            throws MoAccessException {
        super(parent, TYPE, id, tx);
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE);
    }

    public MediumAccessUnitMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data);
    }
}
