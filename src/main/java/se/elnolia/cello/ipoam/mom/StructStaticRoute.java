package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;

/**
 * The Class StructStaticRoute represents the StaticRoute DataType.
 */
public abstract class StructStaticRoute {

    /**
     * Static Route
     */
    public static final String TYPE_NAME = "StaticRoute";

    /**
     * IP address:All zeros indicate that any value is acceptable. (Key)
     */
    public static final String IP_ADDRESS = "ipAddress";

    /**
     * Default for IP address.
     */
    public static final String IP_ADDRESS_DEFAULT = "";

    /**
     * Network mask: All zeros indicate that any value is acceptable. (Key)
     */
    public static final String NETWORK_MASK = "networkMask";

    /**
     * Default for Network mask.
     */
    public static final String NETWORK_MASK_DEFAULT = "";

    /**
     * Next hop IP Address. All zeros indicate that any value is acceptable. (Key)
     */
    public static final String NEXT_HOP_IP_ADDR = "nextHopIpAddr";

    /**
     * Default for Next hop IP Address.
     */
    public static final String NEXT_HOP_IP_ADDR_DEFAULT = "";

    /**
     * Index of the particular static route
     */
    public static final String INDEX_OF_STATIC_ROUTE = "indexOfStaticRoute";

    /**
     * Sets whether local route information shall be redistributed
     */
    public static final String REDISTRIBUTE = "redistribute";
    /**
     * Metric for the route.
     */
    public static final String ROUTE_METRIC = "routeMetric";

    /**
     * The order of these names must match the order of values built in createStruct, because names
     * and values are paired by position. Reordering either one alone mislabels every field. The
     * array is public and not final, so anything that changes it changes every struct created
     * afterwards.
     */
    public static String[] ELEMENT_NAMES = { INDEX_OF_STATIC_ROUTE, IP_ADDRESS, NETWORK_MASK, NEXT_HOP_IP_ADDR,
            REDISTRIBUTE, ROUTE_METRIC };

    /**
     * Creates a static route struct.
     * 
     * @param indexOfStaticRoute
     *            the index of the static route
     * @param ipAddress
     *            the ip address
     * @param networkMask
     *            the network mask
     * @param nextHopIpAddress
     *            the next hop ip address
     * @param redistribute
     *            whether the route is redistributed
     * @param routeMetric
     *            the route metric
     * @return the static route
     */
    public static Struct createStruct(final int indexOfStaticRoute, final String ipAddress, final String networkMask, final String nextHopIpAddress,
            final boolean redistribute, final int routeMetric) {

        // The values are in the same order as ELEMENT_NAMES. The ints are wrapped as Integer and
        // redistribute is autoboxed to Boolean. The address strings are passed on as given, with
        // no null or format check here.
        Object[] elements = new Object[] { new Integer(indexOfStaticRoute), ipAddress, networkMask, nextHopIpAddress, redistribute,
                new Integer(routeMetric) };
        // Six names and six values are passed. Both arrays must stay the same length for each name
        // to keep a value.
        return new StructImpl(ELEMENT_NAMES, elements);
    }

}
