/*
 * Rejects an IPv4 address whose subnet overlaps the subnet of a sibling link under the same parent
 * managed object. The public checks turn the new address and its prefix into an address/subnet
 * pair and walk the parent's children. For each EthernetLink, IpHostLink or IpAtmLink sibling they
 * derive that sibling's pair and prefix and pass both to the comparison. The comparison throws
 * OperationNotAllowedException on the first overlap it finds. All methods are static and share no
 * state, and a prefix of 0 is read as 8 throughout.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.iptransport.VpnInterfaceBuildIF;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public class IpValidationUtil {
	/**
	 * Used wherever a prefix length is 0, and returned by getNetworkPrefixLength when the
	 * interface type is not recognised.
	 */
	private static final int MAPPED_PREFIXLENGTH = 8;
	
	
	/**
	 * Indexes into the two-element pairs built by calculateSubnetandIpAddresses: slot 0 holds the
	 * address as given, slot 1 its subnet address as text.
	 */
	private static final int IP_ADDR = 0;
	private static final int SUBNET_ADDR = 1;

	public static void checkIpAdressUniqueness(ManagedObject parent, String ipAddress, int selfPrefix,
			ManagedObject exludeManagedObject, String simpleName, Coordinator coordinator) throws MoAccessException {
		MoIterator children = parent.getChildren();
		int linkPrefixLength;
		
		String ipandSubnet[] = calculateSubnetandIpAddresses(ipAddress, selfPrefix, coordinator);
		
		if (ipandSubnet != null) {
			if (!ipandSubnet[SUBNET_ADDR].equals("0.0.0.0")) {
				
				// Loop through the links that have the same parent
				while (children.hasMoreElements()) {
					
					ManagedObject mo = children.nextMo();
					
					// Do not check against the excluded MO
					if (exludeManagedObject != null && mo == exludeManagedObject) {
						// Matched by reference (==), not equals, so only that exact object is
						// skipped.
						continue;
					}
					/************************** Check for EthernetLink **************************/
					if (mo.getType().equals("EthernetLink")) {
						
						// The cast relies on the type string, so an EthernetLink child must be an
						// EthernetLinkMoImpl or this throws ClassCastException.
						Struct[] ipv4Addresses = ((EthernetLinkMoImpl) mo).getIpv4Addresses(coordinator);
						
						// Skip links without IP addresses
						if (ipv4Addresses != null && ipv4Addresses.length > 0) {
							
							// Take the first address
							String eLinkIp = (String)ipv4Addresses[0].getValue(Ipv4AddressInfo.IP_ADDRESS);
							// The comparison builds the sibling's mask from it.
							linkPrefixLength = (Integer)ipv4Addresses[0].getValue(Ipv4AddressInfo.PREFIX_LENGTH);
							
							// Only the first ipv4Addresses entry of the link takes part in the
							// comparison.
							String ipandSubnetEthernetLink[] = calculateSubnetandIpAddresses(eLinkIp, linkPrefixLength,
									coordinator);
							compareIpandSubnetAddresses(ipandSubnet, ipandSubnetEthernetLink, mo, exludeManagedObject,
									simpleName, linkPrefixLength, selfPrefix);
						}
					}
					/************************** Check for IpHostLink **************************/
					else if (mo.getType().equals("IpHostLink")) {
						
						String eLinkIp = ((IpHostLinkMoImpl) mo).getIpAddress(coordinator);
						
						// The prefix comes from the IP interface the host link references. If that
						// reference is neither interface type, or is null, getNetworkPrefixLength
						// returns 8.
						linkPrefixLength = getNetworkPrefixLength(
								((IpHostLinkMoImpl) mo).getIpInterfaceMoRef(coordinator), coordinator);
						
						String ipandSubnetIpHostLink[] = calculateSubnetandIpAddresses(eLinkIp, linkPrefixLength,
								coordinator);
						compareIpandSubnetAddresses(ipandSubnet, ipandSubnetIpHostLink, mo, exludeManagedObject,
								simpleName, linkPrefixLength, selfPrefix);
					}
					
					/************************** Check for IpAtmLink **************************/
					else if (mo.getType().equals("IpAtmLink")) {
						
						String eLinkIp = ((IpAtmLinkMoImpl) mo).getIpAddress(coordinator);
						
						linkPrefixLength = NetworkMask.calculateIpV4Prefix(((IpAtmLinkMoImpl) mo).getSubnetMask(
								coordinator));
						
						String ipandSubnetIpAtmLink[] = calculateSubnetandIpAddresses(eLinkIp, linkPrefixLength,
								coordinator);
						compareIpandSubnetAddresses(ipandSubnet, ipandSubnetIpAtmLink, mo, exludeManagedObject,
								simpleName, linkPrefixLength, selfPrefix);
						
					}
					
				} // end while
			}
		}
	}
	/**
	 * Calculate IP and Subnet addresses based on an IP address and a
	 * prefix
	 * 
	 * @param ipAddress
	 *                the IP address to check
	 * @return Array -- First field is the IP address, second field is the subnet
	 */
	private static String[] calculateSubnetandIpAddresses(String ipAddress, int prefixLength, Coordinator coordinator)
			throws MoAccessException {
		
		if (!ipAddress.equals("")&& !ipAddress.equals("0.0.0.0")) {
			String ipandSubnet[] = new String[2];
			IpAddress ip = new IpAddress(ipAddress);
			
			IpAddress subnetToCheck = null;
			
			if (prefixLength == 0) {
				prefixLength = MAPPED_PREFIXLENGTH;
			}
			
			subnetToCheck = ip.getSubnetAddress(prefixLength);
			
			ipandSubnet[IP_ADDR] = ipAddress;
			// The subnet is kept as text and parsed back into an IpAddress by
			// compareIpandSubnetAddresses.
			ipandSubnet[SUBNET_ADDR] = subnetToCheck.toString();
			return ipandSubnet;
		}
		else
			return null;
		
	}
	/**
	 * Throws if either IP address lies in the subnetwork of the other one. A prefix of 0 stands for
	 * MAPPED_PREFIXLENGTH, as in calculateSubnetandIpAddresses.
	 */
	private static void compareIpandSubnetAddresses(String[] ipandSubnetMo, String[] ipandSubnetMoToCheck,
			ManagedObject mo, ManagedObject moToCheck, String simpleName, int linkPrefixLength, int selfPrefix)
			throws MoAccessException,
			OperationNotAllowedException {
		
		// Stays empty in the error message when moToCheck is null.
		String checkMoLdn = "";
		
		if (ipandSubnetMoToCheck != null) {
			long socket[] = new long[3];
			long myLink[] = new long[3];
			
			IpAddress hSubnetToCompare = null;
			IpAddress hIpToCompare = null;
			IpAddress hSubnetAddress = null;
			IpAddress hIpAddr = null;
			
			IpAddress subnetMaskToIpAddress = null;
			IpAddress subnetMaskSelfPrefix = null;
			
			hIpToCompare = new IpAddress(ipandSubnetMo[IP_ADDR]);
			hIpAddr = new IpAddress(ipandSubnetMoToCheck[IP_ADDR]);
			
			hSubnetToCompare = new IpAddress(ipandSubnetMoToCheck[SUBNET_ADDR]);
			hSubnetAddress = new IpAddress(ipandSubnetMo[SUBNET_ADDR]);
			
			// Each address is masked with the other side's prefix: the new address with the
			// sibling's mask, and the sibling address with the new address's mask. Prefix 0 is
			// again mapped to 8.
			subnetMaskToIpAddress = new IpAddress(IpAddress.getSubnetMask(
					linkPrefixLength == 0 ? MAPPED_PREFIXLENGTH : linkPrefixLength));
			subnetMaskSelfPrefix = new IpAddress(IpAddress.getSubnetMask(
					selfPrefix == 0 ? MAPPED_PREFIXLENGTH : selfPrefix));

			// socket tests whether the new address lies in the sibling's subnet. myLink tests
			// whether the sibling address lies in the new address's subnet. Both tests are done on
			// long values.
			socket[0] = hIpToCompare.toLong();
			socket[1] = subnetMaskToIpAddress.toLong();
			socket[2] = hSubnetToCompare.toLong();
			
			myLink[0] = hIpAddr.toLong();
			myLink[1] = subnetMaskSelfPrefix.toLong();
			myLink[2] = hSubnetAddress.toLong();
			
			if ((socket[0] & socket[1]) == socket[2]) {
				if (moToCheck != null){
					checkMoLdn = moToCheck.getRelativeDistinguishedName();
				}
				// In this message mo is the sibling, and checkMoLdn holds the relative name of
				// moToCheck.
				throw new OperationNotAllowedException(simpleName + "Mo " + "(" + (checkMoLdn) + ")" + 
						" ipAddress must not belong to the subnetwork of: " + mo.getLocalDistinguishedName(),
						mo.getType());
			} else if ((myLink[0] & myLink[1]) == myLink[2]) {
				if (moToCheck != null){
					checkMoLdn = moToCheck.getLocalDistinguishedName();
				}
				throw new OperationNotAllowedException(mo.getType() + "Mo " + "(" + (mo.getRelativeDistinguishedName()) + ") " 
						+ "ipAddress must not belong to the subnetwork of: " + checkMoLdn, simpleName);
			}
		}
	}
	/**
	 * Runs the same check, taking the prefix from interfaceMo; an interface of neither known type,
	 * or a null one, gives prefix 8.
	 */
	public static void checkIpAdressUniqueness(ManagedObject parent, String ipAddress, ManagedObject interfaceMo,
			Coordinator coordinator, ManagedObject exludeManagedObject, String simpleName)
			throws MoAccessException, OperationNotAllowedException {
		checkIpAdressUniqueness(parent, ipAddress, getNetworkPrefixLength(interfaceMo, coordinator), exludeManagedObject,
				simpleName, coordinator);
	}
	/**
	 * instanceof is false for null, so a null interface also yields the default of 8.
	 */
	private static int getNetworkPrefixLength(ManagedObject interfaceMo, Coordinator coordinator)
			throws MoAccessException {
		int networkPrefixLength = MAPPED_PREFIXLENGTH;
		if (interfaceMo instanceof IpInterfaceBuildIF) {
			networkPrefixLength = ((IpInterfaceBuildIF) interfaceMo).getNetworkPrefixLength(coordinator);
		}
		else if (interfaceMo instanceof VpnInterfaceBuildIF) {
			networkPrefixLength = ((VpnInterfaceBuildIF) interfaceMo).getNetworkPrefixLength(coordinator);
		}
		return networkPrefixLength;
	}
}
