/*
 * Converts one IPv4 address entry (address, prefix length, broadcast address) between two forms.
 * The MOM Struct form is keyed by ipAddress, prefixLength and broadcastAddress. The framework
 * parameter form is keyed by ipv4Address, ipv4PrefixLength and broadcastAddress. toMomStruct and
 * toMomStructs read parameters into Structs, while createArrayParameter builds parameters from
 * Structs through createStructParameter. A prefix length is an Integer in a Struct and a
 * SignedIntParameter in a parameter.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public class Ipv4AddressInfo {
		
	public static final String IP_ADDRESS = "ipAddress";
	public static final String PREFIX_LENGTH = "prefixLength";
	public static final String BROADCAST_ADDRESS = "broadcastAddress";
	
	/**
	 * The order must match the value slots filled in createMomStruct: address, prefix, broadcast.
	 */
	final static String[] ELEMENT_NAMES = { IP_ADDRESS, PREFIX_LENGTH, BROADCAST_ADDRESS};

	/**
	 *
	 *  Creates a struct given all the argument
	 *
	 * @param ipAddressString
	 * @param prefixLength 
	 * @param broadcastAddressString
	 
	 * @return struct
	 */
	public static Struct createMomStruct(String ipAddressString, int prefixLength,
			String broadcastAddressString) {

		Object[] objArray = new Object[3];
		objArray[0] = ipAddressString;
		objArray[1] = new Integer(prefixLength);
		objArray[2] = broadcastAddressString;

		return new StructImpl(ELEMENT_NAMES, objArray);
	}
	
	/**
	 * Elements keep the parameter's order. A parameter with any other name leaves a null element
	 * name, and one that is neither a SignedIntParameter nor a StringParameter leaves a null
	 * value. String values are trimmed.
	 */
	public static Struct toMomStruct(StructParameter structParameter) {
		int size = structParameter.size();
		String[] elementNames = new String[size];
		Object[] elementValues = new Object[size];	
		for (int i = 0; i < size; i++) {
			Parameter p = structParameter.get(i);
			if (p.getName().equals("ipv4Address"))
				elementNames[i] = IP_ADDRESS;
			if (p.getName().equals("ipv4PrefixLength"))
				elementNames[i] = PREFIX_LENGTH;
			if (p.getName().equals("broadcastAddress"))
				elementNames[i] = BROADCAST_ADDRESS;
			if (p instanceof SignedIntParameter)
				elementValues[i] = new Integer(((SignedIntParameter)p).getValue());
			else if (p instanceof StringParameter)
				elementValues[i] = ((StringParameter)p).getValue().trim();
			
		}
		return new StructImpl(elementNames, elementValues);
	}

    /**
     * Each element must be a StructParameter or the cast throws ClassCastException; an empty array
     * gives an empty Struct array.
     */
    public static Struct[] toMomStructs(ArrayParameter arrayParameter){
    	int length = arrayParameter.size();
    	Struct[] momArray = new Struct[length];
        for (int i = 0; i < length; i++) {
            momArray[i] = toMomStruct((StructParameter)arrayParameter.get(i));
        }
        return momArray;    	
    }

	private static StructParameter createStructParameter(Struct ipv4AddressStruct, String simpleName, String name)
			throws MoAccessException {
		StructParameter structParameter = new StructParameter(name);
		String strValue = null;
		strValue = ((String) ipv4AddressStruct.getValue(IP_ADDRESS));
		structParameter.add(new StringParameter("ipv4Address", strValue, 47));

		// PREFIX_LENGTH must hold a non-null Integer, since a null value throws
		// NullPointerException at intValue.
		int intValue = ((Integer) ipv4AddressStruct.getValue(PREFIX_LENGTH)).intValue();
		structParameter.add(new SignedIntParameter("ipv4PrefixLength", intValue));
		
		strValue = null;
		strValue = ((String) ipv4AddressStruct.getValue(BROADCAST_ADDRESS));
		structParameter.add(new StringParameter("broadcastAddress", strValue, 47));
		return structParameter;
	}

	public static ArrayParameter createArrayParameter(Struct[] ipv4AddressesArray, String simpleName, String name, int max)
			throws MoAccessException {
		// More than max entries is rejected before anything is built; exactly max entries is
		// allowed.
		if (ipv4AddressesArray.length > max) 
			throw new ConfigurationMismatchException("Cannot create EthernetLink with more than 5 elements of Ipv4Addresses Array",
					"EthernetLink");
		ArrayParameter arrayParameter = new ArrayParameter(name);

		// loop through the Array, using index
		for (int ii = 0; ii < ipv4AddressesArray.length; ii++) {
			arrayParameter.add(createStructParameter(ipv4AddressesArray[ii], simpleName, "ipv4AddressInfo"));
		}
		return arrayParameter;
	}
}
