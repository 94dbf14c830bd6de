/*
 * Declares the managed-object contract for an IP link. It holds attribute name constants with
 * bounds and defaults, typed getters, and setters for the label, MTU, metric and monitoring
 * settings. It also has read-only pm counters, a reference to an aal5TpVccTpId managed object, and
 * actionAssignIpAddress for address and mask. Every method takes a Coordinator and may throw
 * MoAccessException.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpAtmLink {
    /**
     * Naming key of the instance, capitalized and with no accessor here.
     */
    public static final String IP_ATM_LINK_ID = "IpAtmLinkId";

    // Attribute User Label
    public static final String USER_LABEL = "userLabel";
    /**
     * Label length runs 0 to 128; the empty default has length 0, so it sits at the minimum.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";

    // Attribute Operational State
    public static final String OPERATIONAL_STATE = "operationalState";

    // Attribute Availability Status
    public static final String AVAILABILITY_STATUS = "availabilityStatus";

    // Attribute Reserved By
    public static final String RESERVED_BY = "reservedBy";

    // Attribute IP Address
    public static final String IP_ADDRESS = "ipAddress";

    // Attribute SubNet Mask
    public static final String SUBNET_MASK = "subnetMask";

    // Attribute Mtu Size
    public static final String MTU_SIZE = "mtuSize";
    /**
     * MTU spans 576 to 2040 with default 1500; the upper bound is below EthernetLink's 9000, so a
     * value such as 4000 fits there but not here.
     */
    public static final int MTU_SIZE_MIN = 576;
    public static final int MTU_SIZE_MAX = 2040;
    public static final int MTU_SIZE_DEFAULT = 1500;

    // Attribute Metric Value
    public static final String METRIC = "metric";
    /**
     * Metric spans 1 to 32767 with default 1, the same span and default as in EthernetLink.
     */
    public static final int METRIC_MIN = 1;
    public static final int METRIC_MAX = 32767;
    public static final int METRIC_DEFAULT = 1;

    // Attribute Enable Monitor
    public static final String MONITOR = "monitor";
    /**
     * The monitor flag defaults to false; the interval and retry constants below bound its two
     * companion attributes.
     */
    public static final boolean MONITOR_DEFAULT = false;

    // Attribute Monitor Interval
    public static final String MONITOR_INTERVAL = "monitorInterval";
    /**
     * Interval 1 to 60 and retries 1 to 255 both default to 10, and neither minimum is 0.
     */
    public static final int MONITOR_INTERVAL_MIN = 1;
    public static final int MONITOR_INTERVAL_MAX = 60;
    public static final int MONITOR_INTERVAL_DEFAULT = 10;

    // Attribute Monitor retries
    public static final String MONITOR_RETRIES = "monitorRetries";
    public static final int MONITOR_RETRIES_MIN = 1;
    public static final int MONITOR_RETRIES_MAX = 255;
    public static final int MONITOR_RETRIES_DEFAULT = 10;

    // Attribute Interface Name
    public static final String INTERFACE_NAME = "interfaceName";

    // Attribute Unicast Input Packets
    public static final String PM_NO_OF_IF_IN_UCAST_PKTS = "pmNoOfIfInUcastPkts";

    // Attribute NonUnicast Input Packets
    public static final String PM_NO_OF_IF_IN_NUCAST_PKTS = "pmNoOfIfInNUcastPkts";

    // Attribute Unicast Output Packets
    public static final String PM_NO_OF_IF_OUT_UCAST_PKTS = "pmNoOfIfOutUcastPkts";

    // Attribute NonUnicast Output Packets
    public static final String PM_NO_OF_IF_OUT_NUCAST_PKTS = "pmNoOfIfOutNUcastPkts";

    // Attribute Input Error Packets
    public static final String PM_NO_OF_IF_IN_ERRORS = "pmNoOfIfInErrors";

    // Attribute Input Discarded Packets
    public static final String PM_NO_OF_IF_IN_DISCARDS = "pmNoOfIfInDiscards";

    // Attribute Output Discarded Packets
    public static final String PM_NO_OF_IF_OUT_DISCARDS = "pmNoOfIfOutDiscards";

    // Attribute Aal5 Tp Vcc Tp Id
    public static final String AAL5_TP_VCC_TP_ID = "aal5TpVccTpId";

    // Attribute type name
    public static final String TYPE_NAME = "IpAtmLink";

    public String getUserLabel(Coordinator coordinator) throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coordinator) throws MoAccessException;

    public int getOperationalState(Coordinator coordinator) throws MoAccessException;

    public int getAvailabilityStatus(Coordinator coordinator) throws MoAccessException;

    /**
     * Unlike EthernetLink, reservedBy here yields one managed object, not an array.
     */
    public ManagedObject getReservedBy(Coordinator coordinator) throws MoAccessException;

    /**
     * Address and mask have getters only; the one method taking values for them is
     * actionAssignIpAddress at the end.
     */
    public String getIpAddress(Coordinator coordinator) throws MoAccessException;

    public String getSubnetMask(Coordinator coordinator) throws MoAccessException;

    public int getMtuSize(Coordinator coordinator) throws MoAccessException;

    /**
     * Bounds for this value are given by MTU_SIZE_MIN and MTU_SIZE_MAX, 576 and 2040.
     */
    public void setMtuSize(int mtuSize, Coordinator coordinator) throws MoAccessException;

    public int getMetric(Coordinator coordinator) throws MoAccessException;

    public void setMetric(int metric, Coordinator coordinator) throws MoAccessException;

    /**
     * The monitor flag, its interval and its retries each have a getter and setter pair.
     */
    public boolean getMonitor(Coordinator coordinator) throws MoAccessException;

    public void setMonitor(boolean monitor, Coordinator coordinator) throws MoAccessException;

    public int getMonitorInterval(Coordinator coordinator) throws MoAccessException;

    /**
     * Bounds for this value are given by MONITOR_INTERVAL_MIN and MONITOR_INTERVAL_MAX, 1 and 60.
     */
    public void setMonitorInterval(int monitorInterval, Coordinator coordinator)
            throws MoAccessException;

    public int getMonitorRetries(Coordinator coordinator) throws MoAccessException;

    /**
     * Bounds for this value are given by MONITOR_RETRIES_MIN and MONITOR_RETRIES_MAX, 1 and 255.
     */
    public void setMonitorRetries(int monitorRetries, Coordinator coordinator)
            throws MoAccessException;

    /**
     * The interface name is read-only.
     */
    public String getInterfaceName(Coordinator coordinator) throws MoAccessException;

    /**
     * The seven pm counters are read-only ints.
     */
    public int getPmNoOfIfInUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIfInNUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIfOutUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIfOutNUcastPkts(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIfInErrors(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIfInDiscards(Coordinator coordinator) throws MoAccessException;

    public int getPmNoOfIfOutDiscards(Coordinator coordinator) throws MoAccessException;

    /**
     * Returns the referenced object as a ManagedObject; there is no setter for it.
     */
    public ManagedObject getAal5TpVccTpId(Coordinator coordinator) throws MoAccessException;

    /**
     * Takes address and mask together as two strings; unlike EthernetLink's action, there is no
     * gateway parameter.
     */
    public void actionAssignIpAddress(String ipAddress, String subMask, Coordinator coordinator)
            throws MoAccessException;

}
