/* Stand-in for the node's MAO support library (not the node's own code): IPv4 address text checks. */
package se.elnolia.cello.mao;

public class Ipv4AddressValidation {

    private Ipv4AddressValidation() {
    }

    /** True when the text has the IPv4 form: four dot-separated decimal parts of 1..3 digits. */
    public static boolean isIpv4(String text) {
        if (text == null) {
            return false;
        }
        String[] parts = text.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].length() == 0 || parts[i].length() > 3) {
                return false;
            }
            for (int j = 0; j < parts[i].length(); j++) {
                char c = parts[i].charAt(j);
                if (c < '0' || c > '9') {
                    return false;
                }
            }
        }
        return true;
    }

    /** Refuses a text that is not a valid dotted IPv4 address (each part 0..255). */
    public static void validateIpv4(String text) throws IpFormatException {
        IpAddress.parse(text);
    }

    public static boolean isValidIpv4Address(String text) {
        try {
            IpAddress.parse(text);
            return true;
        } catch (IpFormatException e) {
            return false;
        }
    }

    /** True for a valid address in 224.0.0.0 .. 239.255.255.255. */
    public static boolean isMultiCastIpAddress(String text) {
        try {
            long first = IpAddress.parse(text) >>> 24;
            return first >= 224 && first <= 239;
        } catch (IpFormatException e) {
            return false;
        }
    }

    /** True for the default address 0.0.0.0. */
    public static boolean isDefault(String text) {
        try {
            return IpAddress.parse(text) == 0L;
        } catch (IpFormatException e) {
            return false;
        }
    }
}
