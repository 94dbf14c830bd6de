/* Stand-in for the node's generic MAO-FRO resources (not the node's own code): the FRO services behind the generic proxies, their modes, PM counters and the node's "indicate maofro" command. */
package se.elnolia.cello.node.maofro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import se.elnolia.cello.maofro.framework.Parameter;

public final class MaoFros {

    public static final String USAGE = "usage: indicate maofro <moType|service> [show]\n"
            + "       indicate maofro <moType|service> mode normal|refuse|silent\n"
            + "       indicate maofro <moType|service> <froId> show\n"
            + "       indicate maofro <moType|service> <froId> chd <name>=<value> ...\n"
            + "       indicate maofro <moType|service> <froId> event <eventId> <name>=<value> ...\n"
            + "       indicate maofro <moType|service> <froId> pm <counterName>=<number> ...\n"
            + "  value: 5, -5, 0x1F (signed int), 5u (unsigned int), 'text', \"text\" or a word (string),\n"
            + "         [v,v,...] (array), {name=value;...} or {name=value,...} (struct); a name may also be a tag number\n"
            + "  moType: Dhcp, IpHostLink, IpRoutingTable, EthernetLink, Ip (the DNS client)";

    private static final List<MaoFro> FROS = Collections.unmodifiableList(Arrays.<MaoFro>asList(new DhcpClientFro(),
            new IpHostLinkFro(), new IpRoutingTableFro(), new EthernetLinkFro(), new DnsClientFro()));

    private MaoFros() {
    }

    /** The FRO service registered under that service name, or null. */
    public static MaoFro lookup(String serviceName) {
        for (MaoFro fro : FROS) {
            if (fro.getServiceName().equals(serviceName)) {
                return fro;
            }
        }
        return null;
    }

    /** The FRO service by MO type, service name or MI bundle name (any case), or null. */
    public static MaoFro find(String key) {
        for (MaoFro fro : FROS) {
            if (fro.getMoType().equalsIgnoreCase(key) || fro.getServiceName().equalsIgnoreCase(key)
                    || fro.getBundleName().equalsIgnoreCase(key)) {
                return fro;
            }
        }
        return null;
    }

    /** "normal", "refuse" (requests fail: FroRequestFailedException) or "silent" (no answer: FroNotAccessibleException). */
    public static void setMode(String moTypeOrService, String mode) {
        MaoFro fro = find(moTypeOrService);
        if (fro == null) {
            throw new IllegalArgumentException("no maofro FRO " + moTypeOrService + " (known: " + known() + ")");
        }
        fro.setMode(mode);
    }

    /** A PM counter of a FRO instance; 0 when never set. */
    public static long pmCounter(String moType, int froId, String counterName) {
        MaoFro fro = find(moType);
        return fro == null ? 0 : fro.counter(froId, counterName);
    }

    /** The node's "indicate maofro ..." command (args with or without the leading "maofro"); returns the text to print. */
    public static String indicate(String[] args) {
        List<String> words = new ArrayList<String>(Arrays.asList(args));
        if (!words.isEmpty() && words.get(0).equalsIgnoreCase("maofro")) {
            words.remove(0);
        }
        if (words.isEmpty()) {
            return USAGE;
        }
        MaoFro fro = find(words.get(0));
        if (fro == null) {
            return "no maofro FRO " + words.get(0) + " (known: " + known() + ")";
        }
        if (words.size() == 1 || words.get(1).equalsIgnoreCase("show")) {
            return fro.showAll();
        }
        if (words.size() == 3 && words.get(1).equalsIgnoreCase("mode")) {
            try {
                fro.setMode(words.get(2));
            } catch (IllegalArgumentException e) {
                return e.getMessage();
            }
            return fro.getMoType() + " FRO service " + fro.getServiceName() + " mode " + fro.getMode();
        }
        if (words.size() < 3 || !words.get(1).matches("-?\\d+")) {
            return USAGE;
        }
        int froId = Integer.parseInt(words.get(1));
        String kind = words.get(2).toLowerCase();
        try {
            if (kind.equals("show")) {
                return fro.show(froId);
            }
            if (kind.equals("pm")) {
                return setCounters(fro, froId, words.subList(3, words.size()));
            }
            if (!kind.equals("chd") && !kind.equals("event")) {
                return USAGE;
            }
            if (!fro.hasInstance(froId)) {
                return "no " + fro.getMoType() + " FRO instance " + froId + ": no indication sent";
            }
            if (kind.equals("chd")) {
                List<Parameter> params = ParameterText.parse(fro, join(words.subList(3, words.size())));
                return fro.getMoType() + " FRO " + froId + " parameter changed" + fro.describe(params) + ": "
                        + fro.sendParameterChanged(froId, params);
            }
            if (words.size() < 4 || !words.get(3).matches("-?\\d+")) {
                return USAGE;
            }
            int eventId = Integer.parseInt(words.get(3));
            List<Parameter> params = ParameterText.parse(fro, join(words.subList(4, words.size())));
            return fro.getMoType() + " FRO " + froId + " event " + eventId + fro.describe(params) + ": "
                    + fro.sendEvent(froId, eventId, params);
        } catch (IllegalArgumentException e) {
            return "bad indicate maofro: " + e.getMessage() + " ('indicate maofro' alone shows the usage)";
        }
    }

    private static String setCounters(MaoFro fro, int froId, List<String> pairs) {
        StringBuilder b = new StringBuilder(fro.getMoType() + " FRO " + froId + " counters:");
        for (String pair : pairs) {
            int eq = pair.indexOf('=');
            if (eq <= 0 || !pair.substring(eq + 1).matches("-?\\d+")) {
                throw new IllegalArgumentException("counter=number expected: " + pair);
            }
            fro.setCounter(froId, pair.substring(0, eq), Long.parseLong(pair.substring(eq + 1)));
            b.append(' ').append(pair);
        }
        return b.toString();
    }

    private static String join(List<String> words) {
        StringBuilder b = new StringBuilder();
        for (String w : words) {
            b.append(b.length() > 0 ? " " : "").append(w);
        }
        return b.toString();
    }

    private static String known() {
        StringBuilder b = new StringBuilder();
        for (MaoFro fro : FROS) {
            b.append(b.length() > 0 ? ", " : "").append(fro.getMoType()).append(" (").append(fro.getServiceName())
                    .append(')');
        }
        return b.toString();
    }
}
