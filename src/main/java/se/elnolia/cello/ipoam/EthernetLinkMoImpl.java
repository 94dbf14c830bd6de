/*
 * Implements the EthernetLink managed object on top of its generated base class. It validates IPv4
 * and IPv6 address lists, serves the single-address attributes and actions, guards deletion and
 * disabling, and turns FRO indications into notifications. Address lists are arrays of structs
 * whose first entry acts as the primary address: the handleGet methods and
 * getIpv4Address/getIpv6Address read that entry, while actionAssignAllIpAddresses and
 * handleSetBroadcastAddress write a one-entry list. The guards in delete,
 * checkEthernetLinkConfiguration and the two validate methods for the node interface consult the
 * parent Ip object, so the link named as a node interface cannot lose its address, be deleted or
 * be disabled. Indications arrive through parameterChanged and eventRaised and are decoded with
 * DICTIONARY.
 */
package se.elnolia.cello.ipoam;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.equipment.MediumAccessUnitMo;
import se.elnolia.cello.equipment.SlotMo;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.mom.StructIpv4AddressInfo;
import se.elnolia.cello.ipoam.suaccess.EthernetLinkMoSU_Access;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.MoCanNotBeDeletedException;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.maofro.proxy.ValueNotFoundException;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * The implemented interfaces are served by the public methods below, such as reserve and release
 * for Reservable and getSupportedVersions for the SU access interface.
 */
public class EthernetLinkMoImpl extends EthernetLinkMoGen implements
		EthernetLinkMoSU_Access, Reservable, NodeIpAddressCarrier, FroInfo {

	/**
	 * Maps tag names in FRO indication parameters to the names used here, such as "mtuSize" or
	 * "activeMau"; it is built once from ipom_ethlink_mi and shared by every instance.
	 */
	final static protected TagNameDictionary DICTIONARY = TagNameDictionaries
			.create(new ipom_ethlink_mi());

	/**
	 * Sentinel accepted in any letter case as the broadcastAddress argument of
	 * actionAssignAllIpAddresses, meaning keep the broadcast address already configured.
	 */
	private final static String BROADCASTADDR_CURRENT = "CURRENT_VALUE";

	/**
	 * The only version returned by getSupportedVersions.
	 */
	private static final String[] SUPPORTED_VERSIONS = { "SU_1" };

	/**
	 * Checks each entry of a proposed ipv4Addresses array in order and throws on the first
	 * failure, so one bad entry rejects the whole array. For each entry, prefixLength must be
	 * present and in 0..30, and ipAddress must not repeat an earlier entry and must be unique
	 * under the parent. broadcastAddress must be valid IPv4, ipAddress must equal neither it nor a
	 * multicast address, and the broadcast must lie in the subnet. An empty array passes with no
	 * checks.
	 */
	protected void validateIpv4Addresses(AttrList attrList, Struct[] value,
			Coordinator transaction) throws MoAccessException {

		for (int curIpIndex = 0; curIpIndex < value.length; curIpIndex++) {
			Struct curNewconfig = value[curIpIndex];
			String currentIpv4Address = (String) curNewconfig
					.getValue("ipAddress");

			Integer prefixLengthObject = (Integer) curNewconfig
					.getValue("prefixLength");

			if (prefixLengthObject == null) {
				throw new IllegalAttributeValueException(
						"Null Value for prefixLength in Struct ipv4Addresses",
						"EthernetLink");
			}

			// The null check above keeps this unboxing from throwing NullPointerException.
			final int prefixLength = prefixLengthObject;
			int PREFIX_LENGTH_ALLOWED_MIN = 0;
			int PREFIX_LENGTH_ALLOWED_MAX = 30;
			MoGenUtil.checkIntegerAttribute(
					"prefixLength",
					prefixLength, PREFIX_LENGTH_ALLOWED_MIN,
					PREFIX_LENGTH_ALLOWED_MAX, "EthernetLink");

			// checking for dublication within the struct
			for (int i = 0; i < curIpIndex; i++) {
				// Compares only with entries before the current one, so each pair is checked once;
				// with addresses A, B, A the error is raised at index 2.
				String earlierAddress = (String) value[i].getValue("ipAddress");

				if (currentIpv4Address.equals(earlierAddress)) {
					throw new ConfigurationMismatchException(
							"The ipv4Address " + currentIpv4Address
									+ " is duplicated !!!",
							"EthernetLink");
				}
			}

			// Uniqueness beyond this array is left to IpValidationUtil, which is given the parent,
			// this object and the transaction.
			IpValidationUtil.checkIpAdressUniqueness(getParent(),
					currentIpv4Address, prefixLength, this,
					"EthernetLink", transaction);

			String broadcastAddressObject = (String) curNewconfig
					.getValue("broadcastAddress");
			// A broadcastAddress that is not IPv4 at all gives IpFormatException before
			// validateIpv4 runs its own checks.
			if (!Ipv4AddressValidation.isIpv4(broadcastAddressObject)) {
				throw new IpFormatException("The address "
						+ broadcastAddressObject
						+ " is not a valid IPv4 address");

			}
			Ipv4AddressValidation.validateIpv4(broadcastAddressObject);

			// An entry whose ipAddress equals its own broadcastAddress, or whose ipAddress is
			// multicast, is rejected.
			if ((currentIpv4Address.equals(broadcastAddressObject))
					|| Ipv4AddressValidation
							.isMultiCastIpAddress(currentIpv4Address)) {
				throw new IllegalAttributeValueException(
						"ipaddress must not be broadcast address or multicast address",
						"EthernetLink");
			}
			// Last step: the broadcast must lie in the subnet derived from ipAddress and
			// prefixLength, unless it is the default address.
			validateIpAddresses(prefixLength, new IpAddress(
					currentIpv4Address), new IpAddress(broadcastAddressObject));
		}

	}

	/**
	 * Refuses to clear IPv4 on the node interface link. If the array is empty, or its first
	 * ipAddress is "" or the default address, the change fails when this link's interfaceName
	 * equals the parent Ip's nodeInterfaceName. A non-empty first address returns at once without
	 * consulting the parent.
	 */
	protected void validateIpv4AddressesWithNodeInterfaceName(
			Struct[] value, Coordinator transaction) throws MoAccessException {

		if ((value.length != 0)
				&& (!(((String) value[0]
						.getValue("ipAddress"))
						.equals("")) && (!(Ipv4AddressValidation
						.isDefault((String) value[0]
								.getValue("ipAddress"))))))
			return;

		if ((this.getInterfaceName(transaction))
				.equals(((IpMoImpl) getParent())
						.getNodeInterfaceName(transaction))) {
			throw new ConfigurationMismatchException(
					"The ipv4Address cannot be set to empty because Ip Mo (nodeInterfaceName) refers to EthernetLink !!!",
					"EthernetLink");
		}

	}

	/**
	 * Applies the same guard for IPv6 using nodeIpv6InterfaceName, where an empty array or a first
	 * ipAddress of "" or "::" counts as clearing. Each entry is then checked for prefixLength
	 * 1..126, IPv6 format, not loopback, and no repeat of an earlier entry.
	 */
	protected void validateIpv6Addresses(AttrList attrList, Struct[] value,
			Coordinator transaction) throws MoAccessException {

		if (value.length == 0) {
			if ((this.getInterfaceName(transaction))
					.equals(((IpMoImpl) getParent())
							.getNodeIpv6InterfaceName(transaction))) {
				throw new ConfigurationMismatchException(
						"The ipv6Address cannot be set to empty because Ip Mo (nodeIpv6InterfaceName) refers to EthernetLink !!!",
						"EthernetLink");
			}
		} else

		if (((((String) value[0]
				.getValue("ipAddress"))
				.equals("")) || (((String) value[0]
				.getValue("ipAddress"))
				.equals("::")))
				&& (this.getInterfaceName(transaction)).equals(((IpMoImpl) getParent())
						.getNodeIpv6InterfaceName(transaction))) {

			throw new ConfigurationMismatchException(
					"The ipv6Address cannot be set to empty because Ip Mo (nodeIpv6InterfaceName) refers to EthernetLink !!!",
					"EthernetLink");
		}

		// Runs only after the clearing guard, so an empty array on a link that is not the node
		// IPv6 interface ends here with no further checks.
		for (int curIpIndex = 0; curIpIndex < value.length; curIpIndex++) {
			Struct curNewconfig = value[curIpIndex];
			String currentIpv6Address = (String) curNewconfig
					.getValue("ipAddress");

			Integer prefixLengthObject = (Integer) curNewconfig
					.getValue("prefixLength");

			if (prefixLengthObject == null) {
				throw new IllegalAttributeValueException(
						"Null Value for prefixLength  in Struct ipv6Addresses",
						"EthernetLink");
			}

			int PREFIX_LENGTH_ALLOWED_MIN = 1;
			int PREFIX_LENGTH_ALLOWED_MAX = 126;
			MoGenUtil.checkIntegerAttribute(
					"prefixLength",
					prefixLengthObject.intValue(), PREFIX_LENGTH_ALLOWED_MIN,
					PREFIX_LENGTH_ALLOWED_MAX, "EthernetLink");

			if (!Ipv6AddressValidation.isIpv6(currentIpv6Address)) {
				throw new IpFormatException("The address "
						+ currentIpv6Address + " is not a valid IPv6 address");

			}
			Ipv6AddressValidation.validateIpv6(currentIpv6Address);

			if (Ipv6AddressValidation.isLoopBackIpv6Address(currentIpv6Address)) {
				throw new IllegalAttributeValueException("Loopback ipAddress "
						+ currentIpv6Address + "  cannot be set, "
						+ "choose other ipAddress ",
						"EthernetLink");

			}

			// checking for dublication within the struct
			for (int i = 0; i < curIpIndex; i++) {
				String earlierAddress = (String) value[i].getValue("ipAddress");

				if (currentIpv6Address.equals(earlierAddress)) {
					throw new ConfigurationMismatchException(
							"The ipv6Address " + currentIpv6Address
									+ " is duplicated !!!",
							"EthernetLink");
				}
			}
		}

	}

	/**
	 * Creates the object from an attribute list inside a transaction, passing every argument to
	 * the generated base class.
	 */
	public EthernetLinkMoImpl(ManagedObject source, AttrList attrList,
			String objectId, Coordinator transaction, FroProxy froProxy,
			MaoFroIndicationHandler indicationHandler)
			throws MoAccessException {
		super(transaction, source, objectId, froProxy, attrList,
				indicationHandler);

	}

	/**
	 * Builds the object from existing MoData, passing on MoNameAlreadyTakenException from the base
	 * constructor.
	 */
	public EthernetLinkMoImpl(MoData data, FroProxy froProxy,
			MaoFroIndicationHandler indicationHandler)
			throws MoNameAlreadyTakenException {
		super(data, froProxy, indicationHandler);
	}

	public void actionAssignAllIpAddresses(String ipAddress,
			String subnetMask, String broadcastAddress, Coordinator transaction)
			throws MoAccessException {
		String broadcast = null;
		this.data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		if (Ipv4AddressValidation.isIpv4(ipAddress)) {
			Ipv4AddressValidation.validateIpv4(ipAddress);

			if (!Ipv4AddressValidation.isDefault(ipAddress)) {
				// calculate Broadcast Address
				if (broadcastAddress.equalsIgnoreCase(BROADCASTADDR_CURRENT)) {
					// Reuses whatever getBroadcastAddress currently returns instead of a
					// caller-supplied value.
					broadcast = getBroadcastAddress(transaction);
				} else {
					Ipv4AddressValidation.validateIpv4(broadcastAddress);
					broadcast = broadcastAddress;
				}

				// calculate prefix length
				int prefixLength = NetworkMask
						.calculateIpV4Prefix(subnetMask);
				MoGenUtil.checkIntegerAttribute(
						"subnetMask",
						prefixLength, StructIpv4AddressInfo.PREFIX_LENGTH_MIN,
						StructIpv4AddressInfo.PREFIX_LENGTH_MAX,
						"EthernetLink");
				
				Struct structValue = Ipv4AddressInfo.createMomStruct(ipAddress,
						prefixLength, broadcast);

				List<Struct> newconfig = new ArrayList<Struct>();
				newconfig.add(structValue);
				// Only this one struct is passed, so entries the list held before are not part of
				// the new value.
				this.setIpv4Addresses(newconfig.toArray(new Struct[0]),
						transaction);
				// The reported mask is rebuilt from the prefix rather than echoing subnetMask, so
				// for prefix 24 it is the mask derived by calculateIpV4SubnetMask.
				sendChangeNotification(this, new String[] {
						"ipAddress",
						"subnetMask",
						"broadcastAddress" },
						new Object[] { ipAddress,
								calculateIpV4SubnetMask(prefixLength).toString(), broadcast },
						transaction);
			} else {
				// The default address is rejected here even though it passed the IPv4 format
				// checks.
				throw new IllegalAttributeValueException(
						"IpAddress 0.0.0.0 cannot be set,choose other IpAddress",
						"EthernetLink");
			}

		} else {
			throw new IpFormatException("The address " + ipAddress
					+ " is not a valid IPv4 address");
		}

	}



	/**
	 * disable Persistent
	 * 
	 * @param transaction
	 * @throws MoAccessException
	 */
	public void actionDisablePersistent(Coordinator transaction)
			throws MoAccessException {
		// Both checks run before any FRO contact, so a refused disable sends nothing to the FRO.
		checkIfNodeIsIntegrated(transaction);
		checkEthernetLinkConfiguration(transaction);

		int froId = getFroId(transaction);
		// This is a confirmed FRO action with no parameters.
		froProxy.actionWithCfm(transaction, froId,
				ipom_ethlink_mi.IPOAM_ETHLINK_ACTION_DISABLE_PERSISTENT, null);
	}
	
	/**
	 * Looks only at the first Slot object returned. If none exists the check passes; otherwise
	 * integratedHardware must be 1.
	 */
	private void checkIfNodeIsIntegrated(Coordinator transaction) throws MoAccessException{
		boolean integrated = false;
		MoIterator slotMos = MoRepository.instance().lookupType(
				"Slot");

		if (slotMos != null && slotMos.hasMoreElements()) {
			SlotMo slotMo = (SlotMo) slotMos.nextMo();
			integrated = (slotMo.getIntegratedHardware(transaction) == 1);
			if (!integrated) {
				throw new OperationNotAllowedException(
						"EthernetLink cannot be disabled as the node is not integrated",
						"EthernetLink");
			}
		}
	}
	
	/**
	 * Refuses to disable the link carrying the node IPv4 address unless node IPv6 sits on another
	 * interface. Example: with nodeInterfaceName and this link both "eth0", a
	 * nodeIpv6InterfaceName of "" or "eth0" throws, while "eth1" passes.
	 */
	private void checkEthernetLinkConfiguration(Coordinator transaction) throws MoAccessException{
		IpMo ip = (IpMo)getParent();
		String nodeIpInterfaceName = ip.getNodeInterfaceName(transaction);
		String nodeIpv6InterfaceName = ip.getNodeIpv6InterfaceName(transaction);
		String interfaceName = (String)this.getAttribute("interfaceName", transaction);
		if(nodeIpInterfaceName.equals(interfaceName) 
				&& (nodeIpv6InterfaceName.equals("") || nodeIpv6InterfaceName.equals(interfaceName) )){
			throw new OperationNotAllowedException(
					"EthernetLink cannot be disabled as it is configured as node IP address.",
					"EthernetLink");
		}
	}
	
	

	/**
	 * Derives broadcastAddress from the FRO parameter map by converting the first ipv4Addresses
	 * struct to a MOM struct. It returns null when the array is empty and throws
	 * ValueNotFoundException when the first element is not a struct. The two handlers below follow
	 * the same path.
	 */
	protected Object handleGetBroadcastAddress(Map dictEntries,
			Coordinator txm) throws MoAccessException {

		ArrayParameter structArray = (ArrayParameter) dictEntries
				.get("ipv4Addresses");

		if (structArray.size() == 0)
			return null;
		Parameter parameter = structArray.get(0);

		if (parameter instanceof StructParameter) {
			StructParameter param = (StructParameter) parameter;
			Struct componentStruct = Ipv4AddressInfo.toMomStruct(param);

			return componentStruct
					.getValue("broadcastAddress");
		}
		throw new ValueNotFoundException("Value not Found");
	}

	/**
	 * Returns the first entry's ipAddress, by the same path as handleGetBroadcastAddress.
	 */
	protected Object handleGetIpAddress(Map dictEntries,
			Coordinator txm) throws MoAccessException {
		
		ArrayParameter structArray = (ArrayParameter) dictEntries
				.get("ipv4Addresses");
		

		if (structArray.size() == 0)
			return null;
		Parameter parameter = structArray.get(0);
		if (parameter instanceof StructParameter) {
			StructParameter param = (StructParameter) parameter;
			Struct componentStruct = Ipv4AddressInfo.toMomStruct(param);

			return componentStruct
					.getValue("ipAddress");
		}
		throw new ValueNotFoundException("Value not Found");
	}

	/**
	 * Derives the dotted mask from the first entry's prefixLength through calculateIpV4SubnetMask,
	 * which also range-checks the prefix.
	 */
	protected Object handleGetSubnetMask(Map dictEntries,
			Coordinator transaction) throws MoAccessException {

		ArrayParameter ipV4Addresses = (ArrayParameter) dictEntries
				.get("ipv4Addresses");

		if (ipV4Addresses.size() == 0)
			return null;
		Parameter parameter = ipV4Addresses.get(0);
		if (parameter instanceof StructParameter) {
			StructParameter param = (StructParameter) parameter;
			Struct componentStruct = Ipv4AddressInfo.toMomStruct(param);

			Integer prefixLength = (Integer) componentStruct
					.getValue("prefixLength");
			return calculateIpV4SubnetMask(prefixLength.intValue()).toString();
		}
		throw new ValueNotFoundException("Value not Found");
	}

	protected void handleSetBroadcastAddress(int idx, Object[] values,
			ArrayList froParams, Coordinator transaction)
			throws MoAccessException {

		if (!(values[idx] instanceof String)) {
			throw new WrongAttributeTypeException(
					"broadcastAddress",
					"EthernetLink");
		}
		String valueToSet = (String) values[idx];

		// Index 0 holds ipAddress and index 1 holds subnetMask, matching the order of the
		// requested names.
		Object[] ipAddressAndSubNetMask = getAttributes(new String[] {
				"ipAddress",
				"subnetMask" }, transaction);

		if (ipAddressAndSubNetMask[0] == null
				|| ipAddressAndSubNetMask[1] == null) {
			throw new ConfigurationMismatchException(
					"Cannot Set Broadcast without IpAddress and Subnetmask",
					"EthernetLink");

		}

		// calculate prefix length
		int prefixLength = NetworkMask
				.calculateIpV4Prefix(ipAddressAndSubNetMask[1].toString());

		Struct structValue = Ipv4AddressInfo.createMomStruct(
				ipAddressAndSubNetMask[0].toString(), prefixLength,
				valueToSet);

		List<Struct> newconfig = new ArrayList<Struct>();
		newconfig.add(structValue);
		this.setIpv4Addresses(newconfig.toArray(new Struct[0]), transaction);

		// Only broadcastAddress is notified here, unlike actionAssignAllIpAddresses, which reports
		// all three attributes.
		super.sendNotification("broadcastAddress",
				valueToSet, transaction);
	}

	/**
	 * Sends one value change notification covering several attributes, pairing attributes and
	 * values by index.
	 */
	private void sendChangeNotification(ManagedObject source,
			String[] attributes, Object[] values, Coordinator transaction) {
		NotificationSender.instance().pushAVC(source, attributes, values,
				transaction);
	}

	/**
	 * @param sFroId :
	 *            The froid of active mau
	 * @return ManagedObject :Mo object ref for Active mau
	 */
	public ManagedObject fetchActiveMau(SignedIntParameter sFroId, Coordinator transaction)
			throws MoAccessException {

		// Scans the MediumAccessUnit objects until one has a matching FRO id. Returns null when
		// none matches or the lookup yields nothing.
		MoIterator maoIter = MoRepository.instance().lookupType(
				"MediumAccessUnit");
		while (maoIter != null && maoIter.hasMoreElements()) {
			MediumAccessUnitMo mauMO = (MediumAccessUnitMo) maoIter
					.nextElement();
			int mauFroId = mauMO.getFroId(transaction);
			if (mauFroId == sFroId.getValue()) {
				return mauMO;
			}
		}
		return null;
	}

	/**
	 * @param froIds:
	 *            List of fro id of the available maus
	 * @return ManagedObject array :Mo object array ref for available mau
	 */
	public ManagedObject[] fetchAvailableMaus(ArrayParameter froIds, Coordinator transaction)
			throws MoAccessException {
		// A set, so an id listed twice adds its MAU once; the array order follows the HashSet, not
		// froIds.
		Set<ManagedObject> maus = new HashSet<ManagedObject>();

		SignedIntParameter froIdObj;
		MediumAccessUnitMo mauMO;

		for (Iterator iter = froIds.iterator(); iter.hasNext();) {
			froIdObj = (SignedIntParameter) iter.next();
			int froId = froIdObj.getValue();
			// The type lookup repeats for each id, so the work grows with ids times MAUs.
			MoIterator maoIter = MoRepository.instance().lookupType(
					"MediumAccessUnit");
			while (maoIter != null && maoIter.hasMoreElements()) {
				mauMO = (MediumAccessUnitMo) maoIter.nextElement();

				if (mauMO.getFroId(transaction) == froId) {
					maus.add(mauMO);
				}
			}

		}

		return maus.toArray(new ManagedObject[0]);
	}
		
	/** Overriding this method inorder to disable delete
	 * when EthernetLink is configured as node ip address.
	 */
	public void delete(Coordinator transaction) throws MoAccessException {
		// Write access is taken before the node-interface check and the base delete.
		data.handleTransaction(transaction, MoData.WRITE_ACCESS);
		
		IpMoImpl ipMo = (IpMoImpl)getParent();
		String nodeInterfaceName = ipMo.getNodeInterfaceName(transaction);
		// Only the IPv4 node interface is checked here; nodeIpv6InterfaceName is not read.
		if(getInterfaceName(transaction).equals(nodeInterfaceName)){
			throw new MoCanNotBeDeletedException(this + " cannot be deleted when its ipAddress is used as nodeIpAddress");
		}
		super.delete(transaction);
	}



	static void validateIpAddresses(int prefixLength, IpAddress ipAddress, IpAddress broadcast) throws MoAccessException {
		IpAddress subnetAddress = ipAddress.getSubnetAddress(prefixLength);
		if(!broadcast.equals(IpAddress.getDefaultIpAddress()))
		broadcast.validateIpAddrWithinSubnet(prefixLength, subnetAddress, "EthernetLink");
	}

	private IpAddress calculateIpV4SubnetMask(int prefixLength) throws MoAccessException{
		MoGenUtil.checkIntegerAttribute(
				"subnetMask",
				prefixLength, StructIpv4AddressInfo.PREFIX_LENGTH_MIN,
				StructIpv4AddressInfo.PREFIX_LENGTH_MAX,
				"EthernetLink");
		// For prefix 24, 0xFFFFFFFFL >>> 24 is 0xFF, and its complement has low 32 bits
		// 0xFFFFFF00, which is 255.255.255.0. The range check above bounds the shift.
		long maxInt = 0xFFFFFFFFL;
		return new IpAddress(~(maxInt >>> prefixLength));
	}

	/**
	 * Send the actual attribute for which FroProxy pass MAOFRO GENERIC
	 * parameter changed indication
	 */

	public void parameterChanged(MaoFroGenericParameterChdInd ind) {

		try {
			// If decoding throws, no notification is sent and the failure is only traced in the
			// catch below.
			Map dictEntries = ind.getParameters(DICTIONARY);

			SignedIntParameter mtuSizeParam = (SignedIntParameter) dictEntries
					.get("mtuSize");

			SignedIntParameter metricParam = (SignedIntParameter) dictEntries
					.get("metric");

			StringParameter macAddressParam = (StringParameter) dictEntries
					.get("macAddress");
			ArrayParameter ipv4ArrayParam = (ArrayParameter) dictEntries
					.get("ipv4Addresses");
			ArrayParameter ipv6ArrayParam = (ArrayParameter) dictEntries
					.get("ipv6Addresses");

			// Each parameter present yields its own notification and absent ones are skipped, so
			// an indication may carry any subset.
			if (mtuSizeParam != null) {
				super.sendNotification("mtuSize", new Integer(
						mtuSizeParam.getValue()));
			}

			if (metricParam != null) {
				super.sendNotification("metric",
						new Integer(metricParam.getValue()));
			}

			if (macAddressParam != null) {
				super.sendNotification("macAddress", macAddressParam
						.getValue());
			}
			if (ipv4ArrayParam != null) {
				// Array parameters become MOM structs before notifying, with IPv6 converted
				// through EthIpv6AddressInfo.
				super.sendNotification("ipv4Addresses",
						Ipv4AddressInfo.toMomStructs(ipv4ArrayParam));
			}
			if (ipv6ArrayParam != null) {
				super.sendNotification("ipv6Addresses",
						EthIpv6AddressInfo.toMomStructs(ipv6ArrayParam));
			}

		} catch (MoAccessException mae) {
			MessageLog.traceError(this.getClass(), "Attribute tag not found");
		}

	}

	public void reserve(ManagedObject reservedByMO, Coordinator txm)
			throws MoAccessException {
		// Reservation state is kept in this object's "reservedBy" attribute, which release below
		// uses too.
		ReservableImpl.reserve(reservedByMO, txm, super.data,
				"reservedBy");

	}

	public void release(ManagedObject releasedByMO, Coordinator txm)
			throws MoAccessException {
		ReservableImpl.release(releasedByMO, txm, data,
				"reservedBy");

	}

	/**
	 * The implementation will get the froId of the activeMau whenever the
	 * event:"A Non-Local MAU Has Been Chosen as the Active Client" (Event id : 5)
	 * occurs and that froId attribute of activeMau will replace with ldn 
	 * and enter into the AlarmReport parameter, as the AlarmText requirement is same for both Alarm And Event
	 * 
	 */
	public void eventRaised(MaoFroGenericMomDefinedEventInd ind) {
		try {
			// Only event 5 is handled here; any other id goes to the base class.
			if (ind.getEventId() == GeneratedAlarmDefinitions
					.EVENT_A_NON_LOCAL_MAU_HAS_BEEN_CHOSEN_AS_THE_ACTIVE_CLIENT_5) {

				String alarmText = "";
				Map parameters;
				parameters = ind.getParameters(DICTIONARY);
				SignedIntParameter sFroId = (SignedIntParameter) parameters
						.get("activeMau");
				if (parameters != null && sFroId != null) {
					// The lookup runs with a null transaction, and the text carries the found
					// MAU's string form.
					ManagedObject activeMau = fetchActiveMau(sFroId, null);
					alarmText = "The Active Client MAU LDN: "
							+ activeMau;
				}
				// The event is reported even without an activeMau parameter, then with empty text.
				AlarmManager.getReporter().reportEvent(ind.getEventId(), this,"",
						alarmText, null);
			} else {
				super.eventRaised(ind);
			}
		} catch (MoAccessException e) {
			MessageLog.traceError(this.getClass(),
					"Attribute tag  not in property file");
		}
	}

	public String[] getSupportedVersions() {
		return SUPPORTED_VERSIONS;
	}

	/**
	 * Returns the first entry's ipAddress, or null when the list is empty; getIpv6Address does the
	 * same for IPv6.
	 */
	public String getIpv4Address(Coordinator transac) throws MoAccessException {
		Struct[] ipv4Addresses = getIpv4Addresses(transac);
		if (ipv4Addresses.length > 0) {
			return (String) ipv4Addresses[0].getValue("ipAddress");
		}
		return null;
	}

	public String getIpv6Address(Coordinator transac) throws MoAccessException {
		Struct[] ipv6Addresses = getIpv6Addresses(transac);
		if (ipv6Addresses.length > 0) {
			return (String) ipv6Addresses[0].getValue("ipAddress");
		}
		return null;
	}

}
