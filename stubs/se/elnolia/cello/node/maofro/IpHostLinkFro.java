/* Stand-in for the node's IpHostLink FRO (not the node's own code): keeps each host link's parameters and answers its interface name, operational state and availability status. */
package se.elnolia.cello.node.maofro;

import java.util.Collections;
import java.util.Map;

import se.elnolia.cello.maofro.framework.Parameter;

final class IpHostLinkFro extends MaoFro {

    IpHostLinkFro() {
        super("IPOM_HOSTLINK_FRO_SERVICE_NAME", "C09", new String[] { "R6A", "R5A", "R4A" }, "IpHostLink",
                "se.elnolia.cello.ipoam.ipom_iphostlinkmi",
                new String[][] { { "ipv4Addresses", "ipv4Address" }, { "ipv6Addresses", "ipv6AddressInfo" } });
    }

    @Override
    protected void created(int froId, Map<String, Parameter> values) throws Refused {
        require(values, "ipInterfaceMoRef", "piuFroId", "interfaceType");
        ensure(values, array("ipv4Addresses", Collections.<Parameter>emptyList()));
        ensure(values, array("ipv6Addresses", Collections.<Parameter>emptyList()));
        ensure(values, signed("confMode", 0));
        // read-only values: the host interface the FRO made, enabled (1) and with no availability problem (0)
        put(values, string("interfaceName", "lh" + (froId - 1)));
        put(values, signed("operationalState", 1));
        put(values, signed("availabilityStatus", 0));
    }
}
