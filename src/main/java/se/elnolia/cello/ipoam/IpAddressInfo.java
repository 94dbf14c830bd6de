/*
 * Converts between the framework's StructParameter form of an IP address entry and the generic
 * Struct form, one entry or an array at a time. The getStruct overloads read parameters into
 * Structs, keeping element names and order. The getStructParameter overloads go the other way,
 * building the elements in the fixed order ipAddress, prefixLength, broadcastAddress.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

public class IpAddressInfo
{
    public static final String IP_ADDRESS = "ipAddress";
    public static final String PREFIX_LENGTH = "prefixLength";
    public static final String BROADCAST_ADDRESS = "broadcastAddress";

    /**
     * Copies each element's name and value by position. SignedIntParameter values become Integer
     * and StringParameter values are trimmed of surrounding whitespace; an element of any other
     * type keeps its name with a null value.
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
     * Every element must be a StructParameter or the cast fails; an empty array gives an empty
     * Struct array.
     */
    public static Struct[] getStruct(ArrayParameter param)
    {
        int size = param.size();

        Struct[] gstr = new Struct[size];

        for (int i = 0; i < size; i++)
        {
            gstr[i] = getStruct((StructParameter) param.get(i));
        }
        return gstr;
    }

    // Struct to parameter
    public static StructParameter getStructParameter(Struct gstr, String moName, String paramName) throws MoAccessException
    {
        StructParameter param = new StructParameter("ipAddressInfo");

        // The Struct must hold a String under ipAddress and broadcastAddress and an Integer under
        // prefixLength. Both strings are passed through MoGenUtil.padString with length 47 before
        // being added.
        String ipa = (String) gstr.getValue("ipAddress");
        ipa = MoGenUtil.padString(ipa, 47);
        param.add(new StringParameter("ipAddress", ipa));

        int prefixLength = ((Integer) gstr.getValue("prefixLength")).intValue();
        param.add(new SignedIntParameter("prefixLength", prefixLength));

        String bca = (String) gstr.getValue("broadcastAddress");
        bca = MoGenUtil.padString(bca, 47);
        param.add(new StringParameter("broadcastAddress", bca));

        return param;
    }

    // Struct[] to parameter
    public static ArrayParameter getStructParameter(Struct[] agstr, String moName, String paramName, int maxArrayLen)
            throws MoAccessException
    {
        ArrayParameter param = new ArrayParameter(paramName);

        // Builds one struct parameter per Struct in input order; an empty input gives an empty
        // ArrayParameter named paramName.
        for (int i = 0; i < agstr.length; i++)
        {
            param.add(getStructParameter(agstr[i], moName, paramName));
        }
        return param;
    }

}
