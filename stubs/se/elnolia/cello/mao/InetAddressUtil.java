/* Stand-in for the node's MAO support library (not the node's own code): parses IPv4 and IPv6 address texts to bytes without name lookup. */
package se.elnolia.cello.mao;

public class InetAddressUtil {

    private InetAddressUtil() {
    }

    /** 4 bytes for a dotted IPv4 address, 16 bytes for an IPv6 address, null for anything else. */
    public static byte[] ipStringToBytes(String text) {
        if (text == null) {
            return null;
        }
        if (text.indexOf(':') < 0) {
            try {
                long v = IpAddress.parse(text);
                return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
            } catch (IpFormatException e) {
                return null;
            }
        }
        return ipv6ToBytes(text);
    }

    /** Parses an IPv6 text (hex groups, one "::", an optional dotted IPv4 tail); null if invalid. */
    static byte[] ipv6ToBytes(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        int dc = text.indexOf("::");
        if (dc >= 0 && text.indexOf("::", dc + 1) >= 0) {
            return null;
        }
        String head = dc >= 0 ? text.substring(0, dc) : text;
        String tail = dc >= 0 ? text.substring(dc + 2) : "";
        int[] headGroups = groups(head, dc < 0);
        int[] tailGroups = groups(tail, true);
        if (headGroups == null || tailGroups == null) {
            return null;
        }
        int count = headGroups.length + tailGroups.length;
        if (dc < 0 ? count != 8 : count > 7) {
            return null;
        }
        byte[] bytes = new byte[16];
        for (int i = 0; i < headGroups.length; i++) {
            bytes[2 * i] = (byte) (headGroups[i] >> 8);
            bytes[2 * i + 1] = (byte) headGroups[i];
        }
        int start = 8 - tailGroups.length;
        for (int i = 0; i < tailGroups.length; i++) {
            bytes[2 * (start + i)] = (byte) (tailGroups[i] >> 8);
            bytes[2 * (start + i) + 1] = (byte) tailGroups[i];
        }
        return bytes;
    }

    /** The 16-bit groups of a colon-separated part; the last part may end in a dotted IPv4 address. */
    private static int[] groups(String part, boolean ipv4TailAllowed) {
        if (part.length() == 0) {
            return new int[0];
        }
        String[] items = part.split(":", -1);
        int n = items.length;
        boolean ipv4Tail = ipv4TailAllowed && items[n - 1].indexOf('.') >= 0;
        int[] result = new int[ipv4Tail ? n + 1 : n];
        for (int i = 0; i < n; i++) {
            String item = items[i];
            if (ipv4Tail && i == n - 1) {
                try {
                    long v = IpAddress.parse(item);
                    result[i] = (int) (v >> 16);
                    result[i + 1] = (int) (v & 0xFFFF);
                } catch (IpFormatException e) {
                    return null;
                }
                continue;
            }
            if (item.length() == 0 || item.length() > 4) {
                return null;
            }
            int value = 0;
            for (int j = 0; j < item.length(); j++) {
                char c = item.charAt(j);
                int digit = c > 0x7F ? -1 : Character.digit(c, 16);
                if (digit < 0) {
                    return null;
                }
                value = value * 16 + digit;
            }
            result[i] = value;
        }
        return result;
    }
}
