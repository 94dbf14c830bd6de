/*
 * Derives the IPv4 network address, broadcast address and address class from a dotted address and
 * mask. init parses both strings into four-int arrays and ANDs them for the network address. It
 * then ORs the network address with the inverted mask for the broadcast address and caches every
 * result in fields that the getters read. config and the calc methods rerun init, replacing all of
 * that state.
 */
package se.elnolia.cello.ipoam;

import java.util.StringTokenizer;

public class IpCalc
{

    private String ipStr; // IP e.g. 192.168.0.1
    private int[] ipN; // IP as number
    private String maskStr; // subnet mask e.g. 255.255.255.0
    private int[] maskN; // subnet mask as number
    private String bcStr; // broadcast address e.g. 192.168.0.255
    private int[] bcN; // broadcast as number
    private String nwStr; // network address e.g. 192.168.0.0
    private int[] nwN; // network address as number
    private String NetworkClass;

    /**
     * Leaves every field null until config or a calc method is called.
     */
    public IpCalc()
    {

    }

    public IpCalc(String ip, String mask)
    {

        init(ip, mask);
    }

    /**
     * Both ip and mask must have exactly four dot-separated decimal parts.
     */
    private void init(String ip, String mask)
    {
        ipStr = ip;
        ipN = str2intArr(ipStr);
        maskStr = mask;
        maskN = str2intArr(maskStr);
        nwN = calcNetworkAddressN(ipN, maskN);
        nwStr = intArr2str(nwN);
        // The broadcast address is built from the network address rather than the raw IP; the
        // result is the same, since the host bits are set to 1 either way.
        bcN = calcBroadcastAddressN(nwN, maskN);
        bcStr = intArr2str(bcN);
        NetworkClass = calcClass(nwN);
    }

    private int[] calcNetworkAddressN(int[] ip, int[] mask)
    { // network IP calced
        int ret[] = new int[4];
        for (int i = 0; i < 4; i++)
        {
            ret[i] = ip[i] & mask[i]; // represents a cool boolean AND
        }
        return ret;
    }

    private int[] calcBroadcastAddressN(int[] ip, int[] mask)
    { // broadcast IP calced
        int ret[] = new int[4];

        for (int i = 0; i < 4; i++)
        {
            ret[i] = ip[i] | (mask[i] ^ 255); // represents a cool boolean
            // OR
        }
        return ret;
    }

    private String calcClass(int[] ip)
    {
        String p = "NONE";

        // Tests the leading bits of the first octet. 10 has a top bit of 0, so A; 172 & 192 is
        // 128, so B; 192 & 224 is 192, so C. A first octet of 248 or above matches nothing and
        // stays NONE.
        if ((ip[0] & 128) == 0)
            p = "A";
        else if ((ip[0] & 192) == 128)
            p = "B";
        else if ((ip[0] & 224) == 192)
            p = "C";
        else if ((ip[0] & 240) == 224)
            p = "D";
        else if ((ip[0] & 248) == 240)
            p = "E";

        return p;
    }

    private int[] str2intArr(String in)
    {
        String[] str = splitStr(in, ".");
        int ret[] = new int[4];

        for (int i = 0; i < ret.length; i++)
        {
            ret[i] = Integer.parseInt(str[i]);
        }
        return ret;
    }

    private String intArr2str(int ip[])
    {
        StringBuffer sb = new StringBuffer();
        sb.append(Integer.toString(ip[0]));
        for (int i = 1; i < 4; i++)
        {
            sb.append(".");
        sb.append(Integer.toString(ip[i]));
        }
        return sb.toString();
    }

    private String[] splitStr(String in, String separator)
    {
        StringTokenizer tokenizer;

        tokenizer = new StringTokenizer(in, separator);
        String[] result = new String[4];

        int i = 0;
        // StringTokenizer skips empty tokens, so 1..2.3.4 still yields four parts.
        while (tokenizer.hasMoreTokens() && i < 4)
            result[i++] = tokenizer.nextToken();

        // Returns null when fewer than four tokens exist or a fifth remains, so only exactly four
        // parts pass.
        if (!tokenizer.hasMoreTokens() && i < result.length)
            return null;

        if (tokenizer.hasMoreTokens() && i == result.length)
            {
            return null;
        }
        return result;
    }

    public void config(String ip, String mask)
    {
        init(ip, mask);
    }

    public boolean isBroadcastAddress(String ip)
    {
        int lastOctet = Integer.parseInt(splitStr(ip, ".")[3]);
        return ((lastOctet == 255) ? true : false);
    }

    public String calcNetworkAddress(String ip, String mask)
    {
        config(ip, mask);
        return nwStr;
    }

    public String calcBroadcastAddress(String ip, String mask)
    {
        config(ip, mask);
        return bcStr;
    }

    public String getIpAddress()
    {
        return ipStr;
    }

    public String getSubnetMask()
    {
        return maskStr;
    }

    public String getBroadcastAddress()
    {
        return bcStr;
    }

    public String getNetworkAddress()
    {
        return nwStr;
    }

    public String getNetworkClass()
    {
        return NetworkClass;
    }

}
