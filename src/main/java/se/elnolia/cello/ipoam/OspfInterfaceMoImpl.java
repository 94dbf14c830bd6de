/*
 * Represents one OSPF interface as a managed object whose state is split between persisted MoData
 * (user label, area and link references, FRO id) and a remote FRO reached through one shared
 * static proxy. create validates and consumes the incoming attributes, then the private
 * constructor reserves the area and link, sends an add request, and persists the FRO id the
 * response returns. The recovery constructor rebuilds the same fields from stored MoData. Interval
 * and priority values are never stored locally: getters read them back from the FRO on each call,
 * and setters validate, push a change notification, and then send a set request. Every FRO
 * response passes through checkSignal, where null means the FRO is unreachable, before its result
 * or status code is checked.
 */
package se.elnolia.cello.ipoam;

import enea.ose.system.Signal;

import se.elnolia.cello.ipoam.fropxy.OsaOspfAddIfFroRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfDelIfFroRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfGetCountersRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfIfGetAttrRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfIfSetAttrRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfInterfaceMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaOspfSetIfAreaRsp;
import se.elnolia.cello.ipoam.fropxy.Osa_OspfObjId;
import se.elnolia.cello.ipoam.fropxy.Tag;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class OspfInterfaceMoImpl extends ManagedObjectBase implements
		OspfInterfaceMo {

	/**
	 * Persistent store for this object; attributes registered with it are saved, and each accessor
	 * calls handleTransaction on it before touching attributes.
	 */
	private MoData data;

	/**
	 * Link (IpAtm or Ethernet) this interface is reserved on; this class offers no setter, so it
	 * keeps the value given at create.
	 */
	private ReferenceAttribute relatedLinkMo;

	/**
	 * Current OspfArea; kept in step with the reservation held on that area, and changed only
	 * through setOspfAreaRelated.
	 */
	private ReferenceAttribute ospfAreaRelated;

	/**
	 * Id the FRO returned in the add response; it becomes the instanceId of every later request
	 * for this interface.
	 */
	private IntegerAttribute ospfIfFroId;

	private StringAttribute userLabel;

	/**
	 * Attribute selectors for sendOspfIfSetAttrReq, which tell the FRO which single interface
	 * value a set request changes.
	 */
	private static final int OSA_OSPF_IF_AREA_ID = 10;

	private static final int OSA_OSPF_IF_LSA_INTERVAL = 11;

	private static final int OSA_OSPF_IF_HELLO_INTERVAL = 12;

	private static final int OSA_OSPF_IF_DEAD_INTERVAL = 13;

	private static final int OSA_OSPF_IF_TX_DELAY = 14;

	private static final int OSA_OSPF_IF_ROUTER_PRI = 15;

	/**
	 * Result and status code that every FRO response here must carry to count as success.
	 */
	private static final int OSPF_SUCCESS = 0;

	/**
	 * Fro attribute
	 */
	private static final String OSPF_IF_FRO_ID = "ospfInterfaceFroId";

	/**
	 * Instance of the Ospf FRO proxy.
	 */
	private static OsaOspfInterfaceMgmntProxy froProxy = OsaOspfInterfaceMgmntProxy
			.instance();

        /**
         * Inclusive priority range checked at create and in setInterfacePriority, so both 0 and
         * 255 are accepted.
         */
        public static final int MIN_INTERFACE_PRIO = 0;

	public static final int MAX_INTERFACE_PRIO = 255;

        /**
         * Sibling limit under one Ospf parent, enforced by checkNoOfSiblings in create before any
         * attribute is read.
         */
        public static final int MAX_NUMBER_OF_OSPFINTERFACES = 32;

        /**
         * Limit on the number of reservers one OspfArea may have, checked by
         * checkOspfInterfaceAssociated before a new reservation.
         */
        public static final int MAX_OSPFINTERFACE_ASSOCIATED = 8;

	/**
	 * Used by create when interfacePriority is absent from the attribute list.
	 */
	public static final int DEFAULT_INTERFACE_PRIO = 1;

	// For validating referred classeses.
	static final String[] OSPFAREA_CLASSNAME = new String[] { "se.elnolia.cello.ipoam.OspfAreaMoImpl" };

	/**
	 * The relatedLink reference must be one of these classes; the constructor and delete treat
	 * IpAtmLinkMoImpl specially and cast anything else to EthernetLinkMoImpl.
	 */
	static final String[] RELATEDLINK_CLASSNAME = new String[] {
			"se.elnolia.cello.ipoam.EthernetLinkMoImpl",
			"se.elnolia.cello.ipoam.IpAtmLinkMoImpl" };
	
	private static final int MO_DATA_REVISION_31 = 3000;

	private static final int MO_DATA_REVISION_35 = 3500;

	/**
	 * New objects are stamped with this revision, and recovery asserts it, so raising it requires
	 * recovery support for stored data at the older revisions.
	 */
	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_35;

	/**
	 * Validates in a fixed order: transaction, parent type, identity and sibling count, then each
	 * known attribute; the checkAndGet helpers remove what they read, so checkOtherAttributes sees
	 * only unknown leftovers. Being static synchronized, it keeps concurrent create calls from
	 * interleaving the sibling count check with construction.
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList atrs, String name, 
			ManagedObject maoMo,
			Coordinator coordinator) throws MoAccessException {

		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkParent(parent, "Ospf");
		MoAttributeValidator.checkIdentity("OspfInterface",name);
		MoAttributeValidator.checkNoOfSiblings(parent,
				"OspfInterface", MAX_NUMBER_OF_OSPFINTERFACES);

		// Optional; an empty string is used when userLabel is absent.
		String userLabel =

		MoAttributeValidator.checkAndGetStringAttributeWithLength(
				"userLabel", atrs, false,
				"", "OspfInterface",
				USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		// Optional; a null result is passed to the constructor, which then falls back to the Ospf
		// parent's default area.
		ManagedObject ospfArea = MoAttributeValidator
				.checkAndGetReferenceAttribute(
						"ospfAreaRelated", atrs, false,
						OSPFAREA_CLASSNAME, "OspfInterface");

		// Each interval helper returns its class default when the attribute is absent and rejects
		// negative values.
		int lsaInterval = checkAndGetLsaTransmissionInterval(atrs);

		int helloInterval = checkAndGetHelloInterval(atrs);

		int deadInterval = checkAndGetRouterDeadInterval(atrs);

		int transmitDelay = checkAndGetInterfaceTransitDelay(atrs);

		int routerPriority = MoAttributeValidator
				.checkAndGetIntegerAttribute(
						"interfacePriority", atrs, false,
						DEFAULT_INTERFACE_PRIO, MIN_INTERFACE_PRIO,
						MAX_INTERFACE_PRIO, "OspfInterface");

		ManagedObject relatedLink = MoAttributeValidator
				.checkAndGetReferenceAttribute(
						"relatedLink", atrs, true,
						RELATEDLINK_CLASSNAME, "OspfInterface");

		// Must come after every expected attribute has been read and removed, or those attributes
		// would be reported as unknown.
		MoAttributeValidator.checkOtherAttributes(atrs, "OspfInterface");
		// Applied after defaults are filled in, so defaults take part too: hello 10 with dead 10
		// is refused, while hello 10 with dead 40 passes.
		if (deadInterval <= helloInterval) {
			throw new IllegalAttributeValueException(
					"The value of routerDeadInterval need to be greater than "
							+ "the value of helloInterval", "OspfInterface");
		}
		return new OspfInterfaceMoImpl(parent, name, userLabel, ospfArea,
				lsaInterval, helloInterval, deadInterval, transmitDelay,
				routerPriority, relatedLink, coordinator);
	}

	/**
	 * Reserves the area and link, builds FRO object ids for Ospf, area and link, sends the add
	 * request, and only then registers the persistent attributes and takes write access on the new
	 * MoData.
	 */
	private OspfInterfaceMoImpl(ManagedObject parent, String name,
			String userLabel, ManagedObject ospfArea, int lsaInterval,
			int helloInterval, int deadInterval, int transmitDelay,
			int routerPriority, ManagedObject relatedLink,
			Coordinator coordinator) throws MoAccessException {
		super(parent, "OspfInterface", name, coordinator);
		int ospfFroId, ospfAreaFroId, linkFroId;
		String type;

		data = new MoData(getLocalDistinguishedName(), getType(), true,
				coordinator);
		data.setRevision(MO_DATA_REVISION_LATEST);

		ospfAreaRelated = new ReferenceAttribute(
				"ospfAreaRelated", true);

		// Capacity is checked before reserve, so an area that already has eight reservers refuses
		// this interface before it is added to the area's reservers.
		if (ospfArea != null) {
			checkOspfInterfaceAssociated(ospfArea);
			((OspfAreaMoImpl) ospfArea).reserve(this, coordinator);

			ospfAreaFroId = ((OspfAreaMoImpl) ospfArea)
					.getOspfAreaFroId(coordinator);

			ospfAreaRelated.setValue(ospfArea);
		} else {
			// Find default OspfArea and put this OspfInterface under it
			OspfAreaMoImpl defaultOspfArea = (OspfAreaMoImpl) ((OspfMo) parent)
					.findDefaultOspfArea();
			checkOspfInterfaceAssociated(defaultOspfArea);

			defaultOspfArea.reserve(this, coordinator);

			ospfAreaFroId = defaultOspfArea.getOspfAreaFroId(coordinator);

			ospfAreaRelated.setValue(defaultOspfArea);
		}

		// The FRO identifies objects by instance id plus a class name packed into a 32-byte array.
		Osa_OspfObjId areaObj = new Osa_OspfObjId();
		areaObj.instanceId = ospfAreaFroId;
		areaObj.className = MaoFroTypeConverter.string2byteArray(
				"OspfArea", 32);

		// The add request names the parent Ospf instance as well as the area and link.
		ospfFroId = ((OspfMoImpl) parent).getOspfFroId(coordinator);
		Osa_OspfObjId ospfObj = new Osa_OspfObjId();
		ospfObj.instanceId = ospfFroId;
		ospfObj.className = MaoFroTypeConverter.string2byteArray(
				"Ospf", 32);

		// The unique identity we use for link is the class name
		// along with the instance id.
		if (relatedLink instanceof IpAtmLinkMoImpl) {
			type = "AtmLink";
			linkFroId = ((IpAtmLinkMoImpl) relatedLink)
					.getIpOverAtmFroId(coordinator);
			((IpAtmLinkMoImpl) relatedLink).reserve(this, coordinator);
		} else {
			type = "EthernetLink";
			linkFroId = ((EthernetLinkMoImpl) relatedLink)
					.getFroId(coordinator);
			((EthernetLinkMoImpl) relatedLink).reserve(this, coordinator);
		}

		Osa_OspfObjId link = new Osa_OspfObjId();
		link.instanceId = linkFroId;
		link.className = MaoFroTypeConverter.string2byteArray(type, 32);

		// The interval and priority values travel only in this request; they are never put in
		// MoData, which is why their getters query the FRO.
		OsaOspfAddIfFroRsp rsp = froProxy
				.sendOspfAddIfFroReq(coordinator.getTransactionID(), ospfObj,
						link, areaObj, lsaInterval, helloInterval,
						deadInterval, transmitDelay, routerPriority);
		checkSignal(rsp);
		// Any non-zero result aborts construction with the proxy's message for that code; the
		// reservations made above have already been taken by then.
		if (rsp.getResult() != OSPF_SUCCESS) {
			throw new FroRequestFailedException("OspfInterface", "OspfInterface",
					"CreateFroReq: " + froProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}
		// The FRO-assigned id is persisted so that the recovery constructor can address the same
		// FRO object.
		int froId = rsp.getFroId();
		ospfIfFroId = new IntegerAttribute(OSPF_IF_FRO_ID, false, froId);
		data.registerPersistentAttr(ospfIfFroId);

		this.userLabel = new StringAttribute("userLabel", true,
				userLabel);
		data.registerPersistentAttr(this.userLabel);

		// The area reference was filled in earlier but is registered only now, together with the
		// other persistent attributes.
		data.registerPersistentAttr(ospfAreaRelated);

		this.relatedLinkMo = new ReferenceAttribute("relatedLink",
				false);
		this.relatedLinkMo.setValue(relatedLink);

		data.registerPersistentAttr(relatedLinkMo);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Check how many the OspfInterface associated with the OspfArea. Each
	 * OspfInterface only can associated with one OspfArea
	 * 
	 * @param ospfArea
	 * @throws MoAccessException
	 */
	private void checkOspfInterfaceAssociated(ManagedObject ospfArea)
			throws MoAccessException {
		// Counts every reserver the area reports; with seven reservers the new interface becomes
		// the eighth, with eight it is refused.
		OspfAreaMo ospfAreaMo = (OspfAreaMo) ospfArea;
		ManagedObject[] objs = ospfAreaMo.getReservedBy(null);
		if (objs.length >= MAX_OSPFINTERFACE_ASSOCIATED) {
			throw new MaxNumberExceededException("Max number of this MO associated with OspfArea is exceeded."
					+ " Max number=" + MAX_OSPFINTERFACE_ASSOCIATED, "OspfInterface");
		}
	}

	/**
	 * Constructor for recovering a <code>OspfInterfaceMoImpl</code> from
	 * its MoData.
	 * 
	 * @param data
	 *            The MoData for the <code>OspfInterfaceMoImpl</code> object
	 *            to be recovered.
	 */
	public OspfInterfaceMoImpl(MoData data) throws MoNameAlreadyTakenException {
		// Fields are taken from stored data rather than built; no FRO request is sent on recovery.
		super(data.getLocalDistinguishedName());
		this.data = data;

		// Upgrade to new revision and checks if it exists valid data.
		MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(
				this.data, this);
		// Revision and each required attribute are asserted before the casts below, so the casts
		// operate on attributes the helper has checked for.
		recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
		recoveryHelper.assertAttribute("userLabel");
		recoveryHelper.assertAttribute("relatedLink");
		recoveryHelper.assertAttribute(OSPF_IF_FRO_ID);
		recoveryHelper.assertAttribute("ospfAreaRelated");

		this.userLabel = (StringAttribute) data
				.getAttribute("userLabel");
		this.relatedLinkMo = (ReferenceAttribute) data
				.getAttribute("relatedLink");
		this.ospfIfFroId = (IntegerAttribute) data
				.getAttribute(OSPF_IF_FRO_ID);
		this.ospfAreaRelated = (ReferenceAttribute) data
				.getAttribute("ospfAreaRelated");
	}

	/**
	 * Releases the link, then the area, then asks the FRO to delete the interface; the base object
	 * and MoData are deleted only after the FRO reports success.
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// check the type and reset reserveby
		if (relatedLinkMo.getValue(coordinator) instanceof IpAtmLinkMoImpl) {
			IpAtmLinkMoImpl linkMo = (IpAtmLinkMoImpl) relatedLinkMo
					.getValue(coordinator);
			linkMo.release(this, coordinator);
		} else {
			EthernetLinkMoImpl linkMo = (EthernetLinkMoImpl) relatedLinkMo
					.getValue(coordinator);
			linkMo.release(this, coordinator);
		}

		((OspfAreaMoImpl) ospfAreaRelated.getValue(coordinator)).release(this,
				coordinator);

		// The FRO object is addressed by the persisted FRO id under class name "OspfInterface".
		Osa_OspfObjId ifObj = new Osa_OspfObjId();

		ifObj.instanceId = this.ospfIfFroId.getValue(coordinator);
		ifObj.className = MaoFroTypeConverter.string2byteArray("OspfInterface", 32);

		OsaOspfDelIfFroRsp rsp = froProxy
				.sendOspfDelIfFroReq(coordinator.getTransactionID(), ifObj);
		checkSignal(rsp);
		if (rsp.getResult() != OSPF_SUCCESS) {
			throw new FroRequestFailedException("OspfInterface", "OspfInterface",
					"DeleteFroReq: " + froProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}

		super.delete(coordinator);
		data.delete(coordinator);
	}

	public String getUserLabel(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return this.userLabel.getValue(coordinator);
	}

	/**
	 * The label is validated before the transaction is joined, and it is only persisted; no FRO
	 * request is made for it.
	 */
	public void setUserLabel(String userLabel, Coordinator coordinator)
			throws MoAccessException {
		MoAttributeValidator.checkStringWithLength(userLabel,
				"userLabel", "OspfInterface",
				USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		this.userLabel.setValue(userLabel);
	}

	public ManagedObject getOspfAreaRelated(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return this.ospfAreaRelated.getValue(coordinator);
	}

	/**
	 * Setter for ospfAreaRelated. Releases the previous OspfArea, reserves
	 * the new one and moves this OspfInterface to it in the FRO.
	 * 
	 * @param ospfArea
	 * @param coordinator
	 * @throws MoAccessException
	 */
	public void setOspfAreaRelated(ManagedObject ospfArea,
			Coordinator coordinator) throws MoAccessException {
		Osa_OspfObjId ospfAreaObj;
		int ospfAreaFroId;

		// Write access is taken before the argument checks, so a rejected argument still comes
		// after the transaction has been joined.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
		if (ospfArea == null) {
			throw new InvalidReferenceException("OspfInterface", null);
		} else if (!(ospfArea instanceof OspfAreaMoImpl)) {
			throw new WrongAttributeTypeException("ospfAreaRelated", "OspfInterface");
		}

		// Setting the same area again does nothing: no release or reserve is made and no FRO
		// request is sent. Another area is refused, as at create, when it already has
		// MAX_OSPFINTERFACE_ASSOCIATED (8) reservers.
		if (this.ospfAreaRelated.getValue(coordinator) != ospfArea) {
			checkOspfInterfaceAssociated(ospfArea);
			((OspfAreaMoImpl) this.ospfAreaRelated.getValue(coordinator))
					.release(this, coordinator);
			((OspfAreaMoImpl) ospfArea).reserve(this, coordinator);
			// The reservation switch and the new reference are made locally before the FRO request
			// is sent; the reference is set again after the FRO reports success.
			this.ospfAreaRelated.setValue(ospfArea);

			// Setting the OspfArea to this OspfInterface in FPO
			ospfAreaFroId = ((OspfAreaMoImpl) ospfArea)
					.getOspfAreaFroId(coordinator);

			ospfAreaObj = new Osa_OspfObjId();
			ospfAreaObj.className = MaoFroTypeConverter.string2byteArray(
					"OspfArea", 32);
			ospfAreaObj.instanceId = ospfAreaFroId;

			Osa_OspfObjId interfaceId = new Osa_OspfObjId();
			interfaceId.instanceId = this.ospfIfFroId.getValue(coordinator);
			interfaceId.className = MaoFroTypeConverter.string2byteArray(
					"OspfInterface", 32);
			OsaOspfSetIfAreaRsp rsp = froProxy
					.sendOspfSetIfAreaReq(coordinator.getTransactionID(),
							interfaceId, ospfAreaObj);
			checkSignal(rsp);
			if (rsp.getResult() != OSPF_SUCCESS) {
				throw new FroRequestFailedException("OspfInterface", "OspfInterface",
						"SetAttrReq: "
								+ froProxy.getResultMsg(rsp.getResult()),
						rsp.getResult());
			}

			this.ospfAreaRelated.setValue(ospfArea);
		}
	}

	/**
	 * Each of these getters issues its own FRO get request and returns one field of the full
	 * attribute response.
	 */
	public int getLsaTransmissionInterval(Coordinator coordinator)
			throws MoAccessException {
		OsaOspfIfGetAttrRsp rsp = getOspfIfAttributes(coordinator);
		return rsp.getLsaInterval();
	}

	/**
	 * Only read access on MoData is taken, because the value is not stored locally; the change
	 * notification is pushed before the FRO request is sent.
	 */
	public void setLsaTransmissionInterval(int value, Coordinator coordinator)
			throws MoAccessException {
		MoAttributeValidator.checkTransaction(coordinator);
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		// Only negatives are refused; no upper bound is checked here.
		if (value < 0) {
			throw new ValueOutOfRangeException(
					"lsaTransmissionInterval", "OspfInterface");
		}
		sendChangeNotification(this, new String[] { "lsaTransmissionInterval" },
				new Object[] { new Integer(value) }, coordinator);

		Osa_OspfObjId ifObj = new Osa_OspfObjId();

		ifObj.instanceId = this.ospfIfFroId.getValue(coordinator);
		ifObj.className = MaoFroTypeConverter.string2byteArray("OspfInterface", 32);

		OsaOspfIfSetAttrRsp rsp = froProxy
				.sendOspfIfSetAttrReq(coordinator.getTransactionID(), ifObj,
						OSA_OSPF_IF_LSA_INTERVAL, value);
		checkSignal(rsp);
		if (rsp.getResult() != OSPF_SUCCESS) {
			throw new FroRequestFailedException("OspfInterface", "OspfInterface",
					"SetAttrReq: " + froProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}

	}

	public int getHelloInterval(Coordinator coordinator)
			throws MoAccessException {
		OsaOspfIfGetAttrRsp rsp = getOspfIfAttributes(coordinator);
		return rsp.getHelloInterval();
	}

	public void setHelloInterval(int value, Coordinator coordinator)
			throws MoAccessException {
		MoAttributeValidator.checkTransaction(coordinator);
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		if (value < 0) {
			throw new ValueOutOfRangeException(
					"helloInterval", "OspfInterface");
		}
		// Compared with the dead interval currently held by the FRO: with dead 40, hello 39 passes
		// and hello 40 is refused.
		if (value >= getRouterDeadInterval(coordinator)) {
			throw new IllegalAttributeValueException(
					"The value of helloInterval need to be less than the value"
							+ "of routerDeadInterval", "OspfInterface");
		}
		sendChangeNotification(this, new String[] { "helloInterval" },
				   new Object[] { new Integer(value) }, coordinator);
		Osa_OspfObjId ifObj = new Osa_OspfObjId();

		ifObj.instanceId = this.ospfIfFroId.getValue(coordinator);
		ifObj.className = MaoFroTypeConverter.string2byteArray("OspfInterface", 32);

		OsaOspfIfSetAttrRsp rsp = froProxy
				.sendOspfIfSetAttrReq(coordinator.getTransactionID(), ifObj,
						OSA_OSPF_IF_HELLO_INTERVAL, value);

		checkSignal(rsp);
		if (rsp.getResult() != OSPF_SUCCESS) {
			throw new FroRequestFailedException("OspfInterface", "OspfInterface",
					"SetAttrReq: " + froProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}
	}

	public int getRouterDeadInterval(Coordinator coordinator)
			throws MoAccessException {
		OsaOspfIfGetAttrRsp rsp = getOspfIfAttributes(coordinator);
		return rsp.getDeadInterval();
	}

	public void setRouterDeadInterval(int value, Coordinator coordinator)
			throws MoAccessException {
		MoAttributeValidator.checkTransaction(coordinator);
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		if (value < 0) {
			throw new ValueOutOfRangeException(
					"routerDeadInterval", "OspfInterface");
		}
		// Compared with the hello interval read from the FRO: with hello 10, dead 10 is refused
		// and dead 11 passes.
		if (value <= getHelloInterval(coordinator)) {
			throw new IllegalAttributeValueException(
					"The value of routerDeadInterval need to be greater than "
							+ "the value of helloInterval", "OspfInterface");
		}
		sendChangeNotification(this, new String[] { "routerDeadInterval" },
				   new Object[] { new Integer(value) }, coordinator);

		Osa_OspfObjId ifObj = new Osa_OspfObjId();

		ifObj.instanceId = this.ospfIfFroId.getValue(coordinator);
		ifObj.className = MaoFroTypeConverter.string2byteArray("OspfInterface", 32);

		OsaOspfIfSetAttrRsp rsp = froProxy
				.sendOspfIfSetAttrReq(coordinator.getTransactionID(), ifObj,
						OSA_OSPF_IF_DEAD_INTERVAL, value);
		checkSignal(rsp);
		if (rsp.getResult() != OSPF_SUCCESS) {
			throw new FroRequestFailedException("OspfInterface", "OspfInterface",
					"SetAttrReq: " + froProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}
	}

	public int getInterfaceTransitDelay(Coordinator coordinator)
			throws MoAccessException {
		OsaOspfIfGetAttrRsp rsp = getOspfIfAttributes(coordinator);
		return rsp.getTxDelay();
	}

	public void setInterfaceTransitDelay(int value, Coordinator coordinator)
			throws MoAccessException {
		MoAttributeValidator.checkTransaction(coordinator);
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		if (value < 0) {
			throw new ValueOutOfRangeException(
					"interfaceTransitDelay", "OspfInterface");
		}
		sendChangeNotification(this, new String[] { "interfaceTransitDelay" },
				   new Object[] { new Integer(value) }, coordinator);
		Osa_OspfObjId ifObj = new Osa_OspfObjId();

		ifObj.instanceId = this.ospfIfFroId.getValue(coordinator);
		ifObj.className = MaoFroTypeConverter.string2byteArray("OspfInterface", 32);

		OsaOspfIfSetAttrRsp rsp = froProxy
				.sendOspfIfSetAttrReq(coordinator.getTransactionID(), ifObj,
						OSA_OSPF_IF_TX_DELAY, value);

		checkSignal(rsp);
		if (rsp.getResult() != OSPF_SUCCESS) {
			throw new FroRequestFailedException("OspfInterface", "OspfInterface",
					"SetAttrReq: " + froProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}
	}

	public int getInterfacePriority(Coordinator coordinator)
			throws MoAccessException {
		OsaOspfIfGetAttrRsp rsp = getOspfIfAttributes(coordinator);
		return rsp.getRouterPri();
	}

	public void setInterfacePriority(int value, Coordinator coordinator)
			throws MoAccessException {
		MoAttributeValidator.checkTransaction(coordinator);
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		// Same inclusive range as at create: -1 and 256 are refused.
		if (value < MIN_INTERFACE_PRIO || value > MAX_INTERFACE_PRIO) {
			throw new ValueOutOfRangeException("interfacePriority",
					"OspfInterface");
		}

		sendChangeNotification(this, new String[] { "interfacePriority" },
				   new Object[] { new Integer(value) }, coordinator);

		Osa_OspfObjId ifObj = new Osa_OspfObjId();

		ifObj.instanceId = this.ospfIfFroId.getValue(coordinator);
		ifObj.className = MaoFroTypeConverter.string2byteArray("OspfInterface", 32);

		OsaOspfIfSetAttrRsp rsp = froProxy
				.sendOspfIfSetAttrReq(coordinator.getTransactionID(), ifObj,
						OSA_OSPF_IF_ROUTER_PRI, value);
		checkSignal(rsp);
		if (rsp.getResult() != OSPF_SUCCESS) {
			throw new FroRequestFailedException("OspfInterface", "OspfInterface",
					"SetAttrReq: " + froProxy.getResultMsg(rsp.getResult()),
					rsp.getResult());
		}
	}

	public ManagedObject getRelatedLink(Coordinator coordinator)
			throws MoAccessException {
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return this.relatedLinkMo.getValue(coordinator);
	}

	/**
	 * Requests only the interface event counter and returns it from the counters response.
	 */
	public int getPmNoOfOspfIfEvents(Coordinator coordinator)
			throws MoAccessException {
		OsaOspfGetCountersRsp rsp = getOspfInterfacePmCounters(Tag.OSA_OSPF_IF_EVENTS);
		return rsp.getPmNoOfOspfIfEvents();
	}

	/**
	 * Builds a tag list of one counter tag ended by the list-end tag; it reads the FRO id with a
	 * null coordinator, and the request carries no transaction id.
	 */
	private OsaOspfGetCountersRsp getOspfInterfacePmCounters(int type)
			throws FroNotAccessibleException, FroRequestFailedException {

		long[] counterList = new long[2];
		counterList[0] = type;
		counterList[1] = Tag.OSA_OSPF_COUNTER_TAG_LIST_END;

		Osa_OspfObjId ifObjId = createOspfObj("OspfInterface", this.ospfIfFroId.getValue(null));

		OsaOspfGetCountersRsp rsp = froProxy
				.sendOspfGetCountersReq(ifObjId, counterList);
		checkSignal(rsp);
		// Status 100: the counters are not active
		if (rsp.getStatus() == 100) {
			// Counters that are not active are reported through the response rather than as an
			// exception, so the caller still reads the field.
			rsp.setPmCountersUnavailable();
		} else if (rsp.getStatus() != OSPF_SUCCESS) {
			throw new FroRequestFailedException("OspfInterface", "OspfInterface",
					"GetAttrReq: " + froProxy.getResultMsg(rsp.getStatus()),
					rsp.getStatus());
		}
		return rsp;
	}

	/**
	 * Shared by all interval and priority getters; the transaction id is obtained through
	 * MoAttributeValidator, unlike the setters, which use coordinator.getTransactionID().
	 */
	private OsaOspfIfGetAttrRsp getOspfIfAttributes(Coordinator coordinator)
			throws FroNotAccessibleException, FroRequestFailedException,
			MoAccessException {

		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		Osa_OspfObjId ifObj = new Osa_OspfObjId();

		ifObj.instanceId = this.ospfIfFroId.getValue(coordinator);
		ifObj.className = MaoFroTypeConverter.string2byteArray("OspfInterface", 32);

		OsaOspfIfGetAttrRsp response = froProxy
				.sendOspfIfGetAttrReq(
						MoAttributeValidator.getTransactionId(coordinator), ifObj);
		checkSignal(response);
		if (response.getResult() != OSPF_SUCCESS) {
			throw new FroRequestFailedException("OspfInterface", "OspfInterface",
					"GetAttrReq: "
							+ froProxy.getResultMsg(response.getResult()),
					response.getResult());
		}
		return response;
	}

	/**
	 * Also passed to MoData as the type when a new object is created.
	 */
	public String getType() {
		return "OspfInterface";
	}

	/**
	 * Every proxy call in this class returns null when no response arrives; that case is turned
	 * into FroNotAccessibleException before any result field is read.
	 */
	private void checkSignal(Signal sig) throws FroNotAccessibleException {
		if (sig == null) {
			throw new FroNotAccessibleException("OspfInterface",
					"OspfInterface fro is not accessible.");
		}
	}

	/**
	 * Absent returns the default; a non-Integer value gives WrongAttributeTypeException; a
	 * negative value gives ValueOutOfRangeException; otherwise the value is returned and removed
	 * from the list.
	 */
	private static int checkAndGetLsaTransmissionInterval(AttrList atrs)
			throws MoAccessException {
		int defaultValue=LSA_TRANSMISSION_INTERVAL_DEFAULT;
		int position;

		if ((position = atrs.indexOf("lsaTransmissionInterval")) == -1) {
			return defaultValue;
		}

		if (!(atrs.getValue(position) instanceof Integer)) {
			throw new WrongAttributeTypeException(
					"lsaTransmissionInterval", "OspfInterface");
		}

		if (((Integer) atrs.getValue(position)).intValue() < 0) {
			throw new ValueOutOfRangeException(
					"lsaTransmissionInterval", "OspfInterface");
		}

		int lsaTransmitIntervalValue = ((Integer) atrs.getValue(position));
		// Removing the entry is what lets checkOtherAttributes in create treat the remaining
		// entries as unknown.
		atrs.removeElementAt(position);
		return lsaTransmitIntervalValue;
	}

	private static int checkAndGetHelloInterval(AttrList atrs)
			throws MoAccessException {

		int defaultValue=HELLO_INTERVAL_DEFAULT;
		int position;

		if ((position = atrs.indexOf("helloInterval")) == -1) {
			return defaultValue;
		}

		if (!(atrs.getValue(position) instanceof Integer)) {
			throw new WrongAttributeTypeException(
					"helloInterval", "OspfInterface");
		}

		if (((Integer) atrs.getValue(position)).intValue() < 0) {
			throw new ValueOutOfRangeException("helloInterval",
					"OspfInterface");
		}

		int hellointervalvalue = ((Integer) atrs.getValue(position));
		atrs.removeElementAt(position);
		return hellointervalvalue;
	}

	private static int checkAndGetRouterDeadInterval(AttrList atrs)
			throws MoAccessException {

		int position;

		int defaultValue=ROUTER_DEAD_INTERVAL_DEFAULT;

		if ((position = atrs.indexOf("routerDeadInterval")) == -1) {
			return defaultValue;
		}

		if (!(atrs.getValue(position) instanceof Integer)) {
			throw new WrongAttributeTypeException(
					"routerDeadInterval", "OspfInterface");
		}

		if (((Integer) atrs.getValue(position)).intValue() < 0) {
			throw new ValueOutOfRangeException(
					"routerDeadInterval", "OspfInterface");
		}

		int routerDeadIntervalValue = ((Integer) atrs.getValue(position));
		atrs.removeElementAt(position);
		return routerDeadIntervalValue;
	}

	private static int checkAndGetInterfaceTransitDelay(AttrList atrs)
			throws MoAccessException {

		int position;
		int defaultValue=INTERFACE_TRANSIT_DELAY_DEFAULT;

		if ((position = atrs
				.indexOf("interfaceTransitDelay")) == -1) {
			return defaultValue;
			}

		if (!(atrs.getValue(position) instanceof Integer)) {
			throw new WrongAttributeTypeException(
					"interfaceTransitDelay", "OspfInterface");
		}

		if (((Integer) atrs.getValue(position)).intValue() < 0) {
			throw new ValueOutOfRangeException(
					"interfaceTransitDelay", "OspfInterface");
		}

		int InterfaceTransitDelayValue = ((Integer) atrs.getValue(position));
		atrs.removeElementAt(position);
		return InterfaceTransitDelayValue;
	}

	/**
	 * Sends an attribute value change for the named attributes through the shared
	 * NotificationSender within the given transaction.
	 */
	private static void sendChangeNotification(ManagedObject mo,
			String[] attributeNames, Object[] attributeValues,
			Coordinator coordinator) {
		NotificationSender.instance().pushAVC(mo, attributeNames,
				attributeValues, coordinator);
	}
	
	/**
	 * Creates an Osa_OspfObjId object from input parameters provided to this
	 * method.
	 * 
	 * @param className
	 *            The class name of the Fro.
	 * @param instanceId
	 *            The unique id of the Fro.
	 * 
	 * @return An Osa_OspfObjId formed with the given value.
	 */
	private Osa_OspfObjId createOspfObj(String className, int instanceId) {

		Osa_OspfObjId ospfObj = new Osa_OspfObjId();
		ospfObj.instanceId = instanceId;
		ospfObj.className = MaoFroTypeConverter.string2byteArray(className, 32);
		return ospfObj;
	}
}
