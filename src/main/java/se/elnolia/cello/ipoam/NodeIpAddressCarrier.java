/*
 * Lets a managed object report its interface name and its IPv4 and IPv6 addresses, each read
 * through the given transaction coordinator.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Objects implementing this interface carry IP address information.
 *
 */
public interface NodeIpAddressCarrier {

	public String getInterfaceName(Coordinator coordinator) throws MoAccessException;
	public String getIpv4Address(Coordinator coordinator) throws MoAccessException;
    public String getIpv6Address(Coordinator coordinator)throws MoAccessException;

}
