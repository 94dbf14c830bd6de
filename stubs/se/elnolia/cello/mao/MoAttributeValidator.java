/* Stand-in for the node's MAO support library (not the node's own code): checks an MO's create context and takes checked attributes out of the AttrList. */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.Transaction;

public class MoAttributeValidator {

    private MoAttributeValidator() {
    }

    /** Refuses a missing or no longer active transaction. */
    public static void checkTransaction(Coordinator tx) throws MoAccessException {
        if (tx == null) {
            throw new TransactionRequiredException("A transaction is required");
        }
        Transaction t = Transaction.of(tx);
        if (t != null && !t.isActive()) {
            throw new TransactionRequiredException("Transaction " + tx.getTransactionID() + " is not active");
        }
    }

    /** The transaction's id, 0 without a transaction. */
    public static int getTransactionId(Coordinator tx) {
        return tx == null ? 0 : tx.getTransactionID();
    }

    /** Refuses a parent that is missing or not of the given MO type. */
    public static void checkParent(ManagedObject parent, String type) throws MoAccessException {
        if (parent == null || !type.equals(parent.getType())) {
            throw new IllegalParentException("The parent must be a " + type + " MO, not "
                    + (parent == null ? "none" : parent.getLocalDistinguishedName()));
        }
    }

    /** Refuses an empty id or one that would break the distinguished name (',', '=', blanks). */
    public static void checkIdentity(String type, String id) throws MoAccessException {
        boolean ok = id != null && id.length() > 0;
        for (int i = 0; ok && i < id.length(); i++) {
            char c = id.charAt(i);
            ok = c != ',' && c != '=' && !Character.isWhitespace(c) && !Character.isISOControl(c);
        }
        if (!ok) {
            throw new IllegalAttributeValueException("Illegal identity '" + id + "'", type);
        }
    }

    /** Refuses a new child of the given type when the parent already has max of them. */
    public static void checkNoOfSiblings(ManagedObject parent, String type, int max) throws MoAccessException {
        int count = 0;
        MoIterator children = parent == null ? null : parent.getChildren();
        while (children != null && children.hasMoreElements()) {
            if (type.equals(children.nextMo().getType())) {
                count++;
            }
        }
        if (count >= max) {
            throw new MaxNumberExceededException("At most " + max + " " + type + " MOs are allowed under "
                    + parent.getLocalDistinguishedName(), type);
        }
    }

    public static int checkAndGetIntegerAttribute(String name, AttrList list, boolean mandatory, int defaultValue,
            int min, int max, String moType) throws MoAccessException {
        Integer value = take(name, list, mandatory, Integer.class, moType);
        if (value == null) {
            return defaultValue;
        }
        checkRange(name, value, min, max, moType);
        return value;
    }

    public static boolean checkAndGetBooleanAttribute(String name, AttrList list, boolean mandatory,
            boolean defaultValue, String moType) throws MoAccessException {
        Boolean value = take(name, list, mandatory, Boolean.class, moType);
        return value == null ? defaultValue : value;
    }

    public static String checkAndGetStringAttribute(String name, AttrList list, boolean mandatory,
            String defaultValue, String moType) throws MoAccessException {
        String value = take(name, list, mandatory, String.class, moType);
        return value == null ? defaultValue : value;
    }

    public static String checkAndGetStringAttributeWithLength(String name, AttrList list, boolean mandatory,
            String defaultValue, String moType, int max, int min) throws MoAccessException {
        String value = take(name, list, mandatory, String.class, moType);
        if (value == null) {
            return defaultValue;
        }
        checkStringWithLength(value, name, moType, max, min);
        return value;
    }

    /** A reference to a registered MO whose class is (or extends / implements) one of the given classes. */
    public static ManagedObject checkAndGetReferenceAttribute(String name, AttrList list, boolean mandatory,
            Class[] allowed, String moType) throws MoAccessException {
        ManagedObject mo = takeReference(name, list, mandatory, moType);
        if (mo == null) {
            return null;
        }
        for (int i = 0; i < allowed.length; i++) {
            if (allowed[i].isInstance(mo)) {
                return mo;
            }
        }
        throw new WrongAttributeTypeException(name, moType);
    }

    /** A reference to a registered MO whose class (or a superclass / interface) has one of the given names. */
    public static ManagedObject checkAndGetReferenceAttribute(String name, AttrList list, boolean mandatory,
            String[] allowedClassNames, String moType) throws MoAccessException {
        ManagedObject mo = takeReference(name, list, mandatory, moType);
        if (mo != null && !isOfClass(mo, allowedClassNames)) {
            throw new WrongAttributeTypeException(name, moType);
        }
        return mo;
    }

    /** Refuses the first attribute still left in the list: the MO type has no such attribute. */
    public static void checkOtherAttributes(AttrList list, String moType) throws MoAccessException {
        if (list != null && list.size() > 0) {
            throw new NoSuchAttributeException(list.getName(0), moType);
        }
    }

    public static void checkStringWithLength(String value, String name, String moType, int max, int min)
            throws MoAccessException {
        if (value == null) {
            throw new WrongAttributeTypeException(name, moType);
        }
        if (value.length() < min || value.length() > max) {
            throw new ValueOutOfRangeException(name, moType,
                    "length " + value.length() + " is not in " + min + ".." + max);
        }
    }

    static void checkRange(String name, int value, int min, int max, String moType) throws MoAccessException {
        if (value < min || value > max) {
            throw new ValueOutOfRangeException(name, moType, value + " is not in " + min + ".." + max);
        }
    }

    /**
     * Takes the named attribute out of the list and returns its value; null when it is absent
     * or null, which a mandatory attribute refuses.
     */
    static Object take(String name, AttrList list, boolean mandatory, String moType) throws MoAccessException {
        int index = list == null ? -1 : list.indexOf(name);
        Object value = null;
        if (index >= 0) {
            value = list.getValue(index);
            list.removeElementAt(index);
        }
        if (value == null && mandatory) {
            throw new AttrMissingAtCreateException(name, moType);
        }
        return value;
    }

    /** As take, refusing a value that is not of the given type. */
    private static <T> T take(String name, AttrList list, boolean mandatory, Class<T> type, String moType)
            throws MoAccessException {
        Object value = take(name, list, mandatory, moType);
        if (value != null && !type.isInstance(value)) {
            throw new WrongAttributeTypeException(name, moType);
        }
        return type.cast(value);
    }

    private static ManagedObject takeReference(String name, AttrList list, boolean mandatory, String moType)
            throws MoAccessException {
        ManagedObject mo = take(name, list, mandatory, ManagedObject.class, moType);
        if (mo != null && MoRepository.instance().lookup(mo.getLocalDistinguishedName()) != mo) {
            throw new InvalidReferenceException(moType, mo);
        }
        return mo;
    }

    /** True when the object's class, a superclass or an implemented interface has one of the names. */
    static boolean isOfClass(Object o, String[] classNames) {
        if (o == null || classNames == null) {
            return false;
        }
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            if (nameMatches(c, classNames)) {
                return true;
            }
        }
        return false;
    }

    private static boolean nameMatches(Class c, String[] classNames) {
        for (int i = 0; i < classNames.length; i++) {
            if (c.getName().equals(classNames[i])) {
                return true;
            }
        }
        Class[] interfaces = c.getInterfaces();
        for (int i = 0; i < interfaces.length; i++) {
            if (nameMatches(interfaces[i], classNames)) {
                return true;
            }
        }
        return false;
    }
}
