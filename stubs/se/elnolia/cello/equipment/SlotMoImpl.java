/* Stand-in for the node's equipment MAO (not the node's own code): a Slot MO (integrated hardware or not). */
package se.elnolia.cello.equipment;

import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.node.maos.OtherMo;
import se.elnolia.cello.transaction.Coordinator;

public class SlotMoImpl extends OtherMo implements SlotMo {

    private static final String TYPE = "Slot";

    public SlotMoImpl(ManagedObject parent, AttrList attrs, String id, Coordinator tx) throws MoAccessException {
        super(parent, TYPE, id, tx);
        keepInt("integratedHardware", attrs, 0, 0, 1);
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE);
    }

    public SlotMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data);
    }

    public int getIntegratedHardware(Coordinator tx) throws MoAccessException {
        return intValue("integratedHardware", tx);
    }
}
