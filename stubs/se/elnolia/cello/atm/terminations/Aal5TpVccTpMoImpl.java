/* Stand-in for the node's ATM MAO (not the node's own code): an Aal5TpVccTp termination MO that an IpAtmLink runs on, with the processor (PlugInUnit) it sits on. */
package se.elnolia.cello.atm.terminations;

import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.ProcessorInfo;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.node.maos.OtherMo;
import se.elnolia.cello.transaction.Coordinator;

public class Aal5TpVccTpMoImpl extends OtherMo implements ProcessorInfo, Reservable {

    private static final String TYPE = "Aal5TpVccTp";

    private static final String[] RESERVERS = { "se.elnolia.cello.ipoam.IpAtmLinkMoImpl" };

    public Aal5TpVccTpMoImpl(ManagedObject parent, AttrList attrs, String id, Coordinator tx)
            throws MoAccessException {
        super(parent, TYPE, id, tx);
        keepReference("processorId", attrs, false);
        MoAttributeValidator.checkOtherAttributes(attrs, TYPE);
    }

    public Aal5TpVccTpMoImpl(MoData data) throws MoNameAlreadyTakenException {
        super(data);
    }

    protected String[] reservers() {
        return RESERVERS;
    }

    /** One IpAtmLink at a time runs on the termination. */
    public void reserve(ManagedObject by, Coordinator tx) throws MoAccessException {
        ManagedObject[] holders = getReservedBy(tx);
        for (int i = 0; i < holders.length; i++) {
            if (holders[i] != null && by != null
                    && !holders[i].getLocalDistinguishedName().equals(by.getLocalDistinguishedName())) {
                throw new OperationNotAllowedException(this + " is already reserved by " + holders[i], TYPE);
            }
        }
        super.reserve(by, tx);
    }

    /** The processor MO given at create, or null. */
    public ManagedObject getProcessorId(Coordinator tx) throws MoAccessException {
        return referenceValue("processorId", tx);
    }
}
