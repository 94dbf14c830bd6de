/* Stand-in for the node's MAO support library (not the node's own code): converts MO values to and from the FRO encodings. */
package se.elnolia.cello.mao;

public class MaoFroTypeConverter {

    private MaoFroTypeConverter() {
    }

    public static int boolean2int(boolean value) {
        return value ? 1 : 0;
    }

    /** Only 1 is true; 0 and 2 (the ATM link FRO's false) are false. */
    public static boolean int2boolean(int value) {
        return value == 1;
    }

    /** Exactly length bytes: the string's characters (ISO-8859-1), NUL-padded or cut. */
    public static byte[] string2byteArray(String value, int length) {
        byte[] result = new byte[length];
        if (value != null) {
            for (int i = 0; i < length && i < value.length(); i++) {
                result[i] = (byte) value.charAt(i);
            }
        }
        return result;
    }

    /** Reads a C string: the characters up to the first NUL (or the whole array). */
    public static String byteArray2String(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length && bytes[i] != 0; i++) {
            sb.append((char) (bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    /** The unsigned 32-bit value of a dotted IPv4 address. */
    public static long ipAddrString2Long(String address) throws IpFormatException {
        return new IpAddress(address).toLong();
    }
}
