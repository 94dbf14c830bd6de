/*
 * Declares the managed-object contract for a DHCP entity. It holds string keys for its attributes
 * and a user label with length bounds and a default. It also has a read-only list of server
 * addresses and two actions that take address arrays. Every method takes a Coordinator and may
 * throw MoAccessException.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface Dhcp {

    public static final String DHCP_ID = "DhcpId";

    // Attribute User Label
    public static final String USER_LABEL = "userLabel";
    /**
     * The default "" has length 0, equal to the minimum, so it lies inside the 0 to 128 range.
     */
    public static final int USER_LABEL_MIN_LENGTH = 0;
    public static final int USER_LABEL_MAX_LENGTH = 128;
    public static final String USER_LABEL_DEFAULT = "";

    // Attribute DHCP Server Address
    public static final String DHCP_SERVER_ADDRESSES = "dhcpServerAddresses";

    // Attribute type name
    public static final String TYPE_NAME = "Dhcp";

    public String getUserLabel(Coordinator coordinator)
            throws MoAccessException;

    public void setUserLabel(String userLabel, Coordinator coordinator)
            throws MoAccessException;

    /**
     * The address list has a getter but no setter here; the only methods taking new addresses are
     * the two actions below, each taking a String array.
     */
    public String[] getDhcpServerAddresses(Coordinator coordinator)
            throws MoAccessException;

    public void actionAddDhcpServerAddress(String[] dhcpServerAddress,
            Coordinator coordinator) throws MoAccessException;

    public void actionRemoveDhcpServerAddress(String[] dhcpServerAddress,
            Coordinator coordinator) throws MoAccessException;

}
