/*
 * Declares the managed-object contract for an Ethernet link. String constants name each attribute
 * and give length, value or sequence bounds and defaults for the configurable ones. A typed getter
 * follows for each attribute, with setters for the writable subset. Each attribute string matches
 * its accessor name after get or set with the first letter lowered, for example mtuSize and
 * getMtuSize. Every method takes a Coordinator and may throw MoAccessException.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface EthernetLink {
    /**
     * Naming key of the link instance; unlike the attribute names it starts with a capital letter
     * and has no getter in this interface.
     */
    public static final String ETHERNET_LINK_ID = "EthernetLinkId";
    public static final String INTERFACE_NAME = "interfaceName";

    // Attribute User Label
    public static final String USER_LABEL = "userLabel";
    /**
     * Label lengths run from 0 to 128; the default "" has length 0, so an empty label sits at the
     * minimum.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";

    // Attribute IP Address
    public static final String IP_ADDRESS = "ipAddress";
    /**
     * The IP address, subnet mask and broadcast address all default to the empty string, but of
     * the three only the broadcast address has a setter below.
     */
    public static final String IP_ADDRESS_DEFAULT = "";

    public static final String SUBNET_MASK = "subnetMask";
    public static final String SUBNET_MASK_DEFAULT = "";

    public static final String BROADCAST_ADDRESS = "broadcastAddress";
    public static final String BROADCAST_ADDRESS_DEFAULT = "";

    public static final String MTU_SIZE = "mtuSize";
    /**
     * MTU bounds are 576 to 9000 with default 1500 inside them; IpAtmLink in this package caps the
     * same attribute at 2040 instead.
     */
    public static final int MTU_SIZE_MIN = 576;
    public static final int MTU_SIZE_MAX = 9000;
    public static final int MTU_SIZE_DEFAULT = 1500;

    public static final String METRIC = "metric";
    /**
     * Metric spans 1 to 32767, the largest signed 16-bit value, and the default 1 sits on the
     * lower bound.
     */
    public static final int METRIC_MIN = 1;
    public static final int METRIC_MAX = 32767;
    public static final int METRIC_DEFAULT = 1;

    /**
     * Operational state, MAC address, reservation and availability status have getters only.
     */
    public static final String OPERATIONAL_STATE = "operationalState";

    public static final String MAC_ADDRESS = "macAddress";

    /**
     * reservedBy here returns an array of managed objects, whereas Ip and IpAtmLink return a
     * single ManagedObject for the same attribute name.
     */
    public static final String RESERVED_BY = "reservedBy";

    public static final String AVAILABILITY_STATUS = "availabilityStatus";

    /**
     * The pm interface counters are read-only and their getters return int.
     */
    public static final String PM_NO_OF_IF_IN_UCAST_PKTS = "pmNoOfIfInUcastPkts";

    public static final String PM_NO_OF_IF_IN_NUCAST_PKTS = "pmNoOfIfInNUcastPkts";

    public static final String PM_NO_OF_IF_OUT_UCAST_PKTS = "pmNoOfIfOutUcastPkts";

    public static final String PM_NO_OF_IF_IN_ERRORS = "pmNoOfIfInErrors";

    public static final String PM_NO_OF_IF_IN_DISCARDS = "pmNoOfIfInDiscards";

    public static final String PM_NO_OF_IF_OUT_NUCAST_PKTS = "pmNoOfIfOutNUcastPkts";

    public static final String PM_NO_OF_IF_OUT_DISCARDS = "pmNoOfIfOutDiscards";

    /**
     * The active MAU comes back as one managed object, while the available MAUs come back as an
     * array.
     */
    public static final String ACTIVE_MAU = "activeMau";

    public static final String AVAILABLE_MAUS = "availableMaus";

    // Attribute Ipv4 Address List
    public static final String IPV4_ADDRESSES = "ipv4Addresses";
    /**
     * Up to five Struct entries are allowed; the default is an empty array whose length 0 matches
     * the minimum.
     */
    public static final int IPV4_ADDRESSES_SEQ_MIN_LENGTH = 0;
    public static final int IPV4_ADDRESSES_SEQ_MAX_LENGTH = 5;
    public static final Struct[] IPV4_ADDRESSES_DEFAULT = new Struct[0];

    // Attribute Ipv6 Address List
    public static final String IPV6_ADDRESSES = "ipv6Addresses";
    /**
     * Same 0 to 5 sequence bounds and empty default as the IPv4 list.
     */
    public static final int IPV6_ADDRESSES_SEQ_MIN_LENGTH = 0;
    public static final int IPV6_ADDRESSES_SEQ_MAX_LENGTH = 5;
    public static final Struct[] IPV6_ADDRESSES_DEFAULT = new Struct[0];

    /**
     * IP interface statistics, read-only like the pm interface counters above.
     */
    public static final String PM_IP_IF_STATS_IN_OCTETS = "pmIpIfStatsInOctets";

    public static final String PM_IP_IF_STATS_IN_RECEIVES = "pmIpIfStatsInReceives";

    public static final String PM_IP_IF_STATS_OUT_OCTETS = "pmIpIfStatsOutOctets";

    public static final String PM_IP_IF_STATS_OUT_TRANSMITS = "pmIpIfStatsOutTransmits";

    public static final String PM_IP_IF_STATS_IN_HDR_ERRORS = "pmIpIfStatsInHdrErrors";

    public static final String PM_IP_IF_STATS_IN_ADDR_ERRORS = "pmIpIfStatsInAddrErrors";

    public static final String PM_IP_IF_STATS_IN_UNKNOWN_PROTOS = "pmIpIfStatsInUnknownProtos";

    public static final String PM_IP_IF_STATS_REASM_REQDS = "pmIpIfStatsReasmReqds";

    public static final String PM_IP_IF_STATS_REASM_FAILS = "pmIpIfStatsReasmFails";

    public static final String PM_IP_IF_STATS_IN_DISCARDS = "pmIpIfStatsInDiscards";

    public static final String PM_IP_IF_STATS_OUT_DISCARDS = "pmIpIfStatsOutDiscards";

    public static final String PM_IP_IF_STATS_OUT_FRAG_CREATES = "pmIpIfStatsOutFragCreates";

    // Attribute type name
    public static final String TYPE_NAME = "EthernetLink";

    /**
     * Read-only: the interface name has a getter but no setter.
     */
    public String getInterfaceName(Coordinator coordinator) throws MoAccessException;

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    /**
     * Address and subnet mask have getters only; the one method taking values for them is
     * actionAssignAllIpAddresses at the end.
     */
    public String getIpAddress(Coordinator coordinator) throws MoAccessException;

    public String getSubnetMask(Coordinator coordinator) throws MoAccessException;

    public String getBroadcastAddress(Coordinator coordinator) throws MoAccessException;

    /**
     * Broadcast address is the only one of the three address strings with a setter.
     */
    public void setBroadcastAddress(String broadcastAddress, Coordinator coordinator)
            throws MoAccessException;

    public int getMtuSize(Coordinator coordinator) throws MoAccessException;

    /**
     * Bounds for this value are given by MTU_SIZE_MIN and MTU_SIZE_MAX, 576 and 9000.
     */
    public void setMtuSize(int mtuSize, Coordinator coordinator) throws MoAccessException;

    public int getMetric(Coordinator coordinator) throws MoAccessException;

    /**
     * Bounds for this value are given by METRIC_MIN and METRIC_MAX, 1 and 32767.
     */
    public void setMetric(int metric, Coordinator coordinator) throws MoAccessException;

    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    public String getMacAddress(Coordinator coordinator) throws MoAccessException;

    public ManagedObject[] getReservedBy(Coordinator coordinator) throws MoAccessException;

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIfInUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIfInNUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIfOutUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIfInErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIfInDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIfOutNUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIfOutDiscards(Coordinator coordinator) throws MoAccessException;

    public ManagedObject getActiveMau(Coordinator coordinator) throws MoAccessException;

    public ManagedObject[] getAvailableMaus(Coordinator coordinator) throws MoAccessException;

    public Struct[] getIpv4Addresses(Coordinator coordinator) throws MoAccessException;

    /**
     * Takes the whole list as one array; unlike the Dhcp add and remove action pair, there is no
     * per-entry method here.
     */
    public void setIpv4Addresses(Struct[] ipv4Addresses, Coordinator coordinator)
            throws MoAccessException;

    public Struct[] getIpv6Addresses(Coordinator coordinator) throws MoAccessException;

    /**
     * Mirrors the IPv4 setter, with IPV6_ADDRESSES_SEQ_MAX_LENGTH also giving 5 entries.
     */
    public void setIpv6Addresses(Struct[] ipv6Addresses, Coordinator coordinator)
            throws MoAccessException;

    public int getPmIpIfStatsInOctets(Coordinator coordinator) throws MoAccessException;

    public int getPmIpIfStatsInReceives(Coordinator coordinator) throws MoAccessException;

    public int getPmIpIfStatsOutOctets(Coordinator coordinator) throws MoAccessException;

    public int getPmIpIfStatsOutTransmits(Coordinator coordinator) throws MoAccessException;

    public int getPmIpIfStatsInHdrErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIpIfStatsInAddrErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmIpIfStatsInUnknownProtos(Coordinator coordinator) throws MoAccessException;

    public int getPmIpIfStatsReasmReqds(Coordinator coordinator) throws MoAccessException;

    public int getPmIpIfStatsReasmFails(Coordinator coordinator) throws MoAccessException;

    public int getPmIpIfStatsInDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmIpIfStatsOutDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmIpIfStatsOutFragCreates(Coordinator coordinator) throws MoAccessException;

    /**
     * Takes address, mask and gateway as three strings in one call; it is the only method here
     * with parameters for the read-only address and mask.
     */
    public void actionAssignAllIpAddresses(String ipAddress, String subMask, String gatewayAddr,
            Coordinator coordinator) throws MoAccessException;

}
