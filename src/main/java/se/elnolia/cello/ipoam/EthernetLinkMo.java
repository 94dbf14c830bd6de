/*
 * Combines the generic managed-object type with the EthernetLink attribute and action interfaces,
 * and names the attributes and struct members for IPv4 and IPv6 address entries.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.EthernetLink;
import se.elnolia.cello.moframework.ManagedObject;

public interface EthernetLinkMo extends ManagedObject, EthernetLink, EthernetLinkMaoi {

    public final static String IPV4ADDRESS_INFO = "ipv4AddressInfo";
    public final static String IPV4ADDRESS = "ipv4Address";
    public final static String IPV4PREFIX_LENGTH = "ipv4PrefixLength";
    public final static String BROADCAST_ADDRESS = "broadcastAddress";
    /**
     * These IPv6 names match the element names that EthIpv6AddressInfo writes in
     * createStructParameter.
     */
    public final static String IPV6ADDRESS_INFO = "ipv6AddressInfo";
    public final static String IPV6ADDRESS = "ipv6Address";
    public final static String IPV6PREFIX_LENGTH = "ipv6PrefixLength";
    

}
