/* Stand-in for the node's FRO proxy library (not the node's own code): formats FRO values for the MOs. */
package se.elnolia.cello.common.fropxy;

public final class MaoFroFormatConvert {

    private MaoFroFormatConvert() {
    }

    /** Six octets as "hh:hh:hh:hh:hh:hh" (lower-case hex). */
    public static String macaddrArr2String(int[] octets) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < octets.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            String hex = Integer.toHexString(octets[i] & 0xFF);
            if (hex.length() < 2) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
