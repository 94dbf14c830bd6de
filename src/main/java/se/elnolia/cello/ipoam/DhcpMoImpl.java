/*
 * Implements the single Dhcp managed object. A persistent userLabel is kept in MoData, while the
 * DHCP server address list lives in the DHCPR fRO and is read or changed through
 * OsaDhcprFroMgmntProxy request and response signals. The GetDhcpData and ReleaseDhcpIf actions
 * are instead forwarded as name-keyed parameter lists to a separate FroProxy. Attribute and action
 * methods first join the caller's transaction on data through handleTransaction. Address changes
 * end with an attribute-value-change notification carrying a freshly read list, and each DHCPR
 * response passes through checkSignal and then checkDhcprFroResult, which turn failures into
 * MoAccessException subclasses.
 */
package se.elnolia.cello.ipoam;

import enea.ose.system.Signal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import se.elnolia.cello.ipoam.fropxy.OsaDhcprFroGetAttributeRsp;
import se.elnolia.cello.ipoam.fropxy.OsaDhcprFroMgmntProxy;
import se.elnolia.cello.ipoam.fropxy.OsaDhcprFroSetAttributeRsp;
import se.elnolia.cello.ipoam.fropxy.Tag;
import se.elnolia.cello.ipoam.mom.StructDhcpResultData;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IllegalAttributeValueException;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.Ipv4AddressValidation;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.mao.OperationNotAllowedException;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.moframework.FroNotAccessibleException;
import se.elnolia.cello.moframework.FroRequestFailedException;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoCanNotBeCreatedException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoIterator;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.TransactionRequiredException;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.support.debug.MessageLog;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.InactiveTransactionException;
import se.elnolia.cello.transaction.TransactionRolledBackException;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/** This is the implementation of the MO Dhcp
 *
 * The persistent attribute userLabel is kept in MoData; the DHCP server
 * addresses are read from and written to the DHCPR fRO.
 */

public class DhcpMoImpl extends CelloMao implements DhcpMo
{
    
    /**
     * Holds userLabel; it is also the object through which each method registers read or write
     * participation in the caller's transaction.
     */
    private MoData data;
    /**
     * Naming value passed to the superclass when the object is first created, so that instance is
     * identified as Dhcp=1.
     */
    private static final String DHCP_ID_VALUE = "1";
    /**
     * Value written with the ENABLE tag by setEnable.
     */
    private static final int DHCPR_ENABLED = 1;
    /**
     * Operation codes placed in the attribute list by configDhcpServerAddresses to tell the fRO
     * whether to remove or add the given addresses.
     */
    private static final int REMOVE_IPADDRESSES = 0;
    private static final int ADD_IPADDRESSES = 1;

    /**
     * Receives the GetDhcpData and ReleaseDhcpIf actions; it is handed in by the factory.
     */
    private FroProxy dhcpProxy = null;
    /**
     * Taken from the proxy singleton once, when the object is constructed.
     */
    private OsaDhcprFroMgmntProxy dhcprProxy = OsaDhcprFroMgmntProxy.instance();

    private static final int MO_DATA_REVISION_6000 = 6000;
   
    /**
     * Stamped on new MoData in registerData and asserted by the recovery constructor, so both
     * paths must agree on this value.
     */
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_6000;

    /**
     * Constructor used at startup when Dhcp is first created.
     * 
     * @throws MoNameAlreadyTakenException
     */
    protected DhcpMoImpl(FroProxy dhcpProxy) throws MoNameAlreadyTakenException
    {
        // Parent is the IpOam MO singleton, type "Dhcp", id "1".
        super(IpOamMoImpl.instance(), "Dhcp", DHCP_ID_VALUE, null);
        this.dhcpProxy = dhcpProxy;
        // Runs after super so getLocalDistinguishedName is already available for the MoData name.
        registerData();
    }

    /**
     * Creates and commits the MoData for a newly created Dhcp in a transaction of its own. Errors
     * are only logged, so the constructor still completes when this fails.
     */
    private void registerData()
    {

        try
        {
            // The timeout is 3600 seconds, as the trace below reports.
            Control control = TransactionServiceImpl.instance().getTransactionFactory().create(3600);
            Coordinator c = control.getCoordinator();
            MessageLog.trace(5, this.getClass(), "Cello_CMA txId = " + c.getTransactionID()
                    + ", timeout = 3600" + " sec");

            data = new MoData(this.getLocalDistinguishedName(), "Dhcp", true, c);

            // Registers userLabel, the only persistent attribute, which getAttributes and
            // setAttributes read and write.
            data.registerPersistentAttr(new StringAttribute("userLabel", true, ""));           

            data.setRevision(MO_DATA_REVISION_LATEST);

            // The new MoData joins the transaction with write access before commit, so that the
            // commit includes it.
            data.handleTransaction(c, MoData.WRITE_ACCESS);
            control.getTerminator().commit();

        }
        catch (TransactionRequiredException e1) {
            // Each failure is logged with the same text and then swallowed.
            MessageLog.traceError(this.getClass(), "start of Dhcp failed", e1);          
        } catch (TransactionRolledBackException e1) {
            MessageLog.traceError(this.getClass(), "start of Dhcp failed", e1);           
        } catch (InactiveTransactionException e1) {
            MessageLog.traceError(this.getClass(), "start of Dhcp failed", e1);        
        } catch (MoAccessException e1) {
            MessageLog.traceError(this.getClass(), "start of Dhcp failed", e1);    
        }
    }
    
    
    
    /**
     * Constructor used when Dhcp MO is recovered by MO framework.
     * 
     * @param data Data handled by MO framework
     * @param dhcpProxy FRO proxy
     * 
     * @throws MoNameAlreadyTakenException
     */
    public DhcpMoImpl(MoData data, FroProxy dhcpProxy) throws MoNameAlreadyTakenException
    {
        // Recovery passes only the distinguished name; the parent and id come from the stored
        // data.
        super(data.getLocalDistinguishedName());
        this.data = data;
        this.dhcpProxy = dhcpProxy;
        
        // The helper checks that the stored data has the latest revision and still holds
        // userLabel.
        MoDataRecoveryHelper helper = new MoDataRecoveryHelper(this.data, this);
        helper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        
        helper.assertAttribute("userLabel");      
    }
    
    /**
     * Delete method for removing this MO. The MO can not be deleted so an
     * UndeletableMoException will always thrown.
     * 
     * @param c Transaction coordinator
     * 
     * @throws UndeletableMoException always thrown.
     */
    @Override
    public void delete(Coordinator c) throws MoAccessException {
        
        // Dhcp is permanent: every delete request is refused.
        throw new UndeletableMoException(this);
    }

    public String getType() {

        return "Dhcp"; 
    }

    /**
     * Returns the first ManagedElementData MO found in the repository. A null iterator or an empty
     * result both end in MoCanNotBeCreatedException.
     */
    public ManagedObject getManagedElementData() throws MoCanNotBeCreatedException {

        MoIterator iterator = MoRepository.instance().lookupType("ManagedElementData");
        if (iterator != null && iterator.hasMoreElements()) {
            return (ManagedObject) iterator.nextElement();
        }
        throw new MoCanNotBeCreatedException("Dhcp");
    }

    public String getUserLabel(Coordinator c) throws MoAccessException {

        // Goes through getAttribute, so the same transaction join and name dispatch apply.
        return (String)getAttribute("userLabel", c);
    }

    public void setUserLabel(String userLabel, Coordinator c) throws MoAccessException {
        
        setAttribute("userLabel", userLabel, c);
    }
    
    /**
     * Reads the configured server addresses live from the DHCPR fRO. When the system property SIM
     * is set, the fRO is skipped and an empty array is returned.
     */
    public String[] getDhcpServerAddresses(Coordinator c) throws MoAccessException {        
        
        data.handleTransaction(c, MoData.READ_ACCESS);
        
        if (System.getProperty("SIM") == null) {
            // A null coordinator sends transaction id 0.
            long transactionId = 0;
            if (c != null) {
                transactionId = c.getTransactionID();
            }

            // Requests the address list and its count, with LIST_END closing the tag list.
            long[] attr = new long[] { Tag.OSA_DHCPR_TAG_IPADDRESS,
                    Tag.OSA_DHCPR_TAG_NADDRESSES, Tag.OSA_DHCPR_TAG_LIST_END };

            OsaDhcprFroGetAttributeRsp getAttrRsp = dhcprProxy.sendDhcprFroGetAttributeReq(transactionId,
                    attr);
            checkSignal(getAttrRsp, "DHCPR fRO");
            checkDhcprFroResult(getAttrRsp.getResult(), "GetAttribute");

            // The reported count sizes the result. For example, a count of 2 gives a two-element
            // array built from the first two entries of iplist.
            long totalAddress = getAttrRsp.getNAddresses();        
           
            String[] list = new String[(int)totalAddress];

            long[] iplist = getAttrRsp.getIpAddress();

            for (int i = 0; i < totalAddress; i++) {

                // Each address arrives as a long, is narrowed to int, and is rendered as text by
                // IpAddress.toString.
                IpAddress ipAddress = new IpAddress((int) iplist[i]);
                list[i] = ipAddress.toString();                
            }
            
            return list;
        }

        return new String[0];
    }

    public Struct actionGetDhcpData(int numberOfRequestedDhcpOptions, int[] listOfReqestedDhcpOptions,
            String hostId, String ifName, Coordinator c)
            throws MoAccessException {

        data.handleTransaction(c, MoData.WRITE_ACCESS);
        
        // The declared count must match the array. For example, a count of 3 with a two-element
        // array is rejected before any lookup.
        if (numberOfRequestedDhcpOptions != listOfReqestedDhcpOptions.length) {
            throw new IllegalAttributeValueException("GetDhcpData action has failed "
                    + "due to data mismatch in inparameters: " + "numberOfRequestedDhcpOptions, "
                    + "listOfRequestedDhcpOptions.", getType());
        }

        // is there a reference to EthernetLink or IpHostLink mo with address 0.0.0.0
        // where the interfaceName is 'ifName'
        if (!(checkEthernetLink(c, ifName) || checkIpHostLink(c, ifName))) {
            throw new OperationNotAllowedException(" neither IpHostLink nor EthernetLink exist for this ifName",
                    getType());
        }

        // The parameters are sent in this order: count, options array, hostId, ifName. The reply
        // comes back as a map keyed by parameter name.
        ArrayList paraList = new ArrayList();
        Map map = null;
        paraList.add(new UnsignedIntParameter(IPOM_DHCPCMI_NUMBER_OF_REQUESTED_DHCP_OPTIONS,
                numberOfRequestedDhcpOptions));
        paraList.add(makeArrayParameter(listOfReqestedDhcpOptions));
        paraList.add(new StringParameter(IPOM_DHCPCMI_UNIQUE_CLIENT_IDENTIFIER, hostId));
        paraList.add(new StringParameter(IPOM_DHCPCMI_INTERFACE_NAME, ifName));

        map = dhcpProxy.actionWithCfm(c, 0, ipom_dhcpmi.IPOM_GETDHCPDATA, paraList);

        // Positions here must line up with the indexes of values below; slot 4 uses the
        // StructDhcpResultData name, while the lookup uses the DhcpMo key.
        String[] names = new String[] { IPOM_DHCPCMI_BOOT_FILE_NAME,
                IPOM_DHCPCMI_CLIENT_HW_ADDRESS, IPOM_DHCPCMI_CLIENT_IP_ADDRESS,
                IPOM_DHCPCMI_DHCP_OPTIONS, StructDhcpResultData.INTERFACE_NAME,
                IPOM_DHCPCMI_RELAY_AGENT, IPOM_DHCPCMI_SERVER_HOST_NAME,
                IPOM_DHCPCMI_SERVER_IP_ADDRESS, IPOM_DHCPCMI_YOUR_IP_ADDRESS };

        Object[] values = new Object[9];

        // Boot file name, hardware address, client IP, server IP and your IP are read without a
        // null check. Interface name, relay agent and server host name get defaults when they are
        // absent.
        values[0] = ((StringParameter) map.get(IPOM_DHCPCMI_BOOT_FILE_NAME)).getValue();
        values[1] = ((StringParameter) map.get(IPOM_DHCPCMI_CLIENT_HW_ADDRESS)).getValue();
        values[2] = ((StringParameter) map.get(IPOM_DHCPCMI_CLIENT_IP_ADDRESS)).getValue();
        // The options array is converted by getArray, which yields null when the reply has no
        // options entry.
        values[3] = getArray((ArrayParameter) map.get(IPOM_DHCPCMI_DHCP_OPTIONS));
        if (map.get(IPOM_DHCPCMI_INTERFACE_NAME) != null) {
            values[4] = ((StringParameter) map.get(IPOM_DHCPCMI_INTERFACE_NAME)).getValue();
        } else {
            // A missing interface name falls back to the ifName the caller passed in.
            values[4] = ifName;
        }
        if (map.get(IPOM_DHCPCMI_RELAY_AGENT) != null) {
            values[5] = ((StringParameter) map.get(IPOM_DHCPCMI_RELAY_AGENT)).getValue();
        } else {
            // A missing relay agent is reported as 0.0.0.0.
            values[5] = "0.0.0.0";
        }
        if (map.get(IPOM_DHCPCMI_SERVER_HOST_NAME) != null) {
            values[6] = ((StringParameter) map.get(IPOM_DHCPCMI_SERVER_HOST_NAME)).getValue();
        } else {
            values[6] = "";
        }
        values[7] = ((StringParameter) map.get(IPOM_DHCPCMI_SERVER_IP_ADDRESS)).getValue();
        values[8] = ((StringParameter) map.get(IPOM_DHCPCMI_YOUR_IP_ADDRESS)).getValue();

        return new StructImpl(names, values);
    }

    /**
     * Sends only the interface name. Unlike GetDhcpData, no EthernetLink or IpHostLink check is
     * made first.
     */
    public void actionReleaseDhcpIf(String ifName, Coordinator c)
            throws MoAccessException {
        
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        
        ArrayList paraList = new ArrayList();
        paraList.add(new StringParameter(IPOM_DHCPCMI_INTERFACE_NAME, ifName));

        dhcpProxy.actionWithCfm(c, 0, ipom_dhcpmi.IPOM_RELEASEDHCPIF, paraList);

    }

    // Checks whether an IpHostLink with interface ifName exists; its ipAddress must be 0.0.0.0
    public boolean checkIpHostLink(Coordinator c, String ifName)
            throws OperationNotAllowedException, MoAccessException {
        
        // Stays false when the IpHostLink type is absent or no link's name matches.
        boolean interfaceExist = false;
        MoIterator iterator = MoRepository.instance().lookupType("IpHostLink");
        if (iterator != null) {

            while (iterator.hasMoreElements()) {
                ManagedObject link = iterator.nextMo();
                
                // Assumes every IpHostLink in the repository is an IpHostLinkMoImpl. Both the name
                // and the address are read for every link visited, including links that do not
                // match.
                String interfaceName = ((IpHostLinkMoImpl) link).getInterfaceName(c);

                String ipAddress = ((IpHostLinkMoImpl) link).getIpAddress(c);

                if (interfaceName.equalsIgnoreCase(ifName)) {
                    if (!ipAddress.equalsIgnoreCase("0.0.0.0")) {
                        throw new OperationNotAllowedException(" action is not allowed "
                                + "for this ifName because the " + "ipAddress of the "
                                + "IpHostLink is not 0.0.0.0", getType());
                    }
                    interfaceExist = true;
                    // Only the first matching link is examined.
                    break;
                }
            }

        }

        return interfaceExist;
    }

    /**
     * Returns true at the first EthernetLink whose interface name equals ifName, ignoring case.
     * Unlike IpHostLink, no address condition applies.
     */
    private boolean checkEthernetLink(Coordinator c, String ifName) throws OperationNotAllowedException,
            MoAccessException {
        boolean ifNameExist = false;
        MoIterator iterator = MoRepository.instance().lookupType("EthernetLink");
        if (iterator != null) {
            while (iterator.hasMoreElements()) {
                ManagedObject link = iterator.nextMo();
                String interfaceName = ((EthernetLinkMoImpl) link).getInterfaceName(c);
                if (interfaceName.equalsIgnoreCase(ifName)) {                    
                    ifNameExist = true;
                    break;
                }
            }
        }
        return ifNameExist;
    }

    /**
     * Wraps each option as an unsigned-int element. For example, {3, 6} becomes an array parameter
     * with two elements named elementOfRequestedDhcpOptions.
     */
    private ArrayParameter makeArrayParameter(int[] input) throws MoAccessException {

        ArrayParameter result = new ArrayParameter(IPOM_DHCPCMI_LIST_OF_REQUESTED_DHCP_OPTIONS);

        for (int i = 0; i < input.length; i++) {
            result.add(new UnsignedIntParameter(IPOM_DHCPCMI_DHCPTAG_ELEMENT, input[i]));
        }
        return result;
    }

    /**
     * Unwraps each element's value, narrowed to int. A null parameter gives a null array, not an
     * empty one.
     */
    private int[] getArray(ArrayParameter array) throws MoAccessException {

        int[] arrayValue = null;
        if (array != null) {
            arrayValue = new int[array.size()];
            for (int i = 0; i < array.size(); i++) {
                arrayValue[i] = (int) ((UnsignedIntParameter) array.get(i)).getValue();
            }
        }
        return arrayValue;

    }

    public void actionAddDhcpServerAddress(String[] dhcpServerAddress, Coordinator c)
            throws MoAccessException {

        // A transaction is required, because c.getTransactionID is used later without a null
        // check.
        MoAttributeValidator.checkTransaction(c);
        
        data.handleTransaction(c, MoData.WRITE_ACCESS);
               
        if (dhcpServerAddress == null) {
            throw new ValueOutOfRangeException("Dhcp Server IP Address is Empty", this.getType());
        }
       
        String[] workingArray = dhcpServerAddress;

        Set set = new LinkedHashSet(Arrays.asList(workingArray));
        if (workingArray.length != set.size()) {

            throw new IllegalAttributeValueException("dhcpServerAddresses",
                    "Duplicated DHCP server address");
        }

        long[] attr = new long[] { Tag.OSA_DHCPR_TAG_NADDRESSES, Tag.OSA_DHCPR_TAG_LIST_END };
        // This count query uses transaction id 0 and runs before the format checks. Its signal is
        // only inspected at checkSignal further down.
        OsaDhcprFroGetAttributeRsp signal = dhcprProxy.sendDhcprFroGetAttributeReq(0, attr);
        Vector<String> dhcpReqAddresses = new Vector<String>();

        for (int i = 0; i < workingArray.length; i++) {

            // Every entry must be well-formed IPv4, or the whole request fails and nothing is
            // sent.
            boolean ipAddressCorrectFormat = Ipv4AddressValidation.isValidIpv4Address(workingArray[i]);

            if (ipAddressCorrectFormat == false) {
                throw new IllegalAttributeValueException("Ip Address is not in proper Ipv4 Format", this
                        .getType());
            }

            dhcpReqAddresses.add(workingArray[i]);
        }

        // Under SIM this list is empty, so no requested address is dropped.
        String[] configuredAddresses = getDhcpServerAddresses(c);
       
        // check if given Ip address is already present
        for (int i = 0; i < configuredAddresses.length; i++) {

            // Addresses already configured are not sent again. For example, a request of {A,B}
            // against configured {B,C} leaves only A. Since duplicates were rejected above, remove
            // drops the single copy.
            if (dhcpReqAddresses.contains(configuredAddresses[i])) {
                dhcpReqAddresses.remove(configuredAddresses[i]);
            }
        }

        checkSignal(signal, "DHCPR fRO");

        int totalAddress;
        if (signal.getResult() == OsaDhcprFroMgmntProxy.CELLO_DHCPR_OK) {

            totalAddress = (int) signal.getNAddresses();

            // At most 10 addresses in total. For example, 8 configured plus 2 new is allowed,
            // while 8 plus 3 throws. Addresses dropped as already configured do not count.
            if ((totalAddress + dhcpReqAddresses.size()) > 10) {
                throw new OperationNotAllowedException("DHCP Server IP Address's " + "should not exceed more than 10", this.getType());
            }
           
            // When the fRO reports no addresses, DHCPR is enabled before the first add.
            if (totalAddress <= 0) {
                this.setEnable(DHCPR_ENABLED, c);
            }
           
            String[] actualAddresses = new String[dhcpReqAddresses.size()];

            dhcpReqAddresses.toArray(actualAddresses);            

            // The set request is skipped when every requested address was already configured, but
            // the notification is still pushed.
            if (actualAddresses.length > 0) {
                this.configDhcpServerAddresses(ADD_IPADDRESSES, actualAddresses, c);
            }

            String[] attrName = { "dhcpServerAddresses" };
            Object[] newValues = new Object[1];

            // The list is re-read after the change, so the notification carries the fRO's own
            // view.
            newValues[0] = getDhcpServerAddresses(c);
            NotificationSender.instance().pushAVC(this, attrName, newValues, c);

        } else {

            // A non-OK result of the earlier count query aborts with the fRO's code and message.
            long errorCode = signal.getResult();
            String errorMsg = dhcprProxy.getResultMsg(errorCode);
            throw new FroRequestFailedException(this.getType(), "dhcpGetAttribute", errorMsg, (int)errorCode);
        }
    }

    /**
     * Removes the given addresses through the fRO. Null input, an empty array, or a single empty
     * string returns without any fRO call or notification; other input is passed on without format
     * or duplicate checks.
     */
    public void actionRemoveDhcpServerAddress(String[] dhcpServerAddress, Coordinator c)
            throws MoAccessException {

        MoAttributeValidator.checkTransaction(c);
       
        data.handleTransaction(c, MoData.WRITE_ACCESS);

        int length = 0;
        if (dhcpServerAddress == null) {
            dhcpServerAddress = new String[0];
        } else {
            length = dhcpServerAddress.length;
        }

        if (length == 0 || (length == 1 && dhcpServerAddress[0].equals(""))) {
            return;
        }

        this.configDhcpServerAddresses(REMOVE_IPADDRESSES,dhcpServerAddress, c);
        
        String[] attrName = { "dhcpServerAddresses" };
        Object[] newValues = new Object[1];

        newValues[0] = getDhcpServerAddresses(c);
        NotificationSender.instance().pushAVC(this, attrName, newValues, c);
    }

    /**
     * Builds the attribute list from the IPADDRESS tag, the operation code, the count and
     * LIST_END, with the addresses as a parallel value array. For example, two addresses to add
     * give {IPADDRESS, 1, 2, LIST_END} plus two longs. c must be non-null.
     */
    private void configDhcpServerAddresses(int operation_type,String[] dhcpServerAddress,
            Coordinator c) throws MoAccessException {

        int size = dhcpServerAddress.length;

        long[] attr = new long[] { Tag.OSA_DHCPR_TAG_IPADDRESS, operation_type, size,
                Tag.OSA_DHCPR_TAG_LIST_END };

        long[] value = new long[size];

        for (int i = 0; i < size; i++) {

            // Each string is parsed by IpAddress and sent as its long form.
            IpAddress ip = new IpAddress(dhcpServerAddress[i]);
            value[i] = ip.toLong();
        }

        OsaDhcprFroSetAttributeRsp setAttributeRsp = dhcprProxy.sendDhcprFroSetAttributeReq(c.getTransactionID(),
                attr, value);

        checkSignal(setAttributeRsp, "DHCPR fRO");

        checkDhcprFroResult(setAttributeRsp.getResult(), "SetAttribute");
    }

    /**
     * Delegates to getAttributes with a one-element array, so the same name rules and exceptions
     * apply.
     */
    public Object getAttribute(String attrName, Coordinator c) throws MoAccessException,
            NoSuchAttributeException {

        data.handleTransaction(c, MoData.READ_ACCESS);
        String[] attrNames = new String[] { attrName };
        Object[] values = getAttributes(attrNames, c);

        return values[0];
    }

    public Object[] getAttributes(String[] attrNames, Coordinator c) throws MoAccessException {
        
        data.handleTransaction(c, MoData.READ_ACCESS);

        Object[] values = new Object[attrNames.length];

        for (int i = 0; i < attrNames.length; i++) {

            // Names are matched ignoring case. Only userLabel, DhcpId and dhcpServerAddresses are
            // known; any other name throws at its position.
            if (attrNames[i].equalsIgnoreCase("userLabel")) {
                values[i] = ((StringAttribute) data.getAttribute("userLabel")).getValue(c);
            } else if (attrNames[i].equalsIgnoreCase(getType() + "Id")) {
                values[i] = super.getNamingAttributeValue();
            } else if (attrNames[i].equalsIgnoreCase("dhcpServerAddresses")) {
                // Not stored locally: each read queries the fRO through getDhcpServerAddresses.
                values[i] = getDhcpServerAddresses(c);
            } else {
                throw new NoSuchAttributeException(attrNames[i],
                        "Dhcp");
            }
        }

        return values;
    }

    /**
     * Delegates to setAttributes with one name and one value.
     */
    public void setAttribute(String attrName, Object value, Coordinator c) throws MoAccessException {
        
        data.handleTransaction(c, MoData.WRITE_ACCESS);        
        
        String[] attrNames = new String[] { attrName };
        Object[] values = new Object[] { value };

        setAttributes(attrNames, values, c);
    }

    /**
     * Only userLabel is writable; dhcpServerAddresses, DhcpId and any other name throw
     * NoSuchAttributeException. Entries earlier in the array have already been written to data by
     * then.
     */
    public void setAttributes(String[] attrNames, Object[] values, Coordinator c)
    		throws MoAccessException {
    	
        data.handleTransaction(c, MoData.WRITE_ACCESS);
        
        for (int i = 0; i < attrNames.length; i++) {
            
            if (attrNames[i].equalsIgnoreCase("userLabel")) {
                
                // The value's class must be exactly String.
                if (!values[i].getClass().equals(String.class)) {
                	
                    throw new WrongAttributeTypeException("userLabel", "Dhcp");
                }

                // The length is checked against the maximum and minimum user-label lengths, in
                // that argument order, before the value is stored.
                MoAttributeValidator.checkStringWithLength((String) values[i], "userLabel", "Dhcp",
                        USER_LABEL_MAX_LENGTH, USER_LABEL_MIN_LENGTH);
                ((StringAttribute) data.getAttribute("userLabel")).setValue((String) values[i]);

            } else {
                throw new NoSuchAttributeException(attrNames[i],
                        "Dhcp");
            }
        }
    }

    /**
     * Sends the ENABLE tag with the given value and LIST_END, without a value array, then checks
     * the response like every other set request.
     */
    private void setEnable(int enable, Coordinator c) throws MoAccessException {

        long[] attr = new long[] { Tag.OSA_DHCPR_TAG_ENABLE, enable, Tag.OSA_DHCPR_TAG_LIST_END };
        OsaDhcprFroSetAttributeRsp setAttributeRsp = dhcprProxy.sendDhcprFroSetAttributeReq(c.getTransactionID(),
                attr);

        checkSignal(setAttributeRsp, "DHCPR fRO");

        checkDhcprFroResult(setAttributeRsp.getResult(), "SetAttribute");

    }

    /**
     * A null signal means the fRO did not answer and raises FroNotAccessibleException. A get
     * response carrying an unknown tag raises the framework's NoSuchFieldException, which is fully
     * qualified to keep it apart from the java.lang class of the same name. Any other non-null
     * signal passes.
     */
    private void checkSignal(Signal signal, String froName) throws MoAccessException {

    	if (signal == null) {
            throw new FroNotAccessibleException("Dhcp", froName);
        } else if (signal instanceof OsaDhcprFroGetAttributeRsp && 
                ((OsaDhcprFroGetAttributeRsp) signal).isUnknownTagFound()) {
            
            final String errorMessage = "Unknown Tag from FRO at initReceive" +
                    " of OsaDhcprFroGetAttributeRsp: " +
                    ((OsaDhcprFroGetAttributeRsp) signal).getUnknownTag();
            throw new se.elnolia.cello.moframework.NoSuchFieldException(errorMessage);
        }
    }

    private void checkDhcprFroResult(long result, String actionName) throws MoAccessException {
        
    	// Any result other than CELLO_DHCPR_OK becomes FroRequestFailedException, with the proxy's
    	// text for the code and the code narrowed to int.
    	if (result != OsaDhcprFroMgmntProxy.CELLO_DHCPR_OK) {
            String errorMsg = dhcprProxy.getResultMsg(result);
            throw new FroRequestFailedException(getType(), "Dhcpr fRO", actionName + ": " + errorMsg,(int)result);
        }
    }
}
