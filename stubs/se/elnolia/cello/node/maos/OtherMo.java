/* Stand-in for the MOs of the node's other MAOs (not the node's own code): their common base; keeps the create attributes, a FRO id and the reservers in MoData. */
package se.elnolia.cello.node.maos;

import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Transaction;

public abstract class OtherMo extends ManagedObjectBase implements FroInfo {

    private static final String RESERVED_BY = "reservedBy";

    protected final MoData moData;

    /** Creates the MO <parent LDN>,<type>=<id> with a new FRO id of its type and no reservers. */
    protected OtherMo(ManagedObject parent, String type, String id, Coordinator tx) throws MoAccessException {
        super(parent, type, id, tx);
        moData = new MoData(getLocalDistinguishedName(), type, true, tx);
        moData.registerPersistentAttr(new IntegerAttribute("froId", false, OtherMaos.nextFroId(type)));
        moData.registerPersistentAttr(new SequenceAttribute(RESERVED_BY, false));
        moData.handleTransaction(tx, MoData.WRITE_ACCESS);
    }

    /** Recovery from the stored data. */
    protected OtherMo(MoData data) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        moData = data;
    }

    /** Class names of the MOs allowed to reserve this one (none by default). */
    protected String[] reservers() {
        return new String[0];
    }

    public int getFroId(Coordinator tx) throws MoAccessException {
        return intValue("froId", tx);
    }

    public void reserve(ManagedObject by, Coordinator tx) throws MoAccessException {
        moData.registerPersistentAttr(ReservableImpl.reserve(by, tx, getType(), moData, reservedBy(), reservers()));
    }

    public void release(ManagedObject by, Coordinator tx) throws MoAccessException {
        moData.registerPersistentAttr(ReservableImpl.release(by, tx, getType(), moData, reservedBy(), reservers()));
    }

    /** The MOs that hold a reservation on this one. */
    public ManagedObject[] getReservedBy(Coordinator tx) throws MoAccessException {
        moData.handleTransaction(tx, MoData.READ_ACCESS);
        Attribute[] elements = reservedBy().getValue(tx);
        ManagedObject[] mos = new ManagedObject[elements.length];
        for (int i = 0; i < elements.length; i++) {
            mos[i] = ((ReferenceAttribute) elements[i]).getValue(tx);
        }
        return mos;
    }

    /** Refused while another MO holds a reservation. */
    public void delete(Coordinator tx) throws MoAccessException {
        moData.handleTransaction(tx, MoData.WRITE_ACCESS);
        if (!reservedBy().isEmpty()) {
            throw new MoReservedNotDeletableException(getType());
        }
        super.delete(tx);
        moData.delete(tx);
    }

    private SequenceAttribute reservedBy() {
        return (SequenceAttribute) moData.getAttribute(RESERVED_BY);
    }

    /** Keeps the optional int create attribute name (MoAttributeValidator takes it out of attrs); returns it. */
    protected int keepInt(String name, AttrList attrs, int defaultValue, int min, int max) throws MoAccessException {
        int value = MoAttributeValidator.checkAndGetIntegerAttribute(name, attrs, false, defaultValue, min, max,
                getType());
        moData.registerPersistentAttr(new IntegerAttribute(name, false, value));
        return value;
    }

    protected void keepString(String name, AttrList attrs, boolean mandatory, String defaultValue)
            throws MoAccessException {
        keepString(name, MoAttributeValidator.checkAndGetStringAttribute(name, attrs, mandatory, defaultValue,
                getType()));
    }

    protected void keepString(String name, String value) {
        moData.registerPersistentAttr(new StringAttribute(name, false, value));
    }

    protected void keepReference(String name, AttrList attrs, boolean mandatory) throws MoAccessException {
        ManagedObject value = MoAttributeValidator.checkAndGetReferenceAttribute(name, attrs, mandatory,
                new Class[] { ManagedObject.class }, getType());
        moData.registerPersistentAttr(new ReferenceAttribute(name, false, value));
    }

    /** Changes a kept int; a rollback of the transaction restores it. */
    protected void changeInt(String name, int value, Coordinator tx) throws MoAccessException {
        moData.handleTransaction(tx, MoData.WRITE_ACCESS);
        final IntegerAttribute attr = (IntegerAttribute) moData.getAttribute(name);
        final int before = attr.getValue(tx);
        attr.setValue(value);
        Transaction.onRollback(tx, () -> attr.setValue(before));
    }

    /** Changes a kept String; a rollback of the transaction restores it. */
    protected void changeString(String name, String value, Coordinator tx) throws MoAccessException {
        moData.handleTransaction(tx, MoData.WRITE_ACCESS);
        final StringAttribute attr = (StringAttribute) moData.getAttribute(name);
        final String before = attr.getValue(tx);
        attr.setValue(value);
        Transaction.onRollback(tx, () -> attr.setValue(before));
    }

    protected int intValue(String name, Coordinator tx) throws MoAccessException {
        moData.handleTransaction(tx, MoData.READ_ACCESS);
        return ((IntegerAttribute) moData.getAttribute(name)).getValue(tx);
    }

    protected String stringValue(String name, Coordinator tx) throws MoAccessException {
        moData.handleTransaction(tx, MoData.READ_ACCESS);
        return ((StringAttribute) moData.getAttribute(name)).getValue(tx);
    }

    protected ManagedObject referenceValue(String name, Coordinator tx) throws MoAccessException {
        moData.handleTransaction(tx, MoData.READ_ACCESS);
        return ((ReferenceAttribute) moData.getAttribute(name)).getValue(tx);
    }
}
