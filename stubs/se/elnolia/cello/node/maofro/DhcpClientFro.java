/* Stand-in for the node's DHCP client FRO (not the node's own code): gets DHCP data for an interface (action 1, a lease from a small address pool) and releases it (action 2). */
package se.elnolia.cello.node.maofro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.maofro.framework.Parameter;

final class DhcpClientFro extends MaoFro {

    static final int GET_DHCP_DATA = 1;

    static final int RELEASE_DHCP_IF = 2;

    static final String SERVER = "10.10.0.1";

    static final String POOL = "10.10.0.";

    /** DHCP options the server answers: subnet mask, router, DNS servers, host name, domain name, broadcast, NTP, lease time, server id. */
    static final List<Integer> OPTIONS = Arrays.asList(1, 3, 6, 12, 15, 28, 42, 51, 54);

    /** Leases by interface name: { hostId, address }. */
    private final Map<String, String[]> leases = new LinkedHashMap<String, String[]>();

    DhcpClientFro() {
        super("IPOM_DHCPCMI_SERVICE_NAME", "C08", new String[] { "R2A" }, "Dhcp", "se.elnolia.cello.ipoam.ipom_dhcpmi",
                new String[][] { { "listOfReqestedDhcpOptions", "elementOfRequestedDhcpOptions" },
                        { "dhcpOptions", "dhcpOptionElement" } });
    }

    @Override
    protected List<Parameter> runAction(int txId, int froId, int actionId, List<Parameter> params) throws Refused {
        if (actionId != GET_DHCP_DATA && actionId != RELEASE_DHCP_IF) {
            return super.runAction(txId, froId, actionId, params);
        }
        String ifName = text(mandatory(params, "ifName"));
        if (ifName.length() == 0) {
            throw new Refused("ifName is empty");
        }
        if (actionId == RELEASE_DHCP_IF) {
            if (leases.remove(ifName) == null) {
                throw new Refused("no DHCP lease on interface " + ifName);
            }
            return new ArrayList<Parameter>();
        }
        String hostId = text(mandatory(params, "hostId"));
        List<Parameter> requested = elements(mandatory(params, "listOfReqestedDhcpOptions"));
        if (intValue(mandatory(params, "numberOfRequestedDhcpOptions")) != requested.size()) {
            throw new Refused("numberOfRequestedDhcpOptions does not match the option list");
        }
        // a renewal by the same client keeps the address (and tells it as the client's address)
        String[] lease = leases.get(ifName);
        String clientIp = "0.0.0.0";
        if (lease != null && lease[0].equals(hostId)) {
            clientIp = lease[1];
        } else {
            lease = new String[] { hostId, freeAddress() };
            // Leases here never expire, although option 51 is offered. In DHCP a lease lasts only
            // its lease time unless renewed, but this stub keeps it until action 2 releases it.
            leases.put(ifName, lease);
        }
        List<Parameter> options = new ArrayList<Parameter>();
        for (Parameter p : requested) {
            if (OPTIONS.contains(intValue(p))) {
                options.add(unsigned("dhcpOptionElement", intValue(p)));
            }
        }
        List<Parameter> reply = new ArrayList<Parameter>();
        reply.add(string("bootFileName", ""));
        reply.add(string("clientHwAddress", hardwareAddress(hostId)));
        reply.add(string("clientIpAddress", clientIp));
        reply.add(array("dhcpOptions", options));
        reply.add(string("ifName", ifName));
        reply.add(string("relayAgentIpAddress", "0.0.0.0"));
        reply.add(string("serverHostName", "dhcpserver"));
        reply.add(string("serverIpAddress", SERVER));
        reply.add(string("yourIpAddress", lease[1]));
        return reply;
    }

    private String freeAddress() throws Refused {
        for (int i = 10; i < 255; i++) {
            boolean used = false;
            for (String[] lease : leases.values()) {
                used |= lease[1].equals(POOL + i);
            }
            if (!used) {
                return POOL + i;
            }
        }
        throw new Refused("DHCP address pool exhausted");
    }

    /** The host id when it is a MAC address, else a locally administered address made from it. */
    private static String hardwareAddress(String hostId) {
        if (hostId.matches("([0-9a-fA-F]{2}[:-]){5}[0-9a-fA-F]{2}")) {
            return hostId.replace('-', ':').toLowerCase();
        }
        int h = hostId.hashCode();
        return String.format("02:00:%02x:%02x:%02x:%02x", (h >> 24) & 0xff, (h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff);
    }
}
