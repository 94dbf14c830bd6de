/*
 * Converts IPv6 address entries between the framework's parameter form and the managed-object
 * Struct form. toMomStructs runs toMomStruct on each element of an array parameter, renaming
 * ipv6Address and ipv6PrefixLength to the names in ELEMENT_NAMES. createArrayParameter goes the
 * other way: it checks the count against max, then builds one struct parameter per Struct through
 * createStructParameter.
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

public class EthIpv6AddressInfo {
    public static final String IP_ADDRESS = "ipAddress";
    public static final String PREFIX_LENGTH = "prefixLength";
    
    /**
     * Lists the Struct element names that toMomStruct produces for the renamed parameters; the
     * array is public and not final, so callers can change its contents.
     */
    public static String[] ELEMENT_NAMES = { IP_ADDRESS, PREFIX_LENGTH };
    
    /**
     * Copies each element's name and value by index, so the Struct keeps the parameter order; an
     * element that is neither a signed int nor a string keeps its name but gets a null value.
     */
    public static Struct toMomStruct(final StructParameter froStruct) {
        final int elements = froStruct.size();
        final String[] elementNames = new String[elements];
        final Object[] elementValues = new Object[elements];
        for (int i = 0; i < elements; i++) {
            final Parameter element = froStruct.get(i);         
            elementNames[i] = element.getName();
            if (element.getName().equals("ipv6Address")) {
            	elementNames[i] = IP_ADDRESS;
            }
            if (element.getName().equals("ipv6PrefixLength")) {
            	elementNames[i] = PREFIX_LENGTH;
            }
            if (element instanceof SignedIntParameter) {
                SignedIntParameter sip = (SignedIntParameter) element;
                elementValues[i] = new Integer(sip.getValue());
            } else if (element instanceof StringParameter) {
                StringParameter sp = (StringParameter) element;
                // Surrounding whitespace is stripped, so a padded value such as " fe80::1 " is
                // stored as "fe80::1".
                elementValues[i] = sp.getValue().trim();
            }
        }

        return new StructImpl(elementNames, elementValues);
    }

    public static Struct[] toMomStructs(final ArrayParameter froArray) {
        final int elements = froArray.size();
        Struct[] momArray = new Struct[elements];
        for (int i = 0; i < elements; i++) {
            // Every element must be a StructParameter; any other type fails this cast with a
            // ClassCastException.
            StructParameter froStruct = (StructParameter) froArray.get(i);
            momArray[i] = toMomStruct(froStruct);
        }
        return momArray;
    }
    
    private static StructParameter createStructParameter(Struct struct, String name, String key) throws MoAccessException{
    	StructParameter froStruct = new StructParameter(key);
    	String val = (String) struct.getValue(IP_ADDRESS);
    	froStruct.add(new StringParameter("ipv6Address", val, 47));
    	// The prefix length must be stored as an Integer under PREFIX_LENGTH; if getValue returns
    	// null, the unboxing throws a NullPointerException.
    	int len = ((Integer)struct.getValue(PREFIX_LENGTH)).intValue();
    	froStruct.add(new SignedIntParameter("ipv6PrefixLength", len));
    	
    	return froStruct;
    }
    
    public static ArrayParameter createArrayParameter(Struct[] struct, String name, String key, int max) throws MoAccessException{
    	// The size check runs before any element is built, so an oversized input yields no partial
    	// array.
    	if (struct.length > max) {
			throw new ConfigurationMismatchException("Cannot create EthernetLink with more than 5 elements of Ipv6Addresses Array", "EthernetLink");	
		}
    	ArrayParameter froArray = new ArrayParameter(key);
    	for (int i = 0; i < struct.length; i++) {
    		
    		// Each entry is keyed ipv6AddressInfo, while the caller's key names only the enclosing
    		// array.
    		StructParameter froStruct = createStructParameter(struct[i], name, "ipv6AddressInfo");
    		froArray.add(froStruct);
    	}
    	
    	return froArray;
    }
}
