/* Stand-in for the node's MAO support library (not the node's own code): maps FRO fault / fault-ceased signals to an alarm raised / cleared on the MO. */
package se.elnolia.cello.mao;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.moframework.ManagedObject;

public final class AlarmHandler {

    private static final class Mapping {
        final int alarmId;
        final int kind;
        final int faultSigNo;
        final int ceasedSigNo;
        final String moType;

        Mapping(int alarmId, int kind, int faultSigNo, int ceasedSigNo, String moType) {
            this.alarmId = alarmId;
            this.kind = kind;
            this.faultSigNo = faultSigNo;
            this.ceasedSigNo = ceasedSigNo;
            this.moType = moType;
        }
    }

    /** fault or ceased signal number -> mapping */
    private static final Map<Integer, Mapping> MAPPINGS = new HashMap<Integer, Mapping>();

    private AlarmHandler() {
    }

    /** A fault indication faultSigNo raises alarmId on the moType MO of the FRO; ceasedSigNo clears it. */
    public static synchronized void registerAlarmMapping(int alarmId, int kind, int faultSigNo, int ceasedSigNo,
            String moType) {
        Mapping m = new Mapping(alarmId, kind, faultSigNo, ceasedSigNo, moType);
        MAPPINGS.put(Integer.valueOf(faultSigNo), m);
        MAPPINGS.put(Integer.valueOf(ceasedSigNo), m);
    }

    /** Raises (fault signal) or clears (ceased signal) the mapped alarm on mo; says what was done. */
    public static String handleFroFault(int sigNo, ManagedObject mo, String info) {
        Mapping m;
        synchronized (AlarmHandler.class) {
            m = MAPPINGS.get(Integer.valueOf(sigNo));
        }
        if (m == null) {
            return "no alarm mapped to signal " + sigNo + "; dropped";
        }
        if (!m.moType.equals(mo.getType())) {
            return "alarm " + m.alarmId + " is mapped for " + m.moType + ", not " + mo.getType() + "; dropped";
        }
        if (sigNo == m.faultSigNo) {
            AlarmManager.raise(m.alarmId, mo, info);
            return "alarm " + m.alarmId + " raised on " + mo.getLocalDistinguishedName();
        }
        AlarmManager.clear(m.alarmId, mo);
        return "alarm " + m.alarmId + " cleared on " + mo.getLocalDistinguishedName();
    }
}
