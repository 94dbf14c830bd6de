/* Stand-in for the node's MAO support library (not the node's own code): IPv6 address text checks. */
package se.elnolia.cello.mao;

public class Ipv6AddressValidation {

    private Ipv6AddressValidation() {
    }

    /** True when the text has the IPv6 form: it holds a ':' and only hex digits, ':' and '.'. */
    public static boolean isIpv6(String text) {
        if (text == null || text.indexOf(':') < 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean hex = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
            if (!hex && c != ':' && c != '.') {
                return false;
            }
        }
        return true;
    }

    /** Refuses a text that is not a valid IPv6 address. */
    public static void validateIpv6(String text) throws IpFormatException {
        if (InetAddressUtil.ipv6ToBytes(text) == null) {
            throw new IpFormatException(text + " is not a valid IPv6 address");
        }
    }

    public static boolean isValidIpv6Addres(String text) {
        return InetAddressUtil.ipv6ToBytes(text) != null;
    }

    public static boolean isProperIPv6Address(String text) {
        return InetAddressUtil.ipv6ToBytes(text) != null;
    }

    /** True for the loopback address ::1. */
    public static boolean isLoopBackIpv6Address(String text) {
        byte[] b = InetAddressUtil.ipv6ToBytes(text);
        if (b == null) {
            return false;
        }
        for (int i = 0; i < 15; i++) {
            if (b[i] != 0) {
                return false;
            }
        }
        return b[15] == 1;
    }

    /** True for the unspecified address ::. */
    public static boolean isUnspecifiedIpv6(String text) {
        byte[] b = InetAddressUtil.ipv6ToBytes(text);
        if (b == null) {
            return false;
        }
        for (int i = 0; i < 16; i++) {
            if (b[i] != 0) {
                return false;
            }
        }
        return true;
    }
}
