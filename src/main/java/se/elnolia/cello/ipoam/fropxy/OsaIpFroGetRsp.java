/*
 * Reply signal read as a result word followed by tagged attributes, where each tag picks which
 * field takes the value that follows. Numeric attributes are single 32-bit words, while the
 * interface names and the IPv6 address are word-counted byte strings read through readString.
 * Fields whose tag never appears keep zero, or null for the byte arrays. Callers read the values
 * through the getters and may overwrite the eight PM counters with -1 through
 * setPmCountersUnavailable.
 */
package se.elnolia.cello.ipoam.fropxy;

import enea.ose.io.SignalInputStream;
import enea.ose.system.UnlinkedSignal;

import java.io.IOException;

import se.elnolia.cello.support.debug.MessageLog;

public class OsaIpFroGetRsp extends UnlinkedSignal {

    public final static int SIGNO = IpOamSigNo.OSA_IP_FRO_GET_RSP;

    /**
     * Set from the first word of the signal, before any tag is read.
     */
    private int result;
    private int workingMode;
    private int operationalState;
    private int defaultRouter;
    private int numberOfLinks;
    private int availabilityStatus;
    private int udpChecksumState;
    private int dscp;
    private int connectionAttemptTimer;
    private int maxRetransmissionAttempts;
    private int icmpRedirect;
    private int nodeIpAddress;
    /**
     * These three arrays stay null unless their tag is present; when filled, each holds the word
     * count times four bytes, zero-filled after the text.
     */
    private byte[] nodeInterfaceName;
    private byte[] nodeIpv6Address;
    private byte[] nodeIpv6InterfaceName;
    /**
     * The PM counters are read as unsigned 32-bit values and then cast to int, so a count above
     * Integer.MAX_VALUE appears negative, and 0xFFFFFFFF reads as -1.
     */
    private int pmNoOfIpInReceives;
    private int pmNoOfHdrErrors;
    private int pmNoOfIpAddrErrors;
    private int pmNoOfIpForwDatagrams;
    private int pmNoOfIpInDiscards;
    private int pmNoOfIpOutDiscards;
    private int pmNoOfIpReasmReqds;
    private int pmNoOfIpReasmOKs;

    public OsaIpFroGetRsp() {
        super(SIGNO);
    }

    public int getResult() {
        return result;
    }

    public int getSignalNumber() {
        return SIGNO;
    }

    /**
     * An IOException at any point ends decoding; fields read before it keep their values, and the
     * rest keep their defaults.
     */
    public void initReceive() {

        SignalInputStream stream = getSignalInputStream();
        try {
            result = (int) stream.readU32();

            // The first tag is read signed and later tags are read unsigned and then cast, which
            // gives the same int for any 32-bit word.
            int conftag = stream.readS32();
            // At most 22 attributes, the number of defined tags, are read, to protect against
            // corrupt data
            int attrCount = 0;
            // The loop stops at a zero tag or after 22 attributes. Any attributes beyond the
            // twenty-second stay unread.
            while ((conftag != Tag.OSA_IP_FRO_TAG_LIST_END) && (attrCount < 22)) {
                // Each tag that can appear needs a case here that reads its value, because the
                // default branch reads nothing and the value word would then be taken as the next
                // tag.
                switch (conftag) {
                case Tag.OSA_IP_FRO_TAG_WORKING_MODE:
                    workingMode = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_DEFAULT_ROUTER:
                    defaultRouter = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_NBR_LINKS:
                    numberOfLinks = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_OPERATIONAL_STATE:
                    operationalState = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_AVAILABILITY_STATUS:
                    availabilityStatus = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_IN_RECEIVES:
                    pmNoOfIpInReceives = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_IN_HDR_ERRORS:
                    pmNoOfHdrErrors = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_IN_ADDR_ERRORS:
                    pmNoOfIpAddrErrors = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_FORWARD_DATAGRAMS:
                    pmNoOfIpForwDatagrams = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_IN_DISCARDS:
                    pmNoOfIpInDiscards = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_OUT_DISCARDS:
                    pmNoOfIpOutDiscards = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_REASM_REQDS:
                    pmNoOfIpReasmReqds = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_REASM_OKS:
                    pmNoOfIpReasmOKs = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_UDPCHECKSUM_STATE:
                    udpChecksumState = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_DSCP:
                    dscp = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_CONNECTION_ATTEMPT_TIMER:
                    connectionAttemptTimer = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_MAX_RETRANSMISSION_ATTEMPTS:
                    maxRetransmissionAttempts = (int) stream.readU32();
                    break;
                case Tag.OSA_IP_FRO_TAG_ICMPREDIRECT_STATE:
                    icmpRedirect = (int) stream.readU32();
                    break;
                case Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME:
                    MessageLog.trace(5, this.getClass(), "Read nodeInterfaceName");
                    nodeInterfaceName = readString(stream);
                    break;
                case Tag.IPOM_IP_FRO_TAG_NODE_IP_ADDRESS:
                    nodeIpAddress = (int) stream.readU32();
                    break;
                case Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME_V6:
                    MessageLog.trace(5, this.getClass(), "Read nodeIpv6InterfaceName");
                    nodeIpv6InterfaceName = readString(stream);
                    break;
                case Tag.IPOM_IP_FRO_TAG_NODE_IP_ADDRESS_V6:
                    MessageLog.trace(5, this.getClass(), "Read nodeIpv6Address");
                    nodeIpv6Address = readString(stream);
                    break;
                default:
                    break;
                }

                // Example: the words result, DSCP tag, value, end tag store the value in dscp,
                // then read the end tag and leave the loop with attrCount 1.
                conftag = (int) stream.readU32();
                ++attrCount;
            }
        } catch (IOException e) {
        }
    }

    // Reads a string whose length is given in 32-bit words; every byte from
    // the first zero on is cleared.
    private byte[] readString(SignalInputStream stream) throws IOException {
        byte[] toReturn;
        // The length word counts 32-bit words, so a length of 3 reads 12 bytes.
        int len = (int) stream.readU32() * 4;
        toReturn = stream.readS8Array(len);

        // Find the zero
        boolean foundZero = false;
        // Example: the bytes 'e','t',0,'x' become 'e','t',0,0. Each byte that arrived as zero is
        // traced, including padding zeros after the first one.
        for (int i = 0; i < toReturn.length; i++) {
            if (toReturn[i] == 0) {
                MessageLog.trace(5, this.getClass(), "0x00 found at idx " + i + " length = " + toReturn.length);
                foundZero = true;
            }

            if (foundZero) {
                toReturn[i] = 0;
            }
        }
        return toReturn;
    }

    /**
     * Writes nothing, so no outgoing content is built for this signal.
     */
    public void initSend() {
    }

    public int getWorkingMode() {
        return workingMode;
    }

    public int getDefaultRouter() {
        return defaultRouter;
    }

    public int getNumberOfLinks() {
        return numberOfLinks;
    }

    public int getUdpChecksumState() {
        return udpChecksumState;
    }

    public int getDscp() {
        return dscp;
    }

    public int getConnectionAttemptTimer() {
        return connectionAttemptTimer;
    }

    public int getMaxRetransmissionAttempts() {
        return maxRetransmissionAttempts;
    }

    public int getIcmpRedirect() {
        return icmpRedirect;
    }

    public int getOperationalState() {
        return operationalState;
    }

    public int getAvailabilityStatus() {
        return availabilityStatus;
    }

    public int getNodeIpAddress() {
        return nodeIpAddress;
    }

    /**
     * Returns the stored array itself, so changes made by the caller alter this signal's data; the
     * result is null when the tag was absent.
     */
    public byte[] getNodeInterfaceName() {
        return nodeInterfaceName;
    }

    public byte[] getNodeIpv6Address() {
        return nodeIpv6Address;
    }

    public byte[] getNodeIpv6InterfaceName() {
        return nodeIpv6InterfaceName;
    }

    public int getPmNoOfIpInReceives() {
        return pmNoOfIpInReceives;
    }

    public int getPmNoOfHdrErrors() {
        return pmNoOfHdrErrors;
    }

    public int getPmNoOfIpAddrErrors() {
        return pmNoOfIpAddrErrors;
    }

    public int getPmNoOfIpForwDatagrams() {
        return pmNoOfIpForwDatagrams;
    }

    public int getPmNoOfIpInDiscards() {
        return pmNoOfIpInDiscards;
    }

    public int getPmNoOfIpOutDiscards() {
        return pmNoOfIpOutDiscards;
    }

    public int getPmNoOfIpReasmReqds() {
        return pmNoOfIpReasmReqds;
    }

    public int getPmNoOfIpReasmOKs() {
        return pmNoOfIpReasmOKs;
    }

    /**
     * Sets all eight PM counters to -1, replacing whatever initReceive read, so their getters
     * return -1 afterwards.
     */
    public void setPmCountersUnavailable() {
        pmNoOfIpInReceives = -1;
        pmNoOfHdrErrors = -1;
        pmNoOfIpAddrErrors = -1;
        pmNoOfIpForwDatagrams = -1;
        pmNoOfIpInDiscards = -1;
        pmNoOfIpOutDiscards = -1;
        pmNoOfIpReasmReqds = -1;
        pmNoOfIpReasmOKs = -1;
    }
}
