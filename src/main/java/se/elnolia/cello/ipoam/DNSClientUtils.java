/*
 * Keeps the DNS-client settings of the Ip managed object in step with a FRO proxy whose object id
 * is DNS_CLIENT_FROID. create validates the supplied attributes, fills in defaults from IpMo for
 * any that are absent, and sends one create request. Each typed getter goes through getAttribute
 * and getAttributes, which open read access on moData, fetch the whole
 * ATTRIBUTES_TO_REQUEST_FROM_FRO list from the proxy and pick out the requested values. Each
 * setter goes through setAttribute and setAttributes, which open write access, validate each
 * value, queue proxy parameters and AVC notifications, and then send one set request before the
 * notifications. dnsAutoConfigInterfaceRef lives in moData's ReferenceAttribute; the proxy only
 * receives the referenced object's FRO id, or 0 when there is none.
 */
package se.elnolia.cello.ipoam;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import se.elnolia.cello.ipsec.mom.VpnInterface;
import se.elnolia.cello.iptransport.IpInterfaceMo;
import se.elnolia.cello.iptransport.VpnInterfaceBuildIF;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.DomainNameFormatException;
import se.elnolia.cello.mao.DomainNameValidation;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.GetRequestContextImpl;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.IpAddressValidation;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class DNSClientUtils {

	/**
	 * Every member is static, so no instance is ever created.
	 */
	private DNSClientUtils() {
	}

	/**
	 * getAttributes requests this whole list on every read, whichever attributes the caller asked
	 * for. The singular names match the element names used inside the two array parameters.
	 */
	private static String[] ATTRIBUTES_TO_REQUEST_FROM_FRO = { "defDomainName",
			"dnsServerAddresses",
                        "dnsServerAddress",
			"isDefDomainName", "isRecursiveSearch", "isSubDomainName",
			"noOfRetrans", "retransInterval", "useHostFile",
			"usedDnsServerAddresses","usedDnsServerAddress"};
	
	/**
	 * The only attribute names create accepts; any other name makes assertAllowedAttributes fail.
	 * dnsAutoConfigInterfaceRef is allowed here but is absent from the proxy read list because its
	 * value is read from moData.
	 */
	private static String[] NON_READONLY_MOM_ATTRIBUTES = { "defDomainName",
			"dnsServerAddresses", "isDefDomainName", "isRecursiveSearch",
			"isSubDomainName", "noOfRetrans", "retransInterval", "useHostFile",
			"dnsAutoConfigInterfaceRef" };

	/**
	 * Object id passed to the proxy by delete, by getAttributes reads and by setAttributes set
	 * requests.
	 */
	protected static final int DNS_CLIENT_FROID = 1;

	/**
	 * Returns the FroData from sendCreateRequest. Parameters are queued in a fixed order:
	 * reference id, noOfRetrans, retransInterval, useHostFile, isRecursiveSearch, defDomainName,
	 * isDefDomainName, isSubDomainName, then the server address array. A validation or type
	 * failure throws before the request is sent.
	 */
	protected static FroData create(Coordinator coordinator, FroProxy froProxy,
			AttrList attributes, MoData moData) throws MoAccessException {
		SetRequestContextImpl context = new SetRequestContextImpl(attributes,
				coordinator);
		// Repeated or unknown names are rejected before any value is read, so a bad list never
		// reaches moData or the proxy.
		context.assertNoDuplicateAttributes("Ip");
		context.assertAllowedAttributes(NON_READONLY_MOM_ATTRIBUTES,
				"Ip");

		// The code treats a null result as "not supplied", and validateDnsAutoConfInterface
		// accepts null.
		ManagedObject dnsAutoConfigInterfaceRef = (ManagedObject) MoGenUtil.checkAndGetAttributeType(
                        "dnsAutoConfigInterfaceRef", attributes, ManagedObject.class, "Ip");
		validateDnsAutoConfInterface(dnsAutoConfigInterfaceRef, context);

		// The proxy gets 0 when no interface is referenced. Otherwise it gets the referenced
		// object's FRO id, which requires the object to implement FroInfo.
		int dnsAutoConfigInterfaceRefId = 0;
		if (dnsAutoConfigInterfaceRef != null) {
			dnsAutoConfigInterfaceRefId = ((FroInfo) dnsAutoConfigInterfaceRef)
					.getFroId(coordinator);
			((ReferenceAttribute) moData.getAttribute("dnsAutoConfigInterfaceRef"))
			.setValue(dnsAutoConfigInterfaceRef);
		}

		// The parameter is queued even when the id is 0, so the create request always carries a
		// value for it.
		context.addParameter(froProxy, new SignedIntParameter(
				"dnsAutoConfigInterfaceRef", dnsAutoConfigInterfaceRefId));

		Integer integerAttr = (Integer) MoGenUtil.checkAndGetAttributeType("noOfRetrans",
                        attributes, Integer.class, "Ip");
		// The IpMo default is used when the attribute is absent. The default still goes through
		// the same range check as a supplied value.
		int noOfRetrans = IpMo.NO_OF_RETRANS_DEFAULT;
		if (integerAttr != null) {
			noOfRetrans = integerAttr.intValue();
		}
		validateNoOfRetrans(noOfRetrans, context);
		context.addParameter(froProxy, new SignedIntParameter("noOfRetrans",
				noOfRetrans));

		integerAttr = (Integer) MoGenUtil.checkAndGetAttributeType("retransInterval",
                        attributes, Integer.class, "Ip");
		int retransInterval = IpMo.RETRANS_INTERVAL_DEFAULT;
		if (integerAttr != null) {
			retransInterval = integerAttr.intValue();
		}
		validateRetransInterval(retransInterval, context);
		context.addParameter(froProxy, new SignedIntParameter(
				"retransInterval", retransInterval));

		Boolean booleanAttr = (Boolean)MoGenUtil.checkAndGetAttributeType("useHostFile",
                        attributes, Boolean.class, "Ip");
		// When absent, useHostFile, isRecursiveSearch and isSubDomainName default to true, and
		// isDefDomainName defaults to false.
		boolean useHostFile = true;
		if(booleanAttr != null) {
			useHostFile = booleanAttr.booleanValue();
		}
		validateUseHostFile(useHostFile, context);
		// Booleans travel to the proxy as SignedIntParameter values. getAttributes turns them back
		// into booleans with getBoolean.
		context.addParameter(froProxy, new SignedIntParameter(
				"useHostFile", useHostFile));

		booleanAttr = (Boolean)MoGenUtil.checkAndGetAttributeType("isRecursiveSearch",
                        attributes, Boolean.class, "Ip");
		boolean isRecursiveSearch = true;
		if(booleanAttr != null) {
			isRecursiveSearch = booleanAttr.booleanValue();
		}
		validateIsRecursiveSearch(isRecursiveSearch, context);
		context.addParameter(froProxy, new SignedIntParameter(
				"isRecursiveSearch", isRecursiveSearch));

		String stringAttr = (String) MoGenUtil.checkAndGetAttributeType(
                        "defDomainName", attributes, String.class, "Ip");
		// An empty string stands for "no default domain". validateDefDomainName skips every check
		// for it.
		String defDomainName = "";
		if(stringAttr != null) {
			defDomainName = stringAttr;
		}
		validateDefDomainName(defDomainName);
		context.addParameter(froProxy, new StringParameter("defDomainName",
				defDomainName));

		booleanAttr = (Boolean)MoGenUtil.checkAndGetAttributeType("isDefDomainName",
                        attributes, Boolean.class, "Ip");
		boolean isDefDomainName = false;
		if(booleanAttr != null) {
			isDefDomainName = booleanAttr.booleanValue();
		}
		validateIsDefDomainName(isDefDomainName, context);
		// This runs only after both values are settled. For example, isDefDomainName true with
		// defDomainName "" throws IllegalAttributeValueException, while true with a non-empty
		// valid name passes.
		checkRelation(defDomainName, isDefDomainName,
				"The isDefDomainName attribute cannot be true while the defDomainName is null or empty.");
		context.addParameter(froProxy, new SignedIntParameter("isDefDomainName",
				isDefDomainName));

		booleanAttr = (Boolean)MoGenUtil.checkAndGetAttributeType("isSubDomainName",
                        attributes, Boolean.class, "Ip");
		boolean isSubDomainName = true;
		if(booleanAttr != null) {
			isSubDomainName = booleanAttr.booleanValue();
		}
		validateIsSubDomainName(isSubDomainName, context);
		context.addParameter(froProxy, new SignedIntParameter(
				"isSubDomainName", isSubDomainName));

		// Unlike the other attributes, a type error here is reported under TYPE_NAME rather than
		// "Ip".
		String[] dnsServerAddresses = (String[])MoGenUtil.checkAndGetAttributeType(
                        "dnsServerAddresses", attributes, String[].class, TYPE_NAME);
		if(dnsServerAddresses == null) {
		    dnsServerAddresses = IpMo.DNS_SERVER_ADDRESSES_DEFAULT;
		}
		validateDnsServerAddresses(dnsServerAddresses, context);
		ArrayParameter dnsServerAddressesPar = null;
		// Each address becomes a "dnsServerAddress" string element inside the "dnsServerAddresses"
		// array parameter. getAttributes reads back the same structure.
		if(dnsServerAddresses != null) {
			dnsServerAddressesPar = new ArrayParameter("dnsServerAddresses");
			StringParameter par = null;
			for(int i = 0; i < dnsServerAddresses.length; i++) {
                            par = new StringParameter("dnsServerAddress",
                                    dnsServerAddresses[i], 47);
                            dnsServerAddressesPar.add(par);
			}
		}
		context.addParameter(froProxy, dnsServerAddressesPar);
		return context.sendCreateRequest(froProxy);
	}

	/**
	 * Builds a new list holding only the nine DNS-client attributes, in a fixed order. Each value
	 * is type-checked, so a wrong type throws. An absent attribute is added with whatever
	 * checkAndGetAttributeType returns for it, which create's code treats as null. Names outside
	 * these nine are dropped, and no allowed-name or duplicate check is made here.
	 */
	protected static AttrList extractDNSClientAttributes(AttrList attributes)
			throws MoAccessException {
		AttrListImpl dnsAttributes = new AttrListImpl();
		dnsAttributes.addElement("noOfRetrans", MoGenUtil
                        .checkAndGetAttributeType("noOfRetrans", attributes, Integer.class,
                                "Ip"));
		dnsAttributes.addElement("retransInterval", MoGenUtil
                        .checkAndGetAttributeType("retransInterval", attributes, Integer.class,
                                "Ip"));
		dnsAttributes.addElement("useHostFile", MoGenUtil
                        .checkAndGetAttributeType("useHostFile", attributes, Boolean.class,
                                "Ip"));
		dnsAttributes.addElement("isRecursiveSearch", MoGenUtil
                        .checkAndGetAttributeType("isRecursiveSearch", attributes, Boolean.class,
                                "Ip"));
		dnsAttributes.addElement("defDomainName", MoGenUtil
                        .checkAndGetAttributeType("defDomainName", attributes, String.class,
                                "Ip"));
		dnsAttributes.addElement("isDefDomainName", MoGenUtil
                        .checkAndGetAttributeType("isDefDomainName", attributes, Boolean.class,
                                "Ip"));
		dnsAttributes.addElement("isSubDomainName", MoGenUtil
                        .checkAndGetAttributeType("isSubDomainName", attributes, Boolean.class,
                                "Ip"));
		dnsAttributes.addElement("dnsServerAddresses", MoGenUtil
                        .checkAndGetAttributeType("dnsServerAddresses", attributes, String[].class,
                                "Ip"));
		dnsAttributes.addElement("dnsAutoConfigInterfaceRef", MoGenUtil
                        .checkAndGetAttributeType("dnsAutoConfigInterfaceRef", attributes,
                                ManagedObject.class, "Ip"));
		return dnsAttributes;
	}

	/**
	 * Deletes the DNS-client FRO by its fixed id within the coordinator's transaction. No
	 * attribute in moData is touched here.
	 */
	protected static void delete(Coordinator coordinator, FroProxy froProxy,
			MoData moData) throws MoAccessException {
		froProxy.delete(coordinator, DNS_CLIENT_FROID, null);
	}

	/**
	 * Attribute-type label used in the exceptions raised by validation, reads and writes.
	 */
	private static final String TYPE_NAME = "Ip (DNS-client)";

	private static void validateDnsServerAddresses(String[] dnsServerAddresses,
			SetRequestContextImpl context) throws MoAccessException {
		if (dnsServerAddresses.length > 3) {
			throw new ValueOutOfRangeException("dnsServerAddresses", TYPE_NAME,
					"A maximum of 3 DNS server addresses is supported");
		}

		Set<String> checkUnique = new LinkedHashSet<String>(Arrays.asList(dnsServerAddresses));
		if (dnsServerAddresses.length != checkUnique.size()) {
			throw new IllegalAttributeValueException("dnsServerAddresses",
					"Duplicated DNS server address");
		}
		// An entry that is blank after trimming skips IP validation, so "" or "  " is accepted as
		// an entry.
		for (int i = 0; i < dnsServerAddresses.length; i++) {
			if(!dnsServerAddresses[i].trim().equals(""))
			    IpAddressValidation.validate(dnsServerAddresses[i]);
		}
	}

	private static void validateIsSubDomainName(boolean isSubDomainName,
			SetRequestContextImpl context) throws MoAccessException {
	}

	private static void validateIsDefDomainName(boolean isDefDomainName,
			SetRequestContextImpl context) throws MoAccessException {
	}

	/**
	 * A null reference is accepted. A VpnInterface is checked before IpInterfaceMo. Whichever type
	 * matches must report configuration mode 1 through the request's coordinator, otherwise
	 * InvalidReferenceException is thrown. An object of any other type is rejected outright.
	 */
	private static void validateDnsAutoConfInterface(
			ManagedObject dnsAutoConfInterface, SetRequestContextImpl context)
			throws MoAccessException {
		if (dnsAutoConfInterface != null) {
			if (dnsAutoConfInterface instanceof VpnInterface) {
				// The cast assumes every VpnInterface instance also implements
				// VpnInterfaceBuildIF.
				if (((VpnInterfaceBuildIF) dnsAutoConfInterface).getConfigurationMode(context.getCoordinator()) != 1) {
					throw new InvalidReferenceException(
							TYPE_NAME
							+ "If the referenced dnsAutoConfigInterfaceRef is VpnInterface then it should have configurationMethod=IKE",
							dnsAutoConfInterface);
				}
			} else if (dnsAutoConfInterface instanceof IpInterfaceMo) {
				if (((IpInterfaceMo)dnsAutoConfInterface).getConfigurationMode(
						context.getCoordinator()) != 1) {
					throw new InvalidReferenceException(
							TYPE_NAME
							+ "If the referenced dnsAutoConfigInterfaceRef is IpInterface then it should have configurationMethod=DHCP",
							dnsAutoConfInterface);
				}
			} else {
				throw new InvalidReferenceException(
						TYPE_NAME
						+ ". The attribute dnsAutoConfigInterfaceRef must refer to VpnInterface or IpInterface.",
						dnsAutoConfInterface);
			}
		}
	}

	/**
	 * Null and "" skip all checks. Any other value must first fall within IpMo's length bounds and
	 * then pass DomainNameValidation. A format failure is rethrown as ValueOutOfRangeException
	 * naming defDomainName and the offending value.
	 */
	private static void validateDefDomainName(String defDomainName)
			throws MoAccessException {
		if (defDomainName != null && !defDomainName.equals("")) {
			MoGenUtil.checkStringWithLength(defDomainName, "defDomainName",
					IpMo.DEF_DOMAIN_NAME_MAX_LENGTH, IpMo.DEF_DOMAIN_NAME_MIN_LENGTH,
					TYPE_NAME);
			try {
				DomainNameValidation.validate(defDomainName);
			} catch (DomainNameFormatException e) {
				throw new ValueOutOfRangeException("defDomainName", TYPE_NAME,
						defDomainName + " is not valid domain name");
			}
		}
	}

	private static void validateIsRecursiveSearch(boolean isRecursiveSearch,
			SetRequestContextImpl context) throws MoAccessException {
	}

	private static void validateUseHostFile(boolean useHostFile,
			SetRequestContextImpl context) throws MoAccessException {
	}

	/**
	 * Both null and "" count as a missing name. Only the pair "flag true, name missing" throws.
	 * Callers pass their own message so that create and setIsDefDomainName report the failure
	 * differently.
	 */
	private static void checkRelation(String defDomainName,
			boolean isDefDomainName, String message)
			throws IllegalAttributeValueException {
		boolean defDomainNameIsNull = false;
		if (defDomainName == null || defDomainName.length() == 0) {
			defDomainNameIsNull = true;
		}
		if (isDefDomainName && defDomainNameIsNull) {
			throw new IllegalAttributeValueException(message,
					"defDomainName", TYPE_NAME);
		}
	}

	/**
	 * This overload treats null, an empty array or the single-element array {0} as a missing name.
	 * setDefDomainName passes {0}, so the outcome depends only on isDefDomainName.
	 */
	private static void checkRelation(int[] defDomainName,
			boolean isDefDomainName, String message)
			throws IllegalAttributeValueException {
		boolean defDomainNameIsNull = false;
		if (defDomainName == null
				|| defDomainName.length == 0
				|| (defDomainName.length == 1 && defDomainName[0] == 0))
			defDomainNameIsNull = true;
		if (isDefDomainName && defDomainNameIsNull)
			throw new IllegalAttributeValueException(message, "defDomainName", TYPE_NAME);
	}

	/**
	 * Checks one inclusive interval from IpMo, given as one-element min and max arrays. Failures
	 * are reported under "Ip", not TYPE_NAME.
	 */
	private static void validateRetransInterval(int retransInterval,
			SetRequestContextImpl context) throws MoAccessException {
		MoGenUtil.checkIntegerAttribute("retransInterval", retransInterval,
				new int[] { IpMo.RETRANS_INTERVAL_MIN }, new int[] { IpMo.RETRANS_INTERVAL_MAX },
				"Ip");

	}

	private static void validateNoOfRetrans(int noOfRetrans,
			SetRequestContextImpl context) throws MoAccessException {
		MoGenUtil.checkIntegerAttribute("noOfRetrans", noOfRetrans,
				new int[] { IpMo.NO_OF_RETRANS_MIN }, new int[] { IpMo.NO_OF_RETRANS_MAX },
				"Ip");
	}

	/**
	 * Like the other getters built on getAttribute, each call makes its own full proxy read. To
	 * read several values at once, getAttributes needs only one request.
	 */
	protected static String[] getDnsServerAddresses(Coordinator coordinator,
			MoData moData, FroProxy froProxy) throws MoAccessException {
		return (String[]) getAttribute("dnsServerAddresses", coordinator, moData,
				froProxy);
	}

	protected static void setDnsServerAddresses(String[] dnsServerAddresses,
			Coordinator coordinator, MoData moData, FroProxy froProxy,
			ManagedObject myself) throws MoAccessException {
		setAttribute("dnsServerAddresses", dnsServerAddresses, coordinator,
				moData, froProxy, myself);
	}

	/**
	 * Reads straight from moData's ReferenceAttribute, with no proxy request and no
	 * handleTransaction call, unlike the getters built on getAttribute.
	 */
	protected static ManagedObject getDnsAutoConfigInterfaceRef(
			Coordinator coordinator, MoData moData, FroProxy froProxy)
			throws MoAccessException {
		return ((ReferenceAttribute) moData
				.getAttribute("dnsAutoConfigInterfaceRef"))
				.getValue(coordinator);
	}

	/**
	 * Goes through setAttributes, so validation, reservation hand-over and the proxy id update all
	 * apply.
	 */
	protected static void setDnsAutoConfigInterfaceRef(
			ManagedObject dnsAutoConfigInterfaceRef, Coordinator coordinator,
			MoData moData, FroProxy froProxy, ManagedObject myself)
			throws MoAccessException {
		setAttribute("dnsAutoConfigInterfaceRef", dnsAutoConfigInterfaceRef,
				coordinator, moData, froProxy, myself);

	}

	protected static String[] getUsedDnsServerAddresses(
			Coordinator coordinator, MoData moData, FroProxy froProxy)
			throws MoAccessException {
		return (String[]) getAttribute("usedDnsServerAddresses", coordinator,
				moData, froProxy);
	}

	/**
	 * The cast holds because getAttributes always stores an Integer for this name, or throws.
	 */
	protected static int getRetransInterval(Coordinator coordinator,
			MoData moData, FroProxy froProxy) throws MoAccessException {
		return ((Integer) getAttribute("retransInterval", coordinator, moData,
				froProxy)).intValue();
	}

	protected static void setRetransInterval(int retransInterval,
			Coordinator coordinator, MoData moData, FroProxy froProxy,
			ManagedObject myself) throws MoAccessException {
		setAttribute("retransInterval", new Integer(retransInterval),
				coordinator, moData, froProxy, myself);
	}

	protected static int getNoOfRetrans(Coordinator coordinator, MoData moData,
			FroProxy froProxy) throws MoAccessException {
		return ((Integer) getAttribute("noOfRetrans", coordinator, moData,
				froProxy)).intValue();
	}

	protected static void setNoOfRetrans(int noOfRetrans,
			Coordinator coordinator, MoData moData, FroProxy froProxy,
			ManagedObject myself) throws MoAccessException {
		setAttribute("noOfRetrans", new Integer(noOfRetrans), coordinator,
				moData, froProxy, myself);
	}

	protected static boolean getIsRecursiveSearch(Coordinator coordinator,
			MoData moData, FroProxy froProxy) throws MoAccessException {
		return ((Boolean) getAttribute("isRecursiveSearch", coordinator, moData,
				froProxy)).booleanValue();
	}

	protected static void setIsRecursiveSearch(boolean isRecursiveSearch,
			Coordinator coordinator, MoData moData, FroProxy froProxy,
			ManagedObject myself) throws MoAccessException {
		// The boolean is autoboxed to Boolean, which is what the instanceof check in setAttributes
		// expects.
		setAttribute("isRecursiveSearch", isRecursiveSearch, coordinator, moData,
				froProxy, myself);
	}

	protected static boolean getIsSubDomainName(Coordinator coordinator,
			MoData moData, FroProxy froProxy) throws MoAccessException {
		return ((Boolean) getAttribute("isSubDomainName", coordinator, moData,
				froProxy)).booleanValue();
	}

	protected static void setIsSubDomainName(boolean isSubDomainName,
			Coordinator coordinator, MoData moData, FroProxy froProxy,
			ManagedObject myself) throws MoAccessException {
		setAttribute("isSubDomainName", isSubDomainName, coordinator, moData,
				froProxy, myself);
	}

	protected static boolean getIsDefDomainName(Coordinator coordinator,
			MoData moData, FroProxy froProxy) throws MoAccessException {
		return ((Boolean) getAttribute("isDefDomainName", coordinator, moData,
				froProxy)).booleanValue();
	}

	/**
	 * Reads the stored defDomainName from the proxy before writing. Setting true while the stored
	 * name is null or "" throws before any set request is sent; setting false always passes this
	 * check.
	 */
	protected static void setIsDefDomainName(boolean isDefDomainName,
			Coordinator coordinator, MoData moData, FroProxy froProxy,
			ManagedObject myself) throws MoAccessException {
		checkRelation(
				getDefDomainName(coordinator, moData, froProxy),
				isDefDomainName,
				"Failed in setting isDefDomainName.The defDomainName is either null or empty.");
		setAttribute("isDefDomainName", isDefDomainName, coordinator, moData,
				froProxy, myself);
	}

	protected static String getDefDomainName(Coordinator coordinator,
			MoData moData, FroProxy froProxy) throws MoAccessException {
		return (String) getAttribute("defDomainName", coordinator, moData,
				froProxy);
	}

	/**
	 * Clearing the name, with null or "", first reads the current isDefDomainName, and the call
	 * fails if it is true; the flag must be set false first. A non-empty name is validated later
	 * inside setAttributes. A null value passes this check but then fails the String type check in
	 * setAttributes.
	 */
	protected static void setDefDomainName(String defDomainName,
			Coordinator coordinator, MoData moData, FroProxy froProxy,
			ManagedObject myself) throws MoAccessException {
		if (defDomainName == null || defDomainName.compareTo("") == 0) {
			// The array {0} makes checkRelation treat the name as missing, so only the current
			// flag decides the outcome.
			int[] dummy = new int[1];
			dummy[0] = 0;
			checkRelation(
					dummy,
					getIsDefDomainName(coordinator, moData, froProxy),
					"Failed to set defDomainName.\nThe isDefDomainName attribute cannot be true while the defDomainName is null or empty.");
			validateDefDomainName(defDomainName);
		}

		setAttribute("defDomainName", defDomainName, coordinator, moData, froProxy,
				myself);
	}

	protected static boolean getUseHostFile(Coordinator coordinator,
			MoData moData, FroProxy froProxy) throws MoAccessException {
		return ((Boolean) getAttribute("useHostFile", coordinator, moData, froProxy))
		.booleanValue();
	}

	protected static void setUseHostFile(boolean useHostFile,
			Coordinator coordinator, MoData moData, FroProxy froProxy,
			ManagedObject myself) throws MoAccessException {
		setAttribute("useHostFile", useHostFile, coordinator, moData, froProxy,
				myself);
	}

	/**
	 * Wraps the single name into an array and returns the first element of the result. An unknown
	 * name raises NoSuchAttributeException from getAttributes.
	 */
	protected static Object getAttribute(String attribute,
			Coordinator coordinator, MoData moData, FroProxy froProxy)
			throws MoAccessException, NoSuchAttributeException {
		String[] attributes = new String[1];
		attributes[0] = attribute;
		Object[] values = getAttributes(attributes, coordinator, moData, froProxy);
		return values[0];
	}

	/**
	 * Read access is opened on moData first. The proxy is then queried once for the full attribute
	 * list. Values are returned in the order of the requested names, and names are matched
	 * case-insensitively. A value the proxy left out throws FroRequestFailedException with code
	 * -1. An unknown name throws NoSuchAttributeException, and no partial result is returned.
	 */
	protected static Object[] getAttributes(String[] attributes,
			Coordinator coordinator, MoData moData, FroProxy froProxy)
			throws MoAccessException {
		moData.handleTransaction(coordinator, MoData.READ_ACCESS);
		GetRequestContextImpl context = new GetRequestContextImpl(attributes,
				coordinator);
		context.readAttributesFromProxy(froProxy, DNS_CLIENT_FROID,
				ATTRIBUTES_TO_REQUEST_FROM_FRO);

		Object result[] = new Object[attributes.length];
		for (int i = 0; i < attributes.length; i++) {
			// equalsIgnoreCase lets "DEFDOMAINNAME" match as well as "defDomainName".
			if (attributes[i].equalsIgnoreCase("defDomainName")) {
				StringParameter defDomainNameParam = (StringParameter) context
						.getParameter("defDomainName");
				if (defDomainNameParam == null) {
					throw new FroRequestFailedException(TYPE_NAME,
							"Missing parameter from FRO:defDomainName",
							"getAttributes", -1);
				}
				result[i] = defDomainNameParam.getValue();
			} else if (attributes[i].equalsIgnoreCase("retransInterval")) {
				SignedIntParameter retransIntervalParam = (SignedIntParameter) context
						.getParameter("retransInterval");
				if (retransIntervalParam == null)
					throw new FroRequestFailedException(TYPE_NAME,
							"Missing parameter from FRO: retransInterval",
							"getAttributes", -1);
				// Integer-valued attributes are boxed so they fit in the Object[] result.
				result[i] = new Integer(retransIntervalParam.getValue());
			} else if (attributes[i].equalsIgnoreCase("noOfRetrans")) {
				SignedIntParameter noOfRetransParam = (SignedIntParameter) context
						.getParameter("noOfRetrans");
				if (noOfRetransParam == null)
					throw new FroRequestFailedException(TYPE_NAME,
							"Missing parameter from FRO: noOfRetrans",
							"getAttributes", -1);
				result[i] = new Integer(noOfRetransParam.getValue());
			} else if (attributes[i].equalsIgnoreCase("isRecursiveSearch")) {
				SignedIntParameter isRecursiveSearchParam = (SignedIntParameter) context
						.getParameter("isRecursiveSearch");
				if (isRecursiveSearchParam == null) {
					throw new FroRequestFailedException(TYPE_NAME,
							"Missing parameter from FRO:isRecursiveSearch",
							"getAttributes", -1);
				}
				// Boolean flags come from the same SignedIntParameter type that create and
				// setAttributes send.
				result[i] = isRecursiveSearchParam.getBoolean();
			} else if (attributes[i].equalsIgnoreCase("isDefDomainName")) {
				SignedIntParameter isDefDomainNameParam = (SignedIntParameter) context
						.getParameter("isDefDomainName");
				if (isDefDomainNameParam == null) {
					throw new FroRequestFailedException(TYPE_NAME,
							"Missing parameter from FRO:isDefDomainName",
							"getAttributes", -1);
				}
				result[i] = isDefDomainNameParam.getBoolean();
			} else if (attributes[i].equalsIgnoreCase("isSubDomainName")) {
				SignedIntParameter isSubDomainNameParam = (SignedIntParameter) context
						.getParameter("isSubDomainName");
				if (isSubDomainNameParam == null) {
					throw new FroRequestFailedException(TYPE_NAME,
							"Missing parameter from FRO:isSubDomainName",
							"getAttributes", -1);
				}
				result[i] = isSubDomainNameParam.getBoolean();
			} else if (attributes[i].equalsIgnoreCase("useHostFile")) {
				SignedIntParameter useHostFileParam = (SignedIntParameter) context
						.getParameter("useHostFile");
				if (useHostFileParam == null) {
					throw new FroRequestFailedException(TYPE_NAME,
							"Missing parameter from FRO:useHostFile", "getAttributes",
							-1);
				}
				result[i] = useHostFileParam.getBoolean();
			} else if (attributes[i].equalsIgnoreCase("dnsServerAddresses")) {
				ArrayParameter dnsServerAddressesParam = (ArrayParameter) context
						.getParameter("dnsServerAddresses");
				if (dnsServerAddressesParam == null) {
					throw new FroRequestFailedException(TYPE_NAME,
							"Missing parameter from FRO: dnsServerAddresses",
							"getAttributes", -1);
				}
				// The array parameter is copied element by element, and each element must be a
				// StringParameter. An empty array parameter gives an empty String[], not null.
				String[] dnsServerAddresses = new String[dnsServerAddressesParam
				                                         .size()];
				StringParameter strAdd = null;
				for (int j = 0; j < dnsServerAddressesParam.size(); j++) {
					strAdd = (StringParameter) dnsServerAddressesParam.get(j);
					dnsServerAddresses[j] = strAdd
					.getValue();
				}
				result[i] = dnsServerAddresses;
			} else if (attributes[i].equalsIgnoreCase("usedDnsServerAddresses")) {
				ArrayParameter usedDnsServerAddressesParam = (ArrayParameter) context
						.getParameter("usedDnsServerAddresses");
				if (usedDnsServerAddressesParam == null) {
					throw new FroRequestFailedException(TYPE_NAME,
							"Missing parameter from FRO: usedDnsServerAddressesParam",
							"getAttributes", -1);
				}
				String[] usedDnsServerAddresses = new String[usedDnsServerAddressesParam
				                                             .size()];
				StringParameter usedDnsServerAddr = null;
				for (int j = 0; j < usedDnsServerAddressesParam.size(); j++) {
					usedDnsServerAddr = (StringParameter) usedDnsServerAddressesParam.get(j);
					usedDnsServerAddresses[j] = usedDnsServerAddr.getValue();
				}
				result[i] = usedDnsServerAddresses;
			} else if (attributes[i].equalsIgnoreCase("dnsAutoConfigInterfaceRef")) {
				// This value comes from moData, even though the proxy was queried above.
				result[i] = ((ReferenceAttribute) moData
						.getAttribute("dnsAutoConfigInterfaceRef"))
						.getValue(coordinator);
			} else
				throw new NoSuchAttributeException(attributes[i],
						TYPE_NAME);
		}
		return result;
	}

	/**
	 * Wraps one name/value pair into arrays and returns nothing. All rules of setAttributes apply.
	 */
	protected static void setAttribute(String attribute, Object value,
			Coordinator coordinator, MoData moData, FroProxy froProxy,
			ManagedObject myself) throws MoAccessException {
		String[] attributes = new String[1];
		attributes[0] = attribute;
		Object[] values = new Object[1];
		values[0] = value;
		setAttributes(attributes, values, coordinator, moData, froProxy, myself);
	}

	/**
	 * Opens write access, rejects repeated names, then validates each pair and queues its proxy
	 * parameter and, for most attributes, an AVC notification. Queued parameters reach the proxy
	 * only in the single set request after the loop, and notifications are sent only after that
	 * request returns. If the request throws, no notification goes out.
	 */
	protected static void setAttributes(String[] attributes, Object[] values,
			Coordinator coordinator, MoData moData, FroProxy froProxy,
			ManagedObject myself) throws MoAccessException {
		moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		SetRequestContextImpl context = new SetRequestContextImpl(attributes,values,coordinator);
		Object avcOldValue = null;
		Object avcNewValue = null;
		context.assertNoDuplicateAttributes(TYPE_NAME);

		String currentAttribute = null;
		for (int i = 0; i < attributes.length; i++) {
			currentAttribute = attributes[i];
			Object currentValue = values[i];

			if (currentAttribute.equalsIgnoreCase("defDomainName")){
				// A null value fails here, because null is never an instance of String.
				if( !( currentValue instanceof String ) ) {
					throw new WrongAttributeTypeException("defDomainName", TYPE_NAME);
				}
				String defDomainNameValue = (String) currentValue;
				validateDefDomainName(defDomainNameValue);
				context.addParameter(froProxy, new StringParameter("defDomainName",defDomainNameValue));
				context.addAvcNotification(currentAttribute, currentValue);
			}else if (currentAttribute.equalsIgnoreCase("noOfRetrans")){
				if(!(currentValue instanceof Integer))
					throw new WrongAttributeTypeException("noOfRetrans",TYPE_NAME);

				int noOfRetransVal = ((Integer)currentValue).intValue();
				// The same range check as in create, so a set cannot store a value that create
				// would reject.
				validateNoOfRetrans(noOfRetransVal,context);
				context.addParameter(froProxy, new SignedIntParameter("noOfRetrans", noOfRetransVal));
				context.addAvcNotification(currentAttribute, currentValue);
			}else if (currentAttribute.equalsIgnoreCase("retransInterval")){
                            if(!(currentValue instanceof Integer))
                                throw new WrongAttributeTypeException("retransInterval",TYPE_NAME);
                            int retransInterval = ((Integer)currentValue).intValue();
                            validateRetransInterval(retransInterval,context);
                            context.addParameter(froProxy, new SignedIntParameter("retransInterval", retransInterval));
                            context.addAvcNotification(currentAttribute, currentValue);
			}else if (currentAttribute.equalsIgnoreCase("isRecursiveSearch")){
                            if(!(currentValue instanceof Boolean))
                                throw new WrongAttributeTypeException("isRecursiveSearch",TYPE_NAME);
                            boolean isRecursiveSearch =((Boolean)currentValue).booleanValue();
                            validateIsRecursiveSearch(isRecursiveSearch,context);
                            context.addParameter(froProxy, new SignedIntParameter("isRecursiveSearch", isRecursiveSearch));
                            context.addAvcNotification(currentAttribute, currentValue);
			}else if (currentAttribute.equalsIgnoreCase("isDefDomainName")) {
                            if(!(currentValue instanceof Boolean))
                                throw new WrongAttributeTypeException("isDefDomainName",TYPE_NAME);
                            boolean isDefDomainName = ((Boolean)currentValue).booleanValue();
                            validateIsDefDomainName(isDefDomainName,context);
                            context.addParameter(froProxy, new SignedIntParameter("isDefDomainName", isDefDomainName));
                            context.addAvcNotification(currentAttribute, currentValue);
			}else if (currentAttribute.equalsIgnoreCase("isSubDomainName")) {
                            if(!(currentValue instanceof Boolean))
                                throw new WrongAttributeTypeException("isSubDomainName",TYPE_NAME);
                            boolean isSubDomainName = ((Boolean)currentValue).booleanValue();
                            validateIsSubDomainName(isSubDomainName,context);
                            context.addParameter(froProxy, new SignedIntParameter("isSubDomainName", isSubDomainName));
                            context.addAvcNotification(currentAttribute, currentValue);
			}else if (currentAttribute.equalsIgnoreCase("useHostFile")){
                            if(!(currentValue instanceof Boolean))
                                throw new WrongAttributeTypeException("useHostFile",TYPE_NAME);
                            boolean useHostFile =((Boolean)currentValue).booleanValue();
                            validateUseHostFile(useHostFile,context);
                            context.addParameter(froProxy, new SignedIntParameter("useHostFile", useHostFile));
                            context.addAvcNotification(currentAttribute, currentValue);
			}else if (currentAttribute.equalsIgnoreCase("dnsServerAddresses")){
                            // A null array fails this check, so the array parameter built below is
                            // never null.
                            if(!(currentValue instanceof String[]))
                                throw new WrongAttributeTypeException("dnsServerAddresses",TYPE_NAME);
                            String[] dnsServerAddresses = (String[])currentValue;
                            validateDnsServerAddresses(dnsServerAddresses,context);
                            ArrayParameter dnsServerAddressesPar = null;
                            if(dnsServerAddresses != null) {
				dnsServerAddressesPar = new ArrayParameter("dnsServerAddresses");
				StringParameter dnsServParam = null;
				for(int j = 0; j < dnsServerAddresses.length; j++) {    
                    dnsServParam = new StringParameter("dnsServerAddress",dnsServerAddresses[j],47);
				    dnsServerAddressesPar.add(dnsServParam);
				}
                            }
                            context.addParameter(froProxy, dnsServerAddressesPar);
                            context.addAvcNotification(currentAttribute, currentValue);
			}else if (currentAttribute.equalsIgnoreCase("dnsAutoConfigInterfaceRef")) {
                            // Null is allowed and clears the reference. A non-null value must be a
                            // ManagedObject.
                            if ((currentValue != null) && !(currentValue instanceof ManagedObject)) {
                                throw new WrongAttributeTypeException("dnsAutoConfigInterfaceRef", TYPE_NAME);
                            }
                            ManagedObject refVal = (ManagedObject) currentValue;
                            validateDnsAutoConfInterface(refVal, context);

                            // The current reference is read through IpMoImpl, so myself must be an
                            // IpMoImpl.
                            ManagedObject oldRef = ((IpMoImpl)myself).getDnsAutoConfigInterfaceRef(
                                            context.getCoordinator());
                            // The comparison is by identity. Setting the same object again skips
                            // reservation changes, the moData write and the proxy parameter. This
                            // branch queues no AVC notification in either case.
                            if (oldRef != refVal) {
                                // The old reference is released before the new one is reserved,
                                // both on behalf of myself. For example, changing interface A to
                                // interface B releases A and then reserves B.
                                if (oldRef instanceof Reservable) {
                                    ((Reservable) oldRef).release(myself, context.getCoordinator());
                                }

                                if (refVal instanceof Reservable) {
                                    ((Reservable) refVal).reserve(myself, context.getCoordinator());
                                }

                                ((ReferenceAttribute)moData.getAttribute(
                                        "dnsAutoConfigInterfaceRef")).setValue(refVal);
                                // As in create, the proxy receives 0 for a cleared reference;
                                // otherwise it receives the referenced object's FRO id.
                                int refId = 0;
                                if (refVal != null)
                                    refId = ((FroInfo)refVal).getFroId(coordinator);

                                    context.addParameter(froProxy, new SignedIntParameter(
                                            "dnsAutoConfigInterfaceRef", refId));
                            }

			}else {
				// Any name outside the nine handled above aborts the whole call before a request
				// is sent.
				throw new NoSuchAttributeException(currentAttribute,TYPE_NAME);      
			}
		}
		// One request carries every queued parameter. AVC notifications follow only after it
		// returns.
		context.sendSetRequest(froProxy, DNS_CLIENT_FROID);
		context.sendAvcNotifications(myself);
	}

}
