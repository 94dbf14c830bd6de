/* Stand-in for the node's EthernetLink FRO (not the node's own code): keeps each Ethernet link's parameters, answers its read-only values (interface name, states, MAC address, MAUs) and runs action 100 (disable persistent). */
package se.elnolia.cello.node.maofro;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.maofro.framework.Parameter;

final class EthernetLinkFro extends MaoFro {

    static final int DISABLE_PERSISTENT = 100;

    EthernetLinkFro() {
        super("IPOM_ETHLINKMI_SERVICE_NAME", "C01", new String[] { "R4A" }, "EthernetLink",
                "se.elnolia.cello.ipoam.ipom_ethlink_mi",
                new String[][] { { "ipv4Addresses", "ipv4AddressInfo" }, { "ipv6Addresses", "ipv6AddressInfo" } });
    }

    @Override
    protected void created(int froId, Map<String, Parameter> values) throws Refused {
        ensure(values, signed("mtuSize", 1500));
        ensure(values, signed("metric", 1));
        ensure(values, array("ipv4Addresses", Collections.<Parameter>emptyList()));
        ensure(values, array("ipv6Addresses", Collections.<Parameter>emptyList()));
        // read-only values: the link's interface, enabled, available, its MAC address, no MAU chosen yet
        put(values, string("interfaceName", "le" + (froId - 1)));
        put(values, signed("operationalState", 1));
        put(values, signed("availabilityStatus", 0));
        // A real link reports its port's MAC address. This stub makes a locally administered one
        // from froId, so FRO 258 gives 02:00:00:00:01:02.
        put(values, string("macAddress", String.format("02:00:00:00:%02x:%02x", (froId >> 8) & 0xff, froId & 0xff)));
        put(values, signed("activeMau", 0));
        put(values, array("availableMaus", Collections.<Parameter>emptyList()));
    }

    @Override
    protected List<Parameter> runAction(int txId, int froId, int actionId, List<Parameter> params) throws Refused {
        if (actionId != DISABLE_PERSISTENT) {
            return super.runAction(txId, froId, actionId, params);
        }
        // the link is taken out of service, and stays so over restarts
        Map<String, Parameter> values = new LinkedHashMap<String, Parameter>(values(froId));
        put(values, signed("operationalState", 0));
        store(txId, froId, values);
        return Collections.emptyList();
    }
}
