/*
 * Incoming reply to a DHCPR FRO get-attribute request. initReceive reads a result code, then a run
 * of tag-value entries, and stores the values in fields that the getters return. Each tag decides
 * how many words follow it, so the parse is strictly sequential. A field whose tag is absent keeps
 * its default, 0 or null.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OsaDhcprFroGetAttributeRsp extends UnlinkedSignal {
    static public final int SIG_NO = IpOamSigNo.OSA_DHCPR_FRO_GET_ATTRIBUTE_RSP;

    private long result;
    private long enable;
    private long hop_threshold;
    private byte ifName[];
    private long ifState;
    private long nAddresses;
    private long ipAddress[];
    private long froOperationalState;
    private long DhcpOperationalState;
    /**
     * Set by any tag outside the known cases. unknownTag holds only the last such tag.
     */
    private boolean unknownTagFound = false;
    private int unknownTag;

    public OsaDhcprFroGetAttributeRsp() {
        super(SIG_NO);
    }

    @Override
    public int getSignalNumber() {
        return SIG_NO;
    }

    public long getResult() {
        return result;
    }

    @Override
    public void initSend() {
    }

    @Override
    public void initReceive() {
         SignalInputStream sis = this.getSignalInputStream();
        try {
            this.result = sis.readU32();
            // Tag/value pairs follow; a tag of -1 ends the list
            for (int i=0; i < 16; i=i+2) {
                int tag = (int)sis.readU32();
                switch (tag) {
                    case Tag.OSA_DHCPR_TAG_LIST_END:
                        // This uses return rather than break, because break would only leave the
                        // switch and the next word would then be read as another tag.
                        return;
                    case Tag.OSA_DHCPR_TAG_ENABLE:
                        this.enable = sis.readU32();
                        break;
                    case Tag.OSA_DHCPR_TAG_HOP_THRESHOLD: {
                        this.hop_threshold = sis.readU32();
                        break;
                    }
                    case Tag.OSA_DHCPR_TAG_IFNAME: {
                        this.ifName = new byte[16];
                        // The name field is always 16 bytes on the wire, whatever the length of
                        // the name.
                        this.ifName = sis.readS8Array(16);
                        break;
                    }
                    case Tag.OSA_DHCPR_TAG_IFSTATE: {
                        this.ifState = sis.readU32();
                        break;
                    }
                    case Tag.OSA_DHCPR_TAG_NADDRESSES: {
                        this.nAddresses = sis.readU32();
                        break;
                    }
                    case Tag.OSA_DHCPR_TAG_IPADDRESS: {
                        // This tag carries its own count, which overwrites any value set by the
                        // NADDRESSES tag. For example, a count of 2 followed by two words gives a
                        // two-element ipAddress.
                        this.nAddresses = sis.readU32();
                        List<Long> addresses = new ArrayList<Long>();
                        for (long j=0; j < this.nAddresses; j++) {
                             addresses.add(sis.readU32());
                        }
                        this.ipAddress = new long[addresses.size()];
                        for (int j=0; j < this.ipAddress.length; j++) {
                             this.ipAddress[j] = addresses.get(j);
                        }
                        break;
                    }
                    case Tag.OSA_DHCPR_TAG_OPER_STATE: {
                        this.froOperationalState = sis.readU32();
                        break;
                    }
                    case Tag.OSA_DHCPR_TAG_OPERATION: {
                        this.DhcpOperationalState = sis.readU32();
                        break;
                    }
                    // No value is read for an unknown tag, so the word after it is taken as the
                    // next tag.
                    default: {
                        unknownTagFound = true;
                        unknownTag = tag;
                        break;
                    }
                }
            }
        } catch (IOException ex) {

        }
    }
    public long getEnable(){
         return enable;
    }
    public long getHopTreshold() {
         return hop_threshold;
    }
    /**
     * Null unless the reply had an interface-name tag. The returned array is the field itself.
     */
    public byte[] getIfName() {
        return ifName;
    }
    public long getIfState() {
         return ifState;
    }
    public long getNAddresses() {
        return nAddresses;
    }
    public long[] getIpAddress() {
         return ipAddress;
    }
    public long getFroOperationalState() {
        return froOperationalState;
    }
    public long getDhcpOperationalState() {
         return DhcpOperationalState;
    }
    public boolean isUnknownTagFound() {
         return unknownTagFound;
    }
    public int getUnknownTag() {
         return unknownTag;
    }
}
