/*
 * Maps reads and writes of a managed object onto a function-resource object (FRO) reached through
 * a proxy, and keeps a small persistent record alongside it. Creation validates the attribute
 * list, creates the FRO with the MTU, metric and address parameters, stores the returned id,
 * persists the label and an empty reservation list, and then subscribes to the FRO's indications.
 * Recovery instead checks the stored record's revision and attributes, and subscribes with the
 * stored id. Reads sort names by source, so one FRO request serves all FRO-held names and one
 * register fetch serves all pm names. Writes validate and announce each value, then send the
 * collected FRO parameters in a single request.
 */
package se.elnolia.cello.ipoam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.MoReservedNotDeletableException;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.Attribute;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.SequenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

/**
 * @MO EthernetLink
 * Generated base of the EthernetLink MO, backed by a FRO instance of the maofro EthernetLink
 * proxy (bundle ipom_ethlink_mi). userLabel, reservedBy and the FRO id are kept in MoData, the
 * PM counters come from the current PM register, and every other attribute is read from and
 * written to the FRO. EthernetLinkMoImpl supplies the validation and single-address hooks, the
 * actions and the indication handling.
 */
public abstract class EthernetLinkMoGen extends CelloMao implements EthernetLinkMo, FroInfo {

    /**
     * Key under which the FRO's id is persisted in MoData. getFroId and the recovery constructor
     * read it back.
     */
    private static final String FRO_ID = "froId";
    /**
     * Revision stamped on new records. The recovery constructor asserts stored records against
     * this same value, so changing it must match the data already stored.
     */
    private static final int MO_DATA_REVISION_LATEST = 1000;

    /** The attributes held by the FRO and read from one getAttributes request. */
    private static final List FRO_ATTRIBUTES = Arrays.asList(new String[] { INTERFACE_NAME,
            IP_ADDRESS, SUBNET_MASK, BROADCAST_ADDRESS, MTU_SIZE, METRIC, OPERATIONAL_STATE,
            MAC_ADDRESS, AVAILABILITY_STATUS, ACTIVE_MAU, AVAILABLE_MAUS, IPV4_ADDRESSES,
            IPV6_ADDRESSES });

    /**
     * Persistent record of the user label, the reservations and the FRO id. The read and write
     * paths join it to the caller's transaction before touching it.
     */
    protected MoData data;
    /**
     * Used to create, read, write and delete this link's FRO instance.
     */
    protected FroProxy froProxy;
    /**
     * Registered with the FRO id by both constructors and deregistered in delete.
     */
    protected MaoFroIndicationHandler indicationHandler;

    /**
     * Creates the MO and its FRO from the attribute list.
     */
    public EthernetLinkMoGen(Coordinator tx, ManagedObject parent, String id, FroProxy froProxy,
            AttrList attrList, MaoFroIndicationHandler indicationHandler) throws MoAccessException {
        super(parent, TYPE_NAME, id, tx);
        this.froProxy = froProxy;
        this.indicationHandler = indicationHandler;
        // The FRO id is stored once the FRO exists; until then it is 0, which names no FRO.
        IntegerAttribute froId = new IntegerAttribute(FRO_ID, false);
        // Keyed by the MO's local distinguished name, which the recovery constructor later passes
        // to super as the MO name.
        data = new MoData(getLocalDistinguishedName(), getType(), true, tx);
        data.registerPersistentAttr(froId);

        // Each optional attribute falls back to its default when it is absent. A length or range
        // violation throws here, before any FRO exists.
        String userLabel = MoAttributeValidator.checkAndGetStringAttributeWithLength(USER_LABEL,
                attrList, false, USER_LABEL_DEFAULT, TYPE_NAME, USER_LABEL_MAX_LENGTH,
                USER_LABEL_MIN_LENGTH);
        int mtuSize = MoAttributeValidator.checkAndGetIntegerAttribute(MTU_SIZE, attrList, false,
                MTU_SIZE_DEFAULT, MTU_SIZE_MIN, MTU_SIZE_MAX, TYPE_NAME);
        int metric = MoAttributeValidator.checkAndGetIntegerAttribute(METRIC, attrList, false,
                METRIC_DEFAULT, METRIC_MIN, METRIC_MAX, TYPE_NAME);
        // Only the type is checked for the address sequences. A null result means the attribute
        // was absent, and the default is used below.
        Struct[] ipv4Addresses = (Struct[]) MoGenUtil.checkAndGetAttributeType(IPV4_ADDRESSES,
                attrList, Struct[].class, TYPE_NAME);
        Struct[] ipv6Addresses = (Struct[]) MoGenUtil.checkAndGetAttributeType(IPV6_ADDRESSES,
                attrList, Struct[].class, TYPE_NAME);
        // Rejects any name in the list outside the attributes checked above.
        MoAttributeValidator.checkOtherAttributes(attrList, TYPE_NAME);

        ipv4Addresses = (ipv4Addresses == null) ? IPV4_ADDRESSES_DEFAULT : ipv4Addresses;
        ipv6Addresses = (ipv6Addresses == null) ? IPV6_ADDRESSES_DEFAULT : ipv6Addresses;
        // This IPv4 validation runs before froProxy.create, so a bad address list throws without a
        // FRO ever being created.
        validateIpv4Addresses(attrList, ipv4Addresses, tx);

        // Raw list of FRO Parameter objects. The FRO is created from these four values in one
        // request.
        ArrayList params = new ArrayList();
        params.add(new SignedIntParameter(MTU_SIZE, mtuSize));
        params.add(new SignedIntParameter(METRIC, metric));
        params.add(Ipv4AddressInfo.createArrayParameter(ipv4Addresses, TYPE_NAME, IPV4_ADDRESSES,
                IPV4_ADDRESSES_SEQ_MAX_LENGTH));
        params.add(EthIpv6AddressInfo.createArrayParameter(ipv6Addresses, TYPE_NAME,
                IPV6_ADDRESSES, IPV6_ADDRESSES_SEQ_MAX_LENGTH));
        // create returns an object carrying the new FRO's id. Storing it in the persistent
        // attribute lets later calls, delete and recovery address the same FRO.
        froId.setValue(froProxy.create(tx, params).getFroId());
        // These hooks compare the link's interface name, which the FRO holds, with the node
        // interface names of the Ip, so they run once the FRO exists.
        validateIpv4AddressesWithNodeInterfaceName(ipv4Addresses, tx);
        validateIpv6Addresses(attrList, ipv6Addresses, tx);

        // The label and the empty reservation list are registered only after all validation has
        // passed.
        data.registerPersistentAttr(new StringAttribute(USER_LABEL, true, userLabel));
        data.registerPersistentAttr(new SequenceAttribute(RESERVED_BY, false));
        data.setRevision(MO_DATA_REVISION_LATEST);
        // Joins the finished record to the transaction with write access, so it is written as part
        // of tx.
        data.handleTransaction(tx, MoData.WRITE_ACCESS);

        // Subscribes using the id just stored, so indications for this FRO reach parameterChanged
        // and eventRaised.
        indicationHandler.registerForNotifications(tx, this, froId.getValue(tx));
    }

    /**
     * Recovers the MO from its stored MoData.
     */
    public EthernetLinkMoGen(MoData data, FroProxy froProxy,
            MaoFroIndicationHandler indicationHandler) throws MoNameAlreadyTakenException {
        super(data.getLocalDistinguishedName());
        this.data = data;
        this.froProxy = froProxy;
        this.indicationHandler = indicationHandler;

        // Checks the stored record before use. The three asserted attributes are exactly those
        // this class reads from MoData.
        MoDataRecoveryHelper recovery = new MoDataRecoveryHelper(data, this);
        recovery.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        recovery.assertAttribute(USER_LABEL);
        recovery.assertAttribute(RESERVED_BY);
        recovery.assertAttribute(FRO_ID);

        // This constructor has no transaction, so null is passed both for the registration and for
        // reading the stored id.
        indicationHandler.registerForNotifications(null, this,
                ((IntegerAttribute) data.getAttribute(FRO_ID)).getValue(null));
    }

    /**
     * Deletes the FRO, stops its indications and removes the MO and its data.
     */
    public void delete(Coordinator tx) throws MoAccessException {
        // Write access comes first, so the reservation check and the deletions all run inside tx.
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        // Any reserving MO blocks deletion. In the tests, for example, an OspfInterface pointing
        // at the link does so. The check comes before the FRO is touched, so a refusal leaves the
        // FRO, the record and the subscription in place.
        if (getReservedBy(tx).length > 0) {
            throw new MoReservedNotDeletableException(TYPE_NAME);
        }
        // The id is read once, up front. It is needed for both the FRO delete and the
        // deregistration, and data.delete removes the record that holds it.
        int froId = getFroId(tx);
        froProxy.delete(tx, froId, null);
        indicationHandler.deregisterForNotifications(tx, froId);
        super.delete(tx);
        data.delete(tx);
    }

    public String getType() {
        return TYPE_NAME;
    }

    public int getFroId(Coordinator tx) throws MoAccessException {
        // Read access on the record, then the stored id under the same transaction.
        data.handleTransaction(tx, MoData.READ_ACCESS);
        return ((IntegerAttribute) data.getAttribute(FRO_ID)).getValue(tx);
    }

    // Hooks supplied by EthernetLinkMoImpl

    protected abstract void validateIpv4Addresses(AttrList attrList, Struct[] value,
            Coordinator tx) throws MoAccessException;

    /**
     * Runs once the FRO exists, both on create and in setAttributes, right after
     * validateIpv4Addresses.
     */
    protected abstract void validateIpv4AddressesWithNodeInterfaceName(Struct[] value,
            Coordinator tx) throws MoAccessException;

    /**
     * Called on create after the FRO exists, and on set with a null attribute list.
     */
    protected abstract void validateIpv6Addresses(AttrList attrList, Struct[] value,
            Coordinator tx) throws MoAccessException;

    /**
     * Receives the whole FRO attribute map fetched once in getAttributes, so it can derive the
     * value from any FRO parameter without another request.
     */
    protected abstract Object handleGetIpAddress(Map dictEntries, Coordinator tx)
            throws MoAccessException;

    protected abstract Object handleGetSubnetMask(Map dictEntries, Coordinator tx)
            throws MoAccessException;

    protected abstract Object handleGetBroadcastAddress(Map dictEntries, Coordinator tx)
            throws MoAccessException;

    /**
     * Gets the index and the full values array plus the pending FRO parameter list. That lets it
     * queue its own parameters into the single request setAttributes sends at the end.
     */
    protected abstract void handleSetBroadcastAddress(int idx, Object[] values,
            ArrayList froParams, Coordinator tx) throws MoAccessException;

    /**
     * Receives the FRO's activeMau parameter as read from the FRO, and returns the MO that
     * getActiveMau hands out.
     */
    public abstract ManagedObject fetchActiveMau(SignedIntParameter froId, Coordinator tx)
            throws MoAccessException;

    /**
     * Receives the FRO's availableMaus array parameter, and returns the MOs that getAvailableMaus
     * hands out.
     */
    public abstract ManagedObject[] fetchAvailableMaus(ArrayParameter froIds, Coordinator tx)
            throws MoAccessException;

    /**
     * Called by the indication handler for a parameter-changed indication of the FRO.
     */
    public abstract void parameterChanged(MaoFroGenericParameterChdInd ind);

    /**
     * Called by the indication handler for a MOM-defined event of the FRO; reports the event.
     */
    public void eventRaised(MaoFroGenericMomDefinedEventInd ind) {
        // The event id comes straight from the indication, and the other report fields are empty
        // strings or null.
        AlarmManager.getReporter().reportEvent(ind.getEventId(), this, "", "", null);
    }

    public void sendNotification(String attrName, Object attrValue, Coordinator tx) {
        // Pushes a one-attribute value-change notification inside tx. setAttributes uses this form
        // for every value it accepts, except broadcastAddress, which the hook announces itself.
        NotificationSender.instance().pushAVC(this, new String[] { attrName },
                new Object[] { attrValue }, tx);
    }

    public void sendNotification(String attrName, Object attrValue) {
        // Same notification without a transaction, for callers holding no Coordinator.
        NotificationSender.instance().pushAVC(this, new String[] { attrName },
                new Object[] { attrValue });
    }

    // generic get and set

    public Object getAttribute(String attrName, Coordinator tx) throws MoAccessException {
        // Single-name form of the batch read. An unknown name throws there.
        return getAttributes(new String[] { attrName }, tx)[0];
    }

    public Object[] getAttributes(String[] names, Coordinator tx) throws MoAccessException {
        // One read access covers every name in the batch.
        data.handleTransaction(tx, MoData.READ_ACCESS);
        Object[] values = new Object[names.length];
        // The FRO attributes and the PM register are each read at most once per call.
        Map froAttributes = null;
        String[] pmRegister = null;
        for (int i = 0; i < names.length; i++) {
            // Names are matched in a fixed order: naming attribute, label, reservations, pm
            // prefix, FRO set. Anything else is rejected.
            if (names[i].equals(ETHERNET_LINK_ID)) {
                values[i] = getNamingAttributeValue();
            } else if (names[i].equals(USER_LABEL)) {
                values[i] = ((StringAttribute) data.getAttribute(USER_LABEL)).getValue(tx);
            } else if (names[i].equals(RESERVED_BY)) {
                // Reservations are stored as reference attributes and resolved one by one into the
                // MOs they point to. An empty sequence yields an empty array.
                Attribute[] reservers = ((SequenceAttribute) data.getAttribute(RESERVED_BY))
                        .getValue(tx);
                ManagedObject[] mos = new ManagedObject[reservers.length];
                for (int j = 0; j < reservers.length; j++) {
                    mos[j] = ((ReferenceAttribute) reservers[j]).getValue(tx);
                }
                values[i] = mos;
            } else if (names[i].startsWith("pm")) {
                pmRegister = (pmRegister == null) ? getCurrentPmRegister(tx) : pmRegister;
                values[i] = new Integer(getPmIntAttributeValue(names[i], pmRegister));
            } else if (FRO_ATTRIBUTES.contains(names[i])) {
                // Fetched lazily. A call naming mtuSize and metric makes one FRO request. A call
                // naming only userLabel makes none.
                froAttributes = (froAttributes == null)
                        ? froProxy.getAttributes(tx, getFroId(tx)) : froAttributes;
                values[i] = getFroAttribute(names[i], froAttributes, tx);
            } else {
                // Throws on the first unknown name, so values already read for earlier names are
                // discarded with the exception.
                throw new NoSuchAttributeException(names[i], TYPE_NAME);
            }
        }
        return values;
    }

    private Object getFroAttribute(String name, Map froAttributes, Coordinator tx)
            throws MoAccessException {
        // Looked up once before dispatch. The three address getters ignore it and work from the
        // whole map instead.
        Parameter parameter = (Parameter) froAttributes.get(name);
        if (name.equals(IP_ADDRESS)) {
            return handleGetIpAddress(froAttributes, tx);
        } else if (name.equals(SUBNET_MASK)) {
            return handleGetSubnetMask(froAttributes, tx);
        } else if (name.equals(BROADCAST_ADDRESS)) {
            return handleGetBroadcastAddress(froAttributes, tx);
        } else if (name.equals(IPV4_ADDRESSES)) {
            return Ipv4AddressInfo.toMomStructs((ArrayParameter) parameter);
        } else if (name.equals(IPV6_ADDRESSES)) {
            return EthIpv6AddressInfo.toMomStructs((ArrayParameter) parameter);
        } else if (name.equals(ACTIVE_MAU)) {
            return fetchActiveMau((SignedIntParameter) parameter, tx);
        } else if (name.equals(AVAILABLE_MAUS)) {
            return fetchAvailableMaus((ArrayParameter) parameter, tx);
        } else if (parameter instanceof StringParameter) {
            // interfaceName and macAddress
            return ((StringParameter) parameter).getValue();
        }
        // mtuSize, metric, operationalState and availabilityStatus
        return new Integer(((SignedIntParameter) parameter).getValue());
    }

    public void setAttribute(String attrName, Object attrValue, Coordinator tx)
            throws MoAccessException {
        // Single-name form of setAttributes, so it also sends at most one FRO request.
        setAttributes(new String[] { attrName }, new Object[] { attrValue }, tx);
    }

    /**
     * Validates the given values, announces each and sends the FRO-held ones in one request.
     */
    public void setAttributes(String[] names, Object[] values, Coordinator tx)
            throws MoAccessException {
        data.handleTransaction(tx, MoData.WRITE_ACCESS);
        // FRO parameters are collected across the loop. All FRO-held changes therefore go out in
        // one request, and only after every name has passed its checks.
        ArrayList params = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            // userLabel is written straight to MoData and adds no FRO parameter.
            if (names[i].equals(USER_LABEL)) {
                String userLabel = (String) checkType(names[i], values[i], String.class);
                MoGenUtil.checkStringWithLength(userLabel, USER_LABEL, USER_LABEL_MAX_LENGTH,
                        USER_LABEL_MIN_LENGTH, TYPE_NAME);
                ((StringAttribute) data.getAttribute(USER_LABEL)).setValue(userLabel);
            } else if (names[i].equals(MTU_SIZE)) {
                // Type and range are checked before the parameter is queued. A bad value throws,
                // and nothing queued so far reaches the FRO.
                params.add(checkIntParameter(names[i], values[i], MTU_SIZE_MIN, MTU_SIZE_MAX));
            } else if (names[i].equals(METRIC)) {
                params.add(checkIntParameter(names[i], values[i], METRIC_MIN, METRIC_MAX));
            } else if (names[i].equals(IPV4_ADDRESSES)) {
                Struct[] ipv4Addresses = (Struct[]) checkType(names[i], values[i], Struct[].class);
                // On set, the hooks get no attribute list, only the new sequence. Both IPv4 checks
                // run before the parameter is queued.
                validateIpv4Addresses(null, ipv4Addresses, tx);
                validateIpv4AddressesWithNodeInterfaceName(ipv4Addresses, tx);
                params.add(Ipv4AddressInfo.createArrayParameter(ipv4Addresses, TYPE_NAME,
                        IPV4_ADDRESSES, IPV4_ADDRESSES_SEQ_MAX_LENGTH));
            } else if (names[i].equals(IPV6_ADDRESSES)) {
                Struct[] ipv6Addresses = (Struct[]) checkType(names[i], values[i], Struct[].class);
                validateIpv6Addresses(null, ipv6Addresses, tx);
                params.add(EthIpv6AddressInfo.createArrayParameter(ipv6Addresses, TYPE_NAME,
                        IPV6_ADDRESSES, IPV6_ADDRESSES_SEQ_MAX_LENGTH));
            } else if (names[i].equals(BROADCAST_ADDRESS)) {
                // The hook sets ipv4Addresses and announces broadcastAddress itself.
                handleSetBroadcastAddress(i, values, params, tx);
                // Skips the shared notification below, so broadcastAddress is not announced twice.
                continue;
            } else {
                throw new NoSuchAttributeException(names[i], TYPE_NAME);
            }
            // Each accepted value is announced within tx as soon as it passes its checks, before
            // the combined FRO request below.
            sendNotification(names[i], values[i], tx);
        }
        // A set of only userLabel queues nothing, so the FRO is not contacted.
        if (params.size() > 0) {
            froProxy.setAttributes(tx, getFroId(tx), params);
        }
    }

    private static Object checkType(String name, Object value, Class type)
            throws WrongAttributeTypeException {
        // isInstance is false for null, so a null value throws WrongAttributeTypeException rather
        // than passing through.
        if (!type.isInstance(value)) {
            throw new WrongAttributeTypeException(name, TYPE_NAME);
        }
        return value;
    }

    private static SignedIntParameter checkIntParameter(String name, Object value, int min,
            int max) throws MoAccessException {
        // Only a boxed Integer passes the type check. A Long holding the same number is rejected.
        int intValue = ((Integer) checkType(name, value, Integer.class)).intValue();
        MoGenUtil.checkIntegerAttribute(name, intValue, min, max, TYPE_NAME);
        return new SignedIntParameter(name, intValue);
    }

    private int getIntAttribute(String name, Coordinator tx) throws MoAccessException {
        // Unboxes the Integer that getAttributes builds for the int FRO names and for the pm
        // counters.
        return ((Integer) getAttribute(name, tx)).intValue();
    }

    // typed get and set

    public String getInterfaceName(Coordinator tx) throws MoAccessException {
        // Each typed accessor goes through getAttribute, so each call is a separate read. For FRO
        // names, that means a separate FRO request.
        return (String) getAttribute(INTERFACE_NAME, tx);
    }

    public String getUserLabel(Coordinator tx) throws MoAccessException {
        return (String) getAttribute(USER_LABEL, tx);
    }

    public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException {
        setAttribute(USER_LABEL, userLabel, tx);
    }

    public String getIpAddress(Coordinator tx) throws MoAccessException {
        return (String) getAttribute(IP_ADDRESS, tx);
    }

    public String getSubnetMask(Coordinator tx) throws MoAccessException {
        return (String) getAttribute(SUBNET_MASK, tx);
    }

    public String getBroadcastAddress(Coordinator tx) throws MoAccessException {
        return (String) getAttribute(BROADCAST_ADDRESS, tx);
    }

    public void setBroadcastAddress(String broadcastAddress, Coordinator tx)
            throws MoAccessException {
        setAttribute(BROADCAST_ADDRESS, broadcastAddress, tx);
    }

    public int getMtuSize(Coordinator tx) throws MoAccessException {
        return getIntAttribute(MTU_SIZE, tx);
    }

    public void setMtuSize(int mtuSize, Coordinator tx) throws MoAccessException {
        // Boxed so the value passes the Integer type check in checkIntParameter.
        setAttribute(MTU_SIZE, new Integer(mtuSize), tx);
    }

    public int getMetric(Coordinator tx) throws MoAccessException {
        return getIntAttribute(METRIC, tx);
    }

    public void setMetric(int metric, Coordinator tx) throws MoAccessException {
        setAttribute(METRIC, new Integer(metric), tx);
    }

    public int getOperationalState(Coordinator tx) throws MoAccessException {
        return getIntAttribute(OPERATIONAL_STATE, tx);
    }

    public String getMacAddress(Coordinator tx) throws MoAccessException {
        return (String) getAttribute(MAC_ADDRESS, tx);
    }

    public ManagedObject[] getReservedBy(Coordinator tx) throws MoAccessException {
        // delete relies on this array: an empty one means nothing reserves the link.
        return (ManagedObject[]) getAttribute(RESERVED_BY, tx);
    }

    public int getAvailabilityStatus(Coordinator tx) throws MoAccessException {
        return getIntAttribute(AVAILABILITY_STATUS, tx);
    }

    /**
     * Each pm getter fetches the current register to read a single counter.
     */
    public int getPmNoOfIfInUcastPkts(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_NO_OF_IF_IN_UCAST_PKTS, tx);
    }

    public int getPmNoOfIfInNUcastPkts(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_NO_OF_IF_IN_NUCAST_PKTS, tx);
    }

    public int getPmNoOfIfOutUcastPkts(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_NO_OF_IF_OUT_UCAST_PKTS, tx);
    }

    public int getPmNoOfIfInErrors(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_NO_OF_IF_IN_ERRORS, tx);
    }

    public int getPmNoOfIfInDiscards(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_NO_OF_IF_IN_DISCARDS, tx);
    }

    public int getPmNoOfIfOutNUcastPkts(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_NO_OF_IF_OUT_NUCAST_PKTS, tx);
    }

    public int getPmNoOfIfOutDiscards(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_NO_OF_IF_OUT_DISCARDS, tx);
    }

    public ManagedObject getActiveMau(Coordinator tx) throws MoAccessException {
        return (ManagedObject) getAttribute(ACTIVE_MAU, tx);
    }

    public ManagedObject[] getAvailableMaus(Coordinator tx) throws MoAccessException {
        return (ManagedObject[]) getAttribute(AVAILABLE_MAUS, tx);
    }

    public Struct[] getIpv4Addresses(Coordinator tx) throws MoAccessException {
        return (Struct[]) getAttribute(IPV4_ADDRESSES, tx);
    }

    public void setIpv4Addresses(Struct[] ipv4Addresses, Coordinator tx)
            throws MoAccessException {
        setAttribute(IPV4_ADDRESSES, ipv4Addresses, tx);
    }

    public Struct[] getIpv6Addresses(Coordinator tx) throws MoAccessException {
        return (Struct[]) getAttribute(IPV6_ADDRESSES, tx);
    }

    public void setIpv6Addresses(Struct[] ipv6Addresses, Coordinator tx)
            throws MoAccessException {
        setAttribute(IPV6_ADDRESSES, ipv6Addresses, tx);
    }

    /**
     * The IP-level counters take the same pm branch of getAttributes as the interface counters
     * above.
     */
    public int getPmIpIfStatsInOctets(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_IP_IF_STATS_IN_OCTETS, tx);
    }

    public int getPmIpIfStatsInReceives(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_IP_IF_STATS_IN_RECEIVES, tx);
    }

    public int getPmIpIfStatsOutOctets(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_IP_IF_STATS_OUT_OCTETS, tx);
    }

    public int getPmIpIfStatsOutTransmits(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_IP_IF_STATS_OUT_TRANSMITS, tx);
    }

    public int getPmIpIfStatsInHdrErrors(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_IP_IF_STATS_IN_HDR_ERRORS, tx);
    }

    public int getPmIpIfStatsInAddrErrors(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_IP_IF_STATS_IN_ADDR_ERRORS, tx);
    }

    public int getPmIpIfStatsInUnknownProtos(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_IP_IF_STATS_IN_UNKNOWN_PROTOS, tx);
    }

    public int getPmIpIfStatsReasmReqds(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_IP_IF_STATS_REASM_REQDS, tx);
    }

    public int getPmIpIfStatsReasmFails(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_IP_IF_STATS_REASM_FAILS, tx);
    }

    public int getPmIpIfStatsInDiscards(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_IP_IF_STATS_IN_DISCARDS, tx);
    }

    public int getPmIpIfStatsOutDiscards(Coordinator tx) throws MoAccessException {
        return getIntAttribute(PM_IP_IF_STATS_OUT_DISCARDS, tx);
    }

    public int getPmIpIfStatsOutFragCreates(Coordinator tx) throws MoAccessException {
        // Like every pm getter, the name alone routes the read to the register.
        return getIntAttribute(PM_IP_IF_STATS_OUT_FRAG_CREATES, tx);
    }
}
