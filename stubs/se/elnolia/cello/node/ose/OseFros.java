/* Stand-in for the node's signal-based FROs, a device (not the node's own code): starts the FRO processes, sets their answer mode, makes them send indications (the node's "indicate ose" command). */
package se.elnolia.cello.node.ose;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import enea.ose.system.UnlinkedSignal;
import se.elnolia.cello.common.fropxy.CmaPortManager;
import se.elnolia.cello.support.sigutil.OseNameServer;

public final class OseFros {

    public static final String USAGE = "indicate ose <signal> <froId> [field=value ...], signal one of:\n"
            + "  IpomIpFroParChd <ipFroId> [numberOfLinks=n] [nodeIpAddress=a.b.c.d] [nodeIpv6Address=text]\n"
            + "  OsaIpFroFaultInd <ipFroId> [faultId=n] [text=words...]\n"
            + "  OsaIpFroFaultCeasedInd <ipFroId> [faultId=n]\n"
            + "  OsaAtmLinkEventInd <linkFroId> specificEvent=0|1   (0 supervision failed, 1 recovered)\n"
            + "  OsaOspfFaultInd <ospfFroId> [faultId=n] [text=words...]\n"
            + "  OsaOspfFaultCeasedInd <ospfFroId> [faultId=n]\n"
            + "indicate ose <service> <froId> pm <tag>=<n> ...: sets what only the device keeps, by tag or field:\n"
            + "  ip <ipFroId> 4..13   (operationalState, availabilityStatus, PM counters)\n"
            + "  atmlink <linkFroId> 9..15, 19   (availabilityStatus, PM counters)\n"
            + "  ospf <objectId> 1, 2, availState (Ospf); 4, areaLsaChksum (OspfArea); 3 (OspfInterface)";

    private static final String[] MODES = {"normal", "refuse", "silent"};

    /** service name -> FRO process */
    private static final Map<String, FroProcess> FROS = new LinkedHashMap<String, FroProcess>();
    /** short name -> service name */
    private static final Map<String, String> ALIASES = new LinkedHashMap<String, String>();

    static {
        ALIASES.put("ip", IpFro.SERVICE);
        ALIASES.put("ipsystem", IpSystemFro.SERVICE);
        ALIASES.put("atmlink", AtmLinkFro.SERVICE);
        ALIASES.put("dhcpr", DhcpRelayFro.SERVICE);
        ALIASES.put("ospf", OspfFro.SERVICE);
    }

    private OseFros() {
    }

    /** Creates the FRO processes once (they keep their FROs over a node restart) and registers them. */
    public static void start() {
        List<FroProcess> fros;
        synchronized (OseFros.class) {
            if (FROS.isEmpty()) {
                for (FroProcess f : Arrays.asList(new IpFro(), new IpSystemFro(), new AtmLinkFro(), new DhcpRelayFro(),
                        new OspfFro())) {
                    FROS.put(f.getName(), f);
                }
            }
            fros = new ArrayList<FroProcess>(FROS.values());
        }
        for (FroProcess f : fros) {
            if (OseNameServer.lookup(f.getName()) != f) {
                OseNameServer.register(f.getName(), f);
            }
        }
    }

    /**
     * serviceName: a service name (e.g. OSA_OSPF_FRO_SERVICE_NAME) or ip, ipsystem, atmlink, dhcpr, ospf;
     * mode: normal, refuse (failure result to every request) or silent (no answer).
     */
    public static synchronized void setMode(String serviceName, String mode) {
        if (!Arrays.asList(MODES).contains(mode)) {
            throw new IllegalArgumentException("unknown mode " + mode + ", known: " + Arrays.asList(MODES));
        }
        process(serviceName).setMode(mode);
    }

    /** The FRO process of a service name or short name. */
    private static synchronized FroProcess process(String serviceName) {
        FroProcess f = FROS.get(serviceName);
        if (f == null && ALIASES.containsKey(serviceName.toLowerCase())) {
            f = FROS.get(ALIASES.get(serviceName.toLowerCase()));
        }
        if (f == null) {
            throw new IllegalArgumentException("no FRO process " + serviceName + ", known: " + FROS.keySet() + " or "
                    + ALIASES.keySet());
        }
        return f;
    }

    /**
     * args: [indicate] [ose] signal froId field=value... (a word without '=' continues the value before it), or
     * service froId pm tag=value...
     */
    public static String indicate(String[] args) {
        List<String> a = new ArrayList<String>(Arrays.asList(args));
        if (!a.isEmpty() && a.get(0).equals("indicate")) {
            a.remove(0);
        }
        if (!a.isEmpty() && a.get(0).equals("ose")) {
            a.remove(0);
        }
        if (a.size() < 2) {
            return USAGE;
        }
        String signal = a.get(0);
        boolean pm = a.size() > 2 && a.get(2).equals("pm");
        Map<String, String> fields = new LinkedHashMap<String, String>();
        String last = null;
        for (String token : a.subList(pm ? 3 : 2, a.size())) {
            int eq = token.indexOf('=');
            if (eq > 0) {
                last = token.substring(0, eq);
                fields.put(last, token.substring(eq + 1));
            } else if (last != null) {
                fields.put(last, fields.get(last) + " " + token);
            } else {
                return "field=value expected, not " + token + "\n" + USAGE;
            }
        }
        List<FroProcess> fros;
        synchronized (OseFros.class) {
            fros = new ArrayList<FroProcess>(FROS.values());
        }
        if (fros.isEmpty()) {
            return "the FRO processes are not started";
        }
        try {
            int froId = FroProcess.number(a.get(1));
            if (pm) {
                process(signal).pm(froId, fields);
                return signal + " " + froId + " pm " + fields;
            }
            for (FroProcess f : fros) {
                UnlinkedSignal ind = f.indication(signal, froId, fields);
                if (ind != null) {
                    return signal + " sent by " + f.getName() + ":\n" + CmaPortManager.instance().deliver(ind);
                }
            }
        } catch (IllegalArgumentException e) {
            return signal + ": " + e.getMessage();
        } catch (IOException e) {
            return signal + ": " + e;
        }
        return "unknown signal " + signal + "\n" + USAGE;
    }
}
