/*
 * Exposes an IP routing table as a managed object, holding a user label and a resource id in
 * persistent MoData and passing everything else to a FroProxy, the generic proxy that owns the
 * routing data. Reads and writes of attributes first join the caller's Coordinator transaction
 * through moData.handleTransaction, then either use the local attributes or call the proxy under
 * the FRO id that getFroId reads from the resourceId attribute. Static route actions turn Struct
 * input into proxy parameters and, once the proxy call returns, push an attribute value change
 * notification carrying the newly read static route list. Route listing fills the shared routes
 * array through actionNumberOfRoutes, and actionGetRoutingTableEntry and getIfName index into that
 * array, so the count call must come before any entry lookup.
 */
package se.elnolia.cello.ipoam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.ipoam.fropxy.RoutingTableEntries;
import se.elnolia.cello.ipoam.fropxy.StaticRoute;
import se.elnolia.cello.ipoam.fropxy.StaticRoutes;
import se.elnolia.cello.ipoam.mom.StructStaticRoute;
import se.elnolia.cello.ipoam.suaccess.IpRoutingTableMoSU_Access;
import se.elnolia.cello.managedelement.MoDataRecoveryHelper;
import se.elnolia.cello.mao.CelloMao;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.mao.MoAttributeValidator;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.LongAttribute;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoNameAlreadyTakenException;
import se.elnolia.cello.moframework.NoSuchAttributeException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.StringAttribute;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.UndeletableMoException;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;
import se.elnolia.cello.transaction.Coordinator;

public class IpRoutingTableMoImpl extends CelloMao implements IpRoutingTableMo,
        IpRoutingTableMoSU_Access {
    /**
     * Cache of routing table entries in Struct form. Only actionNumberOfRoutes refills it. It
     * starts empty, so any entry lookup before the first count fails the index check.
     */
    Struct[] routes = {};
    private MoData moData;
    private FroProxy genericProxyInstance;
    static String[] staticRoutingNames = StructStaticRoute.ELEMENT_NAMES;

    private static final String RESOURCE_ID = "resourceId";
    /**
     * Default resourceId for newly created instances. The stored value becomes the FRO id that
     * every proxy call uses.
     */
    private int FRO_NUMBER = 1;
    private static final String[] SUPPORTED_VERSIONS = { "SU_1", "SU_2" };
    /**
     * Revision written into new MoData. The recovery constructor asserts the same value, so
     * raising it makes older persisted data fail the recovery checks.
     */
    private static final int MO_DATA_REVISION_31 = 3000;
    private static final int MO_DATA_REVISION_LATEST = MO_DATA_REVISION_31;

    /**
     * Builds a new instance for create. It registers both persistent attributes with their
     * defaults (empty label, resourceId of FRO_NUMBER) and stamps the latest revision before write
     * access is taken in the caller's transaction.
     */
    private IpRoutingTableMoImpl(ManagedObject parent, String name,
        Coordinator coordinator, FroProxy genericProxyInstance)
            throws MoAccessException {
        super(parent, "IpRoutingTable", name, coordinator);
        this.genericProxyInstance = genericProxyInstance;
        this.moData  = new MoData(getLocalDistinguishedName(), getType(), true,
                    coordinator);
        moData.registerPersistentAttr(new StringAttribute("userLabel",
                                                          true, ""));
        moData.registerPersistentAttr(new LongAttribute(RESOURCE_ID, false,
                                                        FRO_NUMBER));
        moData.setRevision(MO_DATA_REVISION_LATEST);
        moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
    }

    /**
     * Rebuilds an instance from persisted MoData. It checks the revision and that both attributes
     * exist, so data saved without them is caught here rather than on the first read.
     */
    public IpRoutingTableMoImpl(MoData moData,
            FroProxy genericProxyInstance) throws MoNameAlreadyTakenException {
        super(moData.getLocalDistinguishedName());
        this.moData = moData;
        this.genericProxyInstance = genericProxyInstance;
        MoDataRecoveryHelper recoveryHelper = new MoDataRecoveryHelper(this.moData, this);
        recoveryHelper.assertMoDataRevision(MO_DATA_REVISION_LATEST);
        recoveryHelper.assertAttribute("userLabel");
        recoveryHelper.assertAttribute(RESOURCE_ID);
    }

    public void delete(Coordinator coordinator)
            throws MoAccessException {
        // Deletion from outside is always refused. Internal removal goes through deleteMo.
        throw new UndeletableMoException(this);
    }
    /**
     * This method deletes this IpRoutingTableMo instance.
     *
     * @throws MoAccessException
     */
    public void deleteMo(Coordinator coordinator)
            throws MoAccessException {
        // Write access is taken before the MoData is deleted, and the MoData goes before the
        // framework object is removed, so the persistent record is gone before the object
        // unregisters.
        moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        moData.delete(coordinator);
        super.delete(coordinator);
    }

    /**
     * Gets an attribute value from this managed object.
     *
     * @param name -
     *            the identifier of the attribute to get
     * @return the value of the attribute
     * @throws MoAccessException
     * @throws NoSuchAttributeException
     *             - when the attribute name doesn't exist
     */
    public Object getAttribute(String name, Coordinator coordinator)
            throws MoAccessException, NoSuchAttributeException {
        // Delegates to the batch form and returns its only element, so the unknown name exception
        // and the proxy lookup behave the same as for a batch.
        return getAttributes(new String[] { name }, coordinator)[0];
    }

    /**
     * Gets an array of attribute values from this managed object.
     *
     * @param names -
     *            the identifiers of the attributes to get
     * @return the values of the attributes
     * @throws MoAccessException
     * @throws NoSuchAttributeException
     *             - when one of the attribute names doesn't exist
     */
    public Object[] getAttributes(String[] names, Coordinator coordinator)
            throws MoAccessException {
        // Kept null until a staticRoutes name appears, so a request holding only local attributes
        // never calls the proxy.
        Map froParameters = null;
        moData.handleTransaction(coordinator, MoData.READ_ACCESS);
        List values = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase("userLabel")) {
                values.add(((StringAttribute)moData.getAttribute("userLabel")).getValue(coordinator));
            } else if (names[i].equalsIgnoreCase("staticRoutes")) {
                // getFroParameters fetches all proxy attributes once and then returns the same
                // map, so asking for staticRoutes twice in one call makes only one proxy round
                // trip.
                froParameters = getFroParameters(froParameters, coordinator);
                ArrayParameter param = (ArrayParameter) froParameters.get("staticRoutes");
                StaticRoutes staticRoutes = new StaticRoutes(param);
                values.add(staticRoutes.toStructArray());
            } else if (names[i].equalsIgnoreCase(getType() + "Id")) {
                values.add(super.getNamingAttributeValue());
            } else if (names[i].equalsIgnoreCase("indexOfDeletableStaticRoutes")) {
                List listOfIndex = new ArrayList();
                // The count call refreshes the routes cache that actionGetRoutingTableEntry reads
                // in the loop below. It must come first.
                int noOfRows = actionNumberOfRoutes(coordinator);
                for (int j = 0; j < noOfRows; j++) {
                    Struct row = actionGetRoutingTableEntry(j, coordinator);
                    String nextHop = (String) row.getValue("nextHopIpAddr");
                    int routeType = (Integer) row.getValue("routeType");
                    if (!(nextHop).equals("") && routeType == 2)
                        listOfIndex.add(new Integer(j));
                }
                // Copies the boxed list into a primitive int array, which is the type
                // getIndexOfDeletableStaticRoutes casts the result to.
                int[] indexes = new int[listOfIndex.size()];
                for (int k = 0; k < indexes.length; k++) {
                    indexes[k] = (Integer) listOfIndex.get(k);
                }
                values.add(indexes);
            } else
                throw new NoSuchAttributeException(names[i], "IpRoutingTable");
        }
        // Values come back in the same order as the requested names. An unknown name aborts the
        // whole request with no partial result.
        return values.toArray();
    }

    public void setAttribute(String name, Object value,
            Coordinator coordinator) throws MoAccessException {
        setAttributes(new String[] { name }, new Object[] { value },
                coordinator);
    }

    /**
     * Sets an array of attribute values in this managed object.
     *
     * @param names -
     *            the identifiers of the attributes to set
     * @param values -
     *            the values of the attributes to set
     * @throws MoAccessException
     * @throws NoSuchAttributeException
     *             - when one of the attribute names doesn't exist
     * @throws WrongAttributeTypeException
     *             - when one of the types isn't compatible
     * @throws ValueOutOfRangeException
     *             - when the attribute to set isn't in range
     */
    public void setAttributes(String[] names, Object[] values,
            Coordinator coordinator) throws MoAccessException {
        // Write access is taken once for the whole batch before any value is checked.
        moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // Proxy-side values are collected here and sent together after the loop. userLabel, by
        // contrast, is written to moData as soon as it is checked.
        List froAttributeList = new ArrayList();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase("userLabel")) {
                // An exact class match is required, so only a String instance passes.
                if (!(values[i].getClass().equals(String.class)))
                    throw new WrongAttributeTypeException("userLabel",
                            "IpRoutingTable");
                MoAttributeValidator.checkStringWithLength((String) values[i],
                        "userLabel", "IpRoutingTable", USER_LABEL_MAX_LENGTH,
                        USER_LABEL_MIN_LENGTH);
                ((StringAttribute)moData.getAttribute("userLabel")).setValue((String) values[i]);
            } else if (names[i].equalsIgnoreCase("staticRoutes")) {
                // A null value is taken as an empty list of static routes.
                if (values[i] == null || values[i] instanceof Struct[]) {
                    // The StaticRoutes wrapper turns the Struct array into one proxy parameter. A
                    // zero-length array is passed instead of null, so the proxy gets an empty
                    // list.
                    StaticRoutes staticRoutes = new StaticRoutes(
                                                    values[i] == null ? new Struct[0] : (Struct[]) values[i]);
                    froAttributeList.add(staticRoutes.toParameter());
                } else {
                    throw new WrongAttributeTypeException("staticRoutes",
                            "IpRoutingTable");
                }
            } else {
                // By the time this throws, any earlier userLabel in the batch has already been
                // written to moData and the proxy call below is not reached.
                throw new NoSuchAttributeException(names[i], "IpRoutingTable");
            }
        }
        // The proxy is called only when the batch held staticRoutes, so a label-only update never
        // reaches the proxy.
        if (!froAttributeList.isEmpty()) {
            genericProxyInstance.setAttributes(coordinator, getFroId(coordinator),
                                               froAttributeList);
        }
    }

    public String getType() {
        return "IpRoutingTable";
    }

    public String[] getSupportedVersions() {
        return SUPPORTED_VERSIONS;
    }

    public String getUserLabel(Coordinator coordinator)
            throws MoAccessException {
        return (String) getAttribute("userLabel", coordinator);
    }

    public void setUserLabel(String userLabel, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("userLabel", userLabel, coordinator);
    }

    /**
     * Each read goes through getAttributes and therefore fetches the current list from the proxy,
     * with no local caching.
     */
    public Struct[] getStaticRoutes(Coordinator coordinator)
            throws MoAccessException {
        return (Struct[]) getAttribute("staticRoutes", coordinator);
    }

    public void setStaticRoutes(Struct[] staticRoutes, Coordinator coordinator)
            throws MoAccessException {
        setAttribute("staticRoutes", staticRoutes, coordinator);
    }

    /**
     * Recomputed on every call from a fresh route count, so the indexes match the routes cache as
     * it stands right after this call.
     */
    public int[] getIndexOfDeletableStaticRoutes(Coordinator coordinator)
            throws MoAccessException {
        return (int[]) getAttribute("indexOfDeletableStaticRoutes",
                coordinator);
    }

    public void actionAddStaticRoute(String destinationIpAddr,
            String destinationNetworkMask, String nextHopIpAddr,
            int routeMetric, boolean redistibute, Coordinator coordinator)
            throws MoAccessException, ValueOutOfRangeException {
        // A transaction is required here: checkTransaction runs before write access is taken.
        MoAttributeValidator.checkTransaction(coordinator);
        moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        if (destinationIpAddr.equals("0.0.0.0")
                && !destinationNetworkMask.equals("0.0.0.0")) {
            throw new ValueOutOfRangeException("Invalid IP Address And Subnet Mask",
                    "IpRoutingTable");
        } else if (nextHopIpAddr.startsWith("0") || nextHopIpAddr.startsWith("::")) {
            throw new ValueOutOfRangeException(
                    "nextHopIpAddr is not allowed to start with 0 for Ipv4, or :: for Ipv6",
                    "IpRoutingTable");
        } else {
            // The destination's form decides how the mask is read. IPv6 destinations get their
            // mask converted by calculateIpV6Prefix, all others by calculateIpV4Prefix, and only
            // non-IPv6 destinations are parsed through IpAddress.
            boolean isIpv6 = Ipv6AddressValidation.isProperIPv6Address(destinationIpAddr);
            if(!isIpv6) {
                // validates the IPv4 address
                IpAddress ipAddressObj = new IpAddress(destinationIpAddr);
            }

            int networkMaskLength;
            if (isIpv6) {
                networkMaskLength = NetworkMask.calculateIpV6Prefix(destinationNetworkMask);
            } else {
                networkMaskLength = NetworkMask.calculateIpV4Prefix(destinationNetworkMask);
            }
            // The proxy receives the mask as a prefix length in networkMask, not as the mask
            // string, together with the destination, next hop, metric and redistribute flag.
            List params = new ArrayList();
            StringParameter ip = new StringParameter("ipAddress",
                    destinationIpAddr);
            SignedIntParameter netMask = new SignedIntParameter("networkMask",
                    networkMaskLength);
            StringParameter hopIp = new StringParameter("nextHopIpAddr",
                    nextHopIpAddr);
            SignedIntParameter metric = new SignedIntParameter("routeMetric",
                    routeMetric);
            SignedIntParameter redistribute = new SignedIntParameter(
                    "redistribute", redistibute);
            params.add(ip);
            params.add(netMask);
            params.add(hopIp);
            params.add(metric);
            params.add(redistribute);
            // The proxy action is confirmed before the notification, so the notified list is read
            // after the route was added.
            genericProxyInstance.actionWithCfm(coordinator, getFroId(coordinator),
                    ipom_iprouting_table_mi.ACTION_ADD_STATIC_ROUTE, params);
            // getStaticRoutes performs another proxy read, so the notification carries the full
            // current list, not just the added route.
            sendNotification("staticRoutes", getStaticRoutes(coordinator),coordinator);
        }
    }

    public void actionDeleteStaticRoute(Struct staticRoute, Coordinator coordinator)
            throws MoAccessException {
        // Unlike the add action, there is no explicit checkTransaction call here. Only the write
        // access step joins the transaction.
        moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        List params = new ArrayList();
        String destinationIpAddr = null;
        int networkMaskLength = 0;
        String nextHopIpAddr = null;
        int routeMetric = 0;
        // Each field is checked for its expected Java type and rejected with
        // WrongAttributeTypeException naming that field. A non-String destination skips every
        // other check.
        Object ip = staticRoute.getValue("destinationIpAddr");
        if (ip instanceof String) {
            destinationIpAddr = (String) ip;
            boolean isIpv6 = Ipv6AddressValidation.isProperIPv6Address(destinationIpAddr);
            if(!isIpv6){
                IpAddress ipAddressObj = new IpAddress(destinationIpAddr);
            }

            Object mask = staticRoute.getValue("destinationNetworkMask");
            if (mask instanceof String) {
                String destinationNetworkMask = (String) mask;
                // The mask is read according to the destination's address family, found above, not
                // according to the mask string itself.
                if (isIpv6) {
                    networkMaskLength = NetworkMask.calculateIpV6Prefix(destinationNetworkMask);
                } else {
                    networkMaskLength = NetworkMask.calculateIpV4Prefix(destinationNetworkMask);
                }
            } else
                throw new WrongAttributeTypeException(
                        "destinationNetworkMask", "IpRoutingTable");
            Object hopIp = staticRoute.getValue("nextHopIpAddr");
            if (hopIp instanceof String) {
                nextHopIpAddr = (String) hopIp;
                // The next hop is parsed as IPv4 through IpAddress only when it is not a proper
                // IPv6 address, and it is not checked against the "0" and "::" prefixes that the
                // add action rejects.
                if(!Ipv6AddressValidation.isProperIPv6Address(nextHopIpAddr)){
                    IpAddress nextHopIpAddrObj = new IpAddress(nextHopIpAddr);
                }
            } else
                throw new WrongAttributeTypeException("nextHopIpAddr",
                        "IpRoutingTable");
            Object metric = staticRoute.getValue("routeMetric");
            if (metric instanceof Integer) {
                routeMetric = ((Integer) metric).intValue();
            } else
                throw new WrongAttributeTypeException("routeMetric",
                        "IpRoutingTable");
        } else
            throw new WrongAttributeTypeException("destinationIpAddr",
                    "IpRoutingTable");
        // Only destination, prefix length, next hop and metric are sent. The route's redistribute
        // field plays no part in choosing what to delete.
        StringParameter destinationIp = new StringParameter("ipAddress",
                destinationIpAddr, 47);
        SignedIntParameter netMask = new SignedIntParameter("networkMask",
                networkMaskLength);
        StringParameter hopIp = new StringParameter("nextHopIpAddr",
                nextHopIpAddr);
        SignedIntParameter metric = new SignedIntParameter("routeMetric",
                routeMetric);
        params.add(destinationIp);
        params.add(netMask);
        params.add(hopIp);
        params.add(metric);
        genericProxyInstance.actionWithCfm(coordinator,getFroId(coordinator),
                ipom_iprouting_table_mi.ACTION_DELETE_STATIC_ROUTE, params);
        sendNotification("staticRoutes", getStaticRoutes(coordinator),coordinator);
    }

    /**
     * Reads from the cached routes array, not from the proxy. Call actionNumberOfRoutes first, or
     * the index is checked against whatever that call last stored.
     */
    public Struct actionGetRoutingTableEntry(int i, Coordinator coordinator)
            throws MoAccessException {
        // Valid indexes run from 0 to routes.length - 1. On an empty cache every index fails.
        if (i < 0 || i > (routes.length - 1)) {
            throw new InvalidIndexException(
                    "The given index does not exist" + "IpRoutingTable");
        } else {
            return routes[i];
        }
    }

    /**
     * Builds text whose first line is the route count, followed by one line per entry with these
     * space-separated fields: destination, mask, next hop, metric, type, interface name, TRUE or
     * FALSE for redistribute, and active or inactive.
     */
    public String actionListRoutes(Coordinator coordinator)
            throws MoAccessException {
        StringBuffer returnValue = new StringBuffer();
        Map froParameters;
        List params = new ArrayList();
        froParameters = genericProxyInstance.actionWithCfm(coordinator,getFroId(coordinator),
                ipom_iprouting_table_mi.ACTION_LIST_ROUTES,params);
        ArrayParameter RoutingTableEntryList = (ArrayParameter) froParameters
                .get("routingTableEntryList");
        // The count comes from a second list call, which also refreshes the routes cache. The
        // lines below are built from the list fetched above.
        int noOfEntries = actionNumberOfRoutes(coordinator);
        returnValue.append(noOfEntries);
        StructParameter entry;
        for (int i = 0; i < RoutingTableEntryList.size(); i++) {
            entry = (StructParameter) RoutingTableEntryList.get(i);
            returnValue.append("\n");
            returnValue.append(((StringParameter) entry.get("ipAddress"))
                    .getValue());
            returnValue.append(" ");
            boolean isIpv6 = Ipv6AddressValidation.isProperIPv6Address(((StringParameter) entry
                    .get("ipAddress")).getValue());
            int netMask = ((SignedIntParameter) entry.get("networkMask")).getValue();
            // IPv6 rows show the prefix length as a number. IPv4 rows turn the length back into
            // dotted mask form through calculateIpV4SubnetMask.
            if(isIpv6){
                returnValue.append(netMask);
            } else {
            IpAddress networkMask = NetworkMask.calculateIpV4SubnetMask(netMask);
            returnValue.append(networkMask.toString());
            }
            returnValue.append(" ");
            // An empty next hop is shown as "onlink", so every line keeps the same number of
            // fields.
            if (((StringParameter) entry.get("nextHopIpAddr")).getValue()
                    .equals("")) {
                returnValue.append("onlink");
                returnValue.append(" ");
            } else {
                returnValue.append(((StringParameter) entry
                        .get("nextHopIpAddr")).getValue());
                returnValue.append(" ");
            }
            returnValue.append(((SignedIntParameter) entry.get("routeMetric"))
                    .getValue());
            returnValue.append(" ");
            returnValue.append(((SignedIntParameter) entry.get("routeType"))
                    .getValue());
            returnValue.append(" ");
            returnValue
                    .append(((StringParameter) entry.get("interfaceName"))
                            .getValue());
            returnValue.append(" ");
            returnValue.append(((SignedIntParameter) entry.get("redistribute"))
                    .getBoolean() ? "TRUE" : "FALSE");
            returnValue.append(" ");
            returnValue.append(((SignedIntParameter) entry.get("active"))
                    .getBoolean() ? "active" : "inactive");
        }
        return returnValue.toString();
    }

    public String[] getIfName(Coordinator coordinator) throws MoAccessException {

        // The count call fills the routes cache first. The array is then sized to that count and
        // filled in row order.
        int noOfRows = actionNumberOfRoutes(coordinator);
        String[] interfaceNames = new String[noOfRows];
        for (int i = 0; i < noOfRows; i++) {
            Struct row = actionGetRoutingTableEntry(i, coordinator);
            interfaceNames[i] = (String) row.getValue("interfaceName");
        }
        return interfaceNames;
    }

    public void actionModifyStaticRoute(Struct oldStaticRoute,
            Struct modifiesStaticRoute, Coordinator coordinator)
            throws MoAccessException {
        moData.handleTransaction(coordinator, MoData.WRITE_ACCESS);
        // The second argument sets each route's parameter name, so the proxy tells the old and
        // replacement routes apart by these names and not by their position.
        StaticRoute oldRoute = new StaticRoute(oldStaticRoute, "oldStaticRoute");
        StaticRoute newRoute = new StaticRoute(modifiesStaticRoute, "StaticRoute");
        List params = new ArrayList();
        params.add(oldRoute.toParameter());
        params.add(newRoute.toParameter());
        genericProxyInstance.actionWithCfm(coordinator, getFroId(coordinator),
                ipom_iprouting_table_mi.ACTION_MODIFY_STATIC_ROUTE, params);
        sendNotification("staticRoutes", getStaticRoutes(coordinator),coordinator);
    }

    public int actionNumberOfRoutes(Coordinator coordinator)
            throws MoAccessException {
        // A list call with null parameters, converted through RoutingTableEntries. The cache is
        // replaced wholesale each time, so any index taken before this call may point to a
        // different row afterwards.
        ArrayParameter routingTableEntries = (ArrayParameter) genericProxyInstance.actionWithCfm(
                coordinator, getFroId(coordinator), ipom_iprouting_table_mi.ACTION_LIST_ROUTES,
                null).get("routingTableEntryList");
        routes = new RoutingTableEntries(
                routingTableEntries).toStructArray();
        return routes.length;
    }

    // getValueFor for each element in RoutingTableEntry struct found in
    // actionGetRoutingTableEntry
    public boolean getValueForActive(Struct ActionGetRoutingTableEntry)
            throws MoAccessException {
        // Each accessor casts the stored value directly. A value of another type throws
        // ClassCastException, and a null throws NullPointerException where the return type is
        // primitive.
        return (Boolean) ActionGetRoutingTableEntry.getValue("active");
    }

    public String getValueForDestinationIpAddr(
            Struct ActionGetRoutingTableEntry) throws MoAccessException {
        return (String) ActionGetRoutingTableEntry.getValue("destinationIpAddr");
    }

    public String getValueForDestinationNetworkMask(
            Struct ActionGetRoutingTableEntry) throws MoAccessException {
        return (String) ActionGetRoutingTableEntry
                .getValue("destinationNetworkMask");
    }

    public String getValueForInterfaceName(Struct ActionGetRoutingTableEntry)
            throws MoAccessException {
        return (String) ActionGetRoutingTableEntry.getValue("interfaceName");
    }

    public String getValueForNextHopIpAddr(Struct ActionGetRoutingTableEntry)
            throws MoAccessException {
        return (String) ActionGetRoutingTableEntry.getValue("nextHopIpAddr");
    }

    public boolean getValueForRedistribute(Struct ActionGetRoutingTableEntry)
            throws MoAccessException {
        return (Boolean) ActionGetRoutingTableEntry.getValue("redistribute");
    }

    public int getValueForRouteMetric(Struct ActionGetRoutingTableEntry)
            throws MoAccessException {
        return (Integer) ActionGetRoutingTableEntry.getValue("routeMetric");
    }

    public int getValueForRouteType(Struct ActionGetRoutingTableEntry)
            throws MoAccessException {
        return (Integer) ActionGetRoutingTableEntry.getValue("routeType");
    }

    private void sendNotification(String name, Object value, Coordinator coordinator) {
        String[] attrList = new String[1];
        attrList[0] = name;
        Object[] valueList = new Object[1];
        valueList[0] = value;
        // With no coordinator the notification is pushed without one. Otherwise the coordinator is
        // passed to pushAVC together with the attribute and value.
        if (coordinator == null) {
            NotificationSender.instance().pushAVC(this, attrList, valueList);
        } else {
            NotificationSender.instance().pushAVC(this, attrList, valueList, coordinator);
        }
    }

    public int getFroId(Coordinator coordinator) throws MoAccessException {
        moData.handleTransaction(coordinator, MoData.READ_ACCESS);
        // resourceId is stored as a long and narrowed to int. Values outside the int range would
        // be truncated by the cast.
        return (int) ((LongAttribute)moData.getAttribute(RESOURCE_ID)).getValue(coordinator);
    }

    private Map getFroParameters(Map froParameters, Coordinator coordinator)
                                throws MoAccessException {
        // The map is fetched only on the first request in a getAttributes call. Later calls in
        // that request get back the map that was passed in.
        if (froParameters == null) {
            froParameters = genericProxyInstance.getAttributes(coordinator,
                                                            getFroId(coordinator));
        }
        return froParameters;
    }
    /**
     * Every validation runs before the constructor, so a rejected request never builds or
     * registers MoData. The checks are transaction, parent of type Ip, identity, and the sibling
     * count with limit 1.
     */
    public static IpRoutingTableMoImpl create(ManagedObject parent, String localName,
                                                    FroProxy froProxy, Coordinator coordinator)
                                                                            throws MoAccessException {
        MoAttributeValidator.checkTransaction(coordinator);
        MoAttributeValidator.checkParent(parent, "Ip");
        MoAttributeValidator.checkIdentity("IpRoutingTable", localName);
        MoAttributeValidator.checkNoOfSiblings(parent, "IpRoutingTable", 1);
        return new IpRoutingTableMoImpl(parent, localName, coordinator, froProxy);
    }
}
