/*
 * Implements the Ip managed object: the static create method validates and consumes the creation
 * attributes, and the private constructor creates the IP FRO through a proxy shared by all
 * instances, then builds the persistent MoData. A second constructor rebuilds the object from
 * stored MoData. Only the user label, the FRO ids, the two references and the reservation are kept
 * in MoData; most other reads and writes become single-tag get or set signals to the IP FRO, and
 * DNS client attributes go through DNSClientUtils with the dnsClientProxy. Linking to an
 * IpAccessHostEt creates an IpHostLink FRO and reserves that MO, and unlinking deletes the FRO and
 * releases it. FRO indications arrive through the two parameterChanged methods and are turned into
 * attribute value change notifications.
 */
package se.elnolia.cello.ipoam;

import enea.ose.system.Signal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import se.elnolia.cello.common.fropxy.FroLockInd;
import se.elnolia.cello.common.fropxy.MoNotifiable;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.fropxy.IpomIpFroChangeLinkStateCfm;
import se.elnolia.cello.ipoam.fropxy.IpomIpFroParChd;
import se.elnolia.cello.ipoam.fropxy.OsaIpFroCreateRsp;
import se.elnolia.cello.ipoam.fropxy.OsaIpFroDeleteRsp;
import se.elnolia.cello.ipoam.fropxy.OsaIpFroGetRsp;
import se.elnolia.cello.ipoam.fropxy.OsaIpFroMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaIpFroSetRsp;
import se.elnolia.cello.ipoam.fropxy.Tag;
import se.elnolia.cello.ipoam.suaccess.IpMoSU_Access;
import se.elnolia.cello.ipsec.VpnInterfaceMo;
import se.elnolia.cello.iptransport.IpAccessHostEtMo;
import se.elnolia.cello.iptransport.IpInterfaceMo;
import se.elnolia.cello.iptransport.Ipv6InterfaceMo;
import se.elnolia.cello.iptransport.VpnInterfaceBuildIF;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AvailConverter;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IllegalMoTypeException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.mao.SetRequestContextImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFilter;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Managed object implementation of the Ip MO. Most attributes are held by the
 * IP FRO, to which get and set requests are forwarded. The MO also manages the
 * IpHostLink FRO and the DNS client.
 */
public class IpMoImpl extends CelloMao implements IpMo, Reservable, FroInfo,
		MoNotifiable, IpMoSU_Access {

	/**
	 * One static proxy instance serves every Ip MO; each instance names its own FRO by the id held
	 * in ipFroId and registers itself under that id to receive indications.
	 */
	private static OsaIpFroMgmntProxy ipFroProxy = OsaIpFroMgmntProxy
			.instance();

	/**
	 * IP Host Link Fro
	 */
	private FroProxy ipHostLinkProxy = null;
	/**
	 * Handed to DNSClientUtils with moData by every DNS client getter and setter; set from the
	 * constructor arguments and not reassigned in this class.
	 */
	private FroProxy dnsClientProxy = null;
	/**
	 * Assigned only in createIpHostLinkFro from the create result; its FRO id is copied into the
	 * persistent ipHostLinkFroId, and deletion reads that id rather than this field.
	 */
	private FroData froData = null;

	/**
	 * Held locally in moData rather than in the IP FRO, so reading and writing it sends no FRO
	 * signal.
	 */
	private StringAttribute userLabel;

	/** Attribute holding the IP FRO id. */
	private IntegerAttribute ipFroId;
	/**
	 * Id of the IpHostLink FRO created for the current IpAccessHostEt link; deleteIpHostLinkFro
	 * passes it to the proxy, so it has to name the live link whenever ipAccessHostEtRef is
	 * non-null.
	 */
	private IntegerAttribute ipHostLinkFroId;

	/**
	 * Holds the MO that reserved this Ip, stored under the name reservedByOspf; delete throws
	 * while it is non-null, and reserve and release replace the field with whatever ReservableImpl
	 * returns.
	 */
	private ReferenceAttribute reservedBy;
	/**
	 * The IpAccessHostEt this Ip is linked to; getIpAccessHostEtRef reads the value through
	 * moData.getAttribute rather than through this field.
	 */
	private ReferenceAttribute ipAccessHostEtRef;
	/**
	 * Registered in initMoData and asserted on restore, but read and written in this class only
	 * through DNSClientUtils.
	 */
	private ReferenceAttribute dnsAutoConfigInterfaceRef;
	
	/**
	 * The only class accepted for the ipAccessHostEtRef create attribute; classForName turns a
	 * ClassNotFoundException into a NoClassDefFoundError during static initialization.
	 */
	private static Class[] ipAccessHostEtClass = {classForName("se.elnolia.cello.iptransport.IpAccessHostEtMo")}; 
	

	/**
	 * Persistent data of this MO, built by initMoData on the create path or passed in on restore;
	 * accessors call handleTransaction on it so the MO joins the caller's transaction before
	 * touching attributes.
	 */
	private MoData moData;

	/**
	 * These storage names are the ones the recovery constructor asserts, so renaming one means
	 * stored data no longer matches on restore.
	 */
	private static final String RESERVED_BY_OSPF = "reservedByOspf";
	private static final String IP_FRO_ID = "ipFroId";
	public static final String IP_HOST_LINK_FRO_ID = "ipHostLinkFroId";
	/**
	 * A one-element array holding zero: sent as the byte payload when only an integer attribute is
	 * set, and returned by nullTerminateByteArray for empty input, so an empty name becomes a lone
	 * terminator.
	 */
	private static final byte[] EMPTY_BYTE_ARRAY = new byte[] { 0 };
	/**
	 * Used by create when no userLabel is given.
	 */
	private static String DEFAULT_USER_LABEL = "";

	/**
	 * Fixed values passed as the backdoorProtocol and backdoorPortNumber parameters in
	 * createIpHostLinkFro.
	 */
	public static final int ETIP_BACKDOOR_PORTNUMBER_VALUE = 22;
	public static final int ETIP_BACKDOOR_PROTOCOL_VALUE = 6;
	public static final String ETIP_BACKDOOR_PORTNUMBER = "backdoorPortNumber";
	public static final String ETIP_BACKDOOR_PROTOCOL = "backdoorProtocol";

	/**
	 * Allowed workingMode range, checked in create, where the default is 1, and again in
	 * setWorkingMode.
	 */
	private static final int WORKING_MODE_MIN = 0;
	private static final int WORKING_MODE_MAX = 1;
	
	/**
	 * Validates and reads each creation attribute, applying defaults to the optional ones, then
	 * passes the values to the private constructor, which creates the FROs. All checks run before
	 * any FRO is created, so an invalid value throws before any FRO signal is sent.
	 */
	public static IpMoImpl create(ManagedObject parent, AttrList attrList,
			String identity, ManagedObject dataUser,
			FroProxy tempIpHostLinkProxy, FroProxy tempDnsClientProxy, MaoFroIndicationHandler indHandler,
			Coordinator tr) throws MoAccessException {

		// The transaction, the IpOam parent type and the identity are checked before any attribute
		// is read.
		MoAttributeValidator.checkTransaction(tr);
		MoAttributeValidator.checkParent(parent, "IpOam");
		MoAttributeValidator.checkIdentity("Ip", identity);

		int workingMode = MoAttributeValidator.checkAndGetIntegerAttribute(
				"workingMode", attrList, true, 1,
				WORKING_MODE_MIN, WORKING_MODE_MAX, "Ip");

		//check if DNSClient MO attributes are present. If yes, checks the same and stores in a list to be used later while creating it.
		AttrList dnsAttrList = DNSClientUtils.extractDNSClientAttributes(attrList);

		String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false,
				DEFAULT_USER_LABEL, "Ip", USER_LABEL_MAX_LENGTH,
				USER_LABEL_MIN_LENGTH);
		
		int dscp = MoAttributeValidator.checkAndGetIntegerAttribute(
				"dscp", attrList, false, DSCP_DEFAULT,
				DSCP_MIN, DSCP_MAX, "Ip");
		
		int udpCheckSumState = MoAttributeValidator.checkAndGetIntegerAttribute(
				"udpChecksumState", attrList, false, UDP_CHECKSUM_STATE_DEFAULT,
				0, 1, "Ip");

		// These two use local helpers rather than MoAttributeValidator; each removes its entry
		// from attrList once it has been read.
		int connectionAttemptTimer = checkAndGetConnectionAttemptTimer(attrList);
		int maxRetransmissionAttempts = checkAndGetMaxRetransmissionAttempts(attrList);
		// icmpRedirect defaults to true and is converted to the integer form that the FRO tag list
		// carries.
		int icmpRedirect = MaoFroTypeConverter.boolean2int(
				MoAttributeValidator.checkAndGetBooleanAttribute(
						"icmpRedirect", attrList, false,
						true, "Ip"));

		String nodeInterfaceName = MoAttributeValidator
				.checkAndGetStringAttribute("nodeInterfaceName", attrList,
						false, "le0", "Ip");
		// Only le0 is accepted at creation, although setNodeInterfaceName later accepts any
		// matching child interface name.
		if (!nodeInterfaceName.equals("le0")) {
			throw new ValueOutOfRangeException("nodeInterfaceName", "Ip",
					"Allowed value at create is le0");
		}
		// The FRO receives a terminated byte string; the length of the terminated array is the
		// value the private constructor puts beside the interface name tag.
		byte[] nodeInterfaceNameArr = MaoFroTypeConverter.string2byteArray(
				nodeInterfaceName, nodeInterfaceName.length());
		nodeInterfaceNameArr = nullTerminateByteArray(nodeInterfaceNameArr);
		
		// Optional, defaulting to empty; unlike the IPv4 name it is neither restricted to a fixed
		// value nor checked against existing interfaces at creation.
		String nodeIpv6InterfaceName = MoAttributeValidator
				.checkAndGetStringAttribute("nodeIpv6InterfaceName", attrList,
						false, "", "Ip");
		byte[] nodeIpv6InterfaceNameArr = MaoFroTypeConverter.string2byteArray(
				nodeIpv6InterfaceName, nodeIpv6InterfaceName.length());
		nodeIpv6InterfaceNameArr = nullTerminateByteArray(nodeIpv6InterfaceNameArr);

		// Optional reference limited to ipAccessHostEtClass; it is not stored here but passed to
		// the constructor, where setIpAccessHostEtRef creates the host link and reserves the
		// referenced MO.
		ManagedObject ipAccessHostEtRef = MoAttributeValidator
				.checkAndGetReferenceAttribute("ipAccessHostEtRef",
						attrList, false, ipAccessHostEtClass , "Ip");
		// Runs after every other attribute has been read from attrList.
		MoAttributeValidator
				.checkOtherAttributes(attrList, "Ip");

		// The cast to IpOamMo relies on checkParent having accepted the parent as IpOam.
		return new IpMoImpl((IpOamMo) parent, workingMode, dscp,
				udpCheckSumState, connectionAttemptTimer, maxRetransmissionAttempts,
				icmpRedirect, userLabel, nodeInterfaceNameArr, nodeIpv6InterfaceNameArr,
				identity, ipAccessHostEtRef, tempIpHostLinkProxy, tempDnsClientProxy,
				indHandler, dnsAttrList, tr);
	}


	/**
	 * Recreates the MO from its persistent storage.
	 *
	 * @param moData
	 *            the root element of the data hierarchy.
	 * @param tempIpHostLinkProxy
	 *            proxy of the IpHostLink FRO
	 * @param tempDnsClientProxy
	 *            proxy of the DNS client FRO
	 * @param indHandler
	 *            indication handler
	 * @throws MoNameAlreadyTakenException
	 */
	public IpMoImpl(MoData moData, FroProxy tempIpHostLinkProxy, FroProxy tempDnsClientProxy,
			MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
		// The MO is named from the distinguished name stored in moData.
		super(moData.getLocalDistinguishedName());

		this.moData = moData;
		this.ipHostLinkProxy = tempIpHostLinkProxy;
		this.dnsClientProxy = tempDnsClientProxy;

		// Signal handler is registered before initializing persistent storage
		this.indHandler = indHandler;
		indHandler.registerForNotifications(null, this, DNSClientUtils.DNS_CLIENT_FROID);

		// validate that MO persistent storage conforms to the MO definition
		MoDataRecoveryHelper recovery = new MoDataRecoveryHelper(this.moData,
				this);
		// The stored revision and each of the six attributes are asserted before any field is cast
		// from moData; the casts below depend on these checks.
		recovery
				.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recovery.assertAttribute("userLabel");
		recovery.assertAttribute(IP_FRO_ID);
		recovery.assertAttribute(RESERVED_BY_OSPF);

		recovery.assertAttribute("ipAccessHostEtRef");
		recovery.assertAttribute(IP_HOST_LINK_FRO_ID);
		recovery.assertAttribute("dnsAutoConfigInterfaceRef");
		

		// validation succeeded - continue with initialization
		this.userLabel = (StringAttribute) this.moData
				.getAttribute("userLabel");
		// The fields are bound to the attribute objects held by moData, so later reads and writes
		// through the fields act on the stored data.
		this.ipFroId = (IntegerAttribute) this.moData.getAttribute(IP_FRO_ID);
		this.reservedBy = (ReferenceAttribute) this.moData
				.getAttribute(RESERVED_BY_OSPF);

		this.ipAccessHostEtRef = (ReferenceAttribute) this.moData
				.getAttribute("ipAccessHostEtRef");
		this.ipHostLinkFroId = (IntegerAttribute) this.moData
				.getAttribute(IP_HOST_LINK_FRO_ID);
		this.dnsAutoConfigInterfaceRef = (ReferenceAttribute) this.moData
				.getAttribute("dnsAutoConfigInterfaceRef");


		// Registers with a null transaction, keyed by the stored IP FRO id, so indications for
		// that FRO reach parameterChanged.
		ipFroProxy.registerForNotifications(null, this, ipFroId.getValue(null));
	}

	/*
	 * DeletableMo
	 */
	public void delete(Coordinator tr) throws MoAccessException {
		// reservedBy should be null when delete is invoked.
		// If reservedBy is not null then an exception will be thrown.
		if(reservedBy.getValue(tr)!=null)
			throw new MoReservedNotDeletableException("Ip");
		// Write access is requested only after the reservation check, so an Ip still reserved
		// throws before joining the transaction.
		moData.handleTransaction(tr, MoData.WRITE_ACCESS);

		// Clean up association IpAccessHostEtRef
		Reservable iaheRef = (Reservable) getIpAccessHostEtRef(tr);
		// The IAHE reservation is dropped before the reference is cleared.
		if (iaheRef != null) {
			iaheRef.release(this, tr);
		}
		// While the stored reference is still set, this takes the branch of setIpAccessHostEtRef
		// that deletes the IpHostLink FRO and clears the reference; with no reference it returns
		// at once.
		setIpAccessHostEtRef(null, tr);
		
		
		
		//Clean up IpRoutingTableMo instance
		MoIterator moIt = MoRepository.instance().lookupType("IpRoutingTable");
		// Looks up IpRoutingTable by type across the repository and deletes only the first one
		// found.
		if (moIt != null && moIt.size() > 0) {
			IpRoutingTableMoImpl ire = (IpRoutingTableMoImpl) moIt.nextElement();
			ire.deleteMo(tr);
		}

		// The IP FRO is deleted after the host link and routing table; a null response or a result
		// other than OK throws and skips every later cleanup step.
		OsaIpFroDeleteRsp signal =
		        ipFroProxy.sendIpFroDeleteReq(tr.getTransactionID(),
		                ipFroId.getValue(tr));
		checkSignal(signal, "IP");
		checkIpResult(signal.getResult());

		// Clean up association DnsAutoConfigInterfaceRef
		Reservable dnsAutoIfRef = (Reservable) getDnsAutoConfigInterfaceRef(tr);
		// The DNS auto-config reference is released before the DNS client itself is deleted.
		if (dnsAutoIfRef != null) {
			dnsAutoIfRef.release(this, tr);
		}

		//Delete DNSClient instance
		DNSClientUtils.delete(tr, dnsClientProxy, moData);

		// Both notification registrations are removed before the MO and its data are deleted.
		indHandler.deregisterForNotifications(tr, DNSClientUtils.DNS_CLIENT_FROID);
		ipFroProxy.deregisterForNotifications(tr, ipFroId.getValue(tr));

		super.delete(tr);

		// The persistent data goes last, after the FRO and the framework-level delete have both
		// succeeded.
		moData.delete(tr);
	}

	public String[] getSupportedVersions() {
		return SUPPORTED_VERSIONS;
	}

	/*
	 * Attributes AI
	 */
	public String getUserLabel(Coordinator tr) throws MoAccessException {
		// userLabel is held locally, so this read sends no FRO signal.
		moData.handleTransaction(tr, MoData.READ_ACCESS);
		return userLabel.getValue(tr);
	}

	public void setUserLabel(String userLabel, Coordinator tr)
			throws MoAccessException {
		// The length is checked before write access is requested, so an invalid label throws
		// without joining the transaction.
		MoAttributeValidator.checkStringWithLength(userLabel,
				"userLabel", "Ip", USER_LABEL_MAX_LENGTH,
				USER_LABEL_MIN_LENGTH);
		moData.handleTransaction(tr, MoData.WRITE_ACCESS);
		this.userLabel.setValue(userLabel);
	}

	/**
	 * Each FRO-held attribute is read by a get request carrying only its own tag.
	 */
	public int getOperationalState(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_OPERATIONAL_STATE,	tr);
		return getRsp.getOperationalState();
	}

	public int getAvailabilityStatus(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_AVAILABILITY_STATUS,	tr);
		// The FRO's availability value is mapped by AvailConverter before it is returned.
		return AvailConverter.convert(getRsp.getAvailabilityStatus());
	}

	/*
	 * FroInfo
	 */
	public int getIpFroId(Coordinator tr) throws MoAccessException {
		moData.handleTransaction(tr, MoData.READ_ACCESS);
		return ipFroId.getValue(tr);
	}

	/**
	 * The FroInfo id is the IP FRO id, not the IpHostLink FRO id.
	 */
	public int getFroId(Coordinator tr) throws MoAccessException {
		return getIpFroId(tr);
	}

	/*
	 * Attributes CI
	 */
	public int getWorkingMode(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_WORKING_MODE, tr);
		return getRsp.getWorkingMode();
	}

	/**
	 * Like the other integer setters, this checks the range, pushes the change notification with
	 * the transaction, and only then sends the FRO set request; a failed FRO result throws from
	 * setIpAttributes after the push.
	 */
	public void setWorkingMode(int workingMode, Coordinator tr)
			throws MoAccessException {
		moData.handleTransaction(tr, MoData.WRITE_ACCESS);

		int attrId = Tag.OSA_IP_FRO_TAG_WORKING_MODE;

		if (workingMode < WORKING_MODE_MIN
				|| workingMode > WORKING_MODE_MAX) {
			throw new ValueOutOfRangeException("workingMode",
					"Ip");
		}
		sendChangeNotification(this, new String[] {"workingMode"},
				new Object[] { new Integer(workingMode) }, tr);

		setIpAttributes(attrId, workingMode, tr);

	}

	/*
	 * DNSClientMo Attributes
	 */
	public String[] getDnsServerAddresses(Coordinator tr)
			throws MoAccessException {
		// DNS client attributes are not held by the IP FRO; DNSClientUtils handles them using
		// moData and dnsClientProxy, and the setters also pass this MO.
		return DNSClientUtils.getDnsServerAddresses(tr, moData,
				dnsClientProxy);
	}

	public void setDnsServerAddresses(String[] dnsServerAddresses,
			Coordinator tr) throws MoAccessException {
		DNSClientUtils.setDnsServerAddresses(dnsServerAddresses, tr, moData,
				dnsClientProxy, this);
	}

	public String[] getUsedDnsServerAddresses(Coordinator tr)
			throws MoAccessException {
		return DNSClientUtils.getUsedDnsServerAddresses(tr, moData,
				dnsClientProxy);
	}

	public ManagedObject getDnsAutoConfigInterfaceRef(Coordinator tr)
			throws MoAccessException {
		return DNSClientUtils.getDnsAutoConfigInterfaceRef(tr,
				moData, dnsClientProxy);
	}

	public void setDnsAutoConfigInterfaceRef(ManagedObject dnsAutoConfigInterfaceRef,
			Coordinator tr) throws MoAccessException {
		DNSClientUtils.setDnsAutoConfigInterfaceRef(dnsAutoConfigInterfaceRef,
				tr, moData, dnsClientProxy, this);
	}

	/**
	 * @see se.elnolia.cello.ipoam.IpMo#getNumberOfLinks(se.elnolia.cello.transaction.Coordinator)
	 */
	public int getNumberOfLinks(Coordinator tr) throws MoAccessException {
		// Read-only here; changes reported by the FRO reach management through parameterChanged as
		// a numberOfLinks notification.
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_NBR_LINKS, tr);
		return getRsp.getNumberOfLinks();
	}

	public String getType() {
		return "Ip";
	}
	
	/*
	 * DNSClientMo (hidden) Attributes
	 */
	public boolean getIsRecursiveSearch(Coordinator tr)
			throws MoAccessException {
		return DNSClientUtils.getIsRecursiveSearch(tr, moData,
				dnsClientProxy);
	}

	public void setIsRecursiveSearch(boolean isRecursiveSearch, Coordinator tr)
			throws MoAccessException {
		DNSClientUtils.setIsRecursiveSearch(isRecursiveSearch, tr, moData,
				dnsClientProxy, this);
	}

	public boolean getIsSubDomainName(Coordinator tr) throws MoAccessException {
		return DNSClientUtils.getIsSubDomainName(tr, moData,
				dnsClientProxy);
	}

	public void setIsSubDomainName(boolean isSubDomainName, Coordinator tr)
			throws MoAccessException {
		DNSClientUtils.setIsSubDomainName(isSubDomainName, tr, moData,
				dnsClientProxy, this);
	}

	public boolean getIsDefDomainName(Coordinator tr) throws MoAccessException {
		return DNSClientUtils.getIsDefDomainName(tr, moData,
				dnsClientProxy);
	}

	public void setIsDefDomainName(boolean isDefDomainName, Coordinator tr)
			throws MoAccessException, IllegalAttributeValueException {
		DNSClientUtils.setIsDefDomainName(isDefDomainName, tr, moData,
				dnsClientProxy, this);

	}

	public String getDefDomainName(Coordinator tr) throws MoAccessException {
		return DNSClientUtils.getDefDomainName(tr, moData, dnsClientProxy);
	}

	public void setDefDomainName(String defDomainName, Coordinator tr)
			throws MoAccessException {
		DNSClientUtils.setDefDomainName(defDomainName, tr, moData,
				dnsClientProxy, this);
	}

	public boolean getUseHostFile(Coordinator tr) throws MoAccessException {
		return DNSClientUtils.getUseHostFile(tr, moData,
				dnsClientProxy);
	}

	public void setUseHostFile(boolean useHostFile, Coordinator tr)
			throws MoAccessException {
		DNSClientUtils.setUseHostFile(useHostFile, tr, moData,
				dnsClientProxy, this);
	}

	public int getNoOfRetrans(Coordinator tr) throws MoAccessException {
		return DNSClientUtils.getNoOfRetrans(tr, moData,
				dnsClientProxy);
	}

	public void setNoOfRetrans(int noOfRetrans, Coordinator tr)
			throws MoAccessException {
		DNSClientUtils.setNoOfRetrans(noOfRetrans, tr, moData,
				dnsClientProxy, this);

	}

	/**
	 * Set in create with default DSCP_DEFAULT and the same DSCP_MIN..DSCP_MAX bounds that setDscp
	 * enforces.
	 */
	public int getDscp(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_DSCP, tr);
		return getRsp.getDscp();
	}

	public void setDscp(int dscp, Coordinator tr)
			throws MoAccessException {
		moData.handleTransaction(tr, MoData.WRITE_ACCESS);
		int attrId = Tag.OSA_IP_FRO_TAG_DSCP;
		if (dscp < DSCP_MIN || dscp > DSCP_MAX) {
			throw new ValueOutOfRangeException("dscp", "Ip");
		}
		sendChangeNotification(this, new String[] {"dscp" },
				new Object[] { new Integer(dscp) }, tr);
		setIpAttributes(attrId, dscp, tr);
	}

	public int getUdpChecksumState(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_UDPCHECKSUM_STATE, tr);
		return getRsp.getUdpChecksumState();
	}

	/**
	 * Only 0 and 1 are accepted, the same bounds used at creation.
	 */
	public void setUdpChecksumState(int udpChecksumState, Coordinator tr) throws MoAccessException {
		moData.handleTransaction(tr, MoData.WRITE_ACCESS);
		int attrId = Tag.OSA_IP_FRO_TAG_UDPCHECKSUM_STATE;
		if (udpChecksumState < 0
				|| udpChecksumState > 1) {
			throw new ValueOutOfRangeException("udpChecksumState", "Ip");
		}
		sendChangeNotification(this, new String[] {"udpChecksumState" },
				new Object[] { new Integer(udpChecksumState) }, tr);
		setIpAttributes(attrId, udpChecksumState, tr);
	}

	public int getConnectionAttemptTimer(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_CONNECTION_ATTEMPT_TIMER, tr);
		return getRsp.getConnectionAttemptTimer();
	}

	/**
	 * Same bounds as checkAndGetConnectionAttemptTimer applies at creation.
	 */
	public void setConnectionAttemptTimer(int connectionAttemptTimer, Coordinator tr) throws MoAccessException {
		moData.handleTransaction(tr, MoData.WRITE_ACCESS);
		int attrId = Tag.OSA_IP_FRO_TAG_CONNECTION_ATTEMPT_TIMER;
		if (connectionAttemptTimer < CONNECTION_ATTEMPT_TIMER_MIN
				|| connectionAttemptTimer > CONNECTION_ATTEMPT_TIMER_MAX) {
			throw new ValueOutOfRangeException("connectionAttemptTimer", "Ip");
		}
		sendChangeNotification(this, new String[] {"connectionAttemptTimer" },
				new Object[] { new Integer(connectionAttemptTimer) }, tr);
		setIpAttributes(attrId, connectionAttemptTimer, tr);
	}

	public int getMaxRetransmissionAttempts(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_MAX_RETRANSMISSION_ATTEMPTS, tr);
		return getRsp.getMaxRetransmissionAttempts();
	}

	/**
	 * Only a lower bound is enforced, here and at creation.
	 */
	public void setMaxRetransmissionAttempts(int maxRetransmissionAttempts, Coordinator tr) throws MoAccessException {
		moData.handleTransaction(tr, MoData.WRITE_ACCESS);
		int attrId = Tag.OSA_IP_FRO_TAG_MAX_RETRANSMISSION_ATTEMPTS;
		if (maxRetransmissionAttempts < MAX_RETRANSMISSION_ATTEMPTS_MIN) {
			throw new ValueOutOfRangeException("maxRetransmissionAttempts", "Ip");
		}
		sendChangeNotification(this, new String[] {"maxRetransmissionAttempts" },
				new Object[] { new Integer(maxRetransmissionAttempts) }, tr);
		setIpAttributes(attrId, maxRetransmissionAttempts, tr);
	}

	public boolean getIcmpRedirect(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_ICMPREDIRECT_STATE, tr);
		return MaoFroTypeConverter.int2boolean(getRsp.getIcmpRedirect());
	}

	/**
	 * No range check is made; the boolean maps to one of two integers for the FRO, while the
	 * notification carries the Boolean.
	 */
	public void setIcmpRedirect(boolean icmpRedirect, Coordinator tr) throws MoAccessException {
		moData.handleTransaction(tr, MoData.WRITE_ACCESS);
		int attrId = Tag.OSA_IP_FRO_TAG_ICMPREDIRECT_STATE;
		sendChangeNotification(this, new String[] {"icmpRedirect" },
				new Object[] { Boolean.valueOf(icmpRedirect) }, tr);
		setIpAttributes(attrId, MaoFroTypeConverter.boolean2int(icmpRedirect), tr);
	}
	
	public int getRetransInterval(Coordinator tr)
	throws MoAccessException {
		return DNSClientUtils.getRetransInterval(tr, moData, dnsClientProxy);
	}
	
	public void setRetransInterval(int retransInterval, Coordinator tr)
	throws MoAccessException {
		DNSClientUtils.setRetransInterval(retransInterval, tr, moData,
				dnsClientProxy, this);
	}
	
	

	/**
	 * The FRO returns the IPv6 interface name and address as byte arrays, converted here to
	 * strings.
	 */
	public String getNodeIpv6InterfaceName(Coordinator tr) throws MoAccessException{
		moData.handleTransaction(tr, MoData.READ_ACCESS);
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME_V6, tr);
		return MaoFroTypeConverter.byteArray2String(getRsp.getNodeIpv6InterfaceName());
	}

	public String getNodeIpv6Address(Coordinator tr) throws MoAccessException{
		moData.handleTransaction(tr, MoData.READ_ACCESS);
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.IPOM_IP_FRO_TAG_NODE_IP_ADDRESS_V6, tr);
		return MaoFroTypeConverter.byteArray2String(getRsp.getNodeIpv6Address());
	}

	public void setNodeIpv6InterfaceName(String interfaceName, Coordinator tr)
			throws MoAccessException {
		moData.handleTransaction(tr, MoData.WRITE_ACCESS);

		// Only NodeIpAddressCarrier children qualify for the IPv6 name, whereas
		// setNodeInterfaceName also accepts IpAtmLinkMo children.
		MoFilter moFilter = new MoFilter() {
			public boolean accept(ManagedObject mo) {
				return (mo instanceof NodeIpAddressCarrier);
			}
		};

		// An empty name skips validation so the IPv6 node interface can be cleared; passing false
		// asks checkInterfaceNameWithFilter for the IPv6 address check.
		if(!interfaceName.equals(""))
		{
			checkInterfaceNameWithFilter(interfaceName, moFilter, tr, new Boolean(false));
		}
		byte[] interfaceNameArr = MaoFroTypeConverter.string2byteArray(interfaceName, interfaceName.length());
		interfaceNameArr = nullTerminateByteArray(interfaceNameArr);

    // The value slot carries the payload size in 32-bit words and the terminated bytes go as data,
    // e.g. a 5-byte array is sent with value 2; here the FRO is updated before the notification is
    // pushed, the reverse of the integer setters.
    setIpAttributes(Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME_V6, getNrOfU32s(interfaceNameArr),
			    interfaceNameArr, tr);

    sendChangeNotification(this,
		    new String[] {"nodeIpv6InterfaceName" },
		    new Object[] {interfaceName}, tr);
	}

	/**
	 * The FRO's node address is wrapped in IpAddress to produce its text form.
	 */
	public String getNodeIpAddress(Coordinator tr) throws MoAccessException {
		moData.handleTransaction(tr, MoData.READ_ACCESS);
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.IPOM_IP_FRO_TAG_NODE_IP_ADDRESS, tr);
		return (new IpAddress(getRsp.getNodeIpAddress())).toString();
	}

	public String getNodeInterfaceName(Coordinator tr)
			throws MoAccessException {
		moData.handleTransaction(tr, MoData.READ_ACCESS);
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME, tr);
		return MaoFroTypeConverter.byteArray2String(getRsp
				.getNodeInterfaceName());
	}

	public void setNodeInterfaceName(String interfaceName, Coordinator tr)
			throws MoAccessException {
		moData.handleTransaction(tr, MoData.WRITE_ACCESS);


		// NodeIpAddressCarrier and IpAtmLinkMo children both qualify; true requests the IPv4
		// address check, and unlike the IPv6 setter an empty name is not exempt from validation.
		MoFilter moFilter = new MoFilter() {
			public boolean accept(ManagedObject mo) {
				return (mo instanceof NodeIpAddressCarrier || mo instanceof IpAtmLinkMo);
			}
		};
		checkInterfaceNameWithFilter(interfaceName, moFilter, tr, new Boolean(true));
		byte[] interfaceNameArr = MaoFroTypeConverter.string2byteArray(
				interfaceName, interfaceName.length());
		interfaceNameArr = nullTerminateByteArray(interfaceNameArr);

    setIpAttributes(Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME, getNrOfU32s(interfaceNameArr),
			    interfaceNameArr, tr);

    sendChangeNotification(this,
		    new String[] {"nodeInterfaceName" }, new Object[] { interfaceName }, tr);
	}

	/**
	 * Reads the stored reference without calling handleTransaction, unlike the other getters.
	 */
	public ManagedObject getIpAccessHostEtRef(Coordinator tr)
			throws MoAccessException {

		return ((ReferenceAttribute) moData
				.getAttribute("ipAccessHostEtRef")).getValue(tr);
	}

	public void setIpAccessHostEtRef(ManagedObject ipAccessHostEtRef,
			Coordinator tr) throws MoAccessException {
		moData.handleTransaction(tr, MoData.WRITE_ACCESS);
		/* The following conditions are considered in this method:
		 * 1/ Provided parameter is "NULL" and value of "ipAccessHostEtRef" reference parameter is not null then:
		 *    - Cleaning up IpHostLink object in the Hardware Repository
		 *    - Release IAHE from the reservedBy so that it can be used by another Ip
		 *    - Clear the "ipAccessHostEtRef" so that it is no longer referenced to any IAHE
		 *
		 * 2/ Provided parameter (ipAccessHostEtRef is not null and "ipAccessHostEtRef referenced to an IAHE):
		 *
		 *    -  Clean-up IAHE and IpHostLink if the managed object which is passed with the request is different from the one cached, i.e. "ipAccessHostEtRef" parameter is referenced to another IAHE
		 *
		 *    - The following steps are performed when the referenced IAHE is different from the provided one or when initially "ipAccessHostEtRef" was not referenced to any IAHE:
		 *        - Create new IpHostLink object in the hardware repository
		 *        - Update cache so that "ipAccessHostEtRef" is referenced to IAHE
		 *        - Set the reservedBy to new IAHE
		 */

		if (ipAccessHostEtRef == null
				&& getIpAccessHostEtRef(tr) == null) {
			// Nothing stored and nothing requested: returns without any notification.
			return;
		} else if (ipAccessHostEtRef == null
				&& getIpAccessHostEtRef(tr) != null) {

			// Tears down in the order host link FRO, reservation release, then stored reference.
			deleteIpHostLinkFro(tr);
			((Reservable) getIpAccessHostEtRef(tr)).release(this, tr);

			((ReferenceAttribute) moData
					.getAttribute("ipAccessHostEtRef"))
					.setValue(null);
		} else if (ipAccessHostEtRef != null) {

			// The type is checked before anything is torn down, so a wrong type leaves the current
			// link in place.
			if (!(ipAccessHostEtRef instanceof IpAccessHostEtMo))
				throw new IllegalMoTypeException(
						"The provided ipAccessHostEtRef is not valid",
						"Ip");

			if (getIpAccessHostEtRef(tr) != null) {

				// Linking again to the already linked IAHE, compared by local distinguished name,
				// returns with no FRO change and no notification.
				if (ipAccessHostEtRef
						.getLocalDistinguishedName()
						.equals(
								getIpAccessHostEtRef(tr)
										.getLocalDistinguishedName())) {
					return;
				}
				// The old link is torn down through the stored host link FRO id and reference,
				// which a restart from storage keeps.
				deleteIpHostLinkFro(tr);
				((Reservable) getIpAccessHostEtRef(tr)).release(this, tr);
			}

			// The new host link FRO is created before the reference is stored and the IAHE
			// reserved; if creation throws, the reference stays unchanged and the new IAHE is not
			// reserved, although in a relink the old link has by then been deleted and released.
			createIpHostLinkFro(ipAccessHostEtRef, tr);

			((ReferenceAttribute) moData
					.getAttribute("ipAccessHostEtRef"))
					.setValue(ipAccessHostEtRef);

			((Reservable) ipAccessHostEtRef).reserve(this, tr);

		}
		// Reached only from the clear and link branches; both early returns skip it.
		sendChangeNotification(this,
				new String[] { "ipAccessHostEtRef" },
				new Object[] { ipAccessHostEtRef }, tr);

	}

	/**
	 * Deletes by the stored ipHostLinkFroId, so it has to run before createIpHostLinkFro
	 * overwrites that id.
	 */
	public void deleteIpHostLinkFro(Coordinator tr) throws MoAccessException {

		moData.handleTransaction(tr, MoData.WRITE_ACCESS);

		ipHostLinkProxy.delete(tr, ipHostLinkFroId.getValue(tr), null);
	}

	/**
	 * Builds the IpHostLink create parameters in the order interface FRO id, interfaceType,
	 * confMode, the address array when the address is recognised, piuFroId, backdoor protocol,
	 * backdoor port and the IAHE FRO id, then creates the FRO and stores its id.
	 */
	public void createIpHostLinkFro(ManagedObject ipAccessHostEtRef,
			Coordinator tr) throws MoAccessException {

		moData.handleTransaction(tr, MoData.WRITE_ACCESS);
		ArrayList par = new ArrayList();

		ManagedObject ipInterfaceMoRef=((IpAccessHostEtMo)ipAccessHostEtRef).getIpInterfaceMoRef(tr);
		SignedIntParameter ipInterefaceMoRefParam;
		SignedIntParameter interfaceTypeParam;
		SignedIntParameter confModeParam =null;
        int confMode =0;
        int networkPrefixLen = 0;

        // Each supported interface class supplies its FRO id, a fixed interfaceType code and a
        // prefix length; for an interface group the prefix length is read from its primary
        // interface, for IPv6 from the IAHE, and any other class throws.
        if(ipInterfaceMoRef instanceof IpInterfaceBuildIF){
              ipInterefaceMoRefParam = new SignedIntParameter("ipInterfaceMoRef",((IpInterfaceBuildIF)ipInterfaceMoRef).getFroId(tr));
              networkPrefixLen = ((IpInterfaceBuildIF)ipInterfaceMoRef).getNetworkPrefixLength(tr);
              interfaceTypeParam = new SignedIntParameter("interfaceType", Integer.parseInt("A02", 16));
        }else if(ipInterfaceMoRef instanceof IpInterfaceGroupBuildIF){
              ipInterefaceMoRefParam = new SignedIntParameter("ipInterfaceMoRef",((IpInterfaceGroupBuildIF)ipInterfaceMoRef).getFroId(tr));
              networkPrefixLen = ((IpInterfaceBuildIF)((IpInterfaceGroupBuildIF)ipInterfaceMoRef).getPrimaryIpInterfaceRef(tr)).getNetworkPrefixLength(tr);
              interfaceTypeParam = new SignedIntParameter("interfaceType", Integer.parseInt("E08", 16));
        }else if(ipInterfaceMoRef instanceof VpnInterfaceBuildIF){
              ipInterefaceMoRefParam = new SignedIntParameter("ipInterfaceMoRef",((VpnInterfaceBuildIF)ipInterfaceMoRef).getFroId(tr));
              networkPrefixLen = ((VpnInterfaceBuildIF)ipInterfaceMoRef).getNetworkPrefixLength(tr);
              interfaceTypeParam = new SignedIntParameter("interfaceType", Integer.parseInt("A0B", 16));
              // Only VPN interfaces supply a configuration mode; every other branch leaves
              // confMode at 0.
              confMode =  ((VpnInterfaceBuildIF)ipInterfaceMoRef).getConfigurationMode(tr);
        }else if(ipInterfaceMoRef instanceof Ipv6InterfaceMo){
              ipInterefaceMoRefParam = new SignedIntParameter("ipInterfaceMoRef",((Ipv6InterfaceMo)ipInterfaceMoRef).getFroId(tr));
              //there is no networkPrefixLen in Ipv6Interface since the same is supported in IpAccessHostEt. Therefore getting it from there
              networkPrefixLen = ((IpAccessHostEtMo)ipAccessHostEtRef).getNetworkPrefixLength(tr);
              interfaceTypeParam = new SignedIntParameter("interfaceType", Integer.parseInt("E15", 16));
        }else{
        	throw new WrongAttributeTypeException("Ip",
        			 "Only Ipv4 or Ipv6 is supported when IpAccessHostEt MO is used as an alternative OAM access");
        }
		par.add(ipInterefaceMoRefParam);
		par.add(interfaceTypeParam);
        confModeParam = new SignedIntParameter("confMode",confMode);
        par.add(confModeParam);

		String ipAddressStr = ((IpAccessHostEtMo)ipAccessHostEtRef).getIpAddress(tr);
		// The address kind picks the parameter: IPv4 goes as a one-element ipv4Addresses array of
		// a string of size 15, IPv6 as a one-element ipv6Addresses array of a struct holding the
		// address with size 39 and the prefix length; an address matching neither adds no address
		// parameter.
		if(Ipv4AddressValidation.isIpv4(ipAddressStr)){
			ArrayParameter ipv4Addresses = new ArrayParameter ("ipv4Addresses");
			StringParameter ipv4ArrParam1 = new StringParameter("ipv4Address",ipAddressStr, 15);
			ipv4Addresses.add(ipv4ArrParam1);
		    par.add (ipv4Addresses);
		}else if(Ipv6AddressValidation.isIpv6(ipAddressStr)){
			StructParameter ipv6AddressInfo = new StructParameter("ipv6AddressInfo");
			StringParameter ipAdrParam1 = new StringParameter("ipAddress",ipAddressStr, 39);
			// The prefix length from the interface branch is sent as text, e.g. 64 becomes "64".
			StringParameter ipPrefParam1 = new StringParameter("prefixLength",Integer.toString(networkPrefixLen));
			ipv6AddressInfo.add(ipAdrParam1);
			ipv6AddressInfo.add(ipPrefParam1);
			ArrayParameter ipv6Addresses = new ArrayParameter ("ipv6Addresses");
			ipv6Addresses.add(ipv6AddressInfo);
		    par.add (ipv6Addresses );
		}
		int piuFroId = ((IpAccessHostEtMo)ipAccessHostEtRef).getPiuFroid(tr);
		SignedIntParameter piuFroIdparam = new SignedIntParameter("piuFroId", piuFroId);
		par.add(piuFroIdparam);
		UnsignedIntParameter backdoorProtocol = new UnsignedIntParameter("backdoorProtocol", ETIP_BACKDOOR_PROTOCOL_VALUE);
		par.add(backdoorProtocol);
		UnsignedIntParameter backdoorPortNumber = new UnsignedIntParameter("backdoorPortNumber", ETIP_BACKDOOR_PORTNUMBER_VALUE);
		par.add(backdoorPortNumber);
		SignedIntParameter ipAccessHostEtFroId = new SignedIntParameter("ipAccessHostEtFroId",
				((FroInfo) ipAccessHostEtRef).getFroId(tr));
		par.add(ipAccessHostEtFroId);

		// Checked only after all parameters are built, so the interface MOs have already been
		// queried when this throws.
		if (ipHostLinkProxy == null) {
			throw new OperationNotAllowedException(
					"IpHostLinkFro can not be created as ipHostLinkProxy is null",
					"Ip");
		}
		// froData keeps the created FRO.
		froData = ipHostLinkProxy.create(tr, par);
		// Replaces the stored id; setIpAccessHostEtRef deletes any previous host link FRO before
		// calling this.
		ipHostLinkFroId.setValue(froData.getFroId());

	}

	public ManagedObject getReservedBy(Coordinator tr) throws MoAccessException {
		moData.handleTransaction(tr, MoData.READ_ACCESS);
		return reservedBy.getValue(tr);
	}

	public void reserve(ManagedObject requestingMo, Coordinator tr)
			throws MoAccessException {
		// ReservableImpl returns the attribute to keep, and reservedClasses names only OspfMoImpl.
		reservedBy = ReservableImpl.reserve(requestingMo, tr, "Ip", moData,
				reservedBy, reservedClasses);
	}

	public void release(ManagedObject releasingMo, Coordinator tr)
			throws MoAccessException {
		reservedBy = ReservableImpl.release(releasingMo, tr, "Ip", moData,
				reservedBy, reservedClasses);
	}

	/**
	 * Returns false once the IpAtmLinkMo children reach MAXNUM_ATMLINKS; counting runs only when
	 * the total child count exceeds that limit, so 500 children return true without counting,
	 * while 900 children of which 810 are ATM links return false.
	 */
	public boolean checkAtmLinks(Coordinator tr) throws MoAccessException {

		MoIterator iterChild = this.getChildren();
		if (iterChild.size() > MAXNUM_ATMLINKS) {
			// We have to check type also
			int cntAtmLinks = 0;
			while (iterChild.hasMoreElements()) {
				ManagedObject moRef = iterChild.nextMo();
				if (moRef instanceof IpAtmLinkMo) {
					cntAtmLinks++;
				}
			}
			if (cntAtmLinks >= MAXNUM_ATMLINKS) {
				return false;
			}
		}
		return true;
	}

	/*
	 * Attributes PM (Ip only)
	 */
	public int getPmNoOfIpInReceives(Coordinator tr) throws MoAccessException {
		// When the FRO answers with result 100, getIpAttributes marks the counters unavailable
		// instead of throwing.
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_IN_RECEIVES, tr);
		return getRsp.getPmNoOfIpInReceives();
	}

	public int getPmNoOfHdrErrors(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_IN_HDR_ERRORS, tr);
		return getRsp.getPmNoOfHdrErrors();
	}

	public int getPmNoOfIpAddrErrors(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_IN_ADDR_ERRORS, tr);
		return getRsp.getPmNoOfIpAddrErrors();
	}

	public int getPmNoOfIpForwDatagrams(Coordinator tr)
			throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_FORWARD_DATAGRAMS, tr);
		return getRsp.getPmNoOfIpForwDatagrams();
	}

	public int getPmNoOfIpInDiscards(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_IN_DISCARDS, tr);
		return getRsp.getPmNoOfIpInDiscards();
	}

	public int getPmNoOfIpOutDiscards(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_OUT_DISCARDS, tr);
		return getRsp.getPmNoOfIpOutDiscards();
	}

	public int getPmNoOfIpReasmReqds(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_REASM_REQDS, tr);
		return getRsp.getPmNoOfIpReasmReqds();
	}

	public int getPmNoOfIpReasmOKs(Coordinator tr) throws MoAccessException {
		OsaIpFroGetRsp getRsp = getIpAttributes(Tag.OSA_IP_FRO_TAG_REASM_OKS, tr);
		return getRsp.getPmNoOfIpReasmOKs();
	}

	/**
	 * The transaction argument is not passed on; the link state request is sent outside it.
	 */
	public void actionEnableLink(String interfaceName, Coordinator tr)
			throws MoAccessException {
		sendChangeLinkState(interfaceName, ENABLE);
	}

	public void actionDisableLink(String interfaceName, Coordinator tr)
			throws MoAccessException {
		sendChangeLinkState(interfaceName, DISABLE);
	}

	/**
	 * Creates a new Ip MO together with its IP FRO, DNS client and
	 * IpRoutingTable.
	 */
	private IpMoImpl(IpOamMo parent, int workingMode, int dscp,
			int udpChecksumState, int connectionAttemptTimer, int maxRetransmissionAttempts,
			int icmpRedirect, String userLabel, byte[] nodeInterfaceName,
			byte[] nodeIpv6InterfaceName, String identity,
			ManagedObject ipAccessHostEtRef, FroProxy tempIpHostLinkProxy,
			FroProxy tempDnsClientProxy, MaoFroIndicationHandler indHandler, AttrList dnsClientAttrList, Coordinator tr)
			throws MoAccessException {
		super(parent, "Ip", identity, tr);

		// The proxies and indication handler are set before the FRO is created, because
		// setIpAccessHostEtRef and the DNS client steps below use them.
		this.ipHostLinkProxy = tempIpHostLinkProxy;
		this.dnsClientProxy = tempDnsClientProxy;
		this.indHandler = indHandler;

		Integer transId = tr.getTransactionID();

		// attribute id / value pairs, terminated by 0
		int[] plainAttributes = { Tag.OSA_IP_FRO_TAG_WORKING_MODE, workingMode,
				Tag.OSA_IP_FRO_TAG_UDPCHECKSUM_STATE, udpChecksumState,
				Tag.OSA_IP_FRO_TAG_DSCP, dscp,
				Tag.OSA_IP_FRO_TAG_CONNECTION_ATTEMPT_TIMER, connectionAttemptTimer,
				Tag.OSA_IP_FRO_TAG_MAX_RETRANSMISSION_ATTEMPTS, maxRetransmissionAttempts,
				Tag.OSA_IP_FRO_TAG_ICMPREDIRECT_STATE, icmpRedirect,
				Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME, nodeInterfaceName.length,
				Tag.IPOM_IP_FRO_TAG_NODE_INTERFACE_NAME_V6, nodeIpv6InterfaceName.length,
				Tag.OSA_IP_FRO_TAG_LIST_END };

		// The full-length array is passed through IpomUtil.copyPartOfArray before it is sent.
		int[] plainWithTermAttr = IpomUtil.copyPartOfArray(
				plainAttributes.length, plainAttributes);

		// The name pairs carry byte lengths here, e.g. a terminated four-byte name gives 4, while
		// the name bytes travel as separate arguments.
		OsaIpFroCreateRsp createRsp = ipFroProxy.sendIpFroCreateReq(transId,
				plainWithTermAttr, nodeInterfaceName, nodeIpv6InterfaceName);

		checkSignal(createRsp, "IP");
        checkIpResult(createRsp.getResult());

		// initMoData has to run before setIpAccessHostEtRef, which calls moData.handleTransaction
		// and reads ipAccessHostEtRef from moData; it needs the FRO id just returned.
		MoData tmpMoData = initMoData(createRsp.getFroId(), userLabel, tr);
		setIpAccessHostEtRef(ipAccessHostEtRef, tr);

		//Create DNSClient instance
		DNSClientUtils.create(tr, this.dnsClientProxy, dnsClientAttrList, tmpMoData);

		// Registers for DNS client indications with the transaction, whereas restore registers
		// with null.
		indHandler.registerForNotifications(tr, this, DNSClientUtils.DNS_CLIENT_FROID);
		
		//Create IpRoutingTable instance
		IpRoutingTableMoFactory.createIpRoutingTable(this, "1", tr);

	}


	/**
	 * Builds the persistent data for a new MO: registers the six attributes with their starting
	 * values (both references and reservedBy null, ipHostLinkFroId not set), stamps the latest
	 * revision, registers for IP FRO notifications and joins the transaction. The names and
	 * revision have to match what the restore constructor asserts.
	 */
	private MoData initMoData(int achievedFroId, String userLabel,
			Coordinator tr) throws MoAccessException {

		moData = new MoData(getLocalDistinguishedName(), getType(), true, tr);

		ipAccessHostEtRef = new ReferenceAttribute("ipAccessHostEtRef",
				true);
		moData.registerPersistentAttr(ipAccessHostEtRef);
		((ReferenceAttribute) moData.getAttribute("ipAccessHostEtRef"))
				.setValue(null);
		
		dnsAutoConfigInterfaceRef = new ReferenceAttribute("dnsAutoConfigInterfaceRef",
				true);
		moData.registerPersistentAttr(dnsAutoConfigInterfaceRef);
		((ReferenceAttribute) moData.getAttribute("dnsAutoConfigInterfaceRef"))
				.setValue(null);

		ipFroId = new IntegerAttribute(IP_FRO_ID, false);
		ipFroId.setValue(achievedFroId);
		moData.registerPersistentAttr(ipFroId);

		ipHostLinkFroId = new IntegerAttribute(IP_HOST_LINK_FRO_ID, false);
		moData.registerPersistentAttr(ipHostLinkFroId);

		this.userLabel = new StringAttribute("userLabel", true);
		this.userLabel.setValue(userLabel);
		moData.registerPersistentAttr(this.userLabel);

		reservedBy = new ReferenceAttribute(RESERVED_BY_OSPF, false);
		reservedBy.setValue(null);
		moData.registerPersistentAttr(reservedBy);

		moData
				.setRevision(MO_DATA_REVISION_LATEST);


		// Registers under the new FRO id with the creating transaction.
		ipFroProxy.registerForNotifications(tr, this, ipFroId.getValue(tr));

		moData.handleTransaction(tr, MoData.WRITE_ACCESS);

		return moData;
	}


	/**
	 * An integer-only set sends EMPTY_BYTE_ARRAY as its data payload.
	 */
	private void setIpAttributes(int attrId, int newValue, Coordinator tr) throws MoAccessException{
		setIpAttributes(attrId, newValue, EMPTY_BYTE_ARRAY, tr);
	}

	private void setIpAttributes(int attrId, int newValue,
			byte[] data, Coordinator tr) throws MoAccessException {

    // One tag/value pair followed by the end tag, so each call changes a single FRO attribute.
    int[] setAttributes = {attrId, newValue, Tag.OSA_IP_FRO_TAG_LIST_END};

    // getIpFroId also requests read access on moData inside the same transaction.
    OsaIpFroSetRsp setRsp =
			ipFroProxy.sendIpFroSetReq(tr.getTransactionID(), getIpFroId(tr),
			setAttributes, data);
		checkSignal(setRsp, "IP");
		checkIpResult(setRsp.getResult());
	}

	/**
	 * Sends a get request for one tag and returns the whole response; the caller reads only the
	 * field for that tag.
	 */
	private OsaIpFroGetRsp getIpAttributes(int attrId, Coordinator tr)
			throws MoAccessException {
		moData.handleTransaction(tr, MoData.READ_ACCESS);
		// MO attributes to read from Fro
		int[] getAttrList = new int[2];
		getAttrList[0] = attrId;
		getAttrList[1] = Tag.OSA_IP_FRO_TAG_LIST_END;

		// Here the FRO id comes before the transaction id, the reverse of the set request.
		OsaIpFroGetRsp getRsp =
				ipFroProxy.sendIpFroGetReq(ipFroId.getValue(tr),
				MoAttributeValidator.getTransactionId(tr), getAttrList);
		checkSignal(getRsp, "IP");
		// result 100: PM counters unavailable
		if(getRsp.getResult() == 100)
		{
		  getRsp.setPmCountersUnavailable();
		}
		else
		{
		  checkIpResult(getRsp.getResult());
		}
		return getRsp;
	}

	/**
	 * A null response means no answer from the FRO; froName is used only in the message.
	 */
	private void checkSignal(Signal rsp, String froName)
			throws MoAccessException {
		if (rsp == null) {
			throw new FroNotAccessibleException("Ip", froName
					+ " FRO is not accessible.");
		}
	}

	/**
	 * Any result other than IP_RESULT_OK throws, carrying the proxy's text for the code and the
	 * raw code.
	 */
	private void checkIpResult(int result) throws FroRequestFailedException {
		if (result != OsaIpFroMgmntProxy.IP_RESULT_OK) {
			throw new FroRequestFailedException("Ip", "Ip FRO",
                ipFroProxy.getResultMsg(result), result);
		}
	}

	/**
	 * An absent entry gives the default; a non-Integer value throws WrongAttributeTypeException;
	 * an out-of-range value throws ValueOutOfRangeException; a valid value is removed from the
	 * list and returned.
	 */
	private static int checkAndGetConnectionAttemptTimer(AttrList attrList)
			throws MoAccessException {

		int connectionAttemptTimer;
		int listPos = attrList.indexOf("connectionAttemptTimer");
		if (listPos == -1) {
			connectionAttemptTimer = CONNECTION_ATTEMPT_TIMER_DEFAULT;
		} else {
			if (!(attrList.getValue(listPos) instanceof Integer)) {
				throw new WrongAttributeTypeException(
						"connectionAttemptTimer", "Ip");
			}
			connectionAttemptTimer = ((Integer) attrList.getValue(listPos))
					.intValue();
			if (connectionAttemptTimer < CONNECTION_ATTEMPT_TIMER_MIN
					|| connectionAttemptTimer > CONNECTION_ATTEMPT_TIMER_MAX) {
				throw new ValueOutOfRangeException(
						"connectionAttemptTimer", "Ip");
			}
			attrList.removeElementAt(listPos);
		}

		return connectionAttemptTimer;
	}

	/**
	 * Same steps as checkAndGetConnectionAttemptTimer, but only a lower bound is checked, so any
	 * large value passes.
	 */
	private static int checkAndGetMaxRetransmissionAttempts(AttrList attrList)
			throws MoAccessException {

		int maxRetransmissionAttempts;
		int listPos = attrList.indexOf("maxRetransmissionAttempts");
		if (listPos == -1) {
			maxRetransmissionAttempts = MAX_RETRANSMISSION_ATTEMPTS_DEFAULT;
		} else {
			if (!(attrList.getValue(listPos) instanceof Integer)) {
				throw new WrongAttributeTypeException(
						"maxRetransmissionAttempts", "Ip");
			}
			maxRetransmissionAttempts = ((Integer) attrList.getValue(listPos))
					.intValue();
			if (maxRetransmissionAttempts < MAX_RETRANSMISSION_ATTEMPTS_MIN) {
				throw new ValueOutOfRangeException(
						"maxRetransmissionAttempts", "Ip");
			}
			attrList.removeElementAt(listPos);
		}

		return maxRetransmissionAttempts;
	}

	/**
	 * Pushes the notification within the transaction.
	 */
	private static void sendChangeNotification(ManagedObject currentMo,
			String[] attrName, Object[] newValue, Coordinator tr) {
		NotificationSender.instance().pushAVC(currentMo, attrName, newValue, tr);
	}

	/**
	 * Pushes without a transaction; used by the indication handler, which has none.
	 */
	private static void sendChangeNotification(ManagedObject currentMo,
			String[] attrName, Object[] newValue) {
		NotificationSender.instance().pushAVC(currentMo, attrName, newValue);
	}

	/**
	 * Appends a zero byte unless one is already last, e.g. three name bytes become four ending in
	 * zero; an array already ending in zero is returned as is, and an empty array gives
	 * EMPTY_BYTE_ARRAY. The extra slot is zero by Java's default array initialization.
	 */
	private static byte[] nullTerminateByteArray(byte[] toNullTerminate) {
		byte[] nullterminatedBytes;

		int inputLength = toNullTerminate.length;
		if (inputLength == 0) {
			return (EMPTY_BYTE_ARRAY);
		}

		if (toNullTerminate[inputLength-1] != 0) {
			//null terminate
			nullterminatedBytes = new byte[inputLength + 1];
			System.arraycopy(toNullTerminate, 0, nullterminatedBytes, 0, inputLength);
		} else {
			//nothing to do - already null terminated
			nullterminatedBytes = toNullTerminate;
		}
		return (nullterminatedBytes);
	}

	/**
	 * Rejects the links holding the node addresses, checks that the name exists among the
	 * qualifying children, then asks the FRO to change the link state; the node names are read
	 * with a null transaction.
	 */
	private void sendChangeLinkState(String interfaceName, int linkState) throws MoAccessException{

		//Check so that the state is not set for link holding the Ip
		if(interfaceName.equals(getNodeInterfaceName(null)) ||
				interfaceName.equals(getNodeIpv6InterfaceName(null)))
				throw new OperationNotAllowedException("Link state cannot be changed on the link" +
							" holding the node IP address.", "Ip");


        // Same filter as setNodeInterfaceName; the null checkConfiguration below limits the check
        // to the name existing.
        MoFilter moFilter = new MoFilter() {
			public boolean accept(ManagedObject mo) {
				return (mo instanceof NodeIpAddressCarrier || mo instanceof IpAtmLinkMo);
			}
		};

       //check that the interface name exists
        checkInterfaceNameWithFilter(interfaceName, moFilter, null, null);

		// Converted with a fixed length of 7 rather than the name's own length, as the setters
		// use.
		byte[] interfaceNameArr = MaoFroTypeConverter.string2byteArray(
				interfaceName, 7);
		interfaceNameArr = nullTerminateByteArray(interfaceNameArr);

		// The request carries no transaction id.
		IpomIpFroChangeLinkStateCfm cfm = ipFroProxy.sendIpFroChangeLinkStateReq(interfaceNameArr, linkState);
		checkSignal(cfm, "IP");
		checkIpResult(cfm.getResult());
	}

	/**
	 * Handles only IpomIpFroParChd indications; each of the three tags may be absent, the present
	 * ones are sent together as one notification with no transaction, and an indication carrying
	 * none of them is only logged.
	 */
	public void parameterChanged(FroLockInd ind, String contextId) {
			if (!(ind instanceof IpomIpFroParChd)) {
				MessageLog.traceError(this.getClass(), "Unknown signal in parameterChanged()");
				return;
			}

			IpomIpFroParChd sig = (IpomIpFroParChd) ind;


			Integer numberOfLinks = (Integer)sig.getValue(Tag.OSA_IP_FRO_TAG_NBR_LINKS);
			String nodeAddress = (String)sig.getValue(Tag.IPOM_IP_FRO_TAG_NODE_IP_ADDRESS);
			String nodeIpv6Address = (String)sig.getValue(Tag.IPOM_IP_FRO_TAG_NODE_IP_ADDRESS_V6);
			ArrayList<String> attrNames = new ArrayList<String>();
			ArrayList<Object> newValues = new ArrayList<Object>();
			if(numberOfLinks != null)
			{
				attrNames.add("numberOfLinks");
				newValues.add(numberOfLinks);
			}
			if(nodeAddress != null)
			{
				attrNames.add("nodeIpAddress");
				// The node address arrives as a decimal integer string, parsed and formatted by
				// IpAddress; a non-numeric string throws NumberFormatException.
				newValues.add(new IpAddress(Integer.parseInt(nodeAddress)).toString());
			}
			if(nodeIpv6Address != null)
			{
				attrNames.add("nodeIpv6Address");
				newValues.add(nodeIpv6Address);
			}

			if(attrNames.size() ==0)
			{
				MessageLog.traceError(this.getClass(), "Unknown attribute in parameterChanged()");
				return;
			}

			sendChangeNotification(this, attrNames.toArray(new String[attrNames.size()]), newValues.toArray());
	}

	/**
	 * Walks the children selected by the filter and stops at the first whose interface name
	 * matches; with a null checkConfiguration only the name is checked, true adds the IPv4 address
	 * check and false the IPv6 one.
	 */
	private void checkInterfaceNameWithFilter(String interfaceName, MoFilter moFilter, Coordinator tr, Boolean checkConfiguration) throws ValueOutOfRangeException, MoAccessException{
		// Checks that the interface name belongs to a child MO accepted by the filter and,
		// when checkConfiguration is given, that the interface has an assigned address
                boolean matchFound = false;
		MoIterator it = MoRepository.instance().select(this, 1, moFilter);
		while(it.hasMoreElements()){
			ManagedObject mo = it.nextMo();
			String ifName = getInterfaceName(mo, tr);
			// The first match ends the loop through the break below, so later children with the
			// same name are never examined.
			if(ifName.equals(interfaceName)){
                                matchFound = true;
				// The Interface name has been validated but we need to do another check
				if (checkConfiguration != null && mo instanceof NodeIpAddressCarrier) {

					// A false result from checkInterfaceConfiguration skips the address checks for
					// interfaces in configuration mode 1.
					if (checkInterfaceConfiguration(mo, tr, checkConfiguration))
					{
						if(checkConfiguration != null && checkConfiguration.booleanValue()){
							// Now check that the address of this interface is previously assigned or not
							if(mo.getType().equals("IpHostLink")){
								// Every listed IPv4 address is examined; an empty list, an empty
								// first entry or any default address rejects the name.
								String[] ipAddrArray = (String[]) mo.getAttribute("ipv4Addresses", tr);
								boolean ipv4DefaultIpPresent = false;
								for (int i=0; i < ipAddrArray.length; i++) {
									if (Ipv4AddressValidation.isDefault(ipAddrArray[i])) {
										ipv4DefaultIpPresent = true;
									}
								}
								if (ipAddrArray.length == 0 || ipAddrArray[0].equals("") || ipv4DefaultIpPresent)
									throw new OperationNotAllowedException("InterfaceName " + interfaceName
											+ " must not be possible to set because ipv4Addresses is"
											+ " unspecified or not assigned.", "Ip");
							}
							else{
								// Other carriers expose one IPv4 address, rejected when null,
								// empty or default.
								String ipv4Address = ((NodeIpAddressCarrier)mo).getIpv4Address(tr);
								if (ipv4Address == null || ipv4Address.equals("") || Ipv4AddressValidation.isDefault(ipv4Address)) {
									throw new OperationNotAllowedException("InterfaceName " + interfaceName
											+ " must not be possible to set because ipv4Addresses is"
											+ " unspecified or not assigned.", "Ip");
								}
							}
						}
					    else if(!checkConfiguration.booleanValue()){
							// The IPv6 address is rejected when null, empty or unspecified.
							String ipv6Address = ((NodeIpAddressCarrier)mo).getIpv6Address(tr);
							if (ipv6Address == null || ipv6Address.equals("") || Ipv6AddressValidation.isUnspecifiedIpv6(ipv6Address)) {
								throw new OperationNotAllowedException("InterfaceName " + interfaceName
										+ " must not be possible to set because ipv6Addresses is"
										+ " unspecified or not assigned.", "Ip");
							}
						}
					}
				}
				break;
			}
		}
		// No qualifying child carries the requested name.
		if (!matchFound) {
			throw new OperationNotAllowedException("InterfaceName " + interfaceName
					+ " is not a valid interface name.", "Ip");
		}



	}

	/*
	 * Returns false when the interface referenced by an IpHostLinkMo has
	 * configuration mode 1, otherwise true. For such a VpnInterfaceMo without
	 * automatic IP version detection, an IP version not matching
	 * checkConfiguration (true: IPv4, false: IPv6) is rejected.
	 * @throws MoAccessException
	 */
	private boolean checkInterfaceConfiguration(ManagedObject mo,
			Coordinator tr, Boolean checkConfiguration) throws MoAccessException {
		boolean moValidation = true;

		if(mo instanceof IpHostLinkMo){
			ManagedObject ipInterfaceMo = ((IpHostLinkMo)mo).getIpInterfaceMoRef(tr);

			if(ipInterfaceMo instanceof VpnInterfaceMo){

				VpnInterfaceMo vp = (VpnInterfaceMo)ipInterfaceMo;
				if(vp.getConfigurationMode(tr)==1){
					if(vp.getAutoDetectIpVersion(tr) == 0){

						// checkConfiguration is auto-unboxed here; an IP version of 1 is rejected
						// for an IPv4 request and 0 for an IPv6 request.
						if(checkConfiguration && (vp.getIpVersion(tr) == 1)){
							throw new OperationNotAllowedException("InterfaceName " +
									"associated with IpHostLinkMo is IpV6 type which is non compatible ","Ip");
						}
						else if(!checkConfiguration && (vp.getIpVersion(tr) == 0)){
							throw new OperationNotAllowedException("InterfaceName " +
									"associated with IpHostLinkMo is IpV4 type which is non compatible ","Ip");
						}
					}
					moValidation = false;
					return moValidation;
				}
			}

			else if(ipInterfaceMo instanceof IpInterfaceMo){
				if(((IpInterfaceMo) ipInterfaceMo).getConfigurationMode(tr)!=1){
					return true;
				}
				else{
					return false;
				}
			}
		}
		return moValidation;
	}

	/**
	 * Check for the type by instance checking and invoke the corresponding function.
	 * @param mo
	 *            the interface MO
	 * @param tr
	 *            the transaction
	 * @return the interface name, or null if the MO has no interface name
	 * @throws MoAccessException
	 */
	private String getInterfaceName(ManagedObject mo, Coordinator tr) throws MoAccessException{
		String ifName=null;
		if(mo instanceof NodeIpAddressCarrier)
			ifName=((NodeIpAddressCarrier)mo).getInterfaceName(tr);
		else if(mo instanceof IpAtmLinkMo)
			ifName=((IpAtmLinkMo)mo).getInterfaceName(tr);
		return ifName;
	}

	/**
	 * Calculates number of words in the given byte array.
	 *
	 * @param byteArray
	 *            the parameter byte array.
	 *
	 * @return number of words in byte array.
	 */
	private static int getNrOfU32s(byte[] byteArray) {
		// Rounds the byte count up to whole 32-bit words: 4 bytes give 1, 5 bytes give 2, and 0
		// bytes give 0.
		long nrOfU32s = 0;
		if (byteArray.length % 4 != 0) {
			nrOfU32s = (byteArray.length / 4) + 1;
		}
		if (byteArray.length % 4 == 0) {
			nrOfU32s = byteArray.length / 4;
		}
		return (int) nrOfU32s;
	}

		/**
		 * Translates the indication's tags to names with DICTIONARY; only usedDnsServerAddresses
		 * becomes a notification and other names are logged.
		 */
		public void parameterChanged(MaoFroGenericParameterChdInd ind){
			SetRequestContextImpl context = new SetRequestContextImpl();
			try {
				Map param = ind.getParameters(DICTIONARY);
				Iterator iter = param.keySet().iterator();
				String tag = null;

				while(iter.hasNext()){

					tag = (String) iter.next();

					if(tag.equals("usedDnsServerAddresses")){

						ArrayParameter usedDnsServerAddresses = (ArrayParameter) param.get("usedDnsServerAddresses");
						String[] usedDnsServerAttributeArray = new String[usedDnsServerAddresses.size()];
						int i = 0, n = 0;
						StringParameter usedDnsServerParam = null;
						// i and n advance together, so the result array is filled in the same
						// order as the indication's list.
						for (i = 0; i < usedDnsServerAddresses.size(); i++) {
							usedDnsServerParam = (StringParameter) usedDnsServerAddresses.get(i);
							usedDnsServerAttributeArray[n++] = usedDnsServerParam.getValue();
						}

						context.addAvcNotification("usedDnsServerAddresses", usedDnsServerAttributeArray);
					}else {
						MessageLog.traceError(this.getClass(), "Unknown attribute in parameterChanged()");
					}

				}

			} catch (MoAccessException e) {
				// After this exception the loop stops, but any notifications already collected are
				// still sent below.
				MessageLog.traceError(this.getClass(), "Attribute tag not found");
			}

			// Sends all collected notifications at once; with none collected nothing is reported.
			context.sendAvcNotifications(this);

		}

	/**
	 * Returned by getSupportedVersions.
	 */
	private static final String[] SUPPORTED_VERSIONS = { "SU_1" };

	/**
	 * Passed to ReservableImpl by reserve and release.
	 */
	private static final String[] reservedClasses = { "se.elnolia.cello.ipoam.OspfMoImpl" };

	private static final int MO_DATA_REVISION_8 = 8000;

	private static final int MO_DATA_REVISION_14 = 14000;

	/**
	 * Stamped by initMoData and asserted by the restore constructor.
	 */
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_14;

	/**
	 * Indication handler
	 */
	protected MaoFroIndicationHandler indHandler;

	/**
	 * Count of ATM links the IpAm can have
	 */
	private static final int MAXNUM_ATMLINKS = 810;

	/**
	 * IPFRO enable.
	 */
	private static final int ENABLE = 1;
	/**
	 * IPFRO disable.
	 */
	private static final int DISABLE = 0;

  /**
   * Built once for the class from the DNS client definition and used by the generic
   * parameterChanged.
   */
  private static final TagNameDictionary DICTIONARY =
      TagNameDictionaries.create(new ipom_dnsclient_mi());
  
    /**
     * Wraps Class.forName for use in a static field initializer, turning the checked exception
     * into an error that keeps the original cause.
     */
    private static Class classForName(String s) {
        try {
	    return Class.forName(s);
	} 
	catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
	}
    }
}
