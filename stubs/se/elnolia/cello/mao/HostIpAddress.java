/* Stand-in for the node's MAO support library (not the node's own code): an IPv4 host address together with its prefix length. */
package se.elnolia.cello.mao;

public class HostIpAddress extends IpAddress {

    private final int prefixLength;

    public HostIpAddress(String address, int prefixLength) throws IpFormatException {
        super(address);
        this.prefixLength = prefixLength;
    }

    public int getPrefixLength() {
        return prefixLength;
    }
}
