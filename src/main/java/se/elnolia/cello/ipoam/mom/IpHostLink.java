/*
 * Declares the IpHostLink managed object: String constants holding attribute names as text, limits
 * and defaults for some of them, and one getter per attribute. Each getter, setter and action
 * takes a Coordinator as its last argument and may throw MoAccessException, so every read or write
 * happens inside a transaction the caller supplies. Most attributes, including all seven PM
 * counters, are read-only here. Only ipv4Addresses, ipv6Addresses and userLabel have setters.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

public interface IpHostLink {

	static final String IP_INTERFACE_MO_REF = "ipInterfaceMoRef";

	static final String IP_HOST_LINK_ID = "IpHostLinkId";

	static final String AVAILABILITY_STATUS = "availabilityStatus";

	static final String OPERATIONAL_STATE = "operationalState";
	
	static final String INTERFACE_NAME = "interfaceName";

	static final String IP_ADDRESS = "ipAddress";
	
	static final String IP_ADDRESS_DEFAULT = "";

	static final String USER_LABEL = "userLabel";

	/**
	 * Lower and upper length bounds for userLabel. setUserLabel accepts any String, so its
	 * signature does not enforce these bounds.
	 */
	static final int USER_LABEL_MIN_LENGTH = 0;

	static final int USER_LABEL_MAX_LENGTH = 128;

	static final String USER_LABEL_DEFAULT = "";
	
	static final String PM_NO_OF_IF_IN_UCAST_PKTS = "pmNoOfIfInUcastPkts";

	static final String PM_NO_OF_IF_IN_NUCAST_PKTS = "pmNoOfIfInNUcastPkts";

	static final String PM_NO_OF_IF_OUT_UCAST_PKTS = "pmNoOfIfOutUcastPkts";

	static final String PM_NO_OF_IF_IN_ERRORS = "pmNoOfIfInErrors";

	static final String PM_NO_OF_IF_IN_DISCARDS = "pmNoOfIfInDiscards";

	static final String PM_NO_OF_IF_OUT_NUCAST_PKTS = "pmNoOfIfOutNUcastPkts";

	static final String PM_NO_OF_IF_OUT_DISCARDS = "pmNoOfIfOutDiscards";

	static final String CURRENT_PM_REGISTER = "currentPmRegister";

	static final String IPV4_ADDRESSES = "ipv4Addresses";

	/**
	 * ipv4Addresses holds between 0 and 5 entries by these constants, and setIpv4Addresses takes
	 * an array of any length.
	 */
	static final int IPV4_ADDRESSES_SEQ_MIN_LENGTH = 0;

	static final int IPV4_ADDRESSES_SEQ_MAX_LENGTH = 5;

	/**
	 * The default is a zero-length array rather than null, so code that reads it can loop over it
	 * without a null check.
	 */
	static final String[] IPV4_ADDRESSES_DEFAULT = new String[0];

	static final String IPV6_ADDRESSES = "ipv6Addresses";

	static final int IPV6_ADDRESSES_SEQ_MIN_LENGTH = 0;

	static final int IPV6_ADDRESSES_SEQ_MAX_LENGTH = 5;

	/**
	 * Each ipv4Addresses entry is a plain String, but each ipv6Addresses entry is a Struct. The
	 * default here is also an empty array.
	 */
	static final Struct[] IPV6_ADDRESSES_DEFAULT = new Struct[0];

	static final String TYPE_NAME = "IpHostLink";

	int getAvailabilityStatus(Coordinator transaction) throws MoAccessException;
	
	String[] getCurrentPmRegister(Coordinator transaction)
			throws MoAccessException;

	String getInterfaceName(Coordinator transaction) throws MoAccessException;

	String getIpAddress(Coordinator transaction) throws MoAccessException;
	
	ManagedObject getIpInterfaceMoRef(Coordinator transaction) throws MoAccessException;

	int getOperationalState(Coordinator transaction) throws MoAccessException;
	
	String getUserLabel(Coordinator transaction) throws MoAccessException;

	/**
	 * Seven PM counters follow. Each is returned as an int and has no setter.
	 */
	int getPmNoOfIfInUcastPkts(Coordinator transaction) throws MoAccessException;
	
	int getPmNoOfIfInNUcastPkts(Coordinator transaction) throws MoAccessException;

	int getPmNoOfIfOutUcastPkts(Coordinator transaction) throws MoAccessException;

	int getPmNoOfIfInErrors(Coordinator transaction) throws MoAccessException;

	int getPmNoOfIfInDiscards(Coordinator transaction) throws MoAccessException;

	int getPmNoOfIfOutNUcastPkts(Coordinator transaction) throws MoAccessException;

	int getPmNoOfIfOutDiscards(Coordinator transaction) throws MoAccessException;
	
	String[] getIpv4Addresses(Coordinator transaction)
			throws MoAccessException;

	Struct[] getIpv6Addresses(Coordinator transaction)
			throws MoAccessException;

	void setIpv4Addresses(String[] value, Coordinator transaction)
			throws MoAccessException;
	
	void setIpv6Addresses(Struct[] value, Coordinator transaction)
			throws MoAccessException;

	void setUserLabel(String value, Coordinator transaction)
			throws MoAccessException;

	/**
	 * Full form of the assign action. Besides the address type and prefix length, it takes a start
	 * and an end address and two further addresses.
	 */
	void actionAssignIpAddress(String pAddressType, int pPrefixLength,
			String pStartAddress, String pEndAddress, String pAddress1,
			String pAddress2, Coordinator transaction)
			throws MoAccessException;

	/**
	 * Shorter variant that takes only the address type and prefix length, plus the transaction.
	 */
	void actionAssignIpAddress2(String pAddressType, int pPrefixLength,
			Coordinator transaction) throws MoAccessException;
}
