/* Stand-in for the node's MAO support library (not the node's own code): keeps a reserved MO's reservedBy attribute; a rollback undoes the change. */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Transaction;

public class ReservableImpl {

    private ReservableImpl() {
    }

    /** Single reserver: refuses a reserver of another class and a second reserver; returns the attribute to keep. */
    public static ReferenceAttribute reserve(ManagedObject by, Coordinator tx, String moType, MoData data,
            ReferenceAttribute current, String[] allowedClassNames) throws MoAccessException {
        checkReserver(by, moType, allowedClassNames);
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        ReferenceAttribute attr = current != null ? current : referenceIn(data, "reservedBy");
        ManagedObject holder = attr.getValue(tx);
        if (holder != null && !sameMo(holder, by)) {
            throw new OperationNotAllowedException(data.getLocalDistinguishedName() + " is already reserved by "
                    + holder.getLocalDistinguishedName(), moType);
        }
        setReference(attr, by, tx);
        return attr;
    }

    /** Single reserver: takes the reserver out again (nothing happens when it does not hold the MO). */
    public static ReferenceAttribute release(ManagedObject by, Coordinator tx, String moType, MoData data,
            ReferenceAttribute current, String[] allowedClassNames) throws MoAccessException {
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        ReferenceAttribute attr = current != null ? current : referenceIn(data, "reservedBy");
        ManagedObject holder = attr.getValue(tx);
        if (holder != null && sameMo(holder, by)) {
            setReference(attr, null, tx);
        }
        return attr;
    }

    /** Several reservers: adds the reserver (once) after checking its class; returns the sequence to keep. */
    public static SequenceAttribute reserve(ManagedObject by, Coordinator tx, String moType, MoData data,
            SequenceAttribute current, String[] allowedClassNames) throws MoAccessException {
        checkReserver(by, moType, allowedClassNames);
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        SequenceAttribute attr = current != null ? current : sequenceIn(data, "reservedBy");
        add(attr, by, tx);
        return attr;
    }

    /** Several reservers: removes the reserver; returns the sequence to keep. */
    public static SequenceAttribute release(ManagedObject by, Coordinator tx, String moType, MoData data,
            SequenceAttribute current, String[] allowedClassNames) throws MoAccessException {
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        SequenceAttribute attr = current != null ? current : sequenceIn(data, "reservedBy");
        remove(attr, by, tx);
        return attr;
    }

    /** Any MO may reserve; the reservers are kept in the MoData attribute of that name. */
    public static void reserve(ManagedObject by, Coordinator tx, MoData data, String attrName)
            throws MoAccessException {
        if (by == null) {
            throw new InvalidReferenceException(data.getType(), null);
        }
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        Attribute attr = data.getAttribute(attrName);
        if (attr instanceof ReferenceAttribute) {
            reserve(by, tx, data.getType(), data, (ReferenceAttribute) attr, null);
        } else {
            add(attr instanceof SequenceAttribute ? (SequenceAttribute) attr : sequenceIn(data, attrName), by, tx);
        }
    }

    public static void release(ManagedObject by, Coordinator tx, MoData data, String attrName)
            throws MoAccessException {
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        Attribute attr = data.getAttribute(attrName);
        if (attr instanceof ReferenceAttribute) {
            release(by, tx, data.getType(), data, (ReferenceAttribute) attr, null);
        } else if (attr instanceof SequenceAttribute) {
            remove((SequenceAttribute) attr, by, tx);
        }
    }

    /** Refuses a missing reserver, and one whose class is not listed (null list: any class). */
    private static void checkReserver(ManagedObject by, String moType, String[] allowedClassNames)
            throws MoAccessException {
        if (by == null) {
            throw new InvalidReferenceException(moType, null);
        }
        if (allowedClassNames != null && !MoAttributeValidator.isOfClass(by, allowedClassNames)) {
            throw new InvalidReferenceException(moType, by);
        }
    }

    private static boolean sameMo(ManagedObject a, ManagedObject b) {
        return a == b || (a != null && b != null
                && a.getLocalDistinguishedName().equals(b.getLocalDistinguishedName()));
    }

    private static void setReference(final ReferenceAttribute attr, ManagedObject mo, Coordinator tx) {
        final ManagedObject before = attr.getValue(tx);
        attr.setValue(mo);
        Transaction.onRollback(tx, () -> attr.setValue(before));
    }

    private static void add(SequenceAttribute attr, ManagedObject by, Coordinator tx) {
        Attribute[] elements = attr.getValue(tx);
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] instanceof ReferenceAttribute
                    && sameMo(((ReferenceAttribute) elements[i]).getValue(tx), by)) {
                return;
            }
        }
        Attribute[] after = new Attribute[elements.length + 1];
        System.arraycopy(elements, 0, after, 0, elements.length);
        after[elements.length] = new ReferenceAttribute(attr.getName(), false, by);
        setSequence(attr, after, tx);
    }

    private static void remove(SequenceAttribute attr, ManagedObject by, Coordinator tx) {
        Attribute[] elements = attr.getValue(tx);
        java.util.List<Attribute> kept = new java.util.ArrayList<Attribute>();
        for (int i = 0; i < elements.length; i++) {
            if (!(elements[i] instanceof ReferenceAttribute
                    && sameMo(((ReferenceAttribute) elements[i]).getValue(tx), by))) {
                kept.add(elements[i]);
            }
        }
        if (kept.size() != elements.length) {
            setSequence(attr, kept.toArray(new Attribute[kept.size()]), tx);
        }
    }

    private static void setSequence(final SequenceAttribute attr, Attribute[] value, Coordinator tx) {
        final Attribute[] before = attr.getValue(tx);
        attr.setValue(value);
        Transaction.onRollback(tx, () -> attr.setValue(before));
    }

    private static ReferenceAttribute referenceIn(MoData data, String name) {
        ReferenceAttribute attr = new ReferenceAttribute(name, false);
        data.registerPersistentAttr(attr);
        return attr;
    }

    private static SequenceAttribute sequenceIn(MoData data, String name) {
        SequenceAttribute attr = new SequenceAttribute(name, false);
        data.registerPersistentAttr(attr);
        return attr;
    }
}
