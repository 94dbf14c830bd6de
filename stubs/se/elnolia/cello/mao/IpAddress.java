/* Stand-in for the node's MAO support library (not the node's own code): an IPv4 address with parsing, formatting and subnet math. */
package se.elnolia.cello.mao;

import se.elnolia.cello.moframework.MoAccessException;

public class IpAddress {

    /** The address as an unsigned 32-bit value. */
    private final long value;

    /** Parses a dotted IPv4 address (four decimal parts 0..255). */
    public IpAddress(String address) throws IpFormatException {
        this.value = parse(address);
    }

    /** A 32-bit address held in an int; negative ints are addresses from 128.0.0.0 on. */
    public IpAddress(int address) {
        this.value = address & 0xFFFFFFFFL;
    }

    /** Keeps the low 32 bits. */
    public IpAddress(long address) {
        this.value = address & 0xFFFFFFFFL;
    }

    static long parse(String address) throws IpFormatException {
        if (address == null) {
            throw new IpFormatException("null is not an IPv4 address");
        }
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4) {
            throw new IpFormatException(address + " is not an IPv4 address");
        }
        long result = 0;
        for (int i = 0; i < 4; i++) {
            String part = parts[i];
            if (part.length() == 0 || part.length() > 3) {
                throw new IpFormatException(address + " is not an IPv4 address");
            }
            for (int j = 0; j < part.length(); j++) {
                if (part.charAt(j) < '0' || part.charAt(j) > '9') {
                    throw new IpFormatException(address + " is not an IPv4 address");
                }
            }
            int octet = Integer.parseInt(part);
            if (octet > 255) {
                throw new IpFormatException(address + " is not an IPv4 address");
            }
            result = (result << 8) | octet;
        }
        return result;
    }

    public static IpAddress getDefaultIpAddress() {
        return new IpAddress(0L);
    }

    /** The mask of a prefix length 0..32 as an unsigned 32-bit value (e.g. 24 gives 255.255.255.0). */
    public static long getSubnetMask(int prefix) {
        if (prefix <= 0) {
            return 0L;
        }
        if (prefix >= 32) {
            return 0xFFFFFFFFL;
        }
        return (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
    }

    public int toInt() {
        return (int) value;
    }

    public long toLong() {
        return value;
    }

    /** This address AND the mask of the prefix. */
    public IpAddress getSubnetAddress(int prefix) {
        return new IpAddress(value & getSubnetMask(prefix));
    }

    /** Refuses this address when it is not inside the subnet (subnet address and prefix). */
    public void validateIpAddrWithinSubnet(int prefix, IpAddress subnet, String moType)
            throws MoAccessException {
        long mask = getSubnetMask(prefix);
        if ((value & mask) != (subnet.toLong() & mask)) {
            throw new IllegalAttributeValueException("IP address " + this
                    + " is not within the subnet " + subnet + "/" + prefix, moType);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IpAddress && ((IpAddress) other).value == value;
    }

    @Override
    public int hashCode() {
        return (int) value;
    }

    @Override
    public String toString() {
        return ((value >> 24) & 0xFF) + "." + ((value >> 16) & 0xFF) + "."
                + ((value >> 8) & 0xFF) + "." + (value & 0xFF);
    }
}
