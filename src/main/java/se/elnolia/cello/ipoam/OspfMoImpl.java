package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.fropxy.OsaOspfCreateFroRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfDelFroRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfGetAttrRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfGetCountersRsp;
import se.elnolia.cello.ipoam.fropxy.OsaOspfMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaOspfSetAttrRsp;
import se.elnolia.cello.ipoam.fropxy.Osa_OspfObjId;
import se.elnolia.cello.ipoam.fropxy.Tag;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AvailConverter;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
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
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * class OspfMO represents managed object of class OSPF
 * 
 */
public class OspfMoImpl extends ManagedObjectBase implements OspfMo {

    /**
     * Holds the MO's persistent attributes and gates every read and write through
     * handleTransaction; it is registered with the coordinator at create and handed in ready-made
     * on restart.
     */
    private MoData data;
    private ReferenceAttribute ipMo;
    private StringAttribute userLabel;
    private IntegerAttribute ospfFroId;

    /**
     * One proxy shared by all Ospf MOs; every FRO request and notification registration goes
     * through it.
     */
    private static OsaOspfMgmntProxy froProxy = OsaOspfMgmntProxy.instance();

    /**
     * The spelling "Osfp" is the key this attribute is stored under, so changing it would stop the
     * restart constructor from finding stored data.
     */
    public static final String OSPF_FRO_ID = "OsfpFroId";

    // Holds the Default status information of AdministrativeState
    public static final int DEFAULT_ADMIN_STATUS = 0;
    // Holds the Default status information of ospfASBdrRtrStatus
    public static final boolean DEFAULT_OSPFAS_BDRRTR_STATUS = false;
    // Holds the Default status information of recoverTopoDb
    public static final boolean DEFAULT_RECOVERTOPODB = true;
    // Holds the Default status information of topoDbStoreInterv
    public static final int DEFAULT_TOPODBSTORE_INTERV = 60;
    /**
     * Result code the FRO returns on success; any other value is turned into
     * FroRequestFailedException.
     */
    public static final int OSPF_SUCCESS = 0;

    /**
     * Only an MO of this class is accepted as the ipMo reference at create.
     */
    private static final String[] IPMO_CLASSNAME = { "se.elnolia.cello.ipoam.IpMoImpl" };

    /**
     * Stored with the MO data at create and asserted on restart, so data written under another
     * revision is refused.
     */
    private static final int MO_DATA_REVISION_3 = 3000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_3;

    /**
     * Creates an MO of the OspfMo type based on the following information.
     * 
     * @param parent
     *            , the parent of the new MO
     * @param name
     *            , the name of the new MO
     * @param initialList
     *            , the AttrList containing the initial values of all attributes
     *            intended for this instance. These values are stored in the
     *            Attribute objects before returning a reference to the new MO.
     * @param txCoordinator
     *            , the transaction coordinator. This is the object used to
     *            store the created MO.
     */
    public static synchronized ManagedObject create(ManagedObject parent,
            AttrList initialList, String name, ManagedObject relatedMo,
            Coordinator txCoordinator) throws MoAccessException {
        // Check if the MAO operation is inside a transaction
        MoAttributeValidator.checkTransaction(txCoordinator);
        // Check if the parent is IpOam
        MoAttributeValidator.checkParent(parent, "IpOam");
        // Check if the name of the MO is valid
        MoAttributeValidator.checkIdentity("Ospf", name);
        // Userlabel
        String userLabel = MoAttributeValidator
                .checkAndGetStringAttributeWithLength(
                        "userLabel", initialList, false, "",
                        "Ospf", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        // Required attribute; it is removed from the list here, so the later checkOtherAttributes
        // call does not report it as unknown.
        int ospfRouterId = checkAndGetOspfRouterId(initialList);

        // Optional boolean attribute; defaults to false when absent.
        boolean ospfASBdrRtrStatus = MoAttributeValidator
                .checkAndGetBooleanAttribute(
                        "ospfASBdrRtrStatus", initialList,
                        false, DEFAULT_OSPFAS_BDRRTR_STATUS,
                        "Ospf");

        // Accepted range is 0 to 2; defaults to 0 when absent. Shutting down (2) is passed on as
        // 0, as in setAdministrativeState.
        int administrativeState = MoAttributeValidator
                .checkAndGetIntegerAttribute(
                        "administrativeState", initialList, false,
                        DEFAULT_ADMIN_STATUS, 0, 2,
                        "Ospf");
        if (administrativeState == 2) {
            administrativeState = 0;
        }

        // IPMO reference attribute and make reservation for the IPMO MO
        IpMoImpl ipMo = (IpMoImpl) MoAttributeValidator
                .checkAndGetReferenceAttribute("ipMo", initialList,
                        true, IPMO_CLASSNAME, "Ospf");

        // Optional boolean attribute; defaults to true when absent.
        boolean recoverTopoDb = MoAttributeValidator
                .checkAndGetBooleanAttribute("recoverTopoDb",
                        initialList, false, DEFAULT_RECOVERTOPODB,
                        "Ospf");

        // Optional attribute; must be a non-negative Integer and defaults to 60.
        int topoDbStoreInterv = checkAndGetTopoDbStoreInterv(initialList);

        // Check for wrong attributes
        MoAttributeValidator.checkOtherAttributes(initialList,
                "Ospf");

        // Every known attribute has been taken from the list by now, so any entry left over was
        // rejected just above.
        return new OspfMoImpl(parent, ospfRouterId, ospfASBdrRtrStatus,
                administrativeState, ipMo, recoverTopoDb, topoDbStoreInterv,
                userLabel, name, txCoordinator);
    }

    /**
     * Constructor for creating MO class The values of the attributes are then
     * updated to persistent storage.
     */
    private OspfMoImpl(ManagedObject parent, int ospfRouterId,
            boolean ospfASBdrRtrStatus, int administrativeState,
            IpMoImpl ipMo, boolean recoverTopoDb, int topoDbStoreInterv,
            String userLabel, String name, Coordinator txCoordinator)
            throws MoAccessException {
        // Registers the MO under its parent within the transaction before any FRO work is done.
        super(parent, "Ospf", name, txCoordinator);

        // Create a data object associated with this MO,
        // register with the tx coodinator
        this.data = new MoData(getLocalDistinguishedName(), getType(), true,
                txCoordinator);

        // FRO object id of the referenced Ip MO
        Osa_OspfObjId froObject = createOspfObj("Ip", ipMo.getIpFroId(txCoordinator));

        // Make reservation for the IPMO MO
        ipMo.reserve(this, txCoordinator);

        // Persistent attr Boolean into int conversions
        int ospfAsBr = MaoFroTypeConverter.boolean2int(ospfASBdrRtrStatus);
        // The FRO takes booleans as ints, so both flags are converted before the create request.
        int recoverTopo = MaoFroTypeConverter.boolean2int(recoverTopoDb);

        // Create local IPOAM Ospf FRO object
        OsaOspfCreateFroRsp rsp = froProxy.sendOspfCreateFroReq(
                txCoordinator.getTransactionID(), froObject, ospfRouterId,
                administrativeState, ospfAsBr, recoverTopo, topoDbStoreInterv);

        // A null response means the FRO could not be reached; the reservation on the Ip MO made
        // above is not undone here.
        if (rsp == null) {
            throw new FroNotAccessibleException("Ospf", "Ospf Fro");
        } else if (rsp.getResult() != OSPF_SUCCESS) {
            throw new FroRequestFailedException("Ospf", "Ospf",
                    "CreateFroReq: " + froProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }

        // Register persistent attributes
        int froId = rsp.getFroId();
        // The FRO-assigned id is the only handle used in later requests, so it is stored
        // persistently to survive a restart.
        ospfFroId = new IntegerAttribute(OSPF_FRO_ID, false, froId);
        data.registerPersistentAttr(ospfFroId);

        // userLabel is kept locally; the other settable attributes live only in the FRO and are
        // read back on every get.
        this.userLabel = new StringAttribute(
                "userLabel", true, userLabel);
        data.registerPersistentAttr(this.userLabel);

        // The referenced Ip MO is stored so delete can release the reservation made above.
        this.ipMo = new ReferenceAttribute("ipMo", false);
        this.ipMo.setValue(ipMo);
        data.registerPersistentAttr(this.ipMo);

        // Registration must come after the FRO id is known, because notifications are keyed by
        // that id.
        froProxy
                .registerForNotifications(txCoordinator, this, ospfFroId.getValue(txCoordinator));

        // Stamping the revision lets the restart constructor check that the stored data matches
        // this code.
        data.setRevision(MO_DATA_REVISION_LATEST);
        data.handleTransaction(txCoordinator, MoData.WRITE_ACCESS);

        // Create the default OspfArea internally
        OspfAreaMoImpl.autoCreateMo(this, txCoordinator);

    }

    /**
     * Constructor for MAO restart
     */
    public OspfMoImpl(MoData data) throws MoNameAlreadyTakenException {

        // The restart path sends no create request to the FRO; it only rebuilds the attributes
        // from stored data and registers again.
        super(data.getLocalDistinguishedName());
        this.data = data;

        // Creates a recovery helper object that uses the MO and MO
        // data to determine if the recovery is possible. If recovery is not
        // possible, an exception is thrown

        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(
                this.data, this);
        // Throws if the stored data was written under a different revision.
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        // Any attribute must be asserted before other initialization is
        // done. (The attribute references are to be updated by the recovery
        // helper
        recoveryHelper.assertAttribute("userLabel");
        // All three persistent attributes must exist, or recovery fails before any field is
        // assigned.
        recoveryHelper.assertAttribute("ipMo");
        recoveryHelper.assertAttribute(OSPF_FRO_ID);

        userLabel = (StringAttribute) data
                .getAttribute("userLabel");
        ipMo = (ReferenceAttribute) data.getAttribute("ipMo");
        // The casts rely on each name having been stored with the matching attribute type in the
        // create constructor.
        ospfFroId = (IntegerAttribute) data.getAttribute(OSPF_FRO_ID);

        // Register this MO to the Ospf Fro Manager to enable notifications
        froProxy.registerForNotifications(null, this, ospfFroId
                .getValue(null));
    }

    public OspfAreaMo findDefaultOspfArea() throws MoAccessException {
        // getChildren may return null, and that case is treated as having no children.
        for (MoIterator moi = getChildren(); moi != null && moi.hasMoreElements();) {
            ManagedObject currentMo = moi.nextMo();
            if (currentMo instanceof OspfAreaMo ) {
                OspfAreaMo childOspfArea = (OspfAreaMo)currentMo;
                
                // The area id is read with a null coordinator, outside any transaction.
                if(childOspfArea.getAreaId(null).equals("0.0.0.0")) {
                    return childOspfArea;
                }
            }
        }
        
        // If this returns null, delete will throw a NullPointerException when it dereferences the
        // result.
        return null;
    }
    
    /**
     * Deletes the ManagedObject and all related attributes. The default
     * OspfArea beneath is deleted as well.
     * 
     * @param txCoordinator
     *            , the transaction coordinator
     */
    public void delete(Coordinator txCoordinator) throws MoAccessException {
        /*
         * 1. Checks transaction access
         */
        data.handleTransaction(txCoordinator, MoData.WRITE_ACCESS);

        /*
         * 2. Release the reservation on the Ipoam MO
         */
        ((IpMoImpl) ipMo.getValue(txCoordinator)).release(
                this, txCoordinator);

        /*
         * 3. Remove the default OspfArea child
         */
        OspfAreaMoImpl defaultOspfAreaMo =(OspfAreaMoImpl)findDefaultOspfArea();
        // The default area is removed before the Ospf FRO object is deleted.
        defaultOspfAreaMo.deleteMo(txCoordinator);
        
        /*
         * 4. Delete local ospf object
         */
        Osa_OspfObjId froObject = createOspfObj(
                "Ospf", ospfFroId.getValue(txCoordinator));

        // If this request fails, the Ip reservation has already been released and the area has
        // already been deleted in this transaction.
        OsaOspfDelFroRsp rsp = froProxy.sendOspfDelFroReq(txCoordinator
                .getTransactionID(), froObject);

        // Null means the FRO could not be reached; any other non-zero result carries an FRO error
        // code.
        if (rsp == null) {
            throw new FroNotAccessibleException("Ospf", "Ospf Fro");
        } else if (rsp.getResult() != OSPF_SUCCESS) {
            throw new FroRequestFailedException("Ospf", "Ospf",
                    "DeleteFroReq: " + froProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }

        /*
         * Deregister Fro Ospf Notifications
         */
        froProxy.deregisterForNotifications(txCoordinator, ospfFroId
                .getValue(txCoordinator));

        // Delete MO: removes the reference in the parent MO
        super.delete(txCoordinator);

        // Removes all related MoData objects
        data.delete(txCoordinator);

    }

    /**
     * Returns the FRO-assigned id that identifies this Ospf instance in FRO requests.
     */
    public int getOspfFroId(Coordinator txCoordinator)
            throws MoAccessException {
        data.handleTransaction(txCoordinator, MoData.READ_ACCESS);
        
        return ospfFroId.getValue(txCoordinator);
    }

    /**
     * Fetches the value of the userLabel attribute.
     * 
     * @return String, the value of the userLabel attribute.
     * 
     */
    public String getUserLabel(Coordinator txCoordinator)
            throws MoAccessException {
        data.handleTransaction(txCoordinator, MoData.READ_ACCESS);
        return userLabel.getValue(txCoordinator);
    }

    /**
     * Sets the value of the userLabel attribute.
     * 
     * @param newUserLabel
     *            , String, the value to be set in the userLabel attribute.
     * 
     */
    public void setUserLabel(String newUserLabel, Coordinator txCoordinator)
            throws MoAccessException {
        // The value is validated before write access is taken, so a bad value is rejected without
        // touching the transaction.
        MoAttributeValidator.checkStringWithLength(newUserLabel,
                "userLabel", "Ospf",
                USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
        data.handleTransaction(txCoordinator, MoData.WRITE_ACCESS);
        userLabel.setValue(newUserLabel);
    }

    /**
     * Fetches the value of the ospfRouterId attribute.
     * 
     * @return String, the value of the ospfRouterId attribute.
     * 
     */
    public String getOspfRouterId(Coordinator txCoordinator)
            throws MoAccessException {
        data.handleTransaction(txCoordinator, MoData.READ_ACCESS);
        // The router id is held as an int and shown in dotted form.
        int ospfRouterId = (int) getOspfAttributes(txCoordinator).getRouterId();
        return new IpAddress(ospfRouterId).toString();
    }

    /**
     * Sets the value of the ospfRouterId attribute.
     * 
     * @param newOspfRouterId
     *            , String, the value to be set in the ospfRouterId attribute
     * 
     */
    public void setOspfRouterId(String newOspfRouterId, Coordinator txCoordinator)
            throws MoAccessException {
        data.handleTransaction(txCoordinator, MoData.WRITE_ACCESS);

        // Send AVC
        sendChangeNotification(this, new String[] { "ospfRouterId" },
                new Object[] { newOspfRouterId }, txCoordinator);

        // Send attribute change to Fro
        Osa_OspfObjId froObject = createOspfObj(
                "Ospf", ospfFroId.getValue(txCoordinator));
        // The dotted string is converted to an int only here, after the AVC has already been
        // pushed with the string value.
        int ipRouterId = new IpAddress(newOspfRouterId).toInt();

        // Attribute selector 0 is the router id.
        OsaOspfSetAttrRsp rsp = froProxy.sendOspfSetAttrReq(txCoordinator
                .getTransactionID(), froObject,
                OsaOspfMgmntProxy.OSA_OSPF_ROUTER_ID, ipRouterId);

        if (rsp == null) {
            throw new FroNotAccessibleException("Ospf", "Ospf Fro");
        } else if (rsp.getResult() != OSPF_SUCCESS) {
            throw new FroRequestFailedException("Ospf", "Ospf",
                    "SetAttrReq: " + froProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * Fetches the value of the ospfASBdrRtrStatus attribute.
     * 
     * @return boolean, the value of the ospfASBdrRtrStatus attribute.
     * 
     */
    public boolean getOspfASBdrRtrStatus(Coordinator txCoordinator)
            throws MoAccessException {
        data.handleTransaction(txCoordinator, MoData.READ_ACCESS);
        // The FRO returns an integer flag, which is converted to a boolean.
        int isAsBr = (int) getOspfAttributes(txCoordinator).getIsAsBr();
        return MaoFroTypeConverter.int2boolean(isAsBr);
    }

    /**
     * Sets the value of the ospfASBdrRtrStatus attribute.
     * 
     * @param newOspfASBdrRtrStatus
     *            , boolean, the value to be used in the ospfASBdrRtrStatus
     *            attribute.
     * 
     */
    public void setOspfASBdrRtrStatus(boolean newOspfASBdrRtrStatus,
            Coordinator txCoordinator) throws MoAccessException {
        data.handleTransaction(txCoordinator, MoData.WRITE_ACCESS);
        // Send AVC
        sendChangeNotification(this,
                new String[] { "ospfASBdrRtrStatus" },
                new Object[] { newOspfASBdrRtrStatus }, txCoordinator);

        // Send attribute change to Fro
        Osa_OspfObjId froObject = createOspfObj(
                "Ospf", ospfFroId.getValue(txCoordinator));

        int ospfASBdrRtrStatus = MaoFroTypeConverter
                .boolean2int(newOspfASBdrRtrStatus);

        // Attribute selector 2 is the ASBR status.
        OsaOspfSetAttrRsp rsp = froProxy.sendOspfSetAttrReq(txCoordinator
                .getTransactionID(), froObject,
                OsaOspfMgmntProxy.OSA_OSPF_IS_AS_BR, ospfASBdrRtrStatus);

        if (rsp == null) {
            throw new FroNotAccessibleException("Ospf", "Ospf Fro");
        } else if (rsp.getResult() != OSPF_SUCCESS) {
            throw new FroRequestFailedException("Ospf", "Ospf",
                    "SetAttrReq: " + froProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * Fetches the value of the operationalState attribute.
     * 
     * @return int, the value of the operationalState attribute.
     * 
     */
    public int getOperationalState(Coordinator txCoordinator)
            throws MoAccessException {
        // Reads live FRO state on every call; nothing is cached locally.
        return (int) getOspfAttributes(txCoordinator).getOpState();
    }

    /**
     * Fetches the value of the administrativeState attribute.
     * 
     * @return int, the value of the administrativeState attribute.
     * 
     */
    public int getAdministrativeState(Coordinator txCoordinator)
            throws MoAccessException {
        return (int) getOspfAttributes(txCoordinator).getAdmState();
    }

    /**
     * Fetches the value of the availabilityStatus attribute.
     * 
     * @return int, the value of the availabilityStatus attribute.
     * 
     */
    public int getAvailabilityStatus(Coordinator txCoordinator)
            throws MoAccessException {
        // The raw FRO availability value is mapped by AvailConverter before it is returned.
        return AvailConverter
                .convert((int) getOspfAttributes(txCoordinator).getAvailState());
    }

    /**
     * Sets the value of the administrativeState attribute.
     * 
     * @param newAdministrativeState
     *            , int, the value to be used in the administrativeState
     *            attribute.
     * 
     */
    public void setAdministrativeState(int newAdministrativeState,
            Coordinator txCoordinator) throws MoAccessException {
        // Write access is taken before the value is checked, so an out-of-range value fails after
        // access has been acquired.
        data.handleTransaction(txCoordinator, MoData.WRITE_ACCESS);

        // Shutting down (2) is passed on as 0
        switch (newAdministrativeState) {
        // Values 0 and 1 are passed through unchanged.
        case 0:
        case 1:
            break;
        case 2:
            // Value 2 becomes 0, and that converted value is what both the AVC and the FRO
            // receive.
            newAdministrativeState = 0;
            break;
        default:
            // Any value outside 0 to 2 is rejected.
            throw new ValueOutOfRangeException(
                    "administrativeState", "Ospf");
        }

        // Send AVC
        sendChangeNotification(this,
                new String[] { "administrativeState" },
                new Object[] { new Integer(newAdministrativeState) }, txCoordinator);

        // Send admin state change to Fro
        Osa_OspfObjId froObject = createOspfObj(
                "Ospf", ospfFroId.getValue(txCoordinator));

        // Attribute selector 1 is the administrative state.
        OsaOspfSetAttrRsp rsp = froProxy.sendOspfSetAttrReq(txCoordinator
                .getTransactionID(), froObject,
                OsaOspfMgmntProxy.OSA_OSPF_ADM_STATE, newAdministrativeState);

        if (rsp == null) {
            throw new FroNotAccessibleException("Ospf", "Ospf Fro");
        } else if (rsp.getResult() != OSPF_SUCCESS) {
            throw new FroRequestFailedException("Ospf", "Ospf",
                    "SetAttrReq: " + froProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * Fetches the value of the ospfAreaBdrRtrStatus attribute.
     * 
     * @return boolean, the value of the ospfAreaBdrRtrStatus attribute.
     * 
     */
    public boolean getOspfAreaBdrRtrStatus(Coordinator txCoordinator)
            throws MoAccessException {
        data.handleTransaction(txCoordinator, MoData.READ_ACCESS);
        // This value is read-only and has no setter.
        int isAreaBr = (int) getOspfAttributes(txCoordinator).getIsAreaBr();
        return MaoFroTypeConverter.int2boolean(isAreaBr);
    }

    /**
     * Fetches the value of the ipMo attribute.
     * 
     * @return ManagedObject, the value of the ipMo attribute.
     * 
     */
    public ManagedObject getIpMo(Coordinator txCoordinator)
            throws MoAccessException {
        data.handleTransaction(txCoordinator, MoData.READ_ACCESS);
        // Returns the stored reference; the FRO is not asked.
        return ipMo.getValue(txCoordinator);
    }

    /**
     * Fetches the value of the recoverTopoDb attribute.
     * 
     * @return boolean, the value of the recoverTopoDb attribute.
     * 
     */
    public boolean getRecoverTopoDb(Coordinator txCoordinator)
            throws MoAccessException {
        data.handleTransaction(txCoordinator, MoData.READ_ACCESS);
        // Selector 3, topo save, backs the recoverTopoDb attribute.
        int recoverTopo = (int) getOspfAttributes(txCoordinator).getTopoSave();
        return MaoFroTypeConverter.int2boolean(recoverTopo);
    }

    /**
     * Sets the value of the recoverTopoDb attribute.
     * 
     * @param newRecoverTopoDb
     *            , boolean, the value to be used in the recoverTopoDb attribute.
     * 
     */
    public void setRecoverTopoDb(boolean newRecoverTopoDb, Coordinator txCoordinator)
            throws MoAccessException {
        data.handleTransaction(txCoordinator, MoData.WRITE_ACCESS);

        sendChangeNotification(this, new String[] { "recoverTopoDb" },
                new Object[] { newRecoverTopoDb }, txCoordinator);

        int topoSaveVal = MaoFroTypeConverter.boolean2int(newRecoverTopoDb);

        // Send attribute change to Fro
        Osa_OspfObjId froObject = createOspfObj(
                "Ospf", ospfFroId.getValue(txCoordinator));

        // Attribute selector 3 is topology database saving.
        OsaOspfSetAttrRsp rsp = froProxy.sendOspfSetAttrReq(txCoordinator
                .getTransactionID(), froObject,
                OsaOspfMgmntProxy.OSA_OSPF_TOPO_SAVE, topoSaveVal);

        if (rsp == null) {
            throw new FroNotAccessibleException("Ospf", "Ospf Fro");
        } else if (rsp.getResult() != OSPF_SUCCESS) {
            throw new FroRequestFailedException("Ospf", "Ospf",
                    "SetAttrReq: " + froProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * Fetches the value of the topoDbStoreInterv attribute.
     * 
     * @return int, the value of the topoDbStoreInterv attribute.
     * 
     */
    public int getTopoDbStoreInterv(Coordinator txCoordinator)
            throws MoAccessException {
        data.handleTransaction(txCoordinator, MoData.READ_ACCESS);
        return (int) getOspfAttributes(txCoordinator).getTopoSaveInterval();
    }

    /**
     * Sets the value of the topoDbStoreInterv attribute.
     * 
     * @param newTopoDbStoreInterv
     *            , int, the value to be used in the topoDbStoreInterv
     *            attribute.
     * 
     */
    public void setTopoDbStoreInterv(int newTopoDbStoreInterv,
            Coordinator txCoordinator) throws MoAccessException {
        // A negative interval is rejected before write access is taken.
        if (newTopoDbStoreInterv < 0) {
            throw new ValueOutOfRangeException(
                    "topoDbStoreInterv", "Ospf");
        }

        data.handleTransaction(txCoordinator, MoData.WRITE_ACCESS);

        // Send AVC
        sendChangeNotification(this,
                new String[] { "topoDbStoreInterv" },
                new Object[] { new Integer(newTopoDbStoreInterv) }, txCoordinator);

        // Send attribute change to Fro
        if (newTopoDbStoreInterv < 0) {
            // This check repeats the one above and cannot be reached with a negative value.
            throw new ValueOutOfRangeException(
                    "topoDbStoreInterv", "Ospf");
        }

        Osa_OspfObjId froObject = createOspfObj(
                "Ospf", ospfFroId.getValue(txCoordinator));

        // Attribute selector 4 is the store interval; zero is accepted.
        OsaOspfSetAttrRsp rsp = froProxy.sendOspfSetAttrReq(txCoordinator
                .getTransactionID(), froObject,
                OsaOspfMgmntProxy.OSA_OSPF_TOPO_SAVE_INTERVAL,
                newTopoDbStoreInterv);

        if (rsp == null) {
            throw new FroNotAccessibleException("Ospf", "Ospf Fro");
        } else if (rsp.getResult() != OSPF_SUCCESS) {
            throw new FroRequestFailedException("Ospf", "Ospf",
                    "SetAttrReq: " + froProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }
    }

    /**
     * Fetches the value of the pmNoOfOspfOriginateNewLsas attribute.
     * 
     * @return int, the value of the pmNoOfOspfOriginateNewLsas attribute.
     * 
     */
    public int getPmNoOfOspfOriginateNewLsas(Coordinator txCoordinator) throws MoAccessException {
        // PM counters are read with no transaction id; the coordinator is used only for the access
        // check.
        data.handleTransaction(txCoordinator, MoData.READ_ACCESS);
        
        // Get PM counters from the Fro
        return getOspfPmCounters(Tag.OSA_OSPF_ORIGINATE_NEW_LSAS).getPmNoOfOspfOriginateNewLsas();
    }

    /**
     * Fetches the value of the pmNoOfOspfRxNewLsas attribute.
     * 
     * @return int, the value of the pmNoOfOspfRxNewLsas attribute.
     * 
     */
    public int getPmNoOfOspfRxNewLsas(Coordinator txCoordinator)
            throws MoAccessException {
        // Counter id 2 selects the received-LSA counter.
        data.handleTransaction(txCoordinator, MoData.READ_ACCESS);
        // Get PM counters from the Fro
        return getOspfPmCounters(Tag.OSA_OSPF_RX_NEW_LSAS).getPmNoOfOspfRxNewLsas();
    }

    /**
     * Send a get counters request to the Fro.
     * 
     * @return OsaOspfGetCountersRsp, the counters response from the Fro
     */
    private OsaOspfGetCountersRsp getOspfPmCounters(int counterId)
            throws MoAccessException {
        // The request array holds the counter id followed by a trailing 0.
        long[] reqPMCounterValues = new long[2];
        reqPMCounterValues[0] = counterId;
        reqPMCounterValues[1] = Tag.OSA_OSPF_COUNTER_TAG_LIST_END;
        // A null coordinator reads the FRO id outside any transaction.
        Osa_OspfObjId froObject = createOspfObj(
                "Ospf", ospfFroId.getValue(null));
        OsaOspfGetCountersRsp rsp = froProxy.sendOspfGetCountersReq(froObject,
                reqPMCounterValues);

        // Null means the FRO could not be reached.
        if (rsp == null) {
            throw new FroNotAccessibleException("Ospf", "Ospf Fro");
        } else if (rsp.getStatus() == 100) {
            // Status 100: counters are marked unavailable instead of failing
            rsp.setPmCountersUnavailable();
        } else if (rsp.getStatus() != OSPF_SUCCESS) {
            // Any status other than 0 or 100 is an error.
            throw new FroRequestFailedException("Ospf", "Ospf",
                    "GetAttrReq: " + froProxy.getResultMsg(rsp.getStatus()),
                    rsp.getStatus());
        }

        // When the status was 100, the response is returned with its counters already marked
        // unavailable.
        return rsp;
    }

    /**
     * Send a get attributes request to the Fro.
     * 
     * @return OsaOspfGetAttrRsp, the attributes response from the Fro
     */
    private OsaOspfGetAttrRsp getOspfAttributes(Coordinator txCoordinator)
            throws MoAccessException {
        // Every getter that reads from the FRO goes through here, so read access is checked even
        // when the caller already checked it.
        data.handleTransaction(txCoordinator, MoData.READ_ACCESS);
         
        Osa_OspfObjId froObject = createOspfObj(
                "Ospf", ospfFroId.getValue(txCoordinator));
        // Unlike the set requests, the transaction id is fetched through the validator, which lets
        // callers pass a null coordinator.
        OsaOspfGetAttrRsp rsp = froProxy.sendOspfGetAttrReq(MoAttributeValidator.getTransactionId(txCoordinator), froObject);

        // Null means the FRO could not be reached; a non-zero result is turned into an FRO error.
        if (rsp == null) {
            throw new FroNotAccessibleException("Ospf", "Ospf Fro");
        } else if (rsp.getResult() != OSPF_SUCCESS) {
            throw new FroRequestFailedException("Ospf", "Ospf",
                    "GetAttrReq: " + froProxy.getResultMsg(rsp.getResult()),
                    rsp.getResult());
        }

        return rsp;
    }

    /******************************************************************************
     * methods to be used by external classes *
     ******************************************************************************/

    /**
     * Returns the type of this ManagedObject.
     * 
     * @return String, the type of this Managed Object.
     */
    public String getType() {
        // Must match the type name passed to super and used in every exception.
        return "Ospf";
    }

    /**
     * Gets the ospfRouterId to be used in the create . This method is called by
     * the create method to check the validity of the ospfRouterId to be used in the
     * creation. A MoAccessException is thrown if the attribute is missing or has
     * the wrong type.
     */
    private static int checkAndGetOspfRouterId(AttrList list)
            throws MoAccessException {
        // Only the presence and type of ospfRouterId are checked here; the dotted-string format is
        // left to IpAddress.
        final int index = list
                .indexOf("ospfRouterId");
        // This attribute has no default, so leaving it out fails the create.
        if (index == -1) {
            throw new AttrMissingAtCreateException(
                    "ospfRouterId", "Ospf");
        }

        if (!(list.getValue(index) instanceof String)) {
            throw new WrongAttributeTypeException(
                    "ospfRouterId", "Ospf");
        }

        // Converts the dotted IPv4 string to its int form for the FRO.
        int ipAddress = new IpAddress((String) list.getValue(index)).toInt();

        // The entry is removed so checkOtherAttributes does not see it.
        list.removeElementAt(index);

        return ipAddress;
    }

    /**
     * Gets the topoDbStoreInterv to be used in the create . This method is
     * called by the create method to check the validity of the topoDbStoreInterv
     * to be used in the creation. A MoAccessException is thrown if the attribute
     * has the wrong type or a negative value.
     */
    private static int checkAndGetTopoDbStoreInterv(AttrList list)
            throws MoAccessException {
        // Used when the attribute is absent.
        int value = DEFAULT_TOPODBSTORE_INTERV;

        // A value of 0 passes these checks; only negative values are rejected.
        final int index = list
                .indexOf("topoDbStoreInterv");
        if (index == -1) {
            // Uses default value if the AttrList does not contain it:
            return value;
        }
        // Checks the element type:
        if (!(list.getValue(index) instanceof Integer)) {
            throw new WrongAttributeTypeException(
                    "topoDbStoreInterv", "Ospf");
        }
        // Checks the element value:
        if (((Integer) list.getValue(index)).intValue() < 0) {
            // Negative values are rejected and the entry stays in the list.
            throw new ValueOutOfRangeException(
                    "topoDbStoreInterv", "Ospf");
        }

        // Fetches the value and removes the element.
        value = ((Integer) list.getValue(index)).intValue();
        // The entry is removed so checkOtherAttributes does not see it.
        list.removeElementAt(index);

        return value;
    }

    /**
     * Create an OSPF object that can be used to send (FRO) OSPF commands to FRO
     * 
     * @param type
     * @param instanceId
     * 
     * @return created OspfObject
     */
    private Osa_OspfObjId createOspfObj(String type, int instanceId) {
        // The FRO identifies an object by a class name padded to a 32-byte field together with an
        // instance id.
        Osa_OspfObjId obj = new Osa_OspfObjId();
        obj.instanceId = instanceId;
        // The class name is written into a fixed 32-byte field, as the FRO object id expects.
        obj.className = MaoFroTypeConverter.string2byteArray(type, 32);
        return obj;
    }

    /**
     * Pushes an AVC inside the given transaction; every setter calls this before it sends the FRO
     * request.
     */
    private static void sendChangeNotification(ManagedObject source,
            String[] memberList, Object[] newMemberValues, Coordinator txCoordinator) {
        NotificationSender.instance().pushAVC(source, memberList,
                newMemberValues, txCoordinator);
    }
}
