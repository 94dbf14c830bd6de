/*
 * Implements the IpAtmLink managed object, whose link is realised by an IP-over-ATM FRO that is
 * reached through the shared OsaIpLinkMgmntProxy. The static create method validates the parent,
 * the attribute list and the referenced Aal5TpVccTp. The private constructor then asks the FRO to
 * create the link, keeps the returned FRO id, the user label, the Aal5TpVccTp reference and the
 * reservation in persistent MoData, reserves the Aal5TpVccTp and subscribes to FRO events.
 * Address, mask, metric, monitor, MTU, state and counter values are not cached here; each getter
 * and setter sends a tagged get or set attribute request to the FRO. A second constructor rebuilds
 * the object from recovered MoData, delete undoes creation, and FRO supervision events become
 * alarm events.
 */
package se.elnolia.cello.ipoam;

import enea.ose.system.UnlinkedSignal;

import se.elnolia.cello.common.fropxy.MoEventable;
import se.elnolia.cello.equipment.PlugInUnitMo;
import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.ipoam.fropxy.OsaAtmLinkEventInd;
import se.elnolia.cello.ipoam.fropxy.OsaIpLinkCreateAtmInterfaceConf;
import se.elnolia.cello.ipoam.fropxy.OsaIpLinkDeleteAtmInterfaceConf;
import se.elnolia.cello.ipoam.fropxy.OsaIpLinkGetAttributeConf;
import se.elnolia.cello.ipoam.fropxy.OsaIpLinkMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaIpLinkSetAttributeConf;
import se.elnolia.cello.ipoam.fropxy.Tag;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.AvailConverter;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.InvalidReferenceException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.MaoFroTypeConverter;
import se.elnolia.cello.mao.MaxNumberExceededException;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.mao.ProcessorInfo;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.mao.ReservableImpl;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.AttrMissingAtCreateException;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.IllegalParentException;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoNotFoundException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NotHandledAttributeTypeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Coordinator;

/**
 * Acts as MoEventable so the proxy can deliver FRO events to eventRaised, and as Reservable so
 * another MO can block its deletion.
 */
public class IpAtmLinkMoImpl extends ManagedObjectBase implements IpAtmLinkMo, MoEventable, Reservable {
    /**
     * Reference to the Aal5TpVccTp that carries the link; it is reserved at construction and
     * released in delete.
     */
    private ReferenceAttribute aal5TpVccTpId;
    /**
     * FRO id returned by the create request; every FRO get, set and delete request is addressed
     * with it.
     */
    private IntegerAttribute ipOverAtmFroId;
    private StringAttribute userLabel;
    /**
     * Holds the MO that reserved this link, or null; delete refuses while it is set. It is stored
     * under the name reservedByOspf, which recovery looks up.
     */
    private ReferenceAttribute reservedBy;
    /**
     * Transaction-aware persistent store for the four attributes; accessors call handleTransaction
     * on it before touching an attribute.
     */
    private MoData data;

    private static final String RESERVED_BY_OSPF = "reservedByOspf";

    /**
     * One proxy instance, fetched when the class loads, shared by every IpAtmLink object.
     */
    private static OsaIpLinkMgmntProxy proxy = OsaIpLinkMgmntProxy.getInstance();

    private static final int OK = 0;
    private static final String IP_ATM_LINK_FRO_ID = "IpOverAtmFroId";

    // Parameter ranges and default value
    private static final int MTU_SIZE_MIN = 576;
    /**
     * The MTU, metric, monitor interval and monitor retries ranges below are enforced both by
     * create and by the matching setters.
     */
    private static final int MTU_SIZE_MAX = 2040;
    private static final int MTU_SIZE_DEFAULT = 1500;

    private static final int METRIC_MIN = 1;
    private static final int METRIC_MAX = 32767;
    private static final int METRIC_DEFAULT = 1;

    private static final int MONITOR_INTERVAL_MIN = 1;
    private static final int MONITOR_INTERVAL_MAX = 60;
    private static final int MONITOR_INTERVAL_DEFAULT = 10;

    private static final int MONITOR_RETRIES_MIN = 1;
    private static final int MONITOR_RETRIES_MAX = 255;
    private static final int MONITOR_RETRIES_DEFAULT = 10;

    /**
     * Role value that the PlugInUnit hosting the Aal5TpVccTp must report; checked in
     * checkAal5TpVccTpId.
     */
    private static final int PIU_ROLE_MP = 1;

    // IP Atm link protocol operation value defines
    private static final int NO_PREFERENCE = 0;
    private static final int LOCAL_MP_SELECT_VCC_AT_LINK_UP = 1;
    private static final int LOCAL_MP_PEER_SELECTION_VCC = 2;
    private static final int LOCAL_MP_ACTIVE_RESELECTION = 3;
    private static final int ONLY_LOCAL_MP = 4;

    /**
     * Specific event codes of an OsaAtmLinkEventInd, matched in eventRaised.
     */
    private static final int OSA_ATMLINK_SUPERVISION_FAIL = 0;

    private static final int OSA_ATMLINK_SUPERVISION_RECOVER = 1;

    /**
     * Only classes listed here are accepted by the validator as the target of aal5TpVccTpId.
     */
    static private String[] aal5ClassName = { "se.elnolia.cello.atm.terminations.Aal5TpVccTpMoImpl" };

    private static final String MAX_NUMBER_OF_IP_ATMLINKS = "max_number_of_ip_atmlinks";
    // All classes that might set reservedBy attribute, must be listed here.
    private static final String[] reservedClasses = { "se.elnolia.cello.ipoam.OspfInterfaceMoImpl" };

    /* Data revision for MO data */
    private static final int MO_DATA_REVISION_50 = 5000;

    /** Latest MO data revision */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_50;

    /**
     * Validates everything before any FRO or MO is created, so a bad attribute list fails without
     * side effects. The checks run as parent type, transaction, identity, link count, addresses,
     * optional values, the Aal5TpVccTp reference, leftover attributes and finally the routing
     * table lookup.
     */
    static IpAtmLinkMoImpl create(ManagedObject parent, AttrList list, String identity, ManagedObject reserver,
            Coordinator transaction) throws MoAccessException {
        checkParent(parent);

        MoAttributeValidator.checkTransaction(transaction);

        MoAttributeValidator.checkIdentity("IpAtmLink", identity);

        // check for MaxNumberExceededException
        IpMo ipMo = (IpMo) parent;
        // The parent IpMo decides whether one more link is allowed in this transaction; if not,
        // creation stops before any attribute is read.
        if (!ipMo.checkAtmLinks(transaction)) {
            throw new MaxNumberExceededException(MAX_NUMBER_OF_IP_ATMLINKS, "IpAtmLink");
        }

        // ipAddress and subnetMask are mandatory strings; checkAndGetAddressAttribute removes each
        // entry from list once it has been read.
        IpAddress ipAddress = checkAndGetAddressAttribute("ipAddress", list);
        int ip = ipAddress.toInt();
        IpAddress subnetMask = checkAndGetAddressAttribute("subnetMask", list);
        // The prefix length is derived from the dotted mask text and used only for the uniqueness
        // check; the integer form is what is sent to the FRO.
        int prefixLength = NetworkMask.calculateIpV4Prefix(subnetMask.toString());
        int subMaskValue = subnetMask.toInt();
        // Rejects masks whose one bits are not contiguous from the top, for example 255.0.255.0.
        checkSubnetMask(subMaskValue);
        // Passes null as the object to exclude because no IpAtmLink exists yet to compare against
        // itself.
        IpValidationUtil.checkIpAdressUniqueness(parent, ipAddress.toString(), prefixLength, null, "IpAtmLink",
                transaction);

        // Optional integers fall back to their default when absent, e.g. a missing mtuSize gives
        // 1500; a supplied value outside its MIN..MAX range is rejected.
        int newMtuSize = MoAttributeValidator.checkAndGetIntegerAttribute("mtuSize", list, false, MTU_SIZE_DEFAULT,
                MTU_SIZE_MIN, MTU_SIZE_MAX, "IpAtmLink");

        int newMetric = MoAttributeValidator.checkAndGetIntegerAttribute("metric", list, false, METRIC_DEFAULT,
                METRIC_MIN, METRIC_MAX, "IpAtmLink");

        boolean newMonitor = MoAttributeValidator.checkAndGetBooleanAttribute("monitor", list, false, false,
                "IpAtmLink");

        int newMonitorInterval = MoAttributeValidator.checkAndGetIntegerAttribute("monitorInterval", list, false,
                MONITOR_INTERVAL_DEFAULT, MONITOR_INTERVAL_MIN, MONITOR_INTERVAL_MAX, "IpAtmLink");

        int newMonitorRetries = MoAttributeValidator.checkAndGetIntegerAttribute("monitorRetries", list, false,
                MONITOR_RETRIES_DEFAULT, MONITOR_RETRIES_MIN, MONITOR_RETRIES_MAX, "IpAtmLink");

        // userLabel is optional, defaults to an empty string and must fit the inherited length
        // limits.
        String newUserLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", list, false, "",
                "IpAtmLink", USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        // The Aal5TpVccTp reference is mandatory and must point to an instance of a class in
        // aal5ClassName.
        ManagedObject newAal5TpVccTp = MoAttributeValidator.checkAndGetReferenceAttribute("aal5TpVccTpId", list,
                true, aal5ClassName, "IpAtmLink");

        // Must run after the reference is resolved, since it inspects the processor that hosts the
        // termination.
        checkAal5TpVccTpId(transaction, newAal5TpVccTp);

        // Checks the attributes still left in list after the known ones above have been read.
        MoAttributeValidator.checkOtherAttributes(list, "IpAtmLink");
        // Takes the first IpRoutingTable MO found; its FRO id is passed to the FRO create request,
        // and creation fails with IpException when none exists.
        MoIterator iterator = MoRepository.instance().lookupType("IpRoutingTable");
        int routingTableFroId = 0;
        IpRoutingTableMoImpl ipRoutingTable = null;
        if (iterator.hasMoreElements()) {
        	ipRoutingTable = (IpRoutingTableMoImpl) iterator.nextElement();
        	routingTableFroId = ipRoutingTable.getFroId(transaction);

        } else {
            throw new IpException("IpAtmLink: can not find IpRoutingTable Mo");
        }

        // Only now does anything change: the constructor creates the FRO and reserves the
        // Aal5TpVccTp.
        return new IpAtmLinkMoImpl((IpMo) parent, ip, subMaskValue, newMtuSize, newMetric, newMonitor,
                newMonitorInterval, newMonitorRetries, newUserLabel, identity, routingTableFroId, newAal5TpVccTp,
                transaction);
    }

    /**
     * The order matters: the FRO is created before the FRO id attribute exists and before the
     * Aal5TpVccTp is reserved, so a failed FRO request throws without leaving a reservation
     * behind.
     */
    private IpAtmLinkMoImpl(IpMo ip, int ipAddress, int subnetMask, int mtuSize, int metric, boolean monitor,
            int monitorInterval, int monitorRetries, String userLabel, String identity, int ipRoutingTableFroId,
            ManagedObject aal5TpVccTp, Coordinator transaction) throws MoAccessException {

        super(ip, "IpAtmLink", identity, transaction);

        // The MoData is keyed by this object's local distinguished name and tagged with the latest
        // revision so recovery can check it.
        this.data = new MoData(getLocalDistinguishedName(), "IpAtmLink", true, transaction);

        data.setRevision(MO_DATA_REVISION_LATEST);

        // A new link starts unreserved; reserve and release later replace this attribute through
        // ReservableImpl.
        reservedBy = new ReferenceAttribute(RESERVED_BY_OSPF, false);
        reservedBy.setValue(null);
        data.registerPersistentAttr(reservedBy);

        this.userLabel = new StringAttribute("userLabel", true, userLabel);
        data.registerPersistentAttr(this.userLabel);

        // Sends the create request using the parent IP FRO id as interface id and returns the new
        // FRO id; it throws if the FRO is unreachable or rejects the request.
        int froId = createIpOverAtmFro(transaction, ipAddress, subnetMask, mtuSize, metric, monitor, monitorInterval,
                monitorRetries, ((IpMoImpl) ip).getIpFroId(transaction), ipRoutingTableFroId, aal5TpVccTp);

        ipOverAtmFroId = new IntegerAttribute(IP_ATM_LINK_FRO_ID, false, froId);
        data.registerPersistentAttr(this.ipOverAtmFroId);

        ((Reservable) aal5TpVccTp).reserve(this, transaction);

        // The reference is registered only after the reservation has succeeded.
        aal5TpVccTpId = new ReferenceAttribute("aal5TpVccTpId", false, aal5TpVccTp);

        data.registerPersistentAttr(this.aal5TpVccTpId);

        // From here on, FRO events for this FRO id are delivered to eventRaised.
        proxy.registerForNotifications(transaction, this, ipOverAtmFroId.getValue(transaction));

        // Takes write access last, after all persistent attributes have been registered on data.
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
    }

    /**
     * Recovery path: rebuilds the object from stored MoData without contacting the FRO for
     * creation and without reserving the Aal5TpVccTp again.
     */
    public IpAtmLinkMoImpl(MoData moData) throws MoNameAlreadyTakenException {

        super(moData.getLocalDistinguishedName());

        this.data = moData;

        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.data, this);

        // Fails unless the stored data carries exactly the latest revision, and each asserted
        // attribute must be present before it is cast below.
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);

        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute(IP_ATM_LINK_FRO_ID);
        recoveryHelper.assertAttribute("aal5TpVccTpId");
        recoveryHelper.assertAttribute(RESERVED_BY_OSPF);

        userLabel = (StringAttribute) moData.getAttribute("userLabel");
        ipOverAtmFroId = (IntegerAttribute) moData.getAttribute(IP_ATM_LINK_FRO_ID);
        aal5TpVccTpId = (ReferenceAttribute) moData.getAttribute("aal5TpVccTpId");
        reservedBy = (ReferenceAttribute) moData.getAttribute(RESERVED_BY_OSPF);

        // Subscribes again to events for the stored FRO id; no transaction is available during
        // recovery, so null is passed.
        proxy.registerForNotifications(null, this, ipOverAtmFroId.getValue(null));
    }

    /**
     * Deletes this MO, releasing the referenced Aal5TpVccTp and deleting the
     * IP over ATM FRO. Fails if the MO is reserved.
     */
    public void delete(Coordinator transaction) throws MoAccessException {
        // Write access is taken first so the reservation check and all later steps run under this
        // transaction.
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        // A reserved link cannot be deleted; the caller must first have the reserver release it.
        if (reservedBy.getValue(transaction) != null) {
            throw new MoReservedNotDeletableException("IpAtmLink");
        }

        ((Reservable) this.aal5TpVccTpId.getValue(transaction)).release(this, transaction);

        // The Aal5TpVccTp is released before the FRO delete is sent, so a failing delete request
        // throws after that release.
        OsaIpLinkDeleteAtmInterfaceConf conf = proxy.sendIpLinkDeleteReq(ipOverAtmFroId.getValue(transaction),
                transaction.getTransactionID());
        if (conf == null) {
            throw new FroNotAccessibleException("IpAtmLink", "IP Over Atm Fro");
        } else {
            if (conf.getResult() != OsaIpLinkMgmntProxy.IP_OVER_ATM_RSP_OK) {
                throw new FroRequestFailedException("IpAtmLink", "IpAtmLink", "DeleteFroReq: "
                        + proxy.getResultMsg(conf.getResult()), conf.getResult());
            }
            // Notifications are dropped only after the FRO confirmed the delete; a null or failed
            // confirmation throws first.
            proxy.deregisterForNotifications(transaction, ipOverAtmFroId.getValue(transaction));
        }
        // The framework MO and then the persistent data are removed only after the FRO side has
        // gone.
        super.delete(transaction);

        data.delete(transaction);
    }

    /**
     * Builds and sends the FRO create request and returns the FRO id from the confirmation. A null
     * confirmation means the FRO did not answer; a result other than IP_OVER_ATM_RSP_OK is turned
     * into FroRequestFailedException with the proxy's text.
     */
    private int createIpOverAtmFro(Coordinator transaction, int ipAddress, int subnetMask, int mtuSize, int metric,
            boolean monitor, int monitorInterval, int monitorRetries, int ifId, int routingTableFroId,
            ManagedObject aal5TpVccTp) throws MoAccessException {
        // The FRO needs the FRO id of the Aal5TpVccTp, so the referenced MO must also implement
        // FroInfo.
        int aal5VctpFroId = ((FroInfo) aal5TpVccTp).getFroId(transaction);
        OsaIpLinkCreateAtmInterfaceConf conf = proxy.sendOsaAtmLinkCreateReq(transaction, ipAddress, subnetMask,
                mtuSize, metric, localBoolean2int(monitor), monitorInterval, monitorRetries, ifId, routingTableFroId,
                aal5VctpFroId);
        if (conf == null) {
            throw new FroNotAccessibleException("IpAtmLink", "Ip Over Atm Fro");
        } else {
            if (conf.getResult() != OsaIpLinkMgmntProxy.IP_OVER_ATM_RSP_OK) {
                throw new FroRequestFailedException("IpAtmLink", "IpAtmLink", "CreateFroReq: "
                        + proxy.getResultMsg(conf.getResult()), conf.getResult());
            }
        }
        return conf.getFroId();
    }

    /**
     * Returns a reference to the MO that has reserved this MO.
     */
    public ManagedObject getReservedBy(Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);

        return reservedBy.getValue(transaction);
    }

    public String getType() {
        return "IpAtmLink";
    }

    /**
     * @see IpAtmLinkMo
     */
    public String getUserLabel(Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return userLabel.getValue(transaction);
    }

    /**
     * @see IpAtmLinkMo
     */
    public void setUserLabel(String userLabel, Coordinator transaction) throws MoAccessException {
        MoAttributeValidator.checkStringWithLength(userLabel, "userLabel", "IpAtmLink", USER_LABEL_MAX_LENGTH,
                USER_LABEL_MIN_LENGTH);
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        this.userLabel.setValue(userLabel);
    }

    /**
     * Reads the persisted FRO id; the FRO helper methods call this for each request.
     */
    public int getIpOverAtmFroId(Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return ipOverAtmFroId.getValue(transaction);
    }

    /**
     * Not stored here; the value comes from the parent IpMoImpl on each call.
     */
    public int getIpFroId(Coordinator transaction) throws MoAccessException {
        return ((IpMoImpl) getParent()).getIpFroId(transaction);
    }

    /**
     * The identity is the naming attribute given at creation.
     */
    public String getIdentity(Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return (String) this.getNamingAttributeValue();
    }

    public ManagedObject getAal5TpVccTpId(Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        return aal5TpVccTpId.getValue(transaction);
    }

    /**
     * Asks the FRO for the current address and converts the returned integer to dotted text;
     * nothing is read from MoData.
     */
    public String getIpAddress(Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);

        int attrTag = Tag.OSA_IPLINK_TAG_IPADDRESS;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        int ipAddressInt = conf.getIpAddress();
        IpAddress ipAddr = new IpAddress(ipAddressInt);
        return ipAddr.toString();
    }

    public String getSubnetMask(Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);

        int attrTag = Tag.OSA_IPLINK_TAG_SUBNETMASK;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        int subnetMaskInt = conf.getSubnetMask();
        IpAddress subnetMask = new IpAddress(subnetMaskInt);
        return subnetMask.toString();
    }

    /**
     * Replaces reservedBy with the attribute ReservableImpl returns; only classes in
     * reservedClasses may reserve.
     */
    public void reserve(ManagedObject moToReservedBy, Coordinator transaction) throws MoAccessException {

        reservedBy = ReservableImpl.reserve(moToReservedBy, transaction, "IpAtmLink", data, reservedBy,
                reservedClasses);
    }

    /**
     * Mirror of reserve; ReservableImpl decides whether moToReservedBy is the current holder.
     */
    public void release(ManagedObject moToReservedBy, Coordinator transaction) throws MoAccessException {

        reservedBy = ReservableImpl.release(moToReservedBy, transaction, "IpAtmLink", data, reservedBy,
                reservedClasses);
    }

    /*
     * The action sets IP address and subnet mask on the ipOverAtmFro using
     * OSA interface
     */
    public void actionAssignIpAddress(String ipAddress, String subNetMask, Coordinator trans) throws MoAccessException {
        // Validates both strings and checks uniqueness before anything is sent, so a rejected
        // address leaves the FRO unchanged.
        MoAttributeValidator.checkTransaction(trans);
        data.handleTransaction(trans, MoData.WRITE_ACCESS);

        // some validations before setting the values
        long longAddress = MaoFroTypeConverter.ipAddrString2Long(ipAddress);
        if ((longAddress >= MaoFroTypeConverter.ipAddrString2Long("224.0.0.0"))
                && (longAddress <= MaoFroTypeConverter.ipAddrString2Long("239.255.255.255")))
            throw new ValueOutOfRangeException("Ip Addresses 224.0.0.0 to 239.255.255.255 are reserved", "IpAtmLink");

        if (ipAddress.equals("0.0.0.0") || ipAddress.equals("255.255.255.255"))
            throw new ValueOutOfRangeException("IP Address is not valid .", "IpAtmLink");

        if (subNetMask.equals("255.255.255.254") || subNetMask.equals("255.255.255.255") || subNetMask.equals("0.0.0.0"))
            throw new ValueOutOfRangeException("SubNet Mask is not valid .", "IpAtmLink");

        int prefixLength = NetworkMask.calculateIpV4Prefix(subNetMask);
        // Passes this as the object to exclude, so the link's own current address does not count
        // as a clash.
        IpValidationUtil.checkIpAdressUniqueness(getParent(), ipAddress, prefixLength, this, "IpAtmLink", trans);

        // set the attributes
        int[] ipAddressAndMaskArr = { Tag.OSA_IPLINK_TAG_IPADDRESS, new IpAddress(ipAddress).toInt(),
                Tag.OSA_IPLINK_TAG_SUBNETMASK, new IpAddress(subNetMask).toInt() };
        checkSubnetMask(ipAddressAndMaskArr[3]);
        setIpLinkAttributes(ipAddressAndMaskArr, trans);
        // Sends one attribute value change notification per attribute, each only after the FRO
        // accepted the set.
        sendChangeNotification(this, new String[] { "ipAddress" }, new Object[] { ipAddress }, trans);
        sendChangeNotification(this, new String[] { "subnetMask" }, new Object[] { subNetMask }, trans);
    }

    public int getMetric(Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);
        int attrTag = Tag.OSA_IPLINK_TAG_METRIC;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return conf.getMetric();
    }

    /**
     * The range check comes after write access is taken, e.g. 0 or 32768 is refused with no
     * request sent.
     */
    public void setMetric(int metricValue, Coordinator transaction) throws MoAccessException, ValueOutOfRangeException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        // Two slots: the metric tag, then its value; setIpLinkAttributes appends the list end
        // marker.
        int[] metricArr = new int[2];
        if (metricValue < METRIC_MIN || metricValue > METRIC_MAX) {
            throw new ValueOutOfRangeException("metric", "IpAtmLink");
        } else {
            metricArr[0] = Tag.OSA_IPLINK_TAG_METRIC;
            metricArr[1] = metricValue;

            setIpLinkAttributes(metricArr, transaction);
            sendChangeNotification(this, new String[] { "metric" }, new Object[] { new Integer(metricValue) },
                    transaction);
        }
    }

    /**
     * The FRO returns the flag as an integer, which MaoFroTypeConverter turns back into a boolean.
     */
    public boolean getMonitor(Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);

        int attrTag = Tag.OSA_IPLINK_TAG_MONITOR;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return MaoFroTypeConverter.int2boolean(conf.getMonitor());
    }

    public void setMonitor(boolean booleanValue, Coordinator transaction) throws MoAccessException {

        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        int[] monitorArr = new int[2];

        monitorArr[0] = Tag.OSA_IPLINK_TAG_MONITOR;
        // Same encoding as at creation: true is sent as 1 and false as 2.
        monitorArr[1] = localBoolean2int(booleanValue);

        setIpLinkAttributes(monitorArr, transaction);
        sendChangeNotification(this, new String[] { "monitor" }, new Object[] { new Boolean(booleanValue) },
                transaction);
    }

    public int getMonitorInterval(Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.READ_ACCESS);

        int attrTag = Tag.OSA_IPLINK_TAG_MONITOR_INTERVAL;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return conf.getMonitorInterval();
    }

    public void setMonitorInterval(int monitorInterval, Coordinator transaction) throws MoAccessException,
            ValueOutOfRangeException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);
        int[] monitorIntervalArr = new int[2];
        // Accepts 1 to 60, e.g. 0 or 61 throws before any FRO request.
        if (monitorInterval < MONITOR_INTERVAL_MIN || monitorInterval > MONITOR_INTERVAL_MAX) {
            throw new ValueOutOfRangeException("monitorInterval", "IpAtmLink");
        } else {
            monitorIntervalArr[0] = Tag.OSA_IPLINK_TAG_MONITOR_INTERVAL;
            monitorIntervalArr[1] = monitorInterval;

            setIpLinkAttributes(monitorIntervalArr, transaction);
            sendChangeNotification(this, new String[] { "monitorInterval" }, new Object[] { new Integer(
                    monitorInterval) }, transaction);
        }
    }

    /**
     * This does not call handleTransaction itself. getIpLinkAttributes takes read access instead.
     */
    public int getMonitorRetries(Coordinator transaction) throws MoAccessException {

        int attrTag = Tag.OSA_IPLINK_TAG_MONITOR_RETRIES;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return conf.getMonitorRetries();
    }

    public void setMonitorRetries(int monitorRetries, Coordinator transaction) throws MoAccessException,
            ValueOutOfRangeException {
        int[] monitorRetriesArr = new int[2];
        // Accepts 1 to 255; write access is taken inside setIpLinkAttributes.
        if (monitorRetries < MONITOR_RETRIES_MIN || monitorRetries > MONITOR_RETRIES_MAX)
            throw new ValueOutOfRangeException("monitorRetries", "IpAtmLink");
        else {
            monitorRetriesArr[0] = Tag.OSA_IPLINK_TAG_MONITOR_RETRIES;
            monitorRetriesArr[1] = monitorRetries;
            setIpLinkAttributes(monitorRetriesArr, transaction);
            sendChangeNotification(this, new String[] { "monitorRetries" },
                    new Object[] { new Integer(monitorRetries) }, transaction);
        }
    }

    /**
     * Returns the raw operational state from the FRO; read access is taken in getIpLinkAttributes.
     */
    public int getOperationalState(Coordinator transaction) throws MoAccessException {
        int attrTag = Tag.OSA_IPLINK_TAG_OPSTATE;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return conf.getOperationalState();
    }

    public int getAvailabilityStatus(Coordinator transaction) throws MoAccessException {
        int attrTag = Tag.OSA_IPLINK_TAG_AVAILABILITY;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        // The FRO availability value is mapped by AvailConverter before it is returned.
        return AvailConverter.convert(conf.getAvailabilityStatus());
    }

    public int getMtuSize(Coordinator transaction) throws MoAccessException {
        int attrTag = Tag.OSA_IPLINK_TAG_MTU;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return conf.getMtuSize();
    }

    /**
     * Accepts 576 to 2040; e.g. 575 throws before any request is built.
     */
    public void setMtuSize(int mtuSize, Coordinator transaction) throws MoAccessException, ValueOutOfRangeException {
        if ((mtuSize < MTU_SIZE_MIN) || (mtuSize > MTU_SIZE_MAX))
            throw new ValueOutOfRangeException("mtuSize", "IpAtmLink");
        else {
            int mtuSizeArr[] = new int[2];
            mtuSizeArr[0] = Tag.OSA_IPLINK_TAG_MTU;
            mtuSizeArr[1] = mtuSize;

            setIpLinkAttributes(mtuSizeArr, transaction);

            sendChangeNotification(this, new String[] { "mtuSize" }, new Object[] { new Integer(mtuSize) },
                    transaction);
        }
    }

    public String getInterfaceName(Coordinator transaction) throws MoAccessException {
        int attrTag = Tag.OSA_IPLINK_TAG_INTERFACENAME;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return conf.getInterfaceName();
    }

    /**
     * The PM counter getters below each make a separate FRO request for a single tag.
     */
    public int getPmNoOfIfInUcastPkts(Coordinator transaction) throws MoAccessException {

        int attrTag = Tag.OSA_IPLINK_TAG_IF_IN_UCAST_PKTS;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return conf.getPmNoOfIfInUcastPkts();
    }

    public int getPmNoOfIfInNUcastPkts(Coordinator transaction) throws MoAccessException {
        int attrTag = Tag.OSA_IPLINK_TAG_IF_IN_NUCAST_PKTS;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return conf.getPmNoOfIfInNUcastPkts();
    }

    public int getPmNoOfIfOutUcastPkts(Coordinator transaction) throws MoAccessException {
        int attrTag = Tag.OSA_IPLINK_TAG_IF_OUT_UCAST_PKTS;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return conf.getPmNoOfIfOutUcastPkts();
    }

    public int getPmNoOfIfOutNUcastPkts(Coordinator transaction) throws MoAccessException {
        int attrTag = Tag.OSA_IPLINK_TAG_IF_OUT_NUCAST_PKTS;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return conf.getPmNoOfIfOutNUcastPkts();
    }

    public int getPmNoOfIfInErrors(Coordinator transaction) throws MoAccessException {
        int attrTag = Tag.OSA_IPLINK_TAG_IF_IN_ERRORS;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return conf.getPmNoOfIfInErrors();
    }

    public int getPmNoOfIfInDiscards(Coordinator transaction) throws MoAccessException {
        int attrTag = Tag.OSA_IPLINK_TAG_IF_IN_DISCARDS;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return conf.getPmNoOfIfInDiscards();
    }

    public int getPmNoOfIfOutDiscards(Coordinator transaction) throws MoAccessException {
        int attrTag = Tag.OSA_IPLINK_TAG_IF_OUT_DISCARDS;
        OsaIpLinkGetAttributeConf conf = getIpLinkAttributes(attrTag, transaction);
        return conf.getPmNoOfIfOutDiscards();
    }

    /**
     * Reports link supervision failure and recovery events from the FRO.
     */
    public synchronized void eventRaised(UnlinkedSignal evt, String eventReporter) {
        // The proxy is expected to deliver only OsaAtmLinkEventInd signals here, since the cast is
        // unchecked.
        int event = ((OsaAtmLinkEventInd) evt).getSpecificEvent();
        // Supervision failure and recovery are reported as events against this MO; any other code
        // is only traced.
        if (event == OSA_ATMLINK_SUPERVISION_FAIL)
            AlarmManager.getReporter().reportEvent(
                    GeneratedAlarmDefinitions.EVENT_IP_OVER_ATM_LINK_SUPERVISION_FAILED_13, this, "", "", null);
        else if (event == OSA_ATMLINK_SUPERVISION_RECOVER)
            AlarmManager.getReporter().reportEvent(
                    GeneratedAlarmDefinitions.EVENT_IP_OVER_ATM_LINK_SUPERVISION_RECOVERED_14, this, "", "", null);
        else
            MessageLog.traceError(this.getClass(), "Unknown event received " + event);
    }

    /**
     * Takes write access, copies the tag and value pairs, appends OSA_IPLINK_TAG_LIST_END and
     * sends them in one set request. A null confirmation or a result other than IP_OVER_ATM_RSP_OK
     * throws; on success OK is returned.
     */
    private int setIpLinkAttributes(int[] attributeTag, Coordinator transaction) throws MoAccessException {
        data.handleTransaction(transaction, MoData.WRITE_ACCESS);

        // One extra slot for the terminator, e.g. a metric array of length 2 becomes the metric
        // tag, the value and the list end tag.
        int newFroAttribute[] = new int[attributeTag.length + 1];
        int index = 0;
        for ( ; index < newFroAttribute.length - 1; index++)
            newFroAttribute[index] = attributeTag[index];

        // terminates the attribute list
        newFroAttribute[index] = Tag.OSA_IPLINK_TAG_LIST_END;

        // The FRO is addressed by the persisted FRO id, which getIpOverAtmFroId reads under the
        // same transaction.
        OsaIpLinkSetAttributeConf conf = proxy.sendIpLinkSetAttributeReq(transaction.getTransactionID(),
                getIpOverAtmFroId(transaction), newFroAttribute);
        if (conf == null) {
            throw new FroNotAccessibleException("IpAtmLink", "Ip Over Atm Fro");
        } else {
            if (conf.getResult() != OsaIpLinkMgmntProxy.IP_OVER_ATM_RSP_OK) {
                throw new FroRequestFailedException("IpAtmLink", "IpAtmLink", "SetAttrReq: "
                        + proxy.getResultMsg(conf.getResult()), conf.getResult());
            }
        }
        return OK;
    }

    /**
     * Requests a single attribute and returns the whole confirmation; the caller picks the field
     * that matches the tag it asked for.
     */
    private OsaIpLinkGetAttributeConf getIpLinkAttributes(int attributeTag, Coordinator transaction)
            throws MoAccessException {

        data.handleTransaction(transaction, MoData.READ_ACCESS);

        OsaIpLinkGetAttributeConf conf = null;

        // A one-tag request: the tag followed by the list end marker.
        int[] attributeTagArr = new int[2];
        attributeTagArr[0] = attributeTag;
        attributeTagArr[1] = Tag.OSA_IPLINK_TAG_LIST_END;

        // Uses MoAttributeValidator to obtain the transaction id rather than calling the
        // transaction directly as the set path does.
        conf = proxy.sendIpLinkGetAttributeReq(MoAttributeValidator.getTransactionId(transaction),
                getIpOverAtmFroId(transaction), attributeTagArr);

        if (conf == null) {
            throw new FroNotAccessibleException("IpAtmLink", "IpAtmLink Fro");
        } else {
            // Result 100 is not treated as a failure: the confirmation is marked with PM counters
            // unavailable and returned; any other non-OK result throws.
            if (conf.getResult() == 100)
                conf.setPmCountersUnavailable();
            else if (conf.getResult() != OsaIpLinkMgmntProxy.IP_OVER_ATM_RSP_OK)
                throw new FroRequestFailedException("IpAtmLink", "IpAtmLink", "GetAttrReq: "
                        + proxy.getResultMsg(conf.getResult()), conf.getResult());
        }
        return conf;
    }

    /**
     * Accepts the reference when the termination reports no processor. Otherwise the processor
     * must be a PlugInUnit whose role equals PIU_ROLE_MP, or InvalidReferenceException is thrown.
     */
    private static void checkAal5TpVccTpId(Coordinator transaction, ManagedObject aal5TpVccTpId)
            throws MoAccessException {
        ManagedObject piu = ((ProcessorInfo) aal5TpVccTpId).getProcessorId(transaction);

        if (piu == null) {
            return;
        }

        if (piu == null || !piu.getType().equals("PlugInUnit")) {
            throw new InvalidReferenceException("IpAtmLink", aal5TpVccTpId);
        } else {
            // Only reached for a PlugInUnit; a different role rejects the reference.
            if (((PlugInUnitMo) piu).getRole(transaction) != PIU_ROLE_MP) {
                throw new InvalidReferenceException("IpAtmLink", aal5TpVccTpId);
            }
        }
    }

    /**
     * Converts a boolean into the integer form used in FRO requests: true gives 1, false gives 2.
     */
    private int localBoolean2int(boolean b) {
        return (b ? 1 : 2);
    }

    /**
     * Reads a mandatory address string from list, removes it and parses it. A missing name throws
     * AttrMissingAtCreateException and a non-String value throws WrongAttributeTypeException;
     * parsing errors surface from the IpAddress constructor.
     */
    private static IpAddress checkAndGetAddressAttribute(String attrName, AttrList list)
            throws NotHandledAttributeTypeException, AttrMissingAtCreateException, WrongAttributeTypeException,
            MoNotFoundException, FroNotAccessibleException, FroRequestFailedException, IpFormatException {
        int attrPos = list.indexOf(attrName);

        if (attrPos == -1) {
            throw new AttrMissingAtCreateException(attrName, "IpAtmLink");
        }

        if (!(list.getValue(attrPos) instanceof String)) {
            throw new WrongAttributeTypeException(attrName, "IpAtmLink");
        }

        String strAddr = (String) list.getValue(attrPos);
        // Removing the consumed entry keeps it out of the leftover list that create checks later.
        list.removeElementAt(attrPos);
        return new IpAddress(strAddr);

    }

    /**
     * Accepts a mask only when its one bits are contiguous from the top. After the trailing zeros
     * are shifted out, the rest must be all ones filling the remaining width.
     */
    private static void checkSubnetMask(int mask) throws IpFormatException {

        // An all-zero mask returns at once, which also keeps the loop below from running forever.
        if (mask == 0) {
            return;
        }

        int trailingZeros = 0;
        long nativeMask;

        // Reads the int as an unsigned 32-bit value, e.g. 0xFFFFFF00 is the int -256 and becomes
        // 4294967040.
        if (mask < 0) {
            nativeMask = 4294967296L + mask;
        } else {
            nativeMask = mask;
        }

        // Counts trailing zero bits; it ends because the mask is nonzero. For 0xFFFFFF00 it shifts
        // 8 times, leaving 0xFFFFFF.
        while ((nativeMask & 0x1) == 0) {
            nativeMask = nativeMask >>> 1;
            trailingZeros++;
        }

        // Example: 0xFFFFFFFF shifted right by 8 is 0xFFFFFF, which matches, so the mask passes.
        // 0xFF00FF00 leaves 0xFF00FF after the same shifts, which does not match, so it throws.
        if (0xFFFFFFFFL >>> trailingZeros != nativeMask) {
            throw new IpFormatException("Wrong subnet mask for IpAtmLink");
        }
    }

    /**
     * An IpAtmLink may only be created under an IpMo; create relies on this before casting the
     * parent.
     */
    private static void checkParent(ManagedObject parent) throws IllegalParentException {
        if (!(parent instanceof IpMo)) {
            throw new IllegalParentException("IpAtmLinkcheck parent!");
        }
    }

    /**
     * Pushes one attribute value change for this MO within the given transaction.
     */
    private static void sendChangeNotification(ManagedObject obj, String names[], Object newValue[],
            Coordinator transaction) {
        NotificationSender.instance().pushAVC(obj, names, newValue, transaction);
    }
}
