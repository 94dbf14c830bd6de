/*
 * Converts IPv6 address entries, each an ipAddress string with a prefixLength integer, between
 * framework StructParameters and generic Structs. Reading copies names and values by position.
 * Writing builds the elements in the order of ELEMENT_NAMES and rejects arrays longer than a given
 * maximum.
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

public class IpHostIpv6AddressInfo
{

    // should be same order with array [] order
    public static final String IP_ADDRESS = "ipAddress";
    public static final String PREFIX_LENGTH = "prefixLength";
    public static String[] ELEMENT_NAMES =
    { IP_ADDRESS, PREFIX_LENGTH };

    /**
     * SignedIntParameter values become Integer and StringParameter values are trimmed; elements of
     * any other type keep their name with a null value.
     */
    public static Struct getStruct(StructParameter param)
    {
        int size = param.size();
        String[] gnames = new String[size];
        Object[] entry = new Object[size];
        for (int i = 0; i < size; i++)
        {
            Parameter elem = param.get(i);
            gnames[i] = elem.getName();
            if (elem instanceof SignedIntParameter)
            {
                entry[i] = new Integer(((SignedIntParameter) elem).getValue());
            }
            else if (elem instanceof StringParameter)
            {
                entry[i] = ((StringParameter) elem).getValue().trim();
            }
        }

        return new StructImpl(gnames, entry);
    }

    /**
     * Builds the same two-element shape that createStructParameter reads, so its result can be
     * passed straight back in.
     */
    public static Struct getIpv6AddresInfoStruct(String ipa, int prefixLength)
    {
        String[] gnames = new String[2];
        Object[] entry = new Object[2];
        gnames[0] = IP_ADDRESS;
        entry[0] = ipa;
        gnames[1] = PREFIX_LENGTH;
        entry[1] = new Integer(prefixLength);

        return new StructImpl(gnames, entry);
    }

    /**
     * Each element must be a StructParameter; an empty array gives an empty result.
     */
    public static Struct[] getStructs(ArrayParameter param)
    {
        int size = param.size();

        Struct[] gstr = new Struct[size];

        for (int i = 0; i < size; i++)
        {
            gstr[i] = getStruct((StructParameter) param.get(i));
        }
        return gstr;
    }

    public static StructParameter createStructParameter(Struct gstr, String moName, String paramName)
            throws MoAccessException
    {
        StructParameter param = new StructParameter(paramName);

        // The Struct must hold a String under ipAddress and an Integer under prefixLength. The
        // string goes into a StringParameter with 47 as its third argument.
        String ipa = (String) gstr.getValue(IP_ADDRESS);
        param.add(new StringParameter(IP_ADDRESS, ipa, 47));

        int prefixLength = ((Integer) gstr.getValue(PREFIX_LENGTH)).intValue();
        param.add(new SignedIntParameter(PREFIX_LENGTH, prefixLength));

        return param;

    }

    /**
     * Builds an array parameter of ipv6AddressInfo structs; fails if there
     * are more than maxArrayLen entries.
     */
    public static ArrayParameter createArrayParameter(Struct[] agstr, String moName, String paramName, int maxArrayLen)
            throws MoAccessException
    {
        // A length equal to maxArrayLen is accepted: with a maximum of 2, two entries pass and
        // three throw.
        if (agstr.length > maxArrayLen)
        {
            throw new ConfigurationMismatchException("Incorrect length of the Ipv6Address struct", "IpHostLink");
        }
        else
        {
            ArrayParameter param = new ArrayParameter(paramName);

            for (int i = 0; i < agstr.length; i++)
            {
                // Each element is named ipv6AddressInfo, while paramName names only the
                // surrounding array.
                param.add(createStructParameter(agstr[i], moName, "ipv6AddressInfo"));
            }
            return param;
        }
    }
}
