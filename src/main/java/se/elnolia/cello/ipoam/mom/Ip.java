/*
 * Declares the managed-object contract for IP-level settings. These cover DNS client options,
 * working mode, retransmission and connection timers, DSCP and ICMP options, node interface names
 * and addresses, references to other managed objects, and read-only pm counters. String constants
 * name each attribute and, for configurable ones, give bounds and defaults. Typed getters follow,
 * with setters for the writable subset and two actions that take an interface name. Every method
 * takes a Coordinator and may throw MoAccessException.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Ip {

    /**
     * The default is an empty array of length 0, not null.
     */
    public static final String DNS_SERVER_ADDRESSES = "dnsServerAddresses";
    public static final String[] DNS_SERVER_ADDRESSES_DEFAULT = new String[0];

    /**
     * Naming key for the instance; capitalized unlike the attribute names and with no accessor in
     * this interface.
     */
    public static final String IP_ID = "IpId";

    // Attribute User Label
    public static final String USER_LABEL = "userLabel";

    /**
     * Label length runs 0 to 128, and the empty default has length 0, so it sits at the minimum.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;

    public static final int USER_LABEL_MAX_LENGTH = 128;

    public static final String USER_LABEL_DEFAULT = "";

    // Attribute Working Mode
    public static final String WORKING_MODE = "workingMode";

    // Attribute Retransmission Interval

    public static final String RETRANS_INTERVAL = "retransInterval";

    /**
     * Retransmission interval spans 0 to 255 with default 4; noOfRetrans below shares the same 0
     * to 255 span with default 5.
     */
    public static final int RETRANS_INTERVAL_MIN = 0;

    public static final int RETRANS_INTERVAL_MAX = 255;

    public static final int RETRANS_INTERVAL_DEFAULT = 4;

    // Attribute No of Retransmission
    public static final String NO_OF_RETRANS = "noOfRetrans";

    public static final int NO_OF_RETRANS_MIN = 0;

    public static final int NO_OF_RETRANS_MAX = 255;

    public static final int NO_OF_RETRANS_DEFAULT = 5;

    // Attribute Is Recursive Search
    public static final String IS_RECURSIVE_SEARCH = "isRecursiveSearch";

    /**
     * The three DNS search flags default, in order recursive search, sub domain name, default
     * domain name, to true, true and false.
     */
    public static final boolean IS_RECURSIVE_SEARCH_DEFAULT = true;

    // Attribute Is Sub Domain Name
    public static final String IS_SUB_DOMAIN_NAME = "isSubDomainName";

    public static final boolean IS_SUB_DOMAIN_NAME_DEFAULT = true;

    // Attribute Is Default Domain Name
    public static final String IS_DEF_DOMAIN_NAME = "isDefDomainName";

    public static final boolean IS_DEF_DOMAIN_NAME_DEFAULT = false;

    // Attribute Default Domain Name
    public static final String DEF_DOMAIN_NAME = "defDomainName";

    /**
     * Domain name length runs 0 to 255, and the empty default has length 0.
     */
    public static final int DEF_DOMAIN_NAME_MIN_LENGTH = 0;

    public static final int DEF_DOMAIN_NAME_MAX_LENGTH = 255;

    public static final String DEF_DOMAIN_NAME_DEFAULT = "";

    // Attribute Operational State
    public static final String OPERATIONAL_STATE = "operationalState";

    // Attribute Number of Links
    public static final String NUMBER_OF_LINKS = "numberOfLinks";

    // Attribute Availability Status
    public static final String AVAILABILITY_STATUS = "availabilityStatus";

    // Attribute Reserved By
    public static final String RESERVED_BY = "reservedBy";

    // Attribute Use Host File
    public static final String USE_HOST_FILE = "useHostFile";

    /**
     * The host file flag defaults to true, like the ICMP redirect flag further down.
     */
    public static final boolean USE_HOST_FILE_DEFAULT = true;

    // Attribute Dscp
    public static final String DSCP = "dscp";

    /**
     * The span 0 to 63 covers every value of a six-bit field, 64 codes in all; the default 0 is
     * the lower bound.
     */
    public static final int DSCP_MIN = 0;

    public static final int DSCP_MAX = 63;

    public static final int DSCP_DEFAULT = 0;

    // Attribute Icmp Redirect
    public static final String ICMP_REDIRECT = "icmpRedirect";

    public static final boolean ICMP_REDIRECT_DEFAULT = true;

    // Attribute Udp Checksum State
    public static final String UDP_CHECKSUM_STATE = "udpChecksumState";

    /**
     * Only a default of 1 is given for the checksum state; no bounds or named codes accompany it.
     */
    public static final int UDP_CHECKSUM_STATE_DEFAULT = 1;

    // Attribute Connection Attempt Timer
    public static final String CONNECTION_ATTEMPT_TIMER = "connectionAttemptTimer";

    /**
     * Timer spans 1 to 32767, the signed 16-bit maximum, and the default 75 falls inside that
     * range.
     */
    public static final int CONNECTION_ATTEMPT_TIMER_MIN = 1;

    public static final int CONNECTION_ATTEMPT_TIMER_MAX = 32767;

    public static final int CONNECTION_ATTEMPT_TIMER_DEFAULT = 75;

    // Attribute Maximum Retransmission Attempts
    public static final String MAX_RETRANSMISSION_ATTEMPTS = "maxRetransmissionAttempts";

    /**
     * This attribute has a lower bound of -1 and no MAX constant, unlike the other ranged
     * attributes here; the default is 12.
     */
    public static final int MAX_RETRANSMISSION_ATTEMPTS_MIN = -1;

    public static final int MAX_RETRANSMISSION_ATTEMPTS_DEFAULT = 12;

    // Attribute Number of In Receives
    public static final String PM_NO_OF_IP_IN_RECEIVES = "pmNoOfIpInReceives";

    // Attribute Number of Header Errors
    public static final String PM_NO_OF_HDR_ERRORS = "pmNoOfHdrErrors";

    // Attribute Number of IP Address Errors
    public static final String PM_NO_OF_IP_ADDR_ERRORS = "pmNoOfIpAddrErrors";

    // Attribute Number of IP Forwarded Datagram
    public static final String PM_NO_OF_IP_FORW_DATAGRAMS = "pmNoOfIpForwDatagrams";

    // Attribute Number of IP In Discards
    public static final String PM_NO_OF_IP_IN_DISCARDS = "pmNoOfIpInDiscards";

    // Attribute Number of IP Out Discards
    public static final String PM_NO_OF_IP_OUT_DISCARDS = "pmNoOfIpOutDiscards";

    // Attribute Number of IP Reassembly Requests
    public static final String PM_NO_OF_IP_REASM_REQDS = "pmNoOfIpReasmReqds";

    // Attribute Number of IP Reassembly Oks
    public static final String PM_NO_OF_IP_REASM_OKS = "pmNoOfIpReasmOKs";

    // Attribute Node Interface Name
    public static final String NODE_INTERFACE_NAME = "nodeInterfaceName";

    /**
     * The node interface name defaults to the literal le0, while the IPv6 interface name below
     * defaults to the empty string.
     */
    public static final String NODE_INTERFACE_NAME_DEFAULT = "le0";

    // Attribute IP Address
    public static final String NODE_IP_ADDRESS = "nodeIpAddress";

    // Attribute IpAccessHostEt
    public static final String IP_ACCESS_HOST_ET_REF = "ipAccessHostEtRef";

    /**
     * Both reference defaults, this one and DNS_AUTO_CONFIG_INTERFACE_REF_DEFAULT, are null rather
     * than an object.
     */
    public static final ManagedObject IP_ACCESS_HOST_ET_REF_DEFAULT = null;

    // Attribute IPv6 Interface Name
    public static final String NODE_IPV6_INTERFACE_NAME = "nodeIpv6InterfaceName";

    public static final String NODE_IPV6_INTERFACE_NAME_DEFAULT = "";

    // Attribute IPv6 Address
    public static final String NODE_IPV6_ADDRESS = "nodeIpv6Address";

    // Attribute Used DNS Server Address
    public static final String USED_DNS_SERVER_ADDRESSES = "usedDnsServerAddresses";

    // Attribute DNS Auto Config Interface Ref
    public static final String DNS_AUTO_CONFIG_INTERFACE_REF = "dnsAutoConfigInterfaceRef";

    public static final ManagedObject DNS_AUTO_CONFIG_INTERFACE_REF_DEFAULT = null;

    // Attribute type name
    public static final String TYPE_NAME = "Ip";

    /**
     * Configured DNS servers are read and written as whole arrays; usedDnsServerAddresses further
     * down is a separate, read-only list.
     */
    public String[] getDnsServerAddresses(Coordinator coordinator) throws MoAccessException;

    public void setDnsServerAddresses(String[] dnsServerAddresses, Coordinator coordinator)
            throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    /**
     * Working mode is a plain int with no bounds declared here; EnumWorkingMode in this package
     * names HOST_MODE 0 and ROUTER_MODE 1.
     */
    public int getWorkingMode(Coordinator coordinator) throws MoAccessException;

    public void setWorkingMode(int workingMode, Coordinator coordinator) throws MoAccessException;

    public int getRetransInterval(Coordinator coordinator) throws MoAccessException;

    /**
     * Bounds for this value are given by RETRANS_INTERVAL_MIN and RETRANS_INTERVAL_MAX, 0 and 255.
     */
    public void setRetransInterval(int retransInterval, Coordinator coordinator)
            throws MoAccessException;

    public int getNoOfRetrans(Coordinator coordinator) throws MoAccessException;

    /**
     * Bounds for this value are given by NO_OF_RETRANS_MIN and NO_OF_RETRANS_MAX, 0 and 255.
     */
    public void setNoOfRetrans(int noOfRetrans, Coordinator coordinator) throws MoAccessException;

    public boolean getIsRecursiveSearch(Coordinator coordinator) throws MoAccessException;

    public void setIsRecursiveSearch(boolean isRecursiveSearch, Coordinator coordinator)
            throws MoAccessException;

    public boolean getIsSubDomainName(Coordinator coordinator) throws MoAccessException;

    public void setIsSubDomainName(boolean isSubDomainName, Coordinator coordinator)
            throws MoAccessException;

    /**
     * This flag and defDomainName below form a pair: a boolean with default false and a name
     * string of 0 to 255 characters.
     */
    public boolean getIsDefDomainName(Coordinator coordinator) throws MoAccessException;

    public void setIsDefDomainName(boolean isDefDomainName, Coordinator coordinator)
            throws MoAccessException;

    public String getDefDomainName(Coordinator coordinator) throws MoAccessException;

    public void setDefDomainName(String defDomainName, Coordinator coordinator)
            throws MoAccessException;

    /**
     * Operational state, link count, availability and reservation have getters only; reservedBy
     * here returns one managed object, not an array as in EthernetLink.
     */
    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    public int getNumberOfLinks(Coordinator coordinator) throws MoAccessException;

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public ManagedObject getReservedBy(Coordinator coordinator) throws MoAccessException;

    public boolean getUseHostFile(Coordinator coordinator) throws MoAccessException;

    public void setUseHostFile(boolean useHostFile, Coordinator coordinator)
            throws MoAccessException;

    public int getDscp(Coordinator coordinator) throws MoAccessException;

    /**
     * Bounds for this value are given by DSCP_MIN and DSCP_MAX, 0 and 63.
     */
    public void setDscp(int dscp, Coordinator coordinator) throws MoAccessException;

    public boolean getIcmpRedirect(Coordinator coordinator) throws MoAccessException;

    public void setIcmpRedirect(boolean icmpRedirect, Coordinator coordinator)
            throws MoAccessException;

    /**
     * The checksum state is an int with a setter but, unlike dscp, no declared bounds.
     */
    public int getUdpChecksumState(Coordinator coordinator) throws MoAccessException;

    public void setUdpChecksumState(int udpChecksumState, Coordinator coordinator)
            throws MoAccessException;

    public int getConnectionAttemptTimer(Coordinator coordinator) throws MoAccessException;

    /**
     * Bounds for this value are given by CONNECTION_ATTEMPT_TIMER_MIN and
     * CONNECTION_ATTEMPT_TIMER_MAX, 1 and 32767.
     */
    public void setConnectionAttemptTimer(int connectionAttemptTimer, Coordinator coordinator)
            throws MoAccessException;

    public int getMaxRetransmissionAttempts(Coordinator coordinator) throws MoAccessException;

    /**
     * Only MAX_RETRANSMISSION_ATTEMPTS_MIN, -1, bounds this value; no upper constant exists.
     */
    public void setMaxRetransmissionAttempts(int maxRetransmissionAttempts,
            Coordinator coordinator) throws MoAccessException;

    /**
     * The eight pm counters are read-only ints, each with a getter and no setter.
     */
    public int getPmNoOfIpInReceives(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfHdrErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIpAddrErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIpForwDatagrams(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIpInDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIpOutDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIpReasmReqds(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIpReasmOKs(Coordinator coordinator) throws MoAccessException;

    /**
     * Node interface name is writable, while nodeIpAddress beside it has only a getter; the IPv6
     * pair below follows the same split.
     */
    public String getNodeInterfaceName(Coordinator coordinator) throws MoAccessException;

    public void setNodeInterfaceName(String nodeInterfaceName, Coordinator coordinator)
            throws MoAccessException;

    public String getNodeIpAddress(Coordinator coordinator) throws MoAccessException;

    /**
     * References to other managed objects are passed as ManagedObject; the setter takes the object
     * itself, and the declared default is null.
     */
    public ManagedObject getIpAccessHostEtRef(Coordinator coordinator) throws MoAccessException;

    public void setIpAccessHostEtRef(ManagedObject ipAccessHostEtRef, Coordinator coordinator)
            throws MoAccessException;

    public String getNodeIpv6InterfaceName(Coordinator coordinator) throws MoAccessException;

    public void setNodeIpv6InterfaceName(String nodeIpv6InterfaceName, Coordinator coordinator)
            throws MoAccessException;

    public String getNodeIpv6Address(Coordinator coordinator) throws MoAccessException;

    /**
     * Read-only counterpart to the configured dnsServerAddresses; it has no setter and no declared
     * default.
     */
    public String[] getUsedDnsServerAddresses(Coordinator coordinator) throws MoAccessException;

    /**
     * Same getter and setter shape as ipAccessHostEtRef, with a null default.
     */
    public ManagedObject getDnsAutoConfigInterfaceRef(Coordinator coordinator)
            throws MoAccessException;

    public void setDnsAutoConfigInterfaceRef(ManagedObject dnsAutoConfigInterfaceRef,
            Coordinator coordinator) throws MoAccessException;

    /**
     * Both link actions pick the link only by an interface name string and return nothing.
     */
    public void actionEnableLink(String interfaceName, Coordinator coordinator)
            throws MoAccessException;

    public void actionDisableLink(String interfaceName, Coordinator coordinator)
            throws MoAccessException;

}
