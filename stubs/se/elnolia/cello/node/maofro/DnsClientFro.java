/* Stand-in for the node's DNS client FRO (not the node's own code): one DNS client (FRO id 1); keeps its settings and answers the DNS servers in use. */
package se.elnolia.cello.node.maofro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.maofro.framework.Parameter;

final class DnsClientFro extends MaoFro {

    DnsClientFro() {
        super("IPOM_DNSCLIENTMI_SERVICE_NAME", "C0C", new String[] { "R2A" }, "Ip",
                "se.elnolia.cello.ipoam.ipom_dnsclient_mi",
                new String[][] { { "dnsServerAddresses", "dnsServerAddress" },
                        { "usedDnsServerAddresses", "usedDnsServerAddress" } });
    }

    /** The node has one DNS client, instance 1. */
    @Override
    protected int newFroId() throws Refused {
        if (hasInstance(1)) {
            throw new Refused("the DNS client (FRO 1) exists already");
        }
        return 1;
    }

    @Override
    protected void created(int froId, Map<String, Parameter> values) throws Refused {
        ensure(values, array("dnsServerAddresses", Collections.<Parameter>emptyList()));
        ensure(values, signed("dnsAutoConfigInterfaceRef", 0));
        changed(froId, values);
    }

    /**
     * The servers in use are the configured non-blank addresses; with an auto-configuring interface
     * (dnsAutoConfigInterfaceRef != 0) they come from that interface, and stay as last indicated.
     */
    @Override
    protected void changed(int froId, Map<String, Parameter> values) throws Refused {
        boolean auto = intValue(param(values, "dnsAutoConfigInterfaceRef")) != 0;
        if (auto && param(values, "usedDnsServerAddresses") != null) {
            return;
        }
        List<Parameter> used = new ArrayList<Parameter>();
        if (!auto) {
            for (Parameter p : elements(param(values, "dnsServerAddresses"))) {
                if (text(p).length() > 0) {
                    used.add(string("usedDnsServerAddress", text(p)));
                }
            }
        }
        put(values, array("usedDnsServerAddresses", used));
    }
}
