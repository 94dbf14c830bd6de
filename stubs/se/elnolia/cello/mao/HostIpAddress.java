/* Stand-in for the node's MAO support library (not the node's own code): a host address given with its prefix length; IPv4, or an IPv6 or empty one kept as its text. */
package se.elnolia.cello.mao;

public class HostIpAddress extends IpAddress {

    /** The IPv6 or empty address as given; null for an IPv4 one. */
    private final String text;

    public HostIpAddress(String address, int prefixLength) throws IpFormatException {
        super(isIpv4(address) ? parse(address) : 0L);
        if (!isIpv4(address) && !address.isEmpty() && !Ipv6AddressValidation.isIpv6(address)) {
            throw new IpFormatException(address + " is not an IP address");
        }
        text = isIpv4(address) ? null : address;
    }

    private static boolean isIpv4(String address) {
        return address == null || (!address.isEmpty() && address.indexOf(':') < 0);
    }

    public String toString() {
        return text == null ? super.toString() : text;
    }
}
