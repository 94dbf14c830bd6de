/* Stand-in for the node's MAO support library (not the node's own code): checks used by the generated MO code. */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class MoGenUtil {

    private MoGenUtil() {
    }

    /** Takes the attribute out of the list; null when absent or null, else it must be of the given class. */
    public static Object checkAndGetAttributeType(String name, AttrList list, Class type, String moType)
            throws MoAccessException {
        Object value = MoAttributeValidator.take(name, list, false, moType);
        if (value != null && !type.isInstance(value)) {
            throw new WrongAttributeTypeException(name, moType);
        }
        return value;
    }

    public static void checkStringWithLength(String value, String name, int max, int min, String moType)
            throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(value, name, moType, max, min);
    }

    public static void checkIntegerAttribute(String name, int value, int min, int max, String moType)
            throws MoAccessException {
        MoAttributeValidator.checkRange(name, value, min, max, moType);
    }

    /** The value must lie in one of the ranges mins[i]..maxs[i]. */
    public static void checkIntegerAttribute(String name, int value, int[] mins, int[] maxs, String moType)
            throws MoAccessException {
        StringBuilder ranges = new StringBuilder();
        for (int i = 0; i < mins.length && i < maxs.length; i++) {
            if (value >= mins[i] && value <= maxs[i]) {
                return;
            }
            ranges.append(i == 0 ? "" : ", ").append(mins[i]).append("..").append(maxs[i]);
        }
        throw new ValueOutOfRangeException(name, moType, value + " is not in " + ranges);
    }

    public static void checkTransaction(Coordinator tx) throws MoAccessException {
        MoAttributeValidator.checkTransaction(tx);
    }

    public static void checkParent(ManagedObject parent, String type) throws MoAccessException {
        MoAttributeValidator.checkParent(parent, type);
    }

    public static void checkNoOfSiblings(ManagedObject parent, String type, int max) throws MoAccessException {
        MoAttributeValidator.checkNoOfSiblings(parent, type, max);
    }

    public static void checkIdentity(String type, String id) throws MoAccessException {
        MoAttributeValidator.checkIdentity(type, id);
    }

    /** The text padded with blanks to len characters (a longer text is kept as it is; null counts as ""). */
    public static String padString(String value, int len) {
        StringBuilder sb = new StringBuilder(value == null ? "" : value);
        while (sb.length() < len) {
            sb.append(' ');
        }
        return sb.toString();
    }
}
