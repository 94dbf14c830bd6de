/* Stand-in for the node's IP routing table FRO (not the node's own code): the node's one routing table (FRO id 1); keeps the static routes, adds / deletes / modifies them and lists the routing table. */
package se.elnolia.cello.node.maofro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.StructParameter;

final class IpRoutingTableFro extends MaoFro {

    static final int ADD = 1;

    static final int DELETE = 2;

    static final int LIST = 3;

    static final int MODIFY = 4;

    /** Route types in the routing table: 1 local (connected), 2 static. */
    static final int LOCAL = 1;

    static final int STATIC = 2;

    IpRoutingTableFro() {
        super("IPOM_IPRTMI_SERVICE_NAME", "C02", new String[] { "R4A" }, "IpRoutingTable",
                "se.elnolia.cello.ipoam.ipom_iprouting_table_mi",
                new String[][] { { "staticRoutes", "StaticRoute" }, { "routingTableEntryList", "routingTableEntry" } });
        try {
            Map<String, Parameter> table = new LinkedHashMap<String, Parameter>();
            put(table, array("staticRoutes", Collections.<Parameter>emptyList()));
            store(0, 1, table);
        } catch (Refused e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    @Override
    protected int newFroId() throws Refused {
        throw new Refused("the routing table is FRO 1, no other instance can be made");
    }

    @Override
    protected void deleting(int froId) throws Refused {
        throw new Refused("the routing table FRO " + froId + " cannot be deleted");
    }

    /** staticRoutes set as a whole: each element must be a StaticRoute struct. */
    @Override
    protected void changed(int froId, Map<String, Parameter> values) throws Refused {
        for (Parameter route : elements(param(values, "staticRoutes"))) {
            if (!(route instanceof StructParameter) || member(route, "ipAddress") == null
                    || member(route, "networkMask") == null || member(route, "nextHopIpAddr") == null) {
                throw new Refused("staticRoutes element " + route + " is not a static route");
            }
        }
    }

    @Override
    protected List<Parameter> runAction(int txId, int froId, int actionId, List<Parameter> params) throws Refused {
        List<Parameter> routes = elements(param(values(froId), "staticRoutes"));
        if (actionId == LIST) {
            return Collections.<Parameter>singletonList(table(routes));
        }
        if (actionId == ADD) {
            String ip = text(mandatory(params, "ipAddress"));
            int mask = intValue(mandatory(params, "networkMask"));
            String nextHop = text(mandatory(params, "nextHopIpAddr"));
            if (find(routes, ip, mask, nextHop, null) >= 0) {
                throw new Refused("static route " + ip + "/" + mask + " via " + nextHop + " exists already");
            }
            int index = 0;
            for (Parameter r : routes) {
                index = Math.max(index, intValue(member(r, "indexOfStaticRoute")));
            }
            routes.add(route(index + 1, ip, mask, nextHop, intValue(param(params, "redistribute")),
                    intValue(param(params, "routeMetric"))));
        } else if (actionId == DELETE) {
            String ip = text(mandatory(params, "ipAddress"));
            int mask = intValue(mandatory(params, "networkMask"));
            int at = find(routes, ip, mask, text(mandatory(params, "nextHopIpAddr")), param(params, "routeMetric"));
            if (at < 0) {
                throw new Refused("no static route " + ip + "/" + mask + " with that next hop and metric");
            }
            routes.remove(at);
        } else if (actionId == MODIFY) {
            Parameter old = mandatory(params, "oldStaticRoute");
            Parameter now = mandatory(params, "StaticRoute");
            int at = find(routes, text(member(old, "ipAddress")), intValue(member(old, "networkMask")),
                    text(member(old, "nextHopIpAddr")), member(old, "routeMetric"));
            if (at < 0) {
                throw new Refused("no static route " + text(member(old, "ipAddress")) + " to modify");
            }
            // the route keeps its index
            routes.set(at, route(intValue(member(routes.get(at), "indexOfStaticRoute")), text(member(now, "ipAddress")),
                    intValue(member(now, "networkMask")), text(member(now, "nextHopIpAddr")),
                    intValue(member(now, "redistribute")), intValue(member(now, "routeMetric"))));
        } else {
            return super.runAction(txId, froId, actionId, params);
        }
        Map<String, Parameter> values = new LinkedHashMap<String, Parameter>(values(froId));
        put(values, array("staticRoutes", routes));
        store(txId, froId, values);
        return Collections.emptyList();
    }

    /** Position of the route with that destination and next hop (and metric, when given), or -1. */
    private int find(List<Parameter> routes, String ip, int mask, String nextHop, Parameter metric) {
        for (int i = 0; i < routes.size(); i++) {
            Parameter r = routes.get(i);
            if (text(member(r, "ipAddress")).equalsIgnoreCase(ip) && intValue(member(r, "networkMask")) == mask
                    && text(member(r, "nextHopIpAddr")).equalsIgnoreCase(nextHop)
                    && (metric == null || intValue(member(r, "routeMetric")) == intValue(metric))) {
                return i;
            }
        }
        return -1;
    }

    private StructParameter route(int index, String ip, int mask, String nextHop, int redistribute, int metric) {
        return struct("StaticRoute", signed("indexOfStaticRoute", index), string("ipAddress", ip),
                signed("networkMask", mask), string("nextHopIpAddr", nextHop), signed("redistribute", redistribute),
                signed("routeMetric", metric));
    }

    /** The routing table: the local loopback route, then every static route. */
    private Parameter table(List<Parameter> routes) throws Refused {
        List<Parameter> rows = new ArrayList<Parameter>();
        // Loopback is the only local route listed. A real routing table also holds a connected
        // route for each configured interface subnet, which this stub never adds.
        rows.add(entry("127.0.0.0", 8, "", 0, LOCAL, "lo", 0));
        for (Parameter r : routes) {
            rows.add(entry(text(member(r, "ipAddress")), intValue(member(r, "networkMask")),
                    text(member(r, "nextHopIpAddr")), intValue(member(r, "routeMetric")), STATIC, "",
                    intValue(member(r, "redistribute"))));
        }
        return array("routingTableEntryList", rows);
    }

    private StructParameter entry(String ip, int mask, String nextHop, int metric, int type, String ifName,
            int redistribute) {
        return struct("routingTableEntry", string("ipAddress", ip), signed("networkMask", mask),
                string("nextHopIpAddr", nextHop), signed("routeMetric", metric), signed("routeType", type),
                string("interfaceName", ifName), signed("redistribute", redistribute), signed("active", 1));
    }
}
