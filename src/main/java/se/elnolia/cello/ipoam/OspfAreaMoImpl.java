/*
 * Presents one OSPF area as a managed object. Only three values are stored locally in MoData: the
 * FRO instance id, userLabel and reservedBy. Every protocol attribute (stub flags, metric, metric
 * type, ranges, LSA checksum, area id) is read from or written to the area FRO through the shared
 * proxy on each call. create validates and removes the accepted attributes from the AttrList, then
 * the private constructor sends the add request and registers the stored attributes; the MoData
 * constructor rebuilds the object from stored data without contacting the FRO. Setters and range
 * actions join the transaction, validate, push a change notification and send one FRO request,
 * throwing when the response is null or carries a non-zero status.
 */
package se.elnolia.cello.ipoam;

import java.util.Vector;

import se.elnolia.cello.ipoam.fropxy.OsaOspfAddAreaFroRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfAreaGetAttrRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfAreaMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaOspfAreaRange;
import se.elnolia.cello.ipoam.fropxy.OsaOspfAreaSetAttrRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfDelAreaFroRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfGetCountersRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfSetAreaRangeRsp;
import se.elnolia.cello.ipoam.fropxy.Osa_OspfObjId;
import se.elnolia.cello.ipoam.fropxy.Tag;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AttrValueNotUniqueException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoCanNotBeDeletedException;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class OspfAreaMoImpl extends ManagedObjectBase implements
		OspfAreaMo, Reservable {

	/**
	 * Holds the persistent attributes of this MO. Accessors call handleTransaction on it before
	 * touching any attribute, so the object is enlisted in the caller's transaction.
	 */
	private MoData data;
	/**
	 * Instance id that the FRO returned in the add-area response. Each FRO request for this area
	 * builds its object id from this value with class name "OspfArea".
	 */
	private IntegerAttribute ospfAreaFroId;
	private StringAttribute userLabel;
	/**
	 * Sequence of ReferenceAttribute entries naming the MOs that reserve this area. reserve and
	 * release replace the field with whatever ReservableImpl returns. A non-empty sequence blocks
	 * both delete paths.
	 */
	private SequenceAttribute reservedBy;

	/**
	 * Static, so a single proxy instance serves every area object. Requests are told apart only by
	 * the transaction id and the object id passed with each call.
	 */
	private static OsaOspfAreaMgmntProxy froProxy = OsaOspfAreaMgmntProxy
			.instance();

	/**
	 * Per-object scratch array that is handed to StructImpl. The range getters and fillEmptyStruct
	 * each write the same three names into it just before building a struct.
	 */
	String[] fieldNames = new String[3];

	/**
	 * Status and result value that the FRO responses carry on success. Any other value is turned
	 * into FroRequestFailedException together with the proxy's result message.
	 */
	private static final int OSPF_SUCCESS = 0;
	private static final String OSPF_AREA_FRO_ID = "OspfAreaFroId";

	/**
	 * The two accepted metric types. create and setStubAreaMetricType both limit
	 * stubAreaMetricType to the closed range 0..1.
	 */
	private static final int METRIC_TYPE_COMP = 0;
	private static final int METRIC_TYPE_NONCOMP = 1;
	private static final boolean DEFAULT_STUBAREA = false;
	private static final boolean DEFAULT_IMP_EXT_LSA = true;
	private static final boolean DEFAULT_SEND_AREA_SUM = false;
	private static final int DEFAULT_METRIC = 1;
	private static final int DEFAULT_METRIC_TYPE = METRIC_TYPE_COMP;
	/**
	 * Passed to checkNoOfSiblings in create, so one Ospf parent holds at most four areas.
	 */
	private static final int MAX_NUMBER_OF_OSPFAREAS = 4;

	/**
	 * The class list handed to ReservableImpl on both reserve and release.
	 */
	private static final String[] reservedClasses = { "se.elnolia.cello.ipoam.OspfInterfaceMoImpl" };

	// Util Object
	private static IpCalc ipc = new IpCalc();

	/**
	 * Stored into MoData at creation and asserted by the MoData constructor, so stored data with
	 * any other revision is refused on recall.
	 */
	private static final int MO_DATA_REVISION_35 = 3500;

	private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_35;

	/**
	 * Create static method for creating OSPF Area MO
	 * 
	 * @param parent
	 *            ManagedObject
	 * @param attr
	 *            AttrList
	 * @param name
	 *            String
	 * @param callback
	 *            ManagedObject
	 * @param coordinator
	 *            Coordinator
	 * @return A reference to ManagedObject
	 * @throws MoAccessException
	 */
	public static synchronized ManagedObject create(ManagedObject parent,
			AttrList attr, String name, ManagedObject callback,
			Coordinator coordinator) throws MoAccessException {

		// Checks run before anything is built: the transaction first, then the Ospf parent, the
		// name, and the sibling limit, so an invalid request creates nothing.
		MoAttributeValidator.checkTransaction(coordinator);
		MoAttributeValidator.checkParent(parent, "Ospf");
		MoAttributeValidator.checkIdentity("OspfArea", name);
		MoAttributeValidator.checkNoOfSiblings(parent, "OspfArea",
				MAX_NUMBER_OF_OSPFAREAS);

		// Optional attributes fall back to the DEFAULT_ constants when absent. userLabel is also
		// held between the min and max lengths.
		String userLabelValue = MoAttributeValidator
				.checkAndGetStringAttributeWithLength("userLabel", attr, false,
						"", "OspfArea", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		boolean stubAreaValue = MoAttributeValidator
				.checkAndGetBooleanAttribute("stubArea", attr, false,
						DEFAULT_STUBAREA, "OspfArea");
		boolean importExternalLsaValue = MoAttributeValidator
				.checkAndGetBooleanAttribute("importExternalLsa", attr, false,
						DEFAULT_IMP_EXT_LSA, "OspfArea");
		boolean sendAreaSummaryValue = MoAttributeValidator
				.checkAndGetBooleanAttribute("sendAreaSummary", attr, false,
						DEFAULT_SEND_AREA_SUM, "OspfArea");
		// Uses a local helper rather than the validator because only a lower bound of 0 applies. A
		// missing value gives DEFAULT_METRIC, that is 1.
		int stubAreaMetricValue = checkAndGetStubAreaMetric(attr);
		int stubAreaMetricTypeValue = MoAttributeValidator
				.checkAndGetIntegerAttribute("stubAreaMetricType", attr,
						false, DEFAULT_METRIC_TYPE, METRIC_TYPE_COMP,
						METRIC_TYPE_NONCOMP, "OspfArea");

		// areaId is mandatory. Its uniqueness check asks the FRO of every existing sibling area
		// for its id, so it can fail with an FRO exception as well as with a duplicate error.
		int areaId = checkAndGetAreaId(coordinator, parent, attr);

		// Only range0 is accepted at creation, so the array holds zero or one range. Slots 1 and 2
		// can only be filled later through actionAddAreaRange.
		OsaOspfAreaRange[] ranges = checkAndGetRanges(attr);

		// Runs after every read because the local helpers remove the entries they accept. This
		// call therefore sees only the entries that are left.
		MoAttributeValidator.checkOtherAttributes(attr, "OspfArea");

		// All values are already converted: booleans as booleans, areaId as an int and the ranges
		// as FRO structures. The constructor does the FRO work.
		return new OspfAreaMoImpl(parent, stubAreaValue, importExternalLsaValue,
				sendAreaSummaryValue, stubAreaMetricValue,
				stubAreaMetricTypeValue, areaId, ranges, userLabelValue, name,
				coordinator);
	}

	/**
	 * Create static method for creating OSPF Area MO.
	 * 
	 * @param parent
	 *            ManagedObject
	 * @param coordinator
	 *            Coordinator
	 * @return A reference to ManagedObject
	 * @throws MoAccessException
	 */
	public static synchronized ManagedObject autoCreateMo(ManagedObject parent,
			Coordinator coordinator) throws MoAccessException {

		// Create the default area
		return new OspfAreaMoImpl(parent, DEFAULT_STUBAREA,
				DEFAULT_IMP_EXT_LSA, DEFAULT_SEND_AREA_SUM, DEFAULT_METRIC,
				DEFAULT_METRIC_TYPE, 0, new OsaOspfAreaRange[0],
				"defaultOspfArea", "1", coordinator);
	}

	/**
	 * Create Constructor
	 * 
	 * @param parent
	 *            ManagedObject
	 * @param stubArea
	 *            boolean
	 * @param importExternalLsa
	 *            boolean
	 * @param sendAreaSummary
	 *            boolean
	 * @param stubAreaMetric
	 *            int
	 * @param stubAreaMetricType
	 *            int
	 * @param areaId
	 *            int
	 * @param ranges
	 *            OsaOspfAreaRange[]
	 * @param userLabelValue
	 *            String
	 * @param areaName
	 *            String
	 * @param coordinator
	 *            Coordinator
	 * @throws MoAccessException
	 */
	private OspfAreaMoImpl(ManagedObject parent, boolean stubArea,
			boolean importExternalLsa, boolean sendAreaSummary,
			int stubAreaMetric, int stubAreaMetricType, int areaId,
			OsaOspfAreaRange[] ranges, String userLabelValue, String areaName,
			Coordinator coordinator) throws MoAccessException {

		// Registers the base object under the parent with type "OspfArea" before any FRO call.
		// This is why the failure paths below must delete it again.
		super(parent, "OspfArea", areaName, coordinator);

		// The MoData is named after the object's local distinguished name and type. It is created
		// before the FRO request, so it too must be removed on failure.
		data = new MoData(getLocalDistinguishedName(), getType(), true,
				coordinator);

		// Create the Class Area Object
		Osa_OspfObjId id = this.createOspfObj("Ospf",
				((OspfMoImpl) parent).getOspfFroId(coordinator));

		// The FRO takes flags as ints. The three booleans are converted with MaoFroTypeConverter
		// before the request.
		int stub = MaoFroTypeConverter.boolean2int(stubArea);

		int impExtLsa = MaoFroTypeConverter.boolean2int(importExternalLsa);

		int sendSum = MaoFroTypeConverter.boolean2int(sendAreaSummary);

		// The add request is addressed to the parent Ospf FRO object, not to the area. The
		// parent's FRO id comes from OspfMoImpl, so the parent must be of that class.
		OsaOspfAddAreaFroRsp rsp = froProxy.sendOspfAddAreaFroReq(coordinator
				.getTransactionID(), id, areaId, impExtLsa, stub,
				stubAreaMetric, stubAreaMetricType, sendSum, ranges);

		// A null response means the FRO did not answer. On it and on a non-zero status the base
		// object and MoData created above are deleted before throwing so that no half-made MO
		// stays registered.
		if (rsp == null) {
			super.delete(coordinator);
			data.delete(coordinator);
			throw new FroNotAccessibleException("OspfArea", "OspfArea FRO");
		}

		if (rsp.getStatus() != OSPF_SUCCESS) {
			super.delete(coordinator);
			data.delete(coordinator);
			throw new FroRequestFailedException("OspfArea", "OspfArea", "CreateFroReq: "
					+ froProxy.getResultMsg(rsp.getStatus()), rsp.getStatus());
		}

		// The id assigned by the FRO. From here on it is the only link between this MO and its FRO
		// instance.
		int froId = rsp.getFroId();

		ospfAreaFroId = new IntegerAttribute(OSPF_AREA_FRO_ID, false, froId);

		// Registering the attribute as persistent lets the MoData constructor find it again
		// through assertAttribute and getAttribute.
		data.registerPersistentAttr(ospfAreaFroId);

		userLabel = new StringAttribute("userLabel", true, userLabelValue);

		data.registerPersistentAttr(userLabel);

		// Starts empty, so a freshly created area is unreserved and can be deleted.
		reservedBy = new SequenceAttribute("reservedBy", false);

		data.registerPersistentAttr(reservedBy);

		// Stamps the data with revision 3500, the value the MoData constructor asserts on recall.
		data.setRevision(MO_DATA_REVISION_LATEST);

		// Runs only after all three attributes are registered, so the write access covers the
		// complete attribute set.
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);
	}

	/**
	 * Recall Constructor
	 * 
	 * @param data
	 *            MoData
	 * @throws MoNameAlreadyTakenException
	 */
	public OspfAreaMoImpl(MoData data) throws MoNameAlreadyTakenException {

		// Takes the name from the stored data and sends no FRO request. The FRO instance is
		// expected to exist already under the stored ospfAreaFroId.
		super(data.getLocalDistinguishedName());
		this.data = data;

		MoDataRecoveryHelper moHelper = new MoDataRecoveryHelper(this.data,
				this);

		// Fails unless the stored revision equals MO_DATA_REVISION_LATEST, 3500.
		moHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

		// Each of the three registered attributes must be present before the casts below read
		// them.
		moHelper.assertAttribute("userLabel");
		moHelper.assertAttribute(OSPF_AREA_FRO_ID);
		moHelper.assertAttribute("reservedBy");

		userLabel = (StringAttribute) data.getAttribute("userLabel");
		ospfAreaFroId = (IntegerAttribute) data.getAttribute(OSPF_AREA_FRO_ID);
		reservedBy = (SequenceAttribute) data.getAttribute("reservedBy");
	}

	/**
	 * Delete implementation for this Mo
	 * 
	 * @param coordinator
	 *            Coordinator
	 * @throws MoAccessException
	 */
	public void delete(Coordinator coordinator) throws MoAccessException {

		// The naming value "1" is the one autoCreateMo uses, so the default area can never be
		// removed this way.
		if (getNamingAttributeValue().equals("1"))
			throw new UndeletableMoException(this);

		// Checked before joining the transaction, so a reserved area fails without any write
		// access being taken.
		if (!(reservedBy.isEmpty()))
			throw new MoReservedNotDeletableException("OspfArea");

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// The parent Ospf must be locked (administrative state 0)
		if (((OspfMo) getParent()).getAdministrativeState(coordinator) != 0) {
			// Administrative state 0 of the parent Ospf counts as locked. Any other value blocks
			// deletion before the FRO is contacted.
			throw new MoCanNotBeDeletedException(
					"OspfAreaOSPF parent must be LOCKED prior to delete");
		}

		Osa_OspfObjId id = this.createOspfObj("OspfArea", this.ospfAreaFroId
				.getValue(coordinator));

		// The FRO instance is removed first. The local base object and MoData below are deleted
		// only after the FRO reports success, so a failed request leaves the MO intact.
		OsaOspfDelAreaFroRsp rsp = froProxy.sendOspfDelAreaFroReq(coordinator
				.getTransactionID(), id);

		if (rsp == null)
			throw new FroNotAccessibleException("OspfArea", "OspfArea FRO");

		if (rsp.getResult() != OSPF_SUCCESS)
			throw new FroRequestFailedException("OspfArea", "OspfAreaFro",
					"DeleteFroReq: "
							+ froProxy.getResultMsg(rsp.getResult()), rsp
							.getResult());

		// Both the registration and the stored data are removed, the reverse of what the create
		// constructor built.
		super.delete(coordinator);
		data.delete(coordinator);
	}

	/**
	 * Same sequence as delete but without the default-area check and without the parent lock
	 * check. This path can remove area "1" and can run while the parent is unlocked. The
	 * reservation check still applies.
	 */
	public void deleteMo(Coordinator coordinator) throws MoAccessException {

		if (!(reservedBy.isEmpty()))
			throw new MoReservedNotDeletableException("OspfArea");

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		Osa_OspfObjId id = this.createOspfObj("OspfArea", this.ospfAreaFroId
				.getValue(coordinator));

		OsaOspfDelAreaFroRsp rsp = froProxy.sendOspfDelAreaFroReq(coordinator
				.getTransactionID(), id);

		if (rsp == null)
			throw new FroNotAccessibleException("OspfArea", "OspfArea FRO");

		if (rsp.getResult() != OSPF_SUCCESS)
			throw new FroRequestFailedException("OspfArea", "OspfArea", "DeleteFroReq: "
					+ froProxy.getResultMsg(rsp.getResult()), rsp.getResult());

		super.delete(coordinator);
		data.delete(coordinator);
	}

	/**
	 * Returns the value of the reserved by attribute
	 * 
	 * @return ManagedObject[]
	 * @throws MoAccessException
	 */
	public ManagedObject[] getReservedBy(Coordinator coordinator)
			throws MoAccessException {

		// The read access enlists the MoData in the transaction before the sequence is read.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		// Each element is a ReferenceAttribute that is unwrapped to its ManagedObject. An empty
		// sequence gives an empty array.
		Attribute[] value = reservedBy.getValue(coordinator);
		ManagedObject[] retVal = new ManagedObject[value.length];

		for (int i = 0; i < value.length; i++) {
			retVal[i] = ((ReferenceAttribute) value[i]).getValue(coordinator);
		}

		return retVal;
	}

	/**
	 * Implementation of the reserve operatoin of a Reservable.
	 * 
	 * @param mo
	 *            ManagedObject
	 * @param coordinator
	 *            Coordinator
	 * @throws MoAccessException
	 */
	public void reserve(ManagedObject mo, Coordinator coordinator)
			throws MoAccessException {

		// ReservableImpl returns the updated sequence, and the field is replaced with it. Later
		// reads and delete checks then see the new reservation.
		reservedBy = ReservableImpl.reserve(mo, coordinator, "OspfArea", data,
				reservedBy, reservedClasses);
	}

	/**
	 * Implementation of the release operation on a Reservable.
	 * 
	 * @param mo
	 *            ManagedObject
	 * @param coordinator
	 *            Coordinator
	 * @throws MoAccessException
	 */
	public void release(ManagedObject mo, Coordinator coordinator)
			throws MoAccessException {

		// Mirrors reserve: the returned sequence replaces the field.
		reservedBy = ReservableImpl.release(mo, coordinator, "OspfArea", data,
				reservedBy, reservedClasses);
	}

	/**
	 * Get Method for attribute userLabel
	 * 
	 * @return String
	 */
	public String getUserLabel(Coordinator coordinator)
			throws MoAccessException {

		// userLabel is the only user-facing attribute served from local storage rather than from
		// the FRO.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		return userLabel.getValue(coordinator);
	}

	/**
	 * Set method for attribute userLabel
	 * 
	 * @param userLabelNewValue
	 *            String
	 * @throws MoAccessException
	 */
	public void setUserLabel(String userLabelNewValue, Coordinator coordinator)
			throws MoAccessException {

		// Validated before the transaction is joined, so a label of bad length fails without
		// taking write access.
		MoAttributeValidator.checkStringWithLength(userLabelNewValue, "userLabel", "OspfArea",
				USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

		// Set the attribute in the persistence
		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// Changes only the persistent copy. No FRO request and no change notification are sent for
		// the label.
		userLabel.setValue(userLabelNewValue);
	}

	/**
	 * Get method for attribute StubArea
	 * 
	 * @return boolean
	 */
	public boolean getStubArea(Coordinator coordinator) throws MoAccessException {

		// Fetched live with a full get-attributes request to the FRO. The int flag is converted
		// back to a boolean.
		return MaoFroTypeConverter.int2boolean((int) (this
				.getOspfAreaAttributes(coordinator).getAreaIsStub()));
	}

	/**
	 * Set method for attribute Stubarea
	 * 
	 * @param stubAreaNewValue
	 *            boolean
	 * @throws MoAccessException
	 */
	public void setStubArea(boolean stubAreaNewValue,
			Coordinator coordinator) throws MoAccessException {

		// Setters of FRO-held values require a transaction even though the FRO request itself is
		// not rolled back by this code.
		MoAttributeValidator.checkTransaction(coordinator);

		// Takes only read access: the value lives in the FRO, and no local attribute is written.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		/*
		 * Dispatch attribute value change notification
		 */
		sendChangeNotification(this, new String[] { "stubArea" },
				new Object[] { stubAreaNewValue }, coordinator);

		Osa_OspfObjId id = this.createOspfObj("OspfArea", this.ospfAreaFroId
				.getValue(coordinator));

		int stubArea = MaoFroTypeConverter.boolean2int(stubAreaNewValue);

		// Selects the FRO attribute with a proxy constant and sends the new value as an int. The
		// notification above is pushed before this request, so it goes out even if the FRO then
		// rejects the value.
		OsaOspfAreaSetAttrRsp rsp = froProxy.sendOspfAreaSetAttrReq(
				coordinator.getTransactionID(), id,
				OsaOspfAreaMgmntProxy.OSA_OSPF_AREA_IS_STUB, stubArea);

		if (rsp == null)
			throw new FroNotAccessibleException("OspfArea", "OspfArea Fro");

		if (rsp.getResult() != OSPF_SUCCESS)
			throw new FroRequestFailedException("OspfArea", "OspfArea", "SetAttrReq: "
					+ froProxy.getResultMsg(rsp.getResult()), rsp.getResult());

		return;
	}

	/**
	 * Get method for attribute importExternalLsa
	 * 
	 * @return boolean
	 */
	public boolean getImportExternalLsa(Coordinator coordinator)
			throws MoAccessException {

		// Reads the FRO's import-external flag on every call.
		return MaoFroTypeConverter.int2boolean((int) (this
				.getOspfAreaAttributes(coordinator).getAreaImportExt()));
	}

	/**
	 * Set method for attribute importExternalLsa
	 * 
	 * @param importExternalLsaNewValue
	 *            boolean
	 * @throws MoAccessException
	 */
	public void setImportExternalLsa(boolean importExternalLsaNewValue,
			Coordinator coordinator) throws MoAccessException {

		MoAttributeValidator.checkTransaction(coordinator);

		// As in setStubArea, read access suffices because only the FRO value changes.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		/*
		 * Dispatch attribute value change notification
		 */
		sendChangeNotification(this, new String[] { "importExternalLsa" },
				new Object[] { importExternalLsaNewValue }, coordinator);

		Osa_OspfObjId id = this.createOspfObj("OspfArea", this.ospfAreaFroId
				.getValue(coordinator));

		int importExternalLsa = MaoFroTypeConverter.boolean2int(importExternalLsaNewValue);

		// Same request shape as setStubArea, with the import-external attribute selector.
		OsaOspfAreaSetAttrRsp rsp = froProxy.sendOspfAreaSetAttrReq(
				coordinator.getTransactionID(), id,
				OsaOspfAreaMgmntProxy.OSA_OSPF_AREA_IMPORT_EXT, importExternalLsa);

		if (rsp == null)
			throw new FroNotAccessibleException("OspfArea", "OspfArea Fro");

		if (rsp.getResult() != OSPF_SUCCESS)
			throw new FroRequestFailedException("OspfArea", "OspfArea", "SetAttrReq: "
					+ froProxy.getResultMsg(rsp.getResult()), rsp.getResult());

		return;
	}

	/**
	 * Get method for attribute sendAreaSummary
	 * 
	 * @return boolean
	 */
	public boolean getSendAreaSummary(Coordinator coordinator)
			throws MoAccessException {

		// Maps to the FRO's stub import-summary field.
		return MaoFroTypeConverter.int2boolean((int) (this
				.getOspfAreaAttributes(coordinator)
				.getAreaStubImportSummary()));
	}

	/**
	 * Set method for attribute sendAreaSummary
	 * 
	 * @param sendAreaSummaryNewValue
	 *            boolean
	 * @throws MoAccessException
	 */
	public void setSendAreaSummary(boolean sendAreaSummaryNewValue,
			Coordinator coordinator) throws MoAccessException {

		MoAttributeValidator.checkTransaction(coordinator);

		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		/*
		 * Dispatch attribute value change notification
		 */
		sendChangeNotification(this, new String[] { "sendAreaSummary" },
				new Object[] { sendAreaSummaryNewValue }, coordinator);

		Osa_OspfObjId id = this.createOspfObj("OspfArea", this.ospfAreaFroId
				.getValue(coordinator));

		int sendAreaSummary = MaoFroTypeConverter.boolean2int(sendAreaSummaryNewValue);

		// Writes the FRO's stub import-summary field.
		OsaOspfAreaSetAttrRsp rsp = froProxy.sendOspfAreaSetAttrReq(
				coordinator.getTransactionID(), id,
				OsaOspfAreaMgmntProxy.OSA_OSPF_AREA_STUB_IMPORT_SUMMARY, sendAreaSummary);

		if (rsp == null)
			throw new FroNotAccessibleException("OspfArea", "OspfArea Fro");

		if (rsp.getResult() != OSPF_SUCCESS)
			throw new FroRequestFailedException("OspfArea", "OspfArea", "SetAttrReq: "
					+ froProxy.getResultMsg(rsp.getResult()), rsp.getResult());

		return;
	}

	/**
	 * Get method for attribute StubAreaMetric
	 * 
	 * @return int
	 */
	public int getStubAreaMetric(Coordinator coordinator) throws MoAccessException {

		// The FRO returns the stub default cost as a long, which is narrowed to int.
		return (int) this.getOspfAreaAttributes(coordinator)
				.getAreaStubDefCost();
	}

	/**
	 * Set method for attribute stubAreaMetric
	 * 
	 * @param stubAreaMetricNewValue
	 *            int
	 * @throws MoAccessException
	 */
	public void setStubAreaMetric(int stubAreaMetricNewValue,
			Coordinator coordinator) throws MoAccessException {

		MoAttributeValidator.checkTransaction(coordinator);

		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		// Only a lower bound is checked: 0 is accepted and negatives are refused. The check comes
		// before the notification, so a refused value is never announced.
		if (stubAreaMetricNewValue < 0)
			throw new ValueOutOfRangeException("stubAreaMetric", "OspfArea");

		/*
		 * Dispatch attribute value change notification
		 */
		sendChangeNotification(this, new String[] { "stubAreaMetric" },
				new Object[] { new Integer(stubAreaMetricNewValue) }, coordinator);

		Osa_OspfObjId id = this.createOspfObj("OspfArea", this.ospfAreaFroId
				.getValue(coordinator));

		// The int value is passed to the FRO unchanged as the stub default cost.
		OsaOspfAreaSetAttrRsp rsp = froProxy.sendOspfAreaSetAttrReq(
				coordinator.getTransactionID(), id,
				OsaOspfAreaMgmntProxy.OSA_OSPF_AREA_STUB_DEF_COST, stubAreaMetricNewValue);

		if (rsp == null)
			throw new FroNotAccessibleException("OspfArea", "OspfArea Fro");

		if (rsp.getResult() != OSPF_SUCCESS)
			throw new FroRequestFailedException("OspfArea", "OspfArea", "SetAttrReq: "
					+ froProxy.getResultMsg(rsp.getResult()), rsp.getResult());

		return;
	}

	/**
	 * Get method for attribute StubAreaMetricType
	 * 
	 * @return int
	 */
	public int getStubAreaMetricType(Coordinator coordinator)
			throws MoAccessException {

		// The FRO returns the metric type as a long, which is narrowed to int.
		return (int) this.getOspfAreaAttributes(coordinator)
				.getAreaStubMetricType();
	}

	/**
	 * Set method for attribute stubAreaMetricType
	 * 
	 * @param stubAreaMetricTypeNewValue
	 *            int
	 * @throws MoAccessException
	 */
	public void setStubAreaMetricType(int stubAreaMetricTypeNewValue,
			Coordinator coordinator) throws MoAccessException {

		MoAttributeValidator.checkTransaction(coordinator);

		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		// Only 0 (METRIC_TYPE_COMP) and 1 (METRIC_TYPE_NONCOMP) pass. For example, 2 is refused
		// here before any notification or FRO request.
		if ((stubAreaMetricTypeNewValue < METRIC_TYPE_COMP)
				|| (stubAreaMetricTypeNewValue > METRIC_TYPE_NONCOMP))
			throw new ValueOutOfRangeException("stubAreaMetricType", "OspfArea");

		/*
		 * Dispatch attribute value change notification
		 */
		sendChangeNotification(this, new String[] { "stubAreaMetricType" },
				new Object[] { new Integer(stubAreaMetricTypeNewValue) },
				coordinator);

		Osa_OspfObjId id = this.createOspfObj("OspfArea", this.ospfAreaFroId
				.getValue(coordinator));

		OsaOspfAreaSetAttrRsp rsp = froProxy.sendOspfAreaSetAttrReq(
				coordinator.getTransactionID(), id,
				OsaOspfAreaMgmntProxy.OSA_OSPF_AREA_STUB_METRIC_TYPE,
				stubAreaMetricTypeNewValue);

		if (rsp == null)
			throw new FroNotAccessibleException("OspfArea", "OspfArea Fro");

		if (rsp.getResult() != OSPF_SUCCESS)
			throw new FroRequestFailedException("OspfArea", "OspfArea", "SetAttrReq: "
					+ froProxy.getResultMsg(rsp.getResult()), rsp.getResult());

		return;
	}

	/**
	 * Get method for attribute areaLsaChecksum
	 * 
	 * @return int
	 */
	public int getAreaLsaChecksum(Coordinator coordinator) throws MoAccessException {

		// A read-only value taken straight from the FRO attributes. No setter exists for it in
		// this class.
		return (int) this.getOspfAreaAttributes(coordinator).getAreaLsaChksum();
	}

	/**
	 * Get method for attribute areaId
	 * 
	 * @return String
	 */
	public String getAreaId(Coordinator coordinator) throws MoAccessException {

		// The FRO holds the area id as a number, which is formatted here as a dotted address
		// string. checkAndGetAreaId compares these strings to detect duplicates among siblings.
		return new IpAddress((int) this.getOspfAreaAttributes(coordinator).getAreaId()).toString();
	}

	/**
	 * Get method for attribute OspfAreaId
	 * 
	 * @return String
	 */
	public String getOspfAreaId(Coordinator coordinator)
			throws MoAccessException {

		// Returns the naming attribute, not the FRO area id. For the auto-created area this is
		// "1".
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return (String) getNamingAttributeValue();
	}

	/**
	 * Get method for attribute OspfAreaFroId
	 * 
	 * @return int
	 */
	public int getOspfAreaFroId(Coordinator coordinator) throws MoAccessException {

		// Served from storage, so no FRO request is made.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);
		return ospfAreaFroId.getValue(coordinator);
	}

	/**
	 * Get method for attribute range0
	 * 
	 * @return Struct
	 */
	public Struct getRange0(Coordinator coordinator) throws MoAccessException {

		// Each call makes a full get-attributes request and reads slot 0 of the returned range
		// array.
		OsaOspfAreaRange aRanges[] = this.getOspfAreaAttributes(coordinator)
				.getRange();

		// An unset slot comes back as a zeroed struct rather than null, so callers and
		// checkOverlapRanges always receive the three fields.
		if (aRanges[0] == null) {
			return this.fillEmptyStruct();
		}

		Object[] values = new Object[3];

		// Address and mask are stored as numbers in the FRO and converted to dotted strings.
		// advert is converted to a Boolean.
		values[0] = new IpAddress((int) aRanges[0].ipAddr).toString();
		values[1] = new IpAddress((int) aRanges[0].ipMask).toString();
		values[2] = MaoFroTypeConverter.int2boolean((int) aRanges[0].advert);

		// The shared array is refilled before every struct is built.
		fieldNames[0] = "ipAddress";
		fieldNames[1] = "subnetMask";
		fieldNames[2] = "advertise";

		return new StructImpl(fieldNames, values);
	}

	/**
	 * Get method for attribute range1
	 * 
	 * @return Struct
	 */
	public Struct getRange1(Coordinator coordinator) throws MoAccessException {

		// Same as getRange0 for slot 1.
		OsaOspfAreaRange aRanges[] = this.getOspfAreaAttributes(coordinator)
				.getRange();

		if (aRanges[1] == null) {
			return this.fillEmptyStruct();
		}

		Object[] values = new Object[3];

		values[0] = new IpAddress((int) aRanges[1].ipAddr).toString();
		values[1] = new IpAddress((int) aRanges[1].ipMask).toString();
		values[2] = MaoFroTypeConverter.int2boolean((int) aRanges[1].advert);

		fieldNames[0] = "ipAddress";
		fieldNames[1] = "subnetMask";
		fieldNames[2] = "advertise";

		return new StructImpl(fieldNames, values);
	}

	/**
	 * Get method for attribute range2
	 * 
	 * @return Struct
	 */
	public Struct getRange2(Coordinator coordinator) throws MoAccessException {

		// Same as getRange0 for slot 2.
		OsaOspfAreaRange aRanges[] = this.getOspfAreaAttributes(coordinator)
				.getRange();

		if (aRanges[2] == null) {
			return this.fillEmptyStruct();
		}

		Object[] values = new Object[3];

		values[0] = new IpAddress((int) aRanges[2].ipAddr).toString();
		values[1] = new IpAddress((int) aRanges[2].ipMask).toString();
		values[2] = MaoFroTypeConverter.int2boolean((int) aRanges[2].advert);

		fieldNames[0] = "ipAddress";
		fieldNames[1] = "subnetMask";
		fieldNames[2] = "advertise";

		return new StructImpl(fieldNames, values);
	}

	/**
	 * Get method for attribute pmNoOfOspfSpfRuns
	 * 
	 * @return int
	 */
	public int getPmNoOfOspfSpfRuns(Coordinator coordinator) throws MoAccessException {

		// 4 selects the SPF runs counter
		return this.getOspfAreaPmCounters(Tag.OSA_OSPF_SPF_RUNS)
				.getPmNoOfOspfSpfRuns();
	}

	/**
	 * Methods for action addAreaRange
	 * 
	 * @param structArg
	 *            Struct
	 * @param areaRangeArg
	 *            int
	 * @throws MoAccessException
	 */
	public void actionAddAreaRange(Struct structArg, int areaRangeArg,
			Coordinator coordinator) throws MoAccessException {

		// Unlike the attribute setters, this action takes write access.
		MoAttributeValidator.checkTransaction(coordinator);

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		Osa_OspfObjId id = this.createOspfObj("OspfArea", this.ospfAreaFroId
				.getValue(coordinator));

		// Only three fields are allowed: ipAddress, subnetMask and advertise. A fourth field is
		// rejected before the index is checked.
		if (structArg.size() > 3) {
			throw new se.elnolia.cello.moframework.NoSuchFieldException(
					"Unknown field in Ospf Area Range struct");
		}

		// Accepts slot indexes 0 to 2, the slots checked for overlap below and read by getRange0-2.
		if (areaRangeArg > 2 || areaRangeArg < 0) {
			throw new ValueOutOfRangeException("areaRange", "OspfArea");
		}

		// Missing fields come back as null and are caught by the check below.
		String ipAddr = (String) structArg.getValue("ipAddress");
		String ipMask = (String) structArg.getValue("subnetMask");

		// Both address and mask must be present. A null in either one fails with the
		// missing-attribute error.
		if (ipAddr == null | ipMask == null) {
			throw new AttrMissingAtCreateException("areaRange", "OspfArea");
		}

		checkAddressRange(ipAddr, ipMask);

		int ipAddrArg = new IpAddress(ipAddr).toInt();

		int ipMaskArg = new IpAddress(ipMask).toInt();

		checkSubnetMask(ipMaskArg);

		// Also rejects a missing advertise field, because a null is not a Boolean.
		if (!(structArg.getValue("advertise") instanceof Boolean)) {
			throw new WrongAttributeTypeException("advertise", "OspfArea");
		}

		Boolean advertise = (Boolean) structArg.getValue("advertise");
		int advertiseArg = MaoFroTypeConverter.boolean2int(advertise);

		// Three separate FRO reads give the current slots. Each is compared with the new range
		// below.
		Struct range0 = this.getRange0(coordinator);
		Struct range1 = this.getRange1(coordinator);
		Struct range2 = this.getRange2(coordinator);
		// The new range is compared only against the other two slots. The slot being replaced may
		// overlap the new value. Empty slots never count as overlapping.
		if (areaRangeArg == 0
				&& (checkOverlapRanges(structArg, range1) || checkOverlapRanges(
						structArg, range2)))
			throw new ValueOutOfRangeException(
					"RANGE0 Value should be Different from Range1 and Range2 ",
					"OspfArea");
		if (areaRangeArg == 1
				&& (checkOverlapRanges(structArg, range0) || checkOverlapRanges(
						structArg, range2)))
			throw new ValueOutOfRangeException(
					"RANGE1 Value should be Different from Range0 and Range2 ",
					"OspfArea");
		if (areaRangeArg == 2
				&& (checkOverlapRanges(structArg, range0) || checkOverlapRanges(
						structArg, range1)))
			throw new ValueOutOfRangeException(
					"RANGE2 Value should be Different from Range0 and Range1 ",
					"OspfArea");

		// rangeI carries the slot index 0..2, so the FRO replaces exactly that slot.
		OsaOspfAreaRange newOspfAreaRanges = new OsaOspfAreaRange();
		newOspfAreaRanges.rangeI = areaRangeArg;
		newOspfAreaRanges.ipAddr = ipAddrArg;
		newOspfAreaRanges.ipMask = ipMaskArg;
		newOspfAreaRanges.advert = advertiseArg;

		// The whole range, including its slot index, goes in one set request with numOfRanges 1.
		// Deletion sends the same request with zero address, mask and advert.
		OsaOspfSetAreaRangeRsp rsp = froProxy.sendOspfSetAreaRangeReq(
				coordinator.getTransactionID(), id, 1, newOspfAreaRanges);

		// A null response means the FRO did not answer, and a non-zero result is a refusal. In
		// both cases no notification is sent.
		if (rsp == null)
			throw new FroNotAccessibleException("OspfArea", "OspfArea Fro");

		if (rsp.getResult() != OSPF_SUCCESS)
			throw new FroRequestFailedException("OspfArea", "OspfArea", "ActionReq: "
					+ froProxy.getResultMsg(rsp.getResult()), rsp.getResult());

		/*
		 * Dispatch attribute value change notification
		 */
		sendChangeNotification(this, new String[] { "range0", "range1", "range2" },
				new Object[] { this.getRange0(coordinator), this.getRange1(coordinator),
						this.getRange2(coordinator) }, coordinator);

		return;
	}

	/**
	 * Methods for action deleteAreaRange
	 * 
	 * @param areaRangeArg
	 *            int
	 * @throws MoAccessException
	 */
	public void actionDeleteAreaRange(int areaRangeArg, Coordinator coordinator)
			throws MoAccessException {

		// Requires a transaction and takes write access, like the add action.
		MoAttributeValidator.checkTransaction(coordinator);

		data.handleTransaction(coordinator, MoData.WRITE_ACCESS);

		// Only slots 0 to 2 exist. The index is checked before the FRO object id is built.
		if (areaRangeArg > 2 || areaRangeArg < 0) {
			throw new ValueOutOfRangeException("areaRange", "OspfArea");
		}

		Osa_OspfObjId id = this.createOspfObj("OspfArea", this.ospfAreaFroId
				.getValue(coordinator));

		// Clearing a slot means sending it with zero address, mask and advert. A later getRange
		// call then reports it empty.
		OsaOspfAreaRange areaRanges = new OsaOspfAreaRange();
		areaRanges.rangeI = areaRangeArg;
		areaRanges.ipAddr = 0;
		areaRanges.ipMask = 0;
		areaRanges.advert = 0;

		// Uses the same set-range request as the add action, with one range.
		OsaOspfSetAreaRangeRsp rsp = froProxy.sendOspfSetAreaRangeReq(
				coordinator.getTransactionID(), id, 1, areaRanges);

		// Failures throw before the notification, so listeners only hear about ranges the FRO
		// accepted.
		if (rsp == null)
			throw new FroNotAccessibleException("OspfArea", "OspfArea Fro");

		if (rsp.getResult() != OSPF_SUCCESS)
			throw new FroRequestFailedException("OspfArea", "OspfArea", "ActionReq: "
					+ froProxy.getResultMsg(rsp.getResult()), rsp.getResult());

		/*
		 * Dispatch attribute value change notification
		 */
		sendChangeNotification(this, new String[] { "range0", "range1", "range2" },
				new Object[] { this.getRange0(coordinator), this.getRange1(coordinator),
						this.getRange2(coordinator) }, coordinator);

		return;
	}

	/*
	 * Util methods
	 */
	/**
	 * get Attributes of this area
	 */
	private OsaOspfAreaGetAttrRsp getOspfAreaAttributes(Coordinator coordinator)
			throws FroNotAccessibleException, FroRequestFailedException, MoAccessException {

		// Shared read path for every FRO-backed getter. It always joins the transaction for read
		// before the request.
		data.handleTransaction(coordinator, MoData.READ_ACCESS);

		// Builds the object id from the stored FRO id, with "OspfArea" as the class name.
		Osa_OspfObjId id = this.createOspfObj("OspfArea", this.ospfAreaFroId
				.getValue(coordinator));

		// A null coordinator is allowed here and sends transaction id 0. OspfMoImpl's
		// findDefaultOspfArea passes null, through getAreaId.
		int tranId = 0;
		if (coordinator != null) {
			tranId = coordinator.getTransactionID();
		}

		// Returns the whole attribute set. Each getter picks one field, so reading several
		// attributes makes several requests.
		OsaOspfAreaGetAttrRsp rsp = froProxy.sendOspfAreaGetAttrReq(tranId, id);

		// A null response becomes FroNotAccessibleException. A non-zero status becomes
		// FroRequestFailedException carrying that status.
		if (rsp == null)
			throw new FroNotAccessibleException("OspfArea", "OspfArea Fro");

		if (rsp.getStatus() != OSPF_SUCCESS)
			throw new FroRequestFailedException("OspfArea", "OspfArea", "GetAttrReq: "
					+ froProxy.getResultMsg(rsp.getStatus()), rsp.getStatus());

		return rsp;
	}

	/**
	 * get PM counters of this area
	 */
	private OsaOspfGetCountersRsp getOspfAreaPmCounters(int pmCounter)
			throws FroNotAccessibleException, FroRequestFailedException {

		// The counter request takes a tag list ended by OSA_OSPF_COUNTER_TAG_LIST_END. Here the
		// list asks for a single counter.
		long[] pmCntArray = new long[2];
		pmCntArray[0] = pmCounter;
		pmCntArray[1] = Tag.OSA_OSPF_COUNTER_TAG_LIST_END;

		// The FRO id is read with a null coordinator, so counter reads join no transaction and
		// take no MoData access.
		Osa_OspfObjId id = this.createOspfObj("OspfArea", this.ospfAreaFroId
				.getValue(null));

		// This request carries no transaction id, unlike the get-attributes request.
		OsaOspfGetCountersRsp rsp = froProxy.sendOspfGetCountersReq(id,
				pmCntArray);

		if (rsp == null)
			throw new FroNotAccessibleException("OspfArea", "OspfArea Fro");

		// Status 100 marks the counters as unavailable
		if (rsp.getStatus() == 100) {
			rsp.setPmCountersUnavailable();
		} else if (rsp.getStatus() != OSPF_SUCCESS)
			throw new FroRequestFailedException("OspfArea", "OspfArea", "GetAttrReq: "
					+ froProxy.getResultMsg(rsp.getStatus()), rsp.getStatus());

		// The response is returned even when the counters were marked unavailable, so callers read
		// from it in both cases.
		return rsp;
	}

	/**
	 * @return String
	 */
	public String getType() {
		// Also used by the create constructor as the type of the new MoData.
		return "OspfArea";
	}

	private static int checkAndGetStubAreaMetric(AttrList attributes)
			throws MoAccessException {

		// An optional attribute: index -1 means absent, and the default metric 1 is returned.
		int index = attributes.indexOf("stubAreaMetric");

		if (index == -1) {
			return DEFAULT_METRIC;
		}

		// The value must be an Integer. Other types fail before the range check.
		if (!(attributes.getValue(index) instanceof Integer)) {
			throw new WrongAttributeTypeException("stubAreaMetric", "OspfArea");
		}

		int attributeValue = ((Integer) attributes.getValue(index)).intValue();

		// The same lower bound of 0 as setStubAreaMetric. No upper limit is applied.
		if (attributeValue < 0)
			throw new ValueOutOfRangeException("stubAreaMetric", "OspfArea");

		// The entry is removed only once accepted, so checkOtherAttributes in create does not see
		// it.
		attributes.removeElementAt(index);

		return attributeValue;
	}

	private static int checkAndGetAreaId(Coordinator coordinator,
			ManagedObject parent, AttrList attributes)
			throws MoAccessException {

		String attributeValue = null;

		// areaId has no default: if it is absent, create fails here.
		int index = attributes.indexOf("areaId");

		if (index == -1) {
			throw new AttrMissingAtCreateException("areaId", "OspfArea");
		}

		if (!(attributes.getValue(index) instanceof String)) {
			throw new WrongAttributeTypeException("areaId", "OspfArea");
		}
		
		attributeValue = (String) attributes.getValue(index);

		/* Check for uniqueness */
		MoIterator iter = parent.getChildren();
		ManagedObject mo;
		// Walks every child of the parent. Only OspfAreaMoImpl children are compared, and each
		// comparison costs one FRO get-attributes request.
		while (iter.hasMoreElements()) {
			mo = iter.nextMo();
			if (mo instanceof OspfAreaMoImpl) {
				// The comparison is on strings, the caller's text against the sibling's dotted
				// format from getAreaId.
				if(((OspfAreaMoImpl) mo).getAreaId(coordinator).equals(attributeValue)) {
					throw new AttrValueNotUniqueException("areaId", "OspfArea");
				}
			}
		}
		
		int retVal = 0;
		// Converted to an int only after the uniqueness check passes. IpAddress rejects a
		// malformed string here.
		retVal = new IpAddress(attributeValue).toInt();

		// Consumed so the final checkOtherAttributes call does not see it.
		attributes.removeElementAt(index);

		return retVal;

	}

	private static OsaOspfAreaRange[] checkAndGetRanges(AttrList attributes)
			throws MoAccessException {

		// Collects only the ranges that are present. The three-slot array is filled at index 0
		// only.
		Vector rangeVector = new Vector();

		OsaOspfAreaRange[] ranges = new OsaOspfAreaRange[3];

		ranges[0] = checkAndGetRange0(attributes);

		if (ranges[0] != null) {
			rangeVector.addElement(ranges[0]);
		}

		// The returned array has the exact number of ranges found, 0 or 1. It is what the add-area
		// request receives.
		OsaOspfAreaRange[] areaRanges = new OsaOspfAreaRange[rangeVector.size()];
		rangeVector.copyInto(areaRanges);
		return areaRanges;

	}

	private static OsaOspfAreaRange checkAndGetRange0(AttrList attributes)
			throws MoAccessException, IpFormatException {

		int ipAddrArg = 0;

		Struct range0 = null;

		// range0 is optional, and absence yields null. Here it is read as a Struct, not as a
		// string.
		int index = attributes.indexOf("range0");

		OsaOspfAreaRange range = new OsaOspfAreaRange();

		if (index == -1) {
			return null;
		}

		if (!(attributes.getValue(index) instanceof Struct)) {
			throw new WrongAttributeTypeException("range0", "OspfArea");
		}

		range0 = (Struct) attributes.getValue(index);

		// Same field rules as actionAddAreaRange: at most three fields, address and mask present,
		// address on its network boundary, contiguous mask, Boolean advertise.
		if (range0.size() > 3) {
			throw new se.elnolia.cello.moframework.NoSuchFieldException(
					"Unknown field in struct");
		}

		String ipAddr = (String) range0.getValue("ipAddress");
		String ipMask = (String) range0.getValue("subnetMask");

		if (ipAddr == null | ipMask == null) {
			throw new AttrMissingAtCreateException("range0", "OspfArea");
		}

		checkAddressRange(ipAddr, ipMask);

		ipAddrArg = new IpAddress(ipAddr).toInt();
		int ipMaskArg = new IpAddress(ipMask).toInt();

		checkSubnetMask(ipMaskArg);

		if (!(range0.getValue("advertise") instanceof Boolean)) {
			throw new WrongAttributeTypeException("advertise", "OspfArea");
		}

		Boolean advertise = (Boolean) range0.getValue("advertise");
		int advertiseArg = MaoFroTypeConverter.boolean2int(advertise);

		// A range given at creation always goes to slot 0.
		range.rangeI = 0;
		range.ipAddr = ipAddrArg;
		range.ipMask = ipMaskArg;
		range.advert = advertiseArg;

		// Consumed only after every check passes. A rejected range0 leaves the list unchanged and
		// create throws.
		attributes.removeElementAt(index);

		return range;

	}

	/*
	 * A valid mask is a contiguous run of ones followed by zeros.
	 */
	private static void checkSubnetMask(int ipMaskArg)
			throws IpFormatException {
		int result = 0;

		long mask = 0;
		if (ipMaskArg < 0) {
			mask = 4294967296l + ipMaskArg;
		} else {
			mask = ipMaskArg;
		}

		// A zero mask skips the test and is accepted.
		if (mask != 0) {
			// Shifts out trailing zero bits and counts them. For 0xFFFFFF00 this gives result 8
			// and mask 0xFFFFFF.
			while ((mask & 1) == 0) {
				mask = mask >>> 1;
				result++;
			}
			long complementNetwork = 0xFFFFFFFFL;
			// A contiguous mask leaves all ones after the shift, so it must equal 0xFFFFFFFF
			// shifted by the same count. For example, 0xFF00FF00 becomes 0xFF00FF after 8 shifts,
			// which differs from 0xFFFFFF and is rejected.
			if (complementNetwork >>> result != mask)
				throw new IpFormatException(
						"Wrong subnet mask for OspfArea");
		}
	}

	private Struct fillEmptyStruct() throws IpFormatException {

		// Gives an unset slot the same three fields as a filled one: zero address, zero mask and
		// advertise false.
		Object[] values = new Object[3];

		values[0] = new IpAddress(0L).toString();
		values[1] = new IpAddress(0L).toString();
		values[2] = Boolean.FALSE;

		fieldNames[0] = "ipAddress";
		fieldNames[1] = "subnetMask";
		fieldNames[2] = "advertise";

		return new StructImpl(fieldNames, values);

	}

	private Osa_OspfObjId createOspfObj(String className, int froId) {
		// The FRO object id pairs an instance number with the class name. The name is converted to
		// a 32-byte array: "Ospf" when addressing the parent at creation, "OspfArea" otherwise.
		Osa_OspfObjId id = new Osa_OspfObjId();
		id.instanceId = froId;
		id.className = MaoFroTypeConverter.string2byteArray(className, 32);

		return id;
	}

	/**
	 * Sends an attribute value change notification.
	 * 
	 * @param mo -
	 *            ManagedObject for which notification will be sent.
	 * @param attributes -
	 *            String[]
	 * @param newValue -
	 *            Object[]
	 * @param coordinator -
	 *            Coordinator
	 */
	private static void sendChangeNotification(ManagedObject mo,
			String[] attributes, Object[] newValue, Coordinator coordinator) {

		// Pushes an attribute value change for the named attributes through the singleton sender,
		// tied to the given coordinator.
		NotificationSender.instance()
				.pushAVC(mo, attributes, newValue, coordinator);

	}

	private static void checkAddressRange(String ipaddr, String netmask)
			throws MoAccessException {

		// Compares the address with its own network under the given mask. Both are converted to
		// ints, so a differing textual form of the same address still matches.
		String network = ipc.calcNetworkAddress(ipaddr, netmask);
		int ipaddrInt = new IpAddress(ipaddr).toInt();
		int networkInt = new IpAddress(network).toInt();
		if (ipaddrInt != networkInt) {
			throw new ValueOutOfRangeException(
					"IP Address is not belongs to IP Mask", "OspfArea");
		}

	}

	private static boolean checkOverlapRanges(Struct range0, Struct range1)
			throws MoAccessException {

		IpAddress range0IpAddr = new IpAddress((String) range0
				.getValue("ipAddress"));
		IpAddress range0NetMask = new IpAddress((String) range0
				.getValue("subnetMask"));
		IpAddress range1IpAddr = new IpAddress((String) range1
				.getValue("ipAddress"));
		IpAddress range1NetMask = new IpAddress((String) range1
				.getValue("subnetMask"));

		// A slot holding the default address counts as empty, so it never overlaps anything.
		if (range0IpAddr.equals(IpAddress.getDefaultIpAddress())
				|| range1IpAddr.equals(IpAddress.getDefaultIpAddress()))
			return false;

		// Each address is masked with the other range's mask. If the result equals the other
		// range's address, that range contains this one.
		String network0 = ipc.calcNetworkAddress(range0IpAddr.toString(),
				range1NetMask.toString());
		String network1 = ipc.calcNetworkAddress(range1IpAddr.toString(),
				range0NetMask.toString());

		if (network0.equals(range1IpAddr.toString()))
			return true;
		// Covers the reverse case, where range1 lies inside range0.
		if (network1.equals(range0IpAddr.toString()))
			return true;
		return false;
	}

}
