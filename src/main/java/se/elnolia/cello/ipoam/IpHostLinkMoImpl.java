/*
 * Implements the IpHostLink managed object, whose addresses, states and counters live in a FRO
 * reached through a FroProxy, while MoData persists only ipInterfaceMoRef, userLabel and froId.
 * The static create validates the request attributes and collects FRO creation parameters, and the
 * private constructor then reserves the referenced interface, creates the FRO, registers the
 * persistent attributes and subscribes to FRO indications; the public constructor rebuilds the
 * same state from stored MoData without touching the FRO. getAttributes and setAttributes dispatch
 * on attribute name: local attributes go to MoData, address and state attributes to the FRO, and
 * counters to the current PM register. Address writes are checked against the referenced
 * interface's type and mode, against IpAccessHostEt MOs and against the parent Ip MO's node
 * interface names, then sent to the FRO in one request. parameterChanged turns FRO address
 * indications into attribute value change notifications.
 */
package se.elnolia.cello.ipoam;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.configirpimpl.AsynchronousTxCollector;
import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandler;
import se.elnolia.cello.ipoam.mom.StructIpv6AddressInfo;
import se.elnolia.cello.ipoam.suaccess.IpHostLinkMoSU_Access;
import se.elnolia.cello.iptransport.IpAccessHostEtMo;
import se.elnolia.cello.iptransport.IpInterfaceMo;
import se.elnolia.cello.iptransport.Ipv6InterfaceMo;
import se.elnolia.cello.iptransport.VpnInterfaceBuildIF;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.ConfigurationMismatchException;
import se.elnolia.cello.mao.FroInfo;
import se.elnolia.cello.mao.HostIpAddress;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.IpAddressValidation;
import se.elnolia.cello.mao.IpException;
import se.elnolia.cello.mao.IpFormatException;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.MoCanNotBeDeletedException;
import se.elnolia.cello.mao.MoGenUtil;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.mao.Reservable;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.IntegerAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.ReferenceAttribute;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.support.servloc.ServiceLocatorFacade;
import se.elnolia.cello.transaction.Coordinator;

/**
 * @MO IpHostLink
 * Managed object implementation of IpHostLink, backed by a FRO instance.
 */
public class IpHostLinkMoImpl extends CelloMao implements IpHostLinkMo, NodeIpAddressCarrier, IpHostLinkMoSU_Access, FroInfo {

    /**
     * Used by parameterChanged to turn the tag names in FRO indications into attribute names such
     * as "ipv4Addresses" and "ipv6Addresses".
     */
    protected static final TagNameDictionary DICTIONARY = TagNameDictionaries.create(new ipom_iphostlinkmi());

    // FRO creation parameter carrying the FRO id of the connected PIU
    public static final String PIU_FRO_ID = "piuFroId";
    /**
     * Limit passed to checkNoOfSiblings in create, so a parent that already holds this many
     * IpHostLink children rejects another one.
     */
    private static final int MAX_NO_IP_HOST_LINK = 2;
    /**
     * An empty address means "no address". Several checks skip empty values, and getAttributes
     * reports "" for ipAddress when the FRO holds no IPv4 address.
     */
    private static final String EMPTY_STRING = "";
    /**
     * actionAssignIpAddress skips its subnet check for this value, and actionAssignIpAddress2
     * rejects it outright.
     */
    private static final String AUTOCONFIGURATION_IP_ADDRESS="0.0.0.0";
    /**
     * Upper bound enforced by validateIpv4AddressArray; for example, six entries raise a
     * ConfigurationMismatchException before any per-address check runs.
     */
    private static final int MAX_NO_IPV4ADDRESSESS = 5;

    /**
     * INTERFACE_TYPE and CONF_MODE name the FRO creation parameters that the private constructor
     * appends after the ones built in create.
     */
    public static final String INTERFACE_TYPE = "interfaceType";
    public static final String CONF_MODE = "confMode";
    public static final String IPACCESSHOSTET_FROID = "ipAccessHostEtFroId";

    /**
     * Returned as is by getSupportedVersions.
     */
    private static final String[] SUPPORTED_VERSIONS = { "SU_1" };

    /**
     * The creating constructor stamps MO_DATA_REVISION_LATEST, while the recovery constructor
     * asserts MO_DATA_REVISION_70 by name, so both sides see the same value only while LATEST
     * equals 70.
     */
    private static final int MO_DATA_REVISION_70 = 7000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_70;

    /**
     * Holds the persistent attributes and is the object every attribute method joins the
     * transaction through, with handleTransaction, before doing anything else.
     */
    private MoData moData;
    /**
     * Kept so delete can deregister the FRO id that the constructors registered for notifications.
     */
    private MaoFroIndicationHandler indHandler;

    /**
     * Gateway to the FRO instance; create, delete, getAttributes and setAttributes all go through
     * it, keyed by the froId stored in moData.
     */
    private FroProxy ipHostLinkProxy = null;

    /**
     * Creates a new IpHostLink Mo.
     *
     * @param parent The handle to the parent Mo.
     * @param attrList List of attribute names to be set during creation.
     * @param identity The name of the new Mo.
     * @return an Object, Handle to the new Mo.
     * @exception MoAccessException If mo access exception occurs.
     */

    public synchronized static IpHostLinkMo create(ManagedObject parent,
                                                   AttrList attrList,
                                                   String identity,
                                                   FroProxy proxy,
                                                   MaoFroIndicationHandler indHandler,
                                                   Coordinator tx) throws MoAccessException {
        // Transaction, parent type, identity and sibling count are all checked before any
        // attribute is read, so a request rejected here fails before any reservation or FRO
        // creation.
        MoAttributeValidator.checkTransaction(tx);
        MoAttributeValidator.checkParent(parent, "Ip");
        MoAttributeValidator.checkIdentity("IpHostLink", identity);
        MoAttributeValidator.checkNoOfSiblings(parent, "IpHostLink", MAX_NO_IP_HOST_LINK);

        // Collects FRO creation parameters in order; the private constructor appends the PIU FRO
        // id, interface type and configuration mode to this same list before creating the FRO.
        ArrayList parameters = new ArrayList();

        // Get the attributes ipInterfaceMo and set them to MO
        ManagedObject ipInterfaceMo = MoAttributeValidator.checkAndGetReferenceAttribute(
                "ipInterfaceMoRef", attrList, true,
                new Class[] { IpHostLinkIpInterfaceBuildIF.class }, "IpHostLink");

        // The FRO receives the referenced interface's FRO id, not the MO itself, so the interface
        // must already have a FRO when this link is created.
        parameters.add(new SignedIntParameter(
                "ipInterfaceMoRef", ((IpHostLinkIpInterfaceBuildIF) ipInterfaceMo).getFroId(tx)));

        // Check attributes
        String[] ipv4Addresses = checkAndGetIpv4Addresses(attrList);

        // Optional single address that defaults to empty. It and the ipv4Addresses array are
        // mutually exclusive, which createIpAddressArray enforces below.
        final String ipAddressStr =
            MoAttributeValidator.checkAndGetStringAttribute("ipAddress", attrList, false, EMPTY_STRING, "IpHostLink");

        // Addresses to be checked against the IpAccessHostEt MOs
        List ipAddressList = new ArrayList();

        String[] ipAddresses = createIpAddressArray(parent, ipAddressStr, ipv4Addresses, ipInterfaceMo,tx);
        // Only the first IPv4 address is collected for the IpAccessHostEt check, and an empty
        // first entry is left out.
        if(ipAddresses.length > 0 && !ipAddresses[0].equals(EMPTY_STRING)){
                 ipAddressList.add(ipAddresses[0]);
        }

        // Optional attribute; when it is absent or empty, no IPv6 validation runs and no
        // ipv6Addresses FRO parameter is added.
        Struct[] ipv6AddressStruct = (Struct[]) MoGenUtil.checkAndGetAttributeType("ipv6Addresses", attrList,
                Struct[].class, "IpHostLink");
        // validateIpv6Addresses returns a new array whose structs may be rebuilt with prefix
        // length 128 for a VpnInterface, so its result replaces the input before the parameter is
        // built.
        if ((ipv6AddressStruct != null) && (ipv6AddressStruct.length != 0)) {
            /*For ipv6Address length of the array is 5.*/

            ipv6AddressStruct = validateIpv6Addresses(ipv6AddressStruct, ipInterfaceMo, tx);
             // As with IPv4, only the first IPv6 address is compared with the IpAccessHostEt
             // addresses.
             ipAddressList.add(ipv6AddressStruct[0].getValue("ipAddress"));
            parameters.add(IpHostIpv6AddressInfo.createArrayParameter(ipv6AddressStruct,
                    "IpHostLink", "ipv6Addresses", IPV6_ADDRESSES_SEQ_MAX_LENGTH));
        }

        // One pass over all IpAccessHostEt MOs checks the first IPv4 and first IPv6 address
        // together; the call is skipped when neither exists.
        if(!ipAddressList.isEmpty()){
            checkIpAddressWithIpAccessHostEt(ipAddressList,tx);
        }
        // Pass the ipv4 addresses as FRO parameter
        if (ipAddresses.length != 0) {
            // Each address becomes a StringParameter named "ipv4Address" inside the
            // "ipv4Addresses" array parameter; with no addresses the parameter is left out
            // entirely.
            final ArrayParameter parameter = new ArrayParameter("ipv4Addresses");
            for (int i = 0; i < ipAddresses.length; i++) {
                parameter.add(new StringParameter("ipv4Address", ipAddresses[i], 15));
            }
            parameters.add(parameter);
        }

        // Optional label that defaults to empty and is bounded by the USER_LABEL length constants;
        // it is persisted in MoData rather than sent to the FRO.
        String userLabel =
            MoAttributeValidator.checkAndGetStringAttributeWithLength("userLabel", attrList, false, EMPTY_STRING, "IpHostLink",
                    USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);

        // checkAndGetIpv4Addresses removed ipv4Addresses from attrList earlier, so that attribute
        // is not among those left for this final check.
        MoAttributeValidator.checkOtherAttributes(attrList, "IpHostLink");

        // Create IpHostLink Mo with the MO and Attribute validated above
        return new IpHostLinkMoImpl(parent, identity, userLabel, ipInterfaceMo, ipAddresses,
                parameters, tx, proxy, indHandler);
    }

    /**
     * Private constructor for IpHostLinkMo
     * This constructor is called from create method only
     */
    private IpHostLinkMoImpl(ManagedObject parent,
                             String name,
                             String userLabel,
                             ManagedObject ipInterfaceMo,
                             String[] ipv4Addresses,
                             ArrayList params,
                             Coordinator tx,
                             FroProxy ipHostLinkProxy,
                             MaoFroIndicationHandler indHandler) throws MoAccessException {
        // The type name passed here is the same literal that getType returns.
        super(parent, "IpHostLink", name, tx);
        this.ipHostLinkProxy = ipHostLinkProxy;

        // The MoData is created with this MO's local distinguished name and type, and receives the
        // persistent attributes further down.
        moData = new MoData(getLocalDistinguishedName(), getType(), true, tx);
        // Kept so the same handler used to register below can be used by delete to deregister.
        this.indHandler = indHandler;

        // Reserve the referenced interface MO
        ((Reservable) ipInterfaceMo).reserve(this, tx);

        //Add ConnectedPiuFroId to Fro creationInfo
        params.add(new SignedIntParameter(PIU_FRO_ID,
                ((IpHostLinkIpInterfaceBuildIF) ipInterfaceMo).getConnectedPiuFroId(tx)));

        // Validate the ipv4 addresses against the referenced interface
        if ((ipv4Addresses != null) && (ipv4Addresses.length > 0)) {
            validateIpv4AddressArray(ipv4Addresses, ipInterfaceMo,tx);
        }
        // Add interfaceType to froParam
        params.add(new SignedIntParameter(INTERFACE_TYPE, ((IpHostLinkIpInterfaceBuildIF) ipInterfaceMo).getFroType(tx)));

        // Add configuration mode to froParam
        int confMode = 0;
        // Configuration mode sent to the FRO: a VpnInterface passes its mode unchanged, an
        // IpInterface maps 1 to 2 and passes others unchanged, and any other interface type sends
        // 0.
        if (ipInterfaceMo instanceof VpnInterfaceBuildIF) {
            confMode = ((VpnInterfaceBuildIF) ipInterfaceMo).getConfigurationMode(tx);
        } else if (ipInterfaceMo instanceof IpInterfaceMo) {
            confMode = ((IpInterfaceMo) ipInterfaceMo).getConfigurationMode(tx);
            // Interface configuration mode 1 is passed to the FRO as 2
            if (confMode == 1){
                // For example, an IpInterface reporting mode 1 sends CONF_MODE 2, while a
                // VpnInterface reporting 1 still sends 1.
                confMode = 2;
            }
        }
        // This is the last creation parameter; the list is complete when the FRO is created next.
        params.add(new SignedIntParameter(CONF_MODE, confMode));

        // Create the FRO instance
        int froId = this.ipHostLinkProxy.create(tx, params).getFroId();

        // Register the persistent Attributes for the MO
        moData.registerPersistentAttr(new ReferenceAttribute("ipInterfaceMoRef", false, ipInterfaceMo));
        moData.registerPersistentAttr(new StringAttribute("userLabel", true, userLabel));
        // froId has to be registered before the next call, because getFroId reads it back from
        // moData through getAttribute.
        moData.registerPersistentAttr(new IntegerAttribute("froId", false, froId));

        // Register for FRO notifications
        indHandler.registerForNotifications(tx, this, getFroId(tx));

        // Finalize creating the MO
        moData.setRevision(MO_DATA_REVISION_LATEST);
        // Write access is taken last, once all persistent attributes and the revision are in
        // place.
        moData.handleTransaction(tx, MoData.WRITE_ACCESS);
    }

    /**
     * Constructor for MO recovery
     */
    public IpHostLinkMoImpl(MoData moData,
                            FroProxy ipHostLinkProxy,
                            MaoFroIndicationHandler indHandler) throws MoNameAlreadyTakenException {
        // Recovery path: no FRO is created and no reservation is made, because both are expected
        // to exist already for the stored MoData.
        super(moData.getLocalDistinguishedName());

        this.moData = moData;
        this.ipHostLinkProxy = ipHostLinkProxy;
        // Asserting all the expected persistent attributes
        MoDataRecoveryHelper recovery = new MoDataRecoveryHelper(this.moData, this);
        // Each assertion checks that the stored data carries the revision and the three attributes
        // that the creating constructor registered.
        recovery.assertMoDataRevision(MO_DATA_REVISION_70);
        recovery.assertAttribute("ipInterfaceMoRef");
        recovery.assertAttribute("userLabel");
        recovery.assertAttribute("froId");

        // Registration below uses a null transaction and reads froId directly from the stored
        // attribute, since no transaction is active during recovery.
        this.indHandler = indHandler;

        // Register for FRO notifications
        indHandler.registerForNotifications(null, this,
                ((IntegerAttribute) this.moData.getAttribute("froId")).getValue(null));
    }

    /**
     * Deletes this mo.
     * @param tx the transaction object.
     * @exception MoAccessException is thrown when Mo Access error.
     */
    public void delete(Coordinator tx) throws MoAccessException {
        // Deletion order: join the transaction, refuse if the node address depends on this link,
        // release the interface reservation, delete the FRO, deregister, and finally delete the MO
        // and its data.
        moData.handleTransaction(tx, MoData.WRITE_ACCESS);
        // The address may not be in use as node ip address
        checkNodeIpAddressAtDelete(tx);
        ManagedObject ipInterfaceMo = getIpInterfaceMoRef(tx);
        ((Reservable) ipInterfaceMo).release(this, tx);
        // Delete the FRO instance and deregister for its notifications
        this.ipHostLinkProxy.delete(tx, getFroId(tx), null);
        // getFroId reads froId from moData, not from the FRO, so it still returns the id after the
        // FRO has been deleted on the previous line.
        this.indHandler.deregisterForNotifications(tx, getFroId(tx));
        super.delete(tx);
        // moData has also to be deleted
        moData.delete(tx);
    }

    /**
     * Checks the node addresses only when this link's interfaceName, read from the FRO, equals the
     * parent Ip MO's node IPv4 or node IPv6 interface name.
     */
    private void checkNodeIpAddressAtDelete(Coordinator tx) throws MoAccessException{
        String nodeInterfaceNameAtDelete = ((IpMoImpl)getParent()).getNodeInterfaceName(tx);
        String nodeIpv6InterfaceName = ((IpMoImpl)getParent()).getNodeIpv6InterfaceName(tx);
        String ipHostInterfaceName = this.getInterfaceName(tx);
        if(ipHostInterfaceName.equals(nodeInterfaceNameAtDelete) || ipHostInterfaceName.equals(nodeIpv6InterfaceName)
                ){

            String nodeIpaddress = ((IpMoImpl)getParent()).getNodeIpAddress(tx);
            String nodeIpv6Address = ((IpMoImpl)getParent()).getNodeIpv6Address(tx);
            // Read from the FRO; only the first struct's address is compared with the node IPv6
            // address.
            Struct ipv6AddressStruct[] = (Struct[])this.getAttribute("ipv6Addresses", tx);
            String ingressIpv6IpAddress = "";

            if (ipv6AddressStruct.length > 0){
                ingressIpv6IpAddress = (String)ipv6AddressStruct[0].getValue("ipAddress");
                    }
            // getIpAddress is the first ipv4Addresses entry, or "" when there is none, so a link
            // without IPv4 addresses never matches.
            if(!getIpAddress(tx).equals(EMPTY_STRING) && getIpAddress(tx).equals(nodeIpaddress)){

                throw new MoCanNotBeDeletedException(this + " cannot be deleted when its ipAddress is used as "+
                        "nodeIpAddress, nodeIpAddress: "+nodeIpaddress);
            }
            // Also refuses deletion when the first IPv6 address equals the parent's node IPv6
            // address; an empty address never matches.
            if(!ingressIpv6IpAddress.equals(EMPTY_STRING) && ingressIpv6IpAddress.equals(nodeIpv6Address)){
                throw new MoCanNotBeDeletedException(this + " cannot be deleted when its ipAddress is used as "+
                        "nodeIpv6Address, nodeIpv6Address: "+nodeIpv6Address);
            }

        }
    }

    /**
     * Checks if any of the given addresses is used by an IpAccessHostEt MO
     *
     * @param ipAddressList the addresses to check
     * @throws IllegalAttributeValueException if an address is used by an IpAccessHostEt MO
     */
    private static void checkIpAddressWithIpAccessHostEt(List ipAddressList, Coordinator tx)
            throws MoAccessException {
        // Walks every IpAccessHostEt MO in the repository and checks each given address against
        // its ipAddress; the first match throws, and a null iterator means nothing is checked.
        IpAccessHostEtMo ipAccessHostEtMo = null;

            final MoIterator iterator = MoRepository.instance().lookupType("IpAccessHostEt");
        while ((iterator != null) && iterator.hasMoreElements()) {
            ipAccessHostEtMo = (IpAccessHostEtMo) iterator.nextMo();

            // Check if the specified ipAddress is unique
            String ipAccessHostEtIpAdress = ipAccessHostEtMo.getIpAddress(tx);
            Iterator it=ipAddressList.iterator();
            while(it.hasNext()){
                        String ipAddress=(String)it.next();
                    // Compares the values returned by IpAddressValidation.getIpAddress for both
                    // sides instead of the raw strings.
                    if (IpAddressValidation.getIpAddress(ipAddress).equals(IpAddressValidation
                            .getIpAddress(ipAccessHostEtIpAdress))) {
                        throw new IllegalAttributeValueException(
                                "The IpAddress " + ipAddress + " is already using by IpAccessHostEt " +
                                " MO,choose other value for IpAddress","IpHostLink");
            }
        }
    }
    }

    /**
     * {@inheritDoc}
     *
     */
    public String[] getSupportedVersions() {
        // Returns the shared static array itself.
        return SUPPORTED_VERSIONS;
    }

    // get Attributes

    /**
     * {@inheritDoc}
     *
     */
    public String getInterfaceName(Coordinator tx) throws MoAccessException {
        // Read from the FRO on every call; it is not stored locally.
        return (String) getAttribute("interfaceName", tx);
    }

    /**
     * {@inheritDoc}
     *
     */
    public String getIpAddress(Coordinator tx) throws MoAccessException {
        // Derived rather than stored: the first ipv4Addresses entry from the FRO, or "" when the
        // array is empty.
        return (String) getAttribute("ipAddress", tx);
    }

    /**
     * {@inheritDoc}
     *
     */
    public void setIpAddress(String ipAddress, Coordinator tx) throws MoAccessException {
        // Goes through setAttributes, which turns it into a one-element ipv4Addresses write with
        // the full IPv4 validation.
        setAttribute("ipAddress", ipAddress, tx);
    }

    /**
     * {@inheritDoc}
     *
     */
    public void setIpv4Addresses(String[] ipv4Addresses, Coordinator tx) throws MoAccessException {
        // All IPv4 checks run inside setAttributes before the array reaches the FRO.
        setAttribute("ipv4Addresses", ipv4Addresses, tx);
    }

    /**
     * {@inheritDoc}
     *
     */
    public String[] getIpv4Addresses(Coordinator tx) throws MoAccessException {
        return (String[]) getAttribute("ipv4Addresses", tx);
    }

    /**
     * {@inheritDoc}
     *
     */
    public void setIpv6Addresses(Struct[] value, Coordinator tx) throws MoAccessException {
        // Validation, the IpAccessHostEt check and the node IPv6 interface check run inside
        // setAttributes.
        setAttribute("ipv6Addresses", value, tx);
    }

    /**
     * {@inheritDoc}
     *
     */
    public Struct[] getIpv6Addresses(Coordinator tx) throws MoAccessException {
        // Built from the FRO's ipv6Addresses array parameter on each call.
        return (Struct[]) getAttribute("ipv6Addresses", tx);
    }

    /**
     * {@inheritDoc}
     *
     */
    public ManagedObject getIpInterfaceMoRef(Coordinator tx) throws MoAccessException {
        // Returns the MO stored in the persistent ReferenceAttribute, not a FRO value.
        return (ManagedObject) getAttribute("ipInterfaceMoRef", tx);
    }

    /**
     * {@inheritDoc}
     *
     */
    public String getUserLabel(Coordinator tx) throws MoAccessException {
        return (String) getAttribute("userLabel", tx);
    }

    /**
     * {@inheritDoc}
     *
     */
    public void setUserLabel(String userLabel, Coordinator tx) throws MoAccessException {
        setAttribute("userLabel", userLabel, tx);
    }

    /**
     * {@inheritDoc}
     *
     */
    public int getOperationalState(Coordinator tx) throws MoAccessException {
        // Comes from a SignedIntParameter in the FRO attribute map.
        return ((Integer) getAttribute("operationalState", tx)).intValue();
    }

    /**
     * {@inheritDoc}
     *
     */
    public int getAvailabilityStatus(Coordinator tx) throws MoAccessException {
        return ((Integer) getAttribute("availabilityStatus", tx)).intValue();
    }

    /**
     * {@inheritDoc}
     *
     */
    public int getPmNoOfIfInDiscards(Coordinator tx) throws MoAccessException {
        // This getter and the other pm getters below read the current PM register through
        // getAttributes, so each call fetches the register again.
        return ((Integer) getAttribute("pmNoOfIfInDiscards", tx)).intValue();
    }

    /**
     * {@inheritDoc}
     *
     */
    public int getPmNoOfIfInErrors(Coordinator tx) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfIfInErrors", tx)).intValue();
    }

    /**
     * {@inheritDoc}
     *
     */
    public int getPmNoOfIfInNUcastPkts(Coordinator tx) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfIfInNUcastPkts", tx)).intValue();
    }

    /**
     * {@inheritDoc}
     *
     */
    public int getPmNoOfIfInUcastPkts(Coordinator tx) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfIfInUcastPkts", tx)).intValue();
    }

    /**
     * {@inheritDoc}
     *
     */
    public int getPmNoOfIfOutDiscards(Coordinator tx) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfIfOutDiscards", tx)).intValue();
    }

    /**
     * {@inheritDoc}
     *
     */
    public int getPmNoOfIfOutNUcastPkts(Coordinator tx) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfIfOutNUcastPkts", tx)).intValue();
    }

    /**
     * {@inheritDoc}
     *
     */
    public int getPmNoOfIfOutUcastPkts(Coordinator tx) throws MoAccessException {
        return ((Integer) getAttribute("pmNoOfIfOutUcastPkts", tx)).intValue();
    }

      /**
       * Assigns an address through the referenced IpInterface, which must be in MANUAL configuration mode.
       *{@inheritDoc}
       */

    public void actionAssignIpAddress(String ipAddress, int prefix,String ipAddressSubnet,
            String gateway,String ipv6,String ipv6Gateway,Coordinator tx) throws MoAccessException{
        // Joins the transaction for writing, then registers it with AsynchronousTxCollector when
        // that service is available; when the service is absent, the action continues without
        // registration.
        moData.handleTransaction(tx, MoData.WRITE_ACCESS);
        final AsynchronousTxCollector actionAPI = (AsynchronousTxCollector) ServiceLocatorFacade.getRepository()
                .getService(AsynchronousTxCollector.class);

        if (actionAPI != null) {
            actionAPI.register(tx);
        }

        ManagedObject ipinterface = getIpInterfaceMoRef(tx);
        // Allowed only for an IpInterfaceBuildIF whose configuration mode is 0, which the error
        // below calls MANUAL; any other interface type or mode throws
        // OperationNotAllowedException.
        if((ipinterface instanceof IpInterfaceBuildIF)&&
            ((((IpInterfaceMo) ipinterface).getConfigurationMode(tx)==0))){

        HostIpAddress ipAddressObj = null;
        // No HostIpAddress is built for an empty address; the guard below keeps the subnet check
        // from using it in that case.
        if (!ipAddress.equals(EMPTY_STRING)){
             ipAddressObj = new HostIpAddress(ipAddress,prefix );}
        HostIpAddress ipAddressSubnetObj = new HostIpAddress(ipAddressSubnet,prefix );

        // The subnet check is skipped for both the empty address and the autoconfiguration
        // address, so for those two values ipAddressObj is never dereferenced.
        if((!ipAddress.equals(AUTOCONFIGURATION_IP_ADDRESS))&&(!(ipAddress.equals(EMPTY_STRING)))){
            ipAddressObj.validateIpAddrWithinSubnet(prefix,
                    ipAddressSubnetObj.getSubnetAddress(prefix), "IpHostLink");
       }
        ((IpInterfaceBuildIF)getIpInterfaceMoRef(tx)).helpAssignIpAddress(
                prefix, ipAddressSubnetObj,
                new HostIpAddress(gateway, prefix),
                new HostIpAddress(ipv6, prefix),
                new HostIpAddress(ipv6Gateway,prefix),
                this, tx);

        // Stored through setAttribute, so after the interface helper has run the address still
        // passes the normal ipv4Addresses validation and FRO write in setAttributes.
        setAttribute("ipAddress", ipAddress, tx);

    } else{
        final String msg = "Action actionAssignIpAddress is only allowed when " +
                "IpHostLink refers to a IpInterface which has attribute " +
                "configurationMode set to MANUAL: " + " ";
        throw new OperationNotAllowedException(msg, "IpHostLink");
    }
}

      /**
       * Assigns an IPv4 or IPv6 address when IpHostLink refers to a VpnInterface.
       *{@inheritDoc}
       */
    public void actionAssignIpAddress2(String ipAddress, int prefix, Coordinator tx) throws MoAccessException {
        // Same transaction and collector registration as actionAssignIpAddress; this action
        // applies only to a VpnInterface reference.
        moData.handleTransaction(tx, MoData.WRITE_ACCESS);
        final AsynchronousTxCollector actionAPI = (AsynchronousTxCollector) ServiceLocatorFacade.getRepository()
                .getService(AsynchronousTxCollector.class);

        if (actionAPI != null) {
            actionAPI.register(tx);
        }

        ManagedObject moRef = getIpInterfaceMoRef(tx);
        // The type is compared by its exact name here, while the helper methods below compare it
        // case-insensitively.
        if (moRef.getType().equals("VpnInterface")) {
            int confMode = getVpnInterfaceConfMode(moRef, tx);
            int ipVersion = getVpnInterfaceIpVersion(moRef, tx);
            // Mode 1, which the messages call IKE, rejects the action for both address families.
            if (isConfModeIKE(confMode)) {
                final String msg = "IpHostLink refers to a VpnInterface with configurationMode IKE. ";
                throw new OperationNotAllowedException(msg, "IpHostLink");
            }

            if (Ipv6AddressValidation.isIpv6(ipAddress)) {
                // validation for IPV6 address.
                // If the conf mode is MANUAL, ipVersion must be IP_V6.
                if (confMode == 0){
                    // In mode 0 the interface's ipVersion must be 1, which the message calls
                    // IP_V6; other modes skip this check.
                    if (ipVersion != 1) {
                        // cannot be set
                        final String msg = "Ipv6 addresses are only allowed when the referenced" +
                                " VpnInterface configurationMode is MANUAL and ipVersion is " +
                                "IP_V6";
                        throw new IllegalAttributeValueException(msg, "IpHostLink");
                    }
                }

                // The new struct always carries prefix length 128; the prefix argument is not used
                // on this branch.
                Struct[] ipv6AddressStruct = new Struct[1];
                ipv6AddressStruct[0] = IpHostIpv6AddressInfo.getIpv6AddresInfoStruct(ipAddress,
                        128);

                // Runs the interface and per-address checks again and may rebuild the struct; the
                // node IPv6 interface check follows.
                ipv6AddressStruct = validateIpv6Addresses(ipv6AddressStruct, moRef, tx);
                validateIpv6AddressesWithNodeIpv6InterfaceName(ipv6AddressStruct, moRef, tx);

                // Written through setAttribute, so setAttributes validates again, checks
                // IpAccessHostEt and sends the FRO update.
                setAttribute("ipv6Addresses", ipv6AddressStruct, tx);
            } else {
                IpAddress ipAddressObj = new IpAddress(ipAddress);

                // An IPv4 address assigned on a VpnInterface is always treated as a single host
                // with prefix 32.
                final int maxPrefix = 32;

                if(confMode == 0){
                    // In mode 0 the interface's ipVersion must be 0, which the message calls
                    // IP_V4.
                    if (ipVersion != 0) {
                        //cannot be set
                        final String msg = "Ipv4 addresses are only allowed when the referenced" +
                                " VpnInterface configurationMode is MANUAL and ipVersion is " +
                                "IP_V4";
                        throw new IllegalAttributeValueException(msg, "IpHostLink");
                    }
                }
                // The autoconfiguration address is rejected only after the ipVersion check.
                if (ipAddress.equals(AUTOCONFIGURATION_IP_ADDRESS)) {
                    final String msg = "IpAddress cannot be set to 0.0.0.0 when IpHostLink " +
                            "refers to a VpnInterface";
                    throw new OperationNotAllowedException(msg, "IpHostLink");
                }

                // The subnet is derived from the address itself at prefix 32 and then passed to
                // the VpnInterface helper together with a fresh IpAddress.
                ipAddressObj.validateIpAddrWithinSubnet(maxPrefix,
                        ipAddressObj.getSubnetAddress(maxPrefix), "IpHostLink");
                ((VpnInterfaceBuildIF) getIpInterfaceMoRef(tx)).helpAssignVpnAddress(maxPrefix,
                        new IpAddress(ipAddress), tx);

                // Stored through setAttribute, which goes through setIpv4Addresses and the full
                // IPv4 validation.
                setAttribute("ipAddress", ipAddress, tx);
            }
        } else {
            final String msg = "Only allowed when IpHostLink refers to a VpnInterface";
            throw new OperationNotAllowedException(msg, "IpHostLink");
        }
    }

    /**
     *  Method to get vpn interface configuration mode
     *  @param ipIntf referring ip interface
     *  @param tx the transaction.
     *  @return int value representing conf mode, 0 if not a VpnInterface.
     */
    private static int getVpnInterfaceConfMode(ManagedObject ipIntf, Coordinator tx) throws MoAccessException {
        // Returns 0 for any non-VPN interface, which is the same value a VPN in mode 0 reports, so
        // callers cannot tell the two apart from the result.
        int confMode = 0;
        if (ipIntf.getType().equalsIgnoreCase("VpnInterface")) {
            confMode = ((VpnInterfaceBuildIF) ipIntf).getConfigurationMode(tx);
        }
        return confMode;
    }

    /**
     * Method to get vpn interface ipversion
     * @param ipIntf reference of the mo.
     * @param tx the transaction.
     * @return int ipversion of the interface, 0 if not a VpnInterface.
     */
    private static int getVpnInterfaceIpVersion(ManagedObject ipIntf, Coordinator tx) throws MoAccessException {
        // Likewise returns 0 for any non-VPN interface, the same value as ipVersion 0.
        int ipVersion = 0;
        if (ipIntf.getType().equalsIgnoreCase("VpnInterface")) {
            ipVersion = ((VpnInterfaceBuildIF) ipIntf).getIpVersion(tx);
        }
        return ipVersion;
    }

    /**
     *  Method to check whether hostLink is attached to vpn interface.
     *  @param ipIntf referring ip interface
     *  @return true if hostLink is attached to vpn interface.
     */
    private boolean isAttachedToVpnIf(ManagedObject ipIntf) throws MoAccessException {
        // Tests the interface type with instanceof rather than by comparing its type name.
        return ipIntf instanceof VpnInterfaceBuildIF;
    }

    /**
     *  Method to check the configuration mode of VPN interface
     *  @param confMode configuration mode of the VPN interface
     *  @return true if configuration mode is IKE, false otherwise.
     */
    private boolean isConfModeIKE(int confMode) throws MoAccessException {
        // Mode 1 is the value the error messages in this class describe as IKE.
        return confMode == 1;
    }

    // generic get Attribute

    public Object getAttribute(String attrName, Coordinator tx) throws MoAccessException {
        // Wraps the name in a one-element array so the lookup rules of getAttributes apply to it.
        moData.handleTransaction(tx, MoData.READ_ACCESS);
        String[] attArray = new String[1];
        attArray[0] = attrName;
        return getAttributes(attArray, tx)[0];
    }

    // generic get Array attributes

    public Object[] getAttributes(String[] listOfAttrNames, Coordinator tx) throws MoAccessException {
        // Names are matched case-insensitively and answered in order. FRO attributes and the PM
        // register are each fetched at most once per call; for example, asking for
        // operationalState and interfaceName makes a single FRO getAttributes request.
        moData.handleTransaction(tx, MoData.READ_ACCESS);
        Object [] attrs = new Object[listOfAttrNames.length];
        Map froAttrList = null;
        String [] pmRegister = null;

        for (int i = 0; i < listOfAttrNames.length; i++) {
            if (listOfAttrNames[i].equalsIgnoreCase("userLabel")) {
                attrs[i] = ((StringAttribute)moData.getAttribute("userLabel")).getValue(tx);
            } else if (listOfAttrNames[i].equalsIgnoreCase("froId")) {
                attrs[i] = new Integer(((IntegerAttribute)moData.getAttribute("froId")).getValue(tx));
            } else if (listOfAttrNames[i].equalsIgnoreCase(getType() + "Id")) {
                // The naming attribute is matched as the type name plus "Id", so "IpHostLinkId"
                // here.
                attrs[i] = super.getNamingAttributeValue();
            } else if (listOfAttrNames[i].equalsIgnoreCase("availabilityStatus")) {
                // getAttrFromRes returns the cached map when there is one, so the assignment keeps
                // later names in this call from fetching again.
                froAttrList = getAttrFromRes(froAttrList, tx);
                SignedIntParameter availabilityStatus = (SignedIntParameter) froAttrList.get("availabilityStatus");
                attrs[i] = new Integer(availabilityStatus.getValue());
            } else if (listOfAttrNames[i].equalsIgnoreCase("operationalState")) {
                froAttrList = getAttrFromRes(froAttrList, tx);
                SignedIntParameter operState = (SignedIntParameter) froAttrList.get("operationalState");
                attrs[i] = new Integer(operState.getValue());
            } else if (listOfAttrNames[i].equalsIgnoreCase("interfaceName")) {
                froAttrList = getAttrFromRes(froAttrList, tx);
                attrs[i] = ((StringParameter) froAttrList.get("interfaceName")).getValue();
            } else if (listOfAttrNames[i].equalsIgnoreCase("ipAddress")){
                froAttrList = getAttrFromRes(froAttrList, tx);
                ArrayParameter param = (ArrayParameter)froAttrList.get("ipv4Addresses");
                String ipAddress ="";
                // The FRO array may be empty, in which case ipAddress is reported as "".
                if (param.size() > 0 ){
                    StringParameter arrayValue = (StringParameter)param.get(0);
                    ipAddress = arrayValue.getValue();
                }
                attrs[i] = ipAddress;
            } else if (listOfAttrNames[i].equalsIgnoreCase("ipInterfaceMoRef")) {
                attrs[i] = ((ReferenceAttribute)moData.getAttribute("ipInterfaceMoRef")).getValue(tx);
            } else if (listOfAttrNames[i].equalsIgnoreCase("ipv4Addresses")) {
                froAttrList = getAttrFromRes(froAttrList, tx);
                ArrayParameter param = (ArrayParameter)froAttrList.get("ipv4Addresses");
                String[] ipv4Addresses = new String[param.size()];
                for (int j = 0; j < ipv4Addresses.length; j++) {
                    StringParameter arrayValue = (StringParameter) param.get(j);
                    ipv4Addresses[j] = arrayValue.getValue();
                }
                attrs[i] = ipv4Addresses;
            } else if (listOfAttrNames[i].equalsIgnoreCase("ipv6Addresses")) {
                froAttrList = getAttrFromRes(froAttrList, tx);
                attrs[i] = IpHostIpv6AddressInfo.getStructs((ArrayParameter)froAttrList.get("ipv6Addresses"));
            } else if (listOfAttrNames[i].equalsIgnoreCase("currentPmRegister")){
                // Caches the register in the local variable so that several pm names in one call
                // share a single read.
                pmRegister = helpGetCurrentPmRegister(tx, pmRegister);
                attrs[i] = pmRegister;
            } else if (listOfAttrNames[i].equalsIgnoreCase("pmNoOfIfInDiscards")) {
                pmRegister = helpGetCurrentPmRegister(tx, pmRegister);
                attrs[i] = helpGetPmValue("pmNoOfIfInDiscards", pmRegister);
            } else if (listOfAttrNames[i].equalsIgnoreCase("pmNoOfIfInErrors")) {
                pmRegister = helpGetCurrentPmRegister(tx, pmRegister);
                attrs[i] = helpGetPmValue("pmNoOfIfInErrors", pmRegister);
            } else if (listOfAttrNames[i].equalsIgnoreCase("pmNoOfIfInNUcastPkts")) {
                pmRegister = helpGetCurrentPmRegister(tx, pmRegister);
                attrs[i] = helpGetPmValue("pmNoOfIfInNUcastPkts", pmRegister);
            } else if (listOfAttrNames[i].equalsIgnoreCase("pmNoOfIfInUcastPkts")) {
                pmRegister = helpGetCurrentPmRegister(tx, pmRegister);
                attrs[i] = helpGetPmValue("pmNoOfIfInUcastPkts", pmRegister);
            } else if (listOfAttrNames[i].equalsIgnoreCase("pmNoOfIfOutDiscards")) {
                pmRegister = helpGetCurrentPmRegister(tx, pmRegister);
                attrs[i] = helpGetPmValue("pmNoOfIfOutDiscards", pmRegister);
            } else if (listOfAttrNames[i].equalsIgnoreCase("pmNoOfIfOutNUcastPkts")) {
                pmRegister = helpGetCurrentPmRegister(tx, pmRegister);
                attrs[i] = helpGetPmValue("pmNoOfIfOutNUcastPkts", pmRegister);
            } else if (listOfAttrNames[i].equalsIgnoreCase("pmNoOfIfOutUcastPkts")) {
                pmRegister = helpGetCurrentPmRegister(tx, pmRegister);
                attrs[i] = helpGetPmValue("pmNoOfIfOutUcastPkts", pmRegister);

            } else {
                // An unknown name throws and discards the values already collected for earlier
                // names.
                throw new NoSuchAttributeException(listOfAttrNames[i], "IpHostLink");
            }
        }
        return attrs;
    }

    // generic set Attribute

    public void setAttribute(String attrName, Object attrValue, Coordinator tx) throws MoAccessException {
        // Takes write access, then delegates to setAttributes with one-element arrays.
        moData.handleTransaction(tx, MoData.WRITE_ACCESS);
        String[] attArray = {attrName};
        Object[] valueArr = {attrValue};
        setAttributes(attArray, valueArr, tx);
    }

    /**
     * Validates and sets the given attributes; FRO attributes are sent in one request.
     * @throws MoAccessException
     */

    public void setAttributes(String[] listOfAttrNames, Object[] listOfAttrValues, Coordinator tx)
            throws MoAccessException {
        // Names are processed in order. userLabel is written to moData right away, while address
        // attributes become FRO parameters sent together at the end, so an exception on a later
        // name skips the FRO call after an earlier userLabel change has already been written.
        moData.handleTransaction(tx, MoData.WRITE_ACCESS);

        ArrayList params = new ArrayList();
        for (int i = 0; i < listOfAttrNames.length; i++) {
            if (listOfAttrNames[i].equalsIgnoreCase("userLabel")) {
                // Requires the exact class String, so a null value or any other type is rejected.
                if (!listOfAttrValues[i].getClass().equals(String.class)) {
                    throw new WrongAttributeTypeException("userLabel", "IpHostLink");
                }
                MoAttributeValidator.checkStringWithLength(
                    (String)listOfAttrValues[i], "userLabel", "IpHostLink", USER_LABEL_MAX_LENGTH,
                    USER_LABEL_MIN_LENGTH);
                ((StringAttribute)moData.getAttribute("userLabel")).setValue((String)listOfAttrValues[i]);
            } else if (listOfAttrNames[i].equalsIgnoreCase("ipv6Addresses")) {
                // For ipv6Address length of the array is 5
                    if (!(listOfAttrValues[i] instanceof Struct[])) {
                        throw new WrongAttributeTypeException("ipv6Addresses", "IpHostLink");
                    }
                    Struct[] ipv6AddressStruct = (Struct[])listOfAttrValues[i];
                // The validated array may hold rebuilt structs, so it replaces the input before
                // the later checks and the FRO parameter use it.
                ipv6AddressStruct = validateIpv6Addresses(ipv6AddressStruct, getIpInterfaceMoRef(tx), tx);
                // An empty array skips the IpAccessHostEt check but still reaches the node
                // interface check below, which rejects it when this link carries the node IPv6
                // interface.
                if(ipv6AddressStruct.length > 0){
                    List ipAddressList = new ArrayList();
                    ipAddressList.add(ipv6AddressStruct[0].getValue("ipAddress"));
                    checkIpAddressWithIpAccessHostEt(ipAddressList,tx);
                }
                validateIpv6AddressesWithNodeIpv6InterfaceName(ipv6AddressStruct, getIpInterfaceMoRef(tx), tx);
                params.add(IpHostIpv6AddressInfo.createArrayParameter(ipv6AddressStruct,
                    "IpHostLink", "ipv6Addresses", IPV6_ADDRESSES_SEQ_MAX_LENGTH));
                // The notification is pushed with the transaction before the FRO request at the
                // end of this method is made.
                sendNotification("ipv6Addresses", ipv6AddressStruct, tx);

            } else if (listOfAttrNames[i].equalsIgnoreCase("ipv4Addresses")) {
                if (!(listOfAttrValues[i] instanceof String[])) {
                    throw new WrongAttributeTypeException("ipv4Addresses", "IpHostLink");
                }
                String [] ipv4Addresses = (String[]) listOfAttrValues[i];
                // The node interface check runs first, so a node-facing link rejects an empty
                // array or an unspecified address before the general checks.
                validateIpv4AddressesWithNodeInterfaceName(ipv4Addresses,tx);
                validateIpv4AddressArray(ipv4Addresses, getIpInterfaceMoRef(tx),tx);

                // An empty array is rejected even for links that are not node-facing; the checks
                // before this one accept an empty array.
                if (ipv4Addresses.length == 0) {
                    throw new IllegalAttributeValueException("The given value is not valid .","IpHostLink");
                }
                // Checks only the first address; this MO is passed here where create passes null.
                IpValidationUtil.checkIpAdressUniqueness(getParent(),ipv4Addresses[0],
                getIpInterfaceMoRef(tx), tx, this, "IpHostLink");
                // The first address may not be used by an IpAccessHostEt MO
                if(!ipv4Addresses[0].equals(EMPTY_STRING)){
                    List ipAddressList = new ArrayList();
                    ipAddressList.add(ipv4Addresses[0]);
                checkIpAddressWithIpAccessHostEt(ipAddressList,tx);
                }

                // Pass all ipv4 addresses to the FRO
                ArrayParameter parameter = new ArrayParameter("ipv4Addresses");
                for (int j = 0; j < ipv4Addresses.length; j++) {
                    parameter.add(new StringParameter("ipv4Address", ipv4Addresses[j], 15));
                }
                params.add(parameter);
                sendNotification("ipv4Addresses", ipv4Addresses, tx);

            } else if (listOfAttrNames[i].equalsIgnoreCase("ipAddress")) {
                if (!(listOfAttrValues[i] instanceof String)) {
                    throw new WrongAttributeTypeException("ipAddress", "IpHostLink");
                }
                final String ipAddressStr = (String)listOfAttrValues[i];
                // This nested write runs the whole ipv4Addresses branch through its own
                // setAttributes call, including its own FRO request and ipv4Addresses
                // notification, so nothing is added to this call's params.
                setIpv4Addresses(new String[]{ipAddressStr}, tx);
                sendNotification("ipAddress", ipAddressStr,tx);
            } else {
                throw new NoSuchAttributeException(listOfAttrNames[i], "IpHostLink");
            }
        }

        // The FRO is contacted only when at least one FRO-backed attribute was given; a
        // userLabel-only write never reaches it.
        if (params.size() > 0) {
            this.ipHostLinkProxy.setAttributes(tx, getFroId(tx), params);
        }
    }

    /**
     * Reads the froId for the Mo
     *
     */
    public int getFroId(Coordinator tx) throws MoAccessException {
        // Read from the persistent IntegerAttribute in moData, so it stays available without a
        // FRO.
        return ((Integer) getAttribute("froId", tx)).intValue();
    }

    private Map getAttrFromRes(Map froAttrList,
                               Coordinator tx) throws MoAccessException {
        // The assignment changes only the parameter copy; callers must store the returned map to
        // benefit from the caching.
        return (froAttrList == null) ? (froAttrList = getFroAttributes(tx)) : froAttrList;
    }

    private String[] helpGetCurrentPmRegister(Coordinator tx,
                                              String[] pmRegister) throws MoAccessException {
        // Same pattern as getAttrFromRes: callers must store the returned register to avoid a
        // second read.
        return  (pmRegister == null) ?
                (pmRegister = getCurrentPmRegister(tx)): pmRegister;
    }

    private Integer helpGetPmValue(String pmAttribute,
                                   String[] pmAttrList) throws NoSuchAttributeException {
    // Looks the named counter up in the register strings and boxes it, so getAttributes can return
    // it as an Object.
    return new Integer(getPmIntAttributeValue(pmAttribute, pmAttrList));
    }
    /**
     * Retrieving all the attribute from Fro
     * whenever any MO attributes are retrieved
     *
     * @param tx
     * @throws MoAccessException
     */

    private Map getFroAttributes( Coordinator tx) throws MoAccessException {

        // Fetches the full FRO attribute map in one request for the froId stored in moData.
        return ipHostLinkProxy.getAttributes(tx, getFroId(tx));
    }

    /**
     * Takes the ipv4Addresses attribute out of the attribute list.
     *
     * @param attrList
     * @return the given addresses, or an empty array if the attribute is not present
     * @throws MoAccessException
     */

    public static String[] checkAndGetIpv4Addresses(AttrList attrList) throws MoAccessException {
        String[] ipv4Addresses;
        // Absent gives an empty array, a null value throws ValueOutOfRangeException, and a value
        // of the wrong type throws WrongAttributeTypeException.
        final int index = attrList.indexOf("ipv4Addresses");
        if (index == -1) {
            // No ipv4Addresses attribute has been assigned a value
            ipv4Addresses = new String[0];
        } else {
                if (attrList.getValue(index) == null) {
                    throw new ValueOutOfRangeException("ipv4Addresses", "IpHostLink");
                } else {
                    if (!(attrList.getValue(index) instanceof String[])) {
                        throw new WrongAttributeTypeException("ipv4Addresses", "IpHostLink");
                    }
                    // The consumed attribute is then removed from attrList, so the list passed in
                    // is modified as a side effect.
                    ipv4Addresses = (String[]) attrList.getValue(index);
                }
                // Remove the consumed attribute from attrList
                attrList.removeElementAt(index);
        }
        return ipv4Addresses;
    }

   /**
    * Applies only when this link's interfaceName equals the parent's node interface name; a
    * node-facing link must keep a real first IPv4 address.
    */
   private void  validateIpv4AddressesWithNodeInterfaceName( String[] ipv4Addresses, Coordinator tx) throws MoAccessException{
       String ipHostInterfaceName = this.getInterfaceName(tx);
       String nodeInterfaceName = ((IpMoImpl)getParent()).getNodeInterfaceName(tx);
       if(ipHostInterfaceName.equals(nodeInterfaceName)){
           boolean containUnspecifiedIpAddress = false;
           for(int i=0; i<ipv4Addresses.length; i++){
               // Any entry, not only the first, that Ipv4AddressValidation treats as default sets
               // the flag.
               if(Ipv4AddressValidation.isDefault(ipv4Addresses[i])){
                   containUnspecifiedIpAddress = true;
               }
           }
           if((ipv4Addresses.length == 0) || (ipv4Addresses[0].equals(EMPTY_STRING))
                   || containUnspecifiedIpAddress ){
               String msg = "The ipv4Address cannot be set to empty because Ip Mo (nodeInterfaceName)" +
                             " refers to IpHostLink !!!";
               throw new ConfigurationMismatchException(msg,"IpHostLink");
        }
       }
    }

    /**
     * Validate the IpAddress Array
     *
     * @param ipv4Addresses
     * @throws MoAccessException
     * @throws OperationNotAllowedException
     *
     */
    private void validateIpv4AddressArray(
            String[] ipv4Addresses, ManagedObject ipInterfaceMo,Coordinator tx)
            throws MoAccessException {

        /**
         * If an IpV4Address is set the ipInterfaceRef must be of
         * type IpInterface or VpnInterface
         */
        if ((ipv4Addresses.length > 0) && (ipInterfaceMo instanceof Ipv6InterfaceMo)) {
            // Any IPv4 address on an Ipv6InterfaceMo reference is rejected, before the count limit
            // is checked.
            final String msg = "If an IpV4Address is set the ipInterfaceRef must be of "
                    + "type IpInterface or VpnInterface";
            throw new WrongAttributeTypeException(msg, "IpHostLink");
        }

        if (ipv4Addresses.length > MAX_NO_IPV4ADDRESSESS) {
            // Input size > Max array size of an attribute
            throw new ConfigurationMismatchException(
                "Cannot create IpHostLink with more than " + MAX_NO_IPV4ADDRESSESS
                + " elements of Ipv4Addresses Array","IpHostLink");
        }

        // A VpnInterface accepts IPv4 only outside IKE mode, allows at most one address, and in
        // mode 0 needs ipVersion 0 unless the array is empty.
        if (isAttachedToVpnIf(ipInterfaceMo)) {
            if (isConfModeIKE(((VpnInterfaceBuildIF) ipInterfaceMo).getConfigurationMode(tx))) {
                final String msg = "Setting an IPv4 address is only allowed when IpHostLink " +
                    "refers to a VpnInterface with configurationMode MANUAL";
                throw new OperationNotAllowedException(msg, "IpHostLink");
            } else {
                if (ipv4Addresses.length > 1) {
                    final String msg = "Not allowed to set more than 1" +
                            " address when IpHostLink refers to VpnInterface";
                    throw new IllegalAttributeValueException(msg, "IpHostLink");
                }
                //Check ipVersion against the address type
                int confMode = getVpnInterfaceConfMode(ipInterfaceMo, tx);
                int ipVersion = getVpnInterfaceIpVersion(ipInterfaceMo, tx);
                if (confMode == 0){
                    if (ipVersion != 0 && ipv4Addresses.length > 0) {
                        //cannot be set
                        final String msg = "Ipv4 addresses are only allowed when the referenced" +
                                " VpnInterface configurationMode is MANUAL and ipVersion is " +
                                "IP_V4";
                        throw new IllegalAttributeValueException(msg, "IpHostLink");
                    }
                }
            }
        } else if ((ipInterfaceMo instanceof IpInterfaceBuildIF) && (((IpInterfaceMo)ipInterfaceMo).
                getConfigurationMode(tx) == 1)) {
            // An IpInterface in mode 1, which the message calls DHCP, refuses any ipv4Addresses
            // value, including an empty one.
            final String msg = "ipv4Addresses attribute cannot be set, if the configuration mode on " +
                    "the IpInterface MO is set to DHCP";
            throw new OperationNotAllowedException(msg, "IpHostLink");
        }

        // Validate array
        validateIPv4Addresses(ipv4Addresses, ipInterfaceMo, tx);
    }

    /**
     * Validate the duplicate ipAddress and if ipAddress 0.0.0.0 is set, this fails if ipInterface MO is shared
     *
     * @param ipv4Addresses
     * @param ipInterfaceMo
     * @throws MoAccessException
     * @throws OperationNotAllowedException
     */
    private void validateIPv4Addresses(final String[] ipv4Addresses,
                                       ManagedObject ipInterfaceMo,Coordinator tx) throws MoAccessException,
                                          ValueOutOfRangeException, OperationNotAllowedException,
                                          ConfigurationMismatchException, IpFormatException, IpException {
        // Get the ip addresses
        final HashSet ipAddresssInput = new HashSet(); // To track duplicate IpAddress
        for (int i = 0; i < ipv4Addresses.length; i++) {
            // Validate for 0.0.0.0 address
            if (ipv4Addresses[i].equals("0.0.0.0")) {
                ManagedObject[] mos = null;
                if (ipInterfaceMo instanceof IpInterfaceBuildIF) {
                    mos = ((IpInterfaceBuildIF)ipInterfaceMo).getReservedBy(tx);
                    if (mos.length != 1) {
                        throw new ValueOutOfRangeException("ipAddress",
                            "IpHostLink", "Value '0.0.0.0' not allowed when referenced IpInterface MO is reserved by several hosts");
                    }

                    if (!mos[0].equals(this)){
                        throw new ValueOutOfRangeException("ipAddress",
                            "IpHostLink", "Value '0.0.0.0' not allowed when referenced IpInterface MO is reserved by " +
                                    "another host. Currently reserved by: " + mos[0]);
                    }
                } else if (ipInterfaceMo instanceof VpnInterfaceBuildIF) {
                    // On a VpnInterface the unspecified address always fails; for any other
                    // interface type it passes without a check.
                    throw new OperationNotAllowedException("IpHostLink Mo " +
                            "tied with VpnInterface cannot be created since ipAddress is set to 0.0.0.0",
                    "IpHostLink");
                }

            } else if (ipv4Addresses[i].equals(EMPTY_STRING)) {
                ipAddresssInput.add(ipv4Addresses[i]);
            } else {
                if (ipAddresssInput.contains(ipv4Addresses[i])) {
                    throw new ConfigurationMismatchException("Duplicate ipAddress " + ipv4Addresses[i], "IpHostLink");
                }
                ipAddresssInput.add(ipv4Addresses[i]);
                // Subnet membership is checked only for an IpInterfaceBuildIF, using that
                // interface's network prefix length.
                if (ipInterfaceMo instanceof IpInterfaceBuildIF) {
                        final int networkPrefixLength =
                                ((IpInterfaceBuildIF) ipInterfaceMo).getNetworkPrefixLength(tx);
                        final HostIpAddress ipAddressObj = new HostIpAddress(ipv4Addresses[i], networkPrefixLength);
                        // Validate ip address are within the ip Interface
                            ((IpInterfaceBuildIF) ipInterfaceMo).checkIfIpAddressInSubnet(ipAddressObj ,tx);
            }
            }
        }
    }

     /**
     * Create the ipv4Addresses array based on the input string and sequence string array
     * Further validations for the generated string array will then be performed
     *
     */
    private static String[] createIpAddressArray(ManagedObject parent, String
            ipAddress, String[] ipv4Addresses,ManagedObject ipInterfaceMo,Coordinator tx)
            throws MoAccessException {
        // If ipv4Addresses is empty and ipAddress has been configured then create
        // the sequence string array from ipAddress string
        if (ipv4Addresses.length == 0) {
            // With no array and no single address, the result is empty and no uniqueness check
            // runs.
            if(ipAddress.equals(EMPTY_STRING)){
                return new String[0];
            }else{
        IpValidationUtil.checkIpAdressUniqueness(parent,ipAddress,
                ipInterfaceMo, tx, null, "IpHostLink");
        // A single address becomes a one-element array after its uniqueness check.
        return new String[]{ipAddress};
        }
        } else {
            // Given an array, only its first entry is checked for uniqueness here.
            if (ipAddress.equals(EMPTY_STRING)){
                // Even validate uniqueness of ipv4 address input
                IpValidationUtil.checkIpAdressUniqueness(parent, ipv4Addresses[0],
                    ipInterfaceMo, tx, null, "IpHostLink");
                return ipv4Addresses;
        } else {
                // Supplying both the single address and the array is rejected.
                throw new ConfigurationMismatchException(
                        "It is not allowed to configure both ipAddress and ipv4Addresses","IpHostLink");
            }
        }
    }

    /**
     * Validate each IpV6Address
     * Construct the struct using the ip address and valid prefix;
     *
     * @param attIpv6Address
     * @return the validated structs
     * @throws MoAccessException
     */
    private static Struct[] validateIpv6Addresses(Struct[] attIpv6Address, ManagedObject ipInterfaceMo,
            Coordinator tx)
            throws MoAccessException {
        // Ipv6Interface needs no interface check. VpnInterface rejects IKE mode and more than one
        // address, and in mode 0 requires ipVersion 1. Any other interface type throws
        // WrongAttributeTypeException.
        boolean conformanceCheck = true;
        int confMode = getVpnInterfaceConfMode(ipInterfaceMo, tx);
        if (ipInterfaceMo.getType().equals("Ipv6Interface")) {
            // No further interface checks for Ipv6Interface
        } else if (ipInterfaceMo.getType().equals("VpnInterface")) {

            if (confMode == 1) {
                final String msg = "IpHostLink refers to a VpnInterface with configurationMode IKE. ";
                throw new OperationNotAllowedException(msg, "IpHostLink");
            } else {
                if (attIpv6Address.length > 1) {
                    final String msg = "Not allowed to set more than 1" +
                            " address when IpHostLink refers to VpnInterface";
                    throw new IllegalAttributeValueException(msg, "IpHostLink");
                }

                //Check ipVersion against the address type
                //If conf mode is MANUAL, ipVersion must be IP_V6.
                int ipVersion = getVpnInterfaceIpVersion(ipInterfaceMo, tx);
                if (confMode == 0){
                    // cannot be set if ipversion is other than IPv6
                    if (ipVersion != 1 && attIpv6Address.length > 0){
                        final String msg = "Ipv6 addresses are only allowed when the referenced" +
                                " VpnInterface configurationMode is MANUAL and ipVersion is " +
                                "IP_V6";
                        throw new IllegalAttributeValueException(msg, "IpHostLink");
                    }
                }
            }
        } else {
            conformanceCheck = false;
        }
        if (!conformanceCheck) {
            throw new WrongAttributeTypeException(
                    "IpV6Address can only be set if the ipInterfaceRef refers to a Ipv6Interface or VpnInterface","IpHostLink");
        }

        Struct[] ipv6AddressInfoStructParam = null;
        // Validate each IpV6Address and construct the Strut
        if (attIpv6Address != null) {

            // The result is a new array; for a VpnInterface its elements are rebuilt, otherwise
            // they are the input structs.
            ipv6AddressInfoStructParam = new Struct[attIpv6Address.length];
            HashSet ipAddressMultipleInput = new HashSet();
            for (int i = 0; i < attIpv6Address.length; i++) {
                Struct ipv6Address = attIpv6Address[i];
                final String ipv6Addr = (String) ipv6Address.getValue("ipAddress");

                ipv6AddressInfoStructParam[i] = attIpv6Address[i];

                // Validating the ipv6Address
                if (!Ipv6AddressValidation.isValidIpv6Addres(ipv6Addr)) {
                    throw new IpFormatException("The address " + ipv6Addr + " is not a valid IPv6 address");
                }
                // Format is checked before loopback, so a malformed string reports
                // IpFormatException first.
                if (Ipv6AddressValidation.isLoopBackIpv6Address(ipv6Addr)) {
                    throw new IllegalAttributeValueException("Loopback ipAddress " + ipv6Addr
                            + "  cannot be set, choose other ipAddress ", "IpHostLink");
                }

                // Validating prefix
                final Integer prefixValue = (Integer) ipv6Address.getValue("prefixLength");
                if (prefixValue == null) {
                    throw new IllegalAttributeValueException("Null Value for prefixLength in Struct + ipv6Addresses",
                            "IpHostLink");
                }
                // The prefix is unboxed only after the null check above.
                final int prefix = prefixValue;
                /*
                 * If IpHostLink refers to a VpnInterface the
                 * valid prefixLength is 1-128, otherwise 1-126.
                 */

                if (ipInterfaceMo.getType().equals("VpnInterface")) {
                    // Need to construct the Struct in every iteration so that
                    // the mask-less address is sent to Fro.
                    ipv6AddressInfoStructParam[i] = IpHostIpv6AddressInfo.getIpv6AddresInfoStruct(ipv6Addr,
                            128);

                    // Integer out of range
                    MoGenUtil.checkIntegerAttribute("prefixLength", prefix,
                        StructIpv6AddressInfo.PREFIX_LENGTH_MIN, 128,"IpHostLink");
                } else {
                    // Integer out of range
                    MoGenUtil.checkIntegerAttribute("prefixLength", prefix,
                    StructIpv6AddressInfo.PREFIX_LENGTH_MIN,
                    StructIpv6AddressInfo.PREFIX_LENGTH_MAX,"IpHostLink");
                }

                // Check for duplicates
                if (ipAddressMultipleInput.contains(ipv6Addr)) {
                    throw new ConfigurationMismatchException(
                            "Duplicate ipAddress" + ipv6Addr,"IpHostLink");
                }
                ipAddressMultipleInput.add(ipv6Addr);
            }
        }
        return ipv6AddressInfoStructParam;
    }
    /**
     * Rejects an empty or unspecified ipv6Address when IpMo
     * (nodeIpv6InterfaceName) refers to this IpHostLink
     * @param ipv6AddressStruct value of ipv6Addresses
     * @throws MoAccessException
     * @throws ConfigurationMismatchException
     */
    private void  validateIpv6AddressesWithNodeIpv6InterfaceName(Struct[] ipv6AddressStruct, ManagedObject ipInterfaceMo,
            Coordinator tx)
            throws MoAccessException {
        // A null array passes; otherwise an empty array, or an unspecified first address, is
        // rejected only when this link's interfaceName equals the parent's node IPv6 interface
        // name.
        if(ipv6AddressStruct != null && (ipv6AddressStruct.length == 0 ||
                Ipv6AddressValidation.isUnspecifiedIpv6((String) ipv6AddressStruct[0].getValue("ipAddress"))) &&
                getInterfaceName(tx).equals(((IpMoImpl)getParent()).getNodeIpv6InterfaceName(tx)) ){

               String msg = "The ipv6Address cannot be set to empty because IpMo (nodeIpv6InterfaceName)" +
                             " refers to IpHostLink !!!";
               throw new ConfigurationMismatchException(msg,"IpHostLink");
        }
    }

    /**
     * Handles FRO parameter change indications and notifies changed IPv4 or IPv6 addresses
     *
     * @param ind the indication
     */
    public void parameterChanged(MaoFroGenericParameterChdInd ind) {
        // Only ipv4Addresses and ipv6Addresses changes produce notifications; other changed
        // parameters in the indication are ignored.
        try {
            final Map changedParams = ind.getParameters(DICTIONARY);

            final ArrayParameter ipv4AddressArray = (ArrayParameter) changedParams.get("ipv4Addresses");
            final ArrayParameter ipv6AddressArray = (ArrayParameter) changedParams.get("ipv6Addresses");

            if (ipv4AddressArray != null) {
                final String[] ipv4AddressValues = new String[ipv4AddressArray.size()];
                for (int i=0; i<ipv4AddressValues.length; i++) {
                    final StringParameter arrayValue = (StringParameter)ipv4AddressArray.get(i);
                    ipv4AddressValues[i] = arrayValue.getValue();
                }

                // The IPv4 values are unpacked into plain strings, the same shape that
                // getAttributes returns for ipv4Addresses.
                sendNotification("ipv4Addresses", ipv4AddressValues);
            }
            if (ipv6AddressArray != null) {
                sendNotification("ipv6Addresses",
                        IpHostIpv6AddressInfo.getStructs(ipv6AddressArray));
            }
        } catch (MoAccessException e) {

                // A MoAccessException is traced and swallowed, so a bad indication never
                // propagates to the indication handler.
                MessageLog.traceError(getClass(), "Attribute tag not found");
        }
    }

    /**
     * Variant without a transaction, used for changes reported by the FRO itself rather than made
     * inside a transaction.
     */
    private void sendNotification(String attrName, Object attrValue) {
        String[] attributeNames = new String[1];
        attributeNames[0] = attrName;
        Object[] attributeValues = new Object[1];
        attributeValues[0] = attrValue;
        NotificationSender.instance().pushAVC(this, attributeNames, attributeValues);
    }

    /**
     * Send notification to registered interested users
     *
     * @param attrName
     * @param attrValue
     * @param tx
     */
    private void sendNotification(String attrName, Object attrValue, Coordinator tx) {
        String[] attributeNames = new String[1];
        attributeNames[0] = attrName;
        Object[] attributeValues = new Object[1];
        attributeValues[0] = attrValue;
        // Pushes the change bound to the caller's transaction, as used by setAttributes.
        NotificationSender.instance().pushAVC(this, attributeNames, attributeValues, tx);
                    }
                    
                    /**
     * Returns the IpAddress stored at first index of ipv4Addresses attribute of the IpHostLink MO.
     *
     * @return IpAddress/null
     */
    public String getIpv4Address(Coordinator tx) throws MoAccessException {
        // Unlike getIpAddress, which gives "", this returns null when there is no IPv4 address.
        final String[] ipv4Addresses =
            getIpv4Addresses(tx);
        if (ipv4Addresses.length > 0) {
            return ipv4Addresses[0];
                    }

        return null;
                    }
                    
                    /**
     * Returns the IpAddress stored at first index of ipv6Addresses attribute of the IpHostLink MO.
     *
     * @return IpAddress/null
     * @throws MoAccessException
     */
    public String getIpv6Address(Coordinator tx) throws MoAccessException {
        // Returns the first struct's address from the FRO, or null when the array is empty.
        final Struct[] ipv6Addresses = getIpv6Addresses(tx);

        if (ipv6Addresses.length > 0) {
            return (String)(ipv6Addresses[0].getValue("ipAddress"));
    }

        return null;
    }

     /**
     * returns type of mo
     *
     * @return the MO type
     */
    public String getType() {
        // Also forms the naming attribute name that getAttributes matches, "IpHostLinkId".
        return "IpHostLink";
    }
}
