/* Stand-in for the node's MAO support library (not the node's own code): address checks common to IPv4 and IPv6, and host name resolution. */
package se.elnolia.cello.mao;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import se.elnolia.cello.moframework.MoAccessException;

public class IpAddressValidation {

    private IpAddressValidation() {
    }

    /**
     * The IPv4 address text for a host: a dotted IPv4 address is returned as it is, any other
     * text is resolved as a host name; a name without an IPv4 address is refused.
     */
    public static String getHostAddress(String host, String moType) throws MoAccessException {
        if (host == null || host.trim().length() == 0) {
            throw new IllegalAttributeValueException("No host given", moType);
        }
        if (Ipv4AddressValidation.isValidIpv4Address(host)) {
            return host;
        }
        try {
            InetAddress[] addresses = InetAddress.getAllByName(host.trim());
            for (int i = 0; i < addresses.length; i++) {
                if (addresses[i] instanceof Inet4Address) {
                    return addresses[i].getHostAddress();
                }
            }
        } catch (UnknownHostException e) {
            // refused below
        } catch (SecurityException e) {
            // refused below
        }
        throw new IllegalAttributeValueException("Host " + host + " can not be resolved to an IPv4 address",
                moType);
    }

    /** Refuses a text that is neither a valid IPv4 nor a valid IPv6 address. */
    public static void validate(String address) throws MoAccessException {
        if (InetAddressUtil.ipStringToBytes(address) == null) {
            throw new IpFormatException(address + " is not a valid IP address");
        }
    }

    /**
     * A value that is equal for equal addresses whatever their spelling (e.g. "::1" and
     * "0:0:0:0:0:0:0:1"); a text that is no address stands for itself.
     */
    public static Object getIpAddress(String address) {
        byte[] bytes = InetAddressUtil.ipStringToBytes(address);
        if (bytes == null) {
            return address == null ? "" : address.trim();
        }
        StringBuilder sb = new StringBuilder(bytes.length == 4 ? "IPv4:" : "IPv6:");
        for (int i = 0; i < bytes.length; i++) {
            sb.append(i == 0 ? "" : ".").append(bytes[i] & 0xFF);
        }
        return sb.toString();
    }
}
