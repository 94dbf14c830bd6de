/*
 * Converts one static route between two forms: a named-member Struct, and a StructParameter built
 * from SignedIntParameter and StringParameter members. The first constructor reads and checks each
 * Struct member, turns the network mask into a prefix length and fills only the parameter field.
 * The second constructor reads the parameter members, rebuilds the mask text and fills only the
 * struct field. So toParameter is null for objects built by the second constructor, and toStruct
 * is null for objects built by the first.
 */
package se.elnolia.cello.ipoam.fropxy;

import se.elnolia.cello.ipoam.NetworkMask;
import se.elnolia.cello.ipoam.mom.StructStaticRoute;
import se.elnolia.cello.mao.IpAddress;
import se.elnolia.cello.mao.Ipv6AddressValidation;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.moframework.ValueOutOfRangeException;
import se.elnolia.cello.moframework.WrongAttributeTypeException;

public class StaticRoute {
    /**
     * StructImpl pairs these names with the values array by position, so slots 0 to 5 in the
     * second constructor depend on this order.
     */
    private static final String[] ORDERED_MEMBERS = StructStaticRoute.ELEMENT_NAMES;
    private StructParameter parameter;

    private Struct struct = null;

    public StaticRoute(Struct staticRoute, String instanceName) throws MoAccessException {

        Object value = null;
        String ipAddress = null;
        String nextHopIpAddress = null;
        Boolean redistribute = null;
        Integer routeMetric = null;

        int indexOfStaticRoute = 0;

        // A missing member also fails the instanceof test, so null and wrong types both raise
        // WrongAttributeTypeException.
        Object indexValue = staticRoute.getValue("indexOfStaticRoute");

        if (indexValue instanceof Integer) {
            indexOfStaticRoute = (Integer) indexValue;
        } else {
            throw new WrongAttributeTypeException("indexOfStaticRoute",
                    "IpRoutingTable");
        }

        value = staticRoute.getValue("ipAddress");
        boolean isIPv6 = false;

        if (value instanceof String) {
            // The IPv6 result for the destination address also decides, at the mask step below,
            // whether the mask is read as IPv6 or IPv4.
            isIPv6 = Ipv6AddressValidation.isProperIPv6Address((String) value);
            if (!isIPv6) {
                // validates the IPv4 address format
                new IpAddress((String) value);
            }
            ipAddress = (String) value;
        } else {
            throw new WrongAttributeTypeException("ipAddress",
                    "IpRoutingTable");
        }

        int networkPrefix = 0;
        value = staticRoute.getValue("networkMask");

        if (value instanceof String) {

            if (isIPv6) {
                networkPrefix = NetworkMask.calculateIpV6Prefix((String) value);
            } else {
                networkPrefix = NetworkMask.calculateIpV4Prefix((String) value);
            }
        } else {
            throw new WrongAttributeTypeException("networkMask",
                    "IpRoutingTable");
        }

        value = staticRoute.getValue("nextHopIpAddr");

        if (value instanceof String) {
            if (!Ipv6AddressValidation.isProperIPv6Address((String) value)) {
                // validates the IPv4 address format
                new IpAddress((String) value);
            }
            nextHopIpAddress = (String) value;
        } else {
            throw new WrongAttributeTypeException("nextHopIpAddr",
                    "IpRoutingTable");
        }

        if (nextHopIpAddress.startsWith("0") || nextHopIpAddress.startsWith("::")) {
            throw new ValueOutOfRangeException(
                    "nextHopIpAddr is not allowed to start with 0 for Ipv4, or :: for Ipv6",
                    "IpRoutingTable");
        }

        value = staticRoute.getValue("redistribute");

        if (value instanceof Boolean) {
            redistribute = (Boolean) value;
        } else {
            throw new WrongAttributeTypeException("redistribute",
                    "IpRoutingTable");
        }

        value = staticRoute.getValue("routeMetric");

        if (value instanceof Integer) {
            routeMetric = (Integer) value;
        } else {
            throw new WrongAttributeTypeException("routeMetric",
                    "IpRoutingTable");
        }
        // The parameter is built only after every member has passed its check, in the same member
        // order as ORDERED_MEMBERS. The Boolean redistribute is stored as a SignedIntParameter and
        // read back with getBoolean in the other constructor.
        parameter = new StructParameter(instanceName);
        parameter.add(new SignedIntParameter("indexOfStaticRoute", indexOfStaticRoute));
        parameter.add(new StringParameter("ipAddress", ipAddress, 47));
        parameter.add(new SignedIntParameter("networkMask", networkPrefix));
        parameter.add(new StringParameter("nextHopIpAddr", nextHopIpAddress, 47));
        parameter.add(new SignedIntParameter("redistribute", redistribute));
        parameter.add(new SignedIntParameter("routeMetric", routeMetric));
    }

    public StaticRoute(StructParameter parameter) throws MoAccessException {
        // Slots 0 to 5 are written, so a parameter with fewer than six members throws
        // ArrayIndexOutOfBoundsException, and any extra slots stay null.
        Object[] values = new Object[parameter.size()];
        values[0] = new Integer(((SignedIntParameter) parameter.get("indexOfStaticRoute")).getValue());

        values[1] = ((StringParameter) parameter.get("ipAddress")).getValue();

        int networkMaskCidr = ((SignedIntParameter) parameter.get("networkMask"))
                .getValue();
        // The address text picks the mask form. For IPv6 the prefix is kept as decimal text, so 64
        // becomes "64". For IPv4 the prefix is expanded back into mask text by
        // calculateIpV4SubnetMask.
        if (Ipv6AddressValidation.isProperIPv6Address((String) values[1])) {
            values[2] = new Integer(networkMaskCidr).toString();
        } else {
            values[2] = NetworkMask.calculateIpV4SubnetMask(networkMaskCidr).toString();
        }

        values[3] = ((StringParameter) parameter.get("nextHopIpAddr")).getValue();
        values[4] = ((SignedIntParameter) parameter.get("redistribute")).getBoolean();
        values[5] = new Integer((((SignedIntParameter) parameter.get("routeMetric"))
                .getValue()));
        struct = new StructImpl(ORDERED_MEMBERS, values);
    }

    public Struct toStruct() {
        return struct;
    }

    public StructParameter toParameter() {
        return parameter;
    }

}
