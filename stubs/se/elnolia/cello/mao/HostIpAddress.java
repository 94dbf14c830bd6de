/* Stand-in for the node's MAO support library (not the node's own code): an IPv4 host address given with its prefix length. */
package se.elnolia.cello.mao;

public class HostIpAddress extends IpAddress {

    public HostIpAddress(String address, int prefixLength) throws IpFormatException {
        super(address);
    }
}
