package se.elnolia.cello.ipoam.fropxy;

/**
 * Tag IDs and return codes that must match the values used on the other side of the interface; the
 * numbers are part of the protocol, so none of them may be changed or renumbered.
 */
public class Tag {
    /**
     * The IP link tags leave out 7 and 21, so the numbering is not contiguous.
     */
    public static final int OSA_IPLINK_TAG_IPADDRESS = 0;

    /** Constants for tag SUBNETMASK. */
    public static final int OSA_IPLINK_TAG_SUBNETMASK = 1;

    /** Constants for tag MTU. */
    public static final int OSA_IPLINK_TAG_MTU = 2;

    /** Constants for tag METRIC. */
    public static final int OSA_IPLINK_TAG_METRIC = 3;

    /** Constants for tag OPSTATE. */
    public static final int OSA_IPLINK_TAG_OPSTATE = 4;

    /** Constants for tag INTERFACENAME. */
    public static final int OSA_IPLINK_TAG_INTERFACENAME = 5;

    /** Constants for tag MACADDRESS. */
    public static final int OSA_IPLINK_TAG_MACADDRESS = 6;

    /** Constants for tag BROADCASTADDR. */
    public static final int OSA_IPLINK_TAG_BROADCASTADDR = 8;

    /** Constants for tag AVAILABILITY. */
    public static final int OSA_IPLINK_TAG_AVAILABILITY = 9;

    /** Constants for tag IF_IN_UCAST_PKTS. */
    public static final int OSA_IPLINK_TAG_IF_IN_UCAST_PKTS = 10;

    /** Constants for tag IF_IN_NUCAST_PKTS. */
    public static final int OSA_IPLINK_TAG_IF_IN_NUCAST_PKTS = 11;

    /** Constants for tag IF_OUT_UCAST_PKTS. */
    public static final int OSA_IPLINK_TAG_IF_OUT_UCAST_PKTS = 12;

    /** Constants for tag IF_OUT_NUCAST_PKTS. */
    public static final int OSA_IPLINK_TAG_IF_OUT_NUCAST_PKTS = 13;

    /** Constants for tag IF_IN_ERRORS. */
    public static final int OSA_IPLINK_TAG_IF_IN_ERRORS = 14;

    /** Constants for tag IF_IN_DISCARDS. */
    public static final int OSA_IPLINK_TAG_IF_IN_DISCARDS = 15;

    /** Constants for tag MONITOR. */
    public static final int OSA_IPLINK_TAG_MONITOR = 16;

    /** Constants for tag MONITOR_INTERVAL. */
    public static final int OSA_IPLINK_TAG_MONITOR_INTERVAL = 17;

    /** Constants for tag MONITOR_RETRIES. */
    public static final int OSA_IPLINK_TAG_MONITOR_RETRIES = 18;

    /** Constants for tag IF_OUT_DISCARDS. */
    public static final int OSA_IPLINK_TAG_IF_OUT_DISCARDS = 19;

    /** Constants for tag ATTACHED. */
    public static final int OSA_IPLINK_TAG_ATTACHED = 20;

    /** Constants for tag MAUS. */
    public static final int OSA_IPLINK_TAG_MAUS = 22;

    /** Constants for tag ACTIVE_MAU. */
    public static final int OSA_IPLINK_TAG_ACTIVE_MAU = 23;

    /**
     * Constants for TAG END. This tag has a value that will be returned in cases when there are no
     * other tags.
     */
    public static final int OSA_IPLINK_TAG_LIST_END = -1;

    /**
     * This is the TAG IDs of the Generic Parameters for an Ethernet MAU
     */

    /** Constants for tag OPSTATE. */
    public static final int OSA_ETHMAU_TAG_OPSTATE = 1;

    /** Constants for tag AVAILABILITY. */
    public static final int OSA_ETHMAU_TAG_AVAILABILITY = 2;

    /** Constants for tag DOT3STATSLATECOLLISIONS. */
    public static final int OSA_ETHMAU_TAG_DOT3_STATS_LATE_COLLISIONS = 3;

    /** Constants for tag DOT3STATSFCSERRORS. */
    public static final int OSA_ETHMAU_TAG_DOT3_STATS_FCS_ERRORS = 4;

    /** Constants for tag LINKSPEED. */
    public static final int OSA_ETHMAU_TAG_LINK_SPEED = 5;

    /** Constants for tag DUPLEXMODE. */
    public static final int OSA_ETHMAU_TAG_DUPLEX_MODE = 6;

    /** Constants for tag OPMODE. */
    public static final int OSA_ETHMAU_TAG_OPMODE = 7;

    /**
     * Constants for TAG END. This tag has a value that will be returned in cases when there are no
     * other tags.
     */
    public static final int OSA_ETHMAU_TAG_LIST_END = -1;

    /**
     * This is the TAG IDs of the Generic Parameters for the IP Application - Generic Parms
     * collection
     */

    /** List of constant IDs of the Generic Parameter */
    public static final int OSA_IP_FRO_TAG_WORKING_MODE = 1;

    /** Constants for tag DEFAULT ROUTER IP ADDRESS. */
    public static final int OSA_IP_FRO_TAG_DEFAULT_ROUTER = 2;

    /** Constants for tag NBR LINKS. */
    public static final int OSA_IP_FRO_TAG_NBR_LINKS = 3;

    /** Constants for tag OPERATIONAL STATE. */
    public static final int OSA_IP_FRO_TAG_OPERATIONAL_STATE = 4;

    /** Constants for tag AVAILABILITY STATUS. */
    public static final int OSA_IP_FRO_TAG_AVAILABILITY_STATUS = 5;

    /**
     * From here through the ICMP redirect state, these are further generic IP FRO parameter IDs
     * continuing the list started above.
     */
    public static final int OSA_IP_FRO_TAG_IN_RECEIVES = 6;

    public static final int OSA_IP_FRO_TAG_IN_HDR_ERRORS = 7;

    public static final int OSA_IP_FRO_TAG_IN_ADDR_ERRORS = 8;

    public static final int OSA_IP_FRO_TAG_FORWARD_DATAGRAMS = 9;

    public static final int OSA_IP_FRO_TAG_IN_DISCARDS = 10;

    public static final int OSA_IP_FRO_TAG_OUT_DISCARDS = 11;

    public static final int OSA_IP_FRO_TAG_REASM_REQDS = 12;

    public static final int OSA_IP_FRO_TAG_REASM_OKS = 13;

    public static final int OSA_IP_FRO_TAG_UDPCHECKSUM_STATE = 14;

    /** Constants for tag DSCP state. */
    public static final int OSA_IP_FRO_TAG_DSCP = 15;

    /** Constants for tag connection attempt timer. */
    public static final int OSA_IP_FRO_TAG_CONNECTION_ATTEMPT_TIMER = 16;

    /** Constants for tag max retransmission attempts. */
    public static final int OSA_IP_FRO_TAG_MAX_RETRANSMISSION_ATTEMPTS = 17;

    public static final int OSA_IP_FRO_TAG_ICMPREDIRECT_STATE = 18;

    /**
     * The IPOM node interface and address tags carry on in the same number space as the OSA IP FRO
     * tags, with separate IDs for IPv4 and IPv6.
     */
    public static final int IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME = 19;

    public static final int IPOM_IP_FRO_TAG_NODE_IP_ADDRESS = 20;

    public static final int IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME_V6 = 21;

    public static final int IPOM_IP_FRO_TAG_NODE_IP_ADDRESS_V6 = 22;

    /**
     * List of Constant IDs that represents the end of the Parameters. Note: this could have gotten
     * value zero (0x00000000) as all free text Parameter values must have a valid id (which is > 0)
     */
    public static final int OSA_IP_FRO_TAG_LIST_END = 0;

    /**
     * This is the TAG IDs of the DHCP relay Generic Parameters
     */

    public static final int OSA_DHCPR_TAG_ENABLE = 0;

    public static final int OSA_DHCPR_TAG_HOP_THRESHOLD = 1;

    public static final int OSA_DHCPR_TAG_IFNAME = 2;

    public static final int OSA_DHCPR_TAG_IFSTATE = 3;

    public static final int OSA_DHCPR_TAG_NADDRESSES = 4;

    public static final int OSA_DHCPR_TAG_IPADDRESS = 5;

    /** Constants for oper state. */
    public static final int OSA_DHCPR_TAG_OPER_STATE = 6;

    public static final int OSA_DHCPR_TAG_OPERATION = 7;

    /** Constant ID that represents the end of the DHCP relay Parameters. */
    public static final int OSA_DHCPR_TAG_LIST_END = -1;

    /** Constant IDs of the OSPF counters. */
    public static final int OSA_OSPF_ORIGINATE_NEW_LSAS = 1;

    /**
     * Counter ID for new LSAs that were received.
     */
    public static final int OSA_OSPF_RX_NEW_LSAS = 2;

    /** Constant id for OSPF_IF_EVENTS */
    public static final int OSA_OSPF_IF_EVENTS = 3;

    /** Constant id for OSPF_SPF_RUNS */
    public static final int OSA_OSPF_SPF_RUNS = 4;

    /**
     * Constant ID that represents the end of the OSPF counters. Note: this could have gotten value
     * zero (0x00000000) as all free text Parameter values must have a valid id (which is > 0)
     */
    public static final int OSA_OSPF_COUNTER_TAG_LIST_END = 0;

    /** OSA IPOAMHOST MI Return Values */
    public static final int OSA_IPOAMHOST_OK = 0x00;

    /**
     * These return codes are sequential values starting after the OK code of 0.
     */
    public static final int OSA_IPOAMHOST_DB_ERROR = 0x01;

    public static final int OSA_IPOAMHOST_ALREADY_EXISTS = 0x02;

    public static final int OSA_IPOAMHOST_DOES_NOT_EXIST = 0x3;

    public static final int OSA_IPOAMHOST_CREATE_NOT_ALLOWED = 0x4;

    public static final int OSA_IPOAMHOST_DELETE_NOT_ALLOWED = 0x5;

    public static final int OSA_IPOAMHOST_SET_NOT_ALLOWED = 0x6;

    public static final int OSA_IPOAMHOST_GET_NOT_ALLOWED = 0x7;

    public static final int OSA_IPOAMHOST_INVALID_ATTRIBUTE_ID = 0x8;

    public static final int OSA_IPOAMHOST_INVALID_IPOAMHOST_ID = 0x9;

    /** Invalid parameter */
    public static final int OSA_IPOAMHOST_INVALID_OPER_STATE = 0x0A;

    public static final int OSA_IPOAMHOST_INVALID_AVAIL_STATUS = 0x0B;

    public static final int OSA_IPOAMHOST_INVALID_UDPCHECKSUM_STATE = 0x0C;

    public static final int OSA_IPOAMHOST_INVALID_DSCP_VALUE = 0x0D;

    public static final int OSA_IPOAMHOST_INVALID_CONNECTION_ATTEMPT_TIMER_VALUE = 0x0E;

    public static final int OSA_IPOAMHOST_INVALID_MAX_RETRANSSMISION_VALUE = 0x0F;

    /**
     * Maximum number of tags allowed to be in collection for CREATE or SET
     */
    public static final int IPOAMHOST_MAX_N_TAGS = 15;

    /** Tag end must have the value -1 */
    public static final int OSA_IPOAMHOST_TAG_END = -1;

    /** Constants for IPOAMHOST UDPCHECKSUM_STATE. */
    public static final int OSA_IPOAMHOST_TAG_UDPCHECKSUM_STATE = 1;

    /** Constants for IPOAMHOST DSCP state. */
    public static final int OSA_IPOAMHOST_TAG_DSCP = 2;

    /** Constants for IPOAMHOST connection attempt timer. */
    public static final int OSA_IPOAMHOST_TAG_CONNECTION_ATTEMPT_TIMER = 3;

    /** Constants for IPOAMHOST max retransmission attempts. */
    public static final int OSA_IPOAMHOST_TAG_MAX_RETRANSMISSION_ATTEMPTS = 4;

    /** Constants for IPOAMHOST oper state. */
    public static final int OSA_IPOAMHOST_TAG_OPER_STATE = 5;

    /**
     * Attribute id for IPOAMHOST Availability status
     */
    public static final int OSA_IPOAMHOST_TAG_AVAIL_STATUS = 6;

    /**
     * IP Performace Monitoring Parameters Tag values for ipIntfStatsTable
     */
    public static final int OSA_IPOAMHOST_TAG_IN_RECEIVES = 7;

    public static final int OSA_IPOAMHOST_TAG_IN_HDR_ERRORS = 8;

    public static final int OSA_IPOAMHOST_TAG_IN_ADDR_ERRORS = 9;

    public static final int OSA_IPOAMHOST_TAG_FORWARD_DATAGRAMS = 10;

    public static final int OSA_IPOAMHOST_TAG_IN_DISCARDS = 11;

    public static final int OSA_IPOAMHOST_TAG_OUT_DISCARDS = 12;

    public static final int OSA_IPOAMHOST_TAG_REASM_REQDS = 13;

    public static final int OSA_IPOAMHOST_TAG_REASM_OKS = 14;

    /**
     * This is the TAG IDs for IPAC_HostMI.
     */

    /** IPAC HostMI Tag Base Values */
    public static final int IPAC_HOSTMI_TAGID_PM_BASE = 0x00020000;

    public static final int IPAC_HOSTMI_TAGID_CONF_BASE = 0x00010000;

    public static final int IPAC_HOSTMI_TAGID_ATTR_BASE = 0x00000000;

    /** IPAC HostMI Configuration Tag Identifiers */
    public static final int IPAC_HOSTMI_TAGID_NONE = IPAC_HOSTMI_TAGID_ATTR_BASE + 0x0000;

    public static final int IPAC_HOSTMI_TAGID_PATH_MTU_DISCOVERY = IPAC_HOSTMI_TAGID_ATTR_BASE
            + 0x0000;

    public static final int IPAC_HOSTMI_TAGID_MTU = IPAC_HOSTMI_TAGID_ATTR_BASE + 0x0001;

    public static final int IPAC_HOSTMI_TAGID_DEFAULT_TTL = IPAC_HOSTMI_TAGID_ATTR_BASE + 0x0002;

    public static final int IPAC_HOSTMI_TAGID_REASM_TMO = IPAC_HOSTMI_TAGID_ATTR_BASE + 0x0003;

    public static final int IPAC_HOSTMI_TAGID_SHUTDOWN_TMO = IPAC_HOSTMI_TAGID_ATTR_BASE + 0x0004;

    /**
     * UNKNOWN is offset 0 in the configuration block, which gives it the value 0x10000.
     */
    public static final int IPAC_HOSTMI_TAGID_UNKNOWN = IPAC_HOSTMI_TAGID_CONF_BASE + 0x0000;

    public static final int IPAC_HOSTMI_TAGID_ADMIN_STATE = IPAC_HOSTMI_TAGID_CONF_BASE + 0x0001;

    /** IPAC HostMI Performance Monitoring Tag Identifiers */
    public static final int IPAC_HOSTMI_TAGID_IP_IN_RECEIVES = IPAC_HOSTMI_TAGID_PM_BASE + 0x0000;

    public static final int IPAC_HOSTMI_TAGID_IP_IN_HDR_ERRORS = IPAC_HOSTMI_TAGID_PM_BASE + 0x0001;

    public static final int IPAC_HOSTMI_TAGID_IP_IN_ADDR_ERRORS = IPAC_HOSTMI_TAGID_PM_BASE + 0x0002;

    public static final int IPAC_HOSTMI_TAGID_IP_IN_UNKNOWN_PROTOS = IPAC_HOSTMI_TAGID_PM_BASE
            + 0x0003;

    public static final int IPAC_HOSTMI_TAGID_IP_IN_DISCARDS = IPAC_HOSTMI_TAGID_PM_BASE + 0x0004;

    public static final int IPAC_HOSTMI_TAGID_IP_IN_DELIVERS = IPAC_HOSTMI_TAGID_PM_BASE + 0x0005;

    public static final int IPAC_HOSTMI_TAGID_IP_OUT_REQUESTS = IPAC_HOSTMI_TAGID_PM_BASE + 0x0006;

    public static final int IPAC_HOSTMI_TAGID_IP_OUT_DISCARDS = IPAC_HOSTMI_TAGID_PM_BASE + 0x0007;

    public static final int IPAC_HOSTMI_TAGID_IP_REASM_REQDS = IPAC_HOSTMI_TAGID_PM_BASE + 0x0008;

    public static final int IPAC_HOSTMI_TAGID_IP_REASM_OKS = IPAC_HOSTMI_TAGID_PM_BASE + 0x0009;

    public static final int IPAC_HOSTMI_TAGID_IP_REASM_FAILS = IPAC_HOSTMI_TAGID_PM_BASE + 0x000A;

    public static final int IPAC_HOSTMI_TAGID_IP_FRAG_OKS = IPAC_HOSTMI_TAGID_PM_BASE + 0x000B;

    public static final int IPAC_HOSTMI_TAGID_IP_FRAG_FAILS = IPAC_HOSTMI_TAGID_PM_BASE + 0x000C;

    public static final int IPAC_HOSTMI_TAGID_IP_FRAG_CREATES = IPAC_HOSTMI_TAGID_PM_BASE + 0x000D;

    public static final int IPAC_HOSTMI_TAGID_ICMP_IN_MSGS = IPAC_HOSTMI_TAGID_PM_BASE + 0x000E;

    public static final int IPAC_HOSTMI_TAGID_ICMP_IN_ERRORS = IPAC_HOSTMI_TAGID_PM_BASE + 0x000F;

    public static final int IPAC_HOSTMI_TAGID_ICMP_IN_DEST_UNREACHS = IPAC_HOSTMI_TAGID_PM_BASE
            + 0x0010;

    public static final int IPAC_HOSTMI_TAGID_ICMP_IN_TIME_EXCDS = IPAC_HOSTMI_TAGID_PM_BASE
            + 0x0011;

    public static final int IPAC_HOSTMI_TAGID_ICMP_IN_PARM_PROBS = IPAC_HOSTMI_TAGID_PM_BASE
            + 0x0012;

    public static final int IPAC_HOSTMI_TAGID_ICMP_IN_SRC_QUENCHS = IPAC_HOSTMI_TAGID_PM_BASE
            + 0x0013;

    public static final int IPAC_HOSTMI_TAGID_ICMP_IN_REDIRECTS = IPAC_HOSTMI_TAGID_PM_BASE
            + 0x0014;

    public static final int IPAC_HOSTMI_TAGID_ICMP_IN_ECHOS = IPAC_HOSTMI_TAGID_PM_BASE + 0x0015;

    public static final int IPAC_HOSTMI_TAGID_ICMP_IN_ECHO_REPS = IPAC_HOSTMI_TAGID_PM_BASE
            + 0x0016;

    public static final int IPAC_HOSTMI_TAGID_ICMP_OUT_MSGS = IPAC_HOSTMI_TAGID_PM_BASE + 0x0017;

    public static final int IPAC_HOSTMI_TAGID_ICMP_OUT_ERRORS = IPAC_HOSTMI_TAGID_PM_BASE + 0x0018;

    public static final int IPAC_HOSTMI_TAGID_ICMP_OUT_DEST_UNREACHS = IPAC_HOSTMI_TAGID_PM_BASE
            + 0x0019;

    public static final int IPAC_HOSTMI_TAGID_ICMP_OUT_PARM_PROBS = IPAC_HOSTMI_TAGID_PM_BASE
            + 0x001A;

    public static final int IPAC_HOSTMI_TAGID_ICMP_OUT_ECHOS = IPAC_HOSTMI_TAGID_PM_BASE + 0x001B;

    public static final int IPAC_HOSTMI_TAGID_ICMP_OUT_ECHO_REPS = IPAC_HOSTMI_TAGID_PM_BASE
            + 0x001C;

    public static final int IPAC_HOSTMI_TAGID_UDP_IN_DATAGRAMS = IPAC_HOSTMI_TAGID_PM_BASE + 0x001D;

    public static final int IPAC_HOSTMI_TAGID_UDP_NO_PORTS = IPAC_HOSTMI_TAGID_PM_BASE + 0x001E;

    public static final int IPAC_HOSTMI_TAGID_UDP_IN_ERRORS = IPAC_HOSTMI_TAGID_PM_BASE + 0x001F;

    public static final int IPAC_HOSTMI_TAGID_UDP_OUT_DATAGRAMS = IPAC_HOSTMI_TAGID_PM_BASE + 0x0020;

}
