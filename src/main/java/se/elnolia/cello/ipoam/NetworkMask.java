package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.InetAddressUtil;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;

/**
 * Collection of network mask and prefix functions
 * 
 */
public class NetworkMask {

	/**
	 * Accepts a subnet mask or a network prefix length for ipv4
	 * 
	 * @return network prefix length for ipv4
	 */
	public static int calculateIpV4Prefix(String mask) throws IpFormatException {
		int prefixLength = 0;

		if (isValidInt(mask)) {
			prefixLength = Integer.parseInt(mask);
		} else {
			int maskBits = new IpAddress(mask).toInt();

			// if prefix is 24, mask is 255.255.255.0
			//              16                 255.255.0.0
			// leading bits is the length
			boolean leadingBitsStarted = false;

			// scan from the least significant bit; once a 1 is found,
			// all higher bits must be 1 as well
			for (int i = 32; i > 0; i--) {

				if (leadingBitsStarted) {
					if ((maskBits & 0x00000001) == 1) {
						// continue
					} else {
						throw new IpFormatException(mask
								+ " is not a valid subnet mask");
					}
				} else {
					if ((maskBits & 0x00000001) == 1) {
						leadingBitsStarted = true;
						prefixLength = i;
					}
				}

				maskBits = (maskBits >> 1);
			}
		}

		return prefixLength;
	}

	/**
	 * netPrefix should be within 0 and 32
	 * @return Subnet mask for ipv4
	 */
	public static IpAddress calculateIpV4SubnetMask(int netPrefix)
			throws IpException, IpFormatException {
		if (netPrefix < 0 || netPrefix > 32) {
			throw new IpException(
					"Illegal value for networkPrefix. Allowed value is [0,32]. Value is: "
							+ netPrefix);
		}

		long uheltal = 0xFFFFFFFFL;
		// The mask is the complement of the right shift. For prefix 24: ~(0xFFFFFFFF>>>24) gives
		// 0xFFFFFF00 in the low 32 bits.
		return new IpAddress(~(uheltal >>> netPrefix));
	}

	/**
	 * Accepts only a network prefix length for ipv6
	 * 
	 * @return network prefix length for ipv6
	 * @throws ValueOutOfRangeException
	 */
	public static int calculateIpV6Prefix(String mask) throws IpFormatException,
			ValueOutOfRangeException {
		if (isValidIpv6Int(mask)) {
			return Integer.parseInt(mask);
		} else {
			throw new ValueOutOfRangeException(
					"networkMask is not a valid subnet mask, needs to be networkPrefixLength for Ipv6",
					"IpRoutingTable");
		}
	}

	
	private static boolean isValidInt(String mask) throws IpFormatException {

		// A number outside 0..32 throws rather than returning false; only non-numeric text falls
		// through to parsing as a mask.
		try {
			int i = Integer.parseInt(mask);

			if (i < 0 || i > 32) {
				throw new IpFormatException(mask
						+ " is not a valid network prefix");
			}
		} catch (NumberFormatException nfe) {
			return false;
		}

		return true;
	}

	private static boolean isValidIpv6Int(String mask) throws IpFormatException {

		try {
			int i = Integer.parseInt(mask);

			if (i < 0 || i > 128) {
				throw new IpFormatException(mask
						+ " is not a valid network prefix");
			}
		} catch (NumberFormatException nfe) {
			return false;
		}

		return true;
	}
	
	public static String getNetworkPrefixLength(String networkMask) throws IpException, IpFormatException {
    	byte[] netmaskBytes = InetAddressUtil.ipStringToBytes(networkMask);
    	if (netmaskBytes == null) {
    	    throw new IllegalArgumentException(
    		    "Invalid netmask.");
    	}
    	int prefixLength = 0;
    	for (int i = 0; i < netmaskBytes.length; i++) {
    	    int mask = 0x80;
    	    
    	    for (int j = 0; j < 8; j++) {
    	        
    	        // The mask runs from 0x80 down to 0x01, testing each bit of the byte.
    	        int result = netmaskBytes[i] & mask;
    	        if (result != 0)
    	            prefixLength++;
    	        mask = mask >>> 1;
    	    }
    	}
    	return Integer.toString(prefixLength);
		
	}
	
	/*
	 * Checks if the given input String's is IP format XXX.XXX.XXX.XXX 
	 */
	static boolean isNetworkMaskIpFormat(String mask) {
		// This only counts the dots; it does not validate the digits.
		int dotCount = 0;
 
	    for (int i = 0; i < mask.length(); i++) {
	        if (mask.charAt(i) == '.')
	        	dotCount++;
	    }
	    
	    if (dotCount == 3) 
	    	return true;
	    else
	    	return false;
	}
}
