/* Stand-in for the node's fault management (not the node's own code): the alarm and event definitions, the events reported and the alarms active. */
package se.elnolia.cello.faultmanagement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.support.debug.MessageLog;

public final class AlarmManager {

    /** Where the MAOs register the texts of their event and alarm ids. */
    public static final class DefinitionRepository {

        private DefinitionRepository() {
        }

        public void registerEventDef(int id, String text) {
            synchronized (AlarmManager.class) {
                EVENT_TEXTS.put(Integer.valueOf(id), text);
            }
        }

        public void registerAlarmDef(int id, String text, String type, String cause, String severity) {
            synchronized (AlarmManager.class) {
                ALARM_TEXTS.put(Integer.valueOf(id), text);
            }
        }
    }

    /** Where the MOs report events. */
    public static final class Reporter {

        private Reporter() {
        }

        public void reportEvent(int eventId, ManagedObject source, String info, String text, Object related) {
            String line = "event " + eventId + " " + definition(EVENT_TEXTS, eventId, "event") + " on " + ldn(source)
                    + details(info) + details(text);
            synchronized (AlarmManager.class) {
                EVENTS.add(line);
            }
        }
    }

    private static final Map<Integer, String> EVENT_TEXTS = new HashMap<Integer, String>();

    private static final Map<Integer, String> ALARM_TEXTS = new HashMap<Integer, String>();

    private static final List<String> EVENTS = new ArrayList<String>();

    /** Active alarms by "<alarmId> <LDN>". */
    private static final Map<String, String> ACTIVE = new LinkedHashMap<String, String>();

    private static final DefinitionRepository REPOSITORY = new DefinitionRepository();

    private static final Reporter REPORTER = new Reporter();

    private AlarmManager() {
    }

    public static DefinitionRepository getDefinitionRepository() {
        return REPOSITORY;
    }

    public static Reporter getReporter() {
        return REPORTER;
    }

    /** Raises the alarm on the MO (raising it again only renews its info). */
    public static synchronized void raise(int alarmId, ManagedObject mo, String info) {
        ACTIVE.put(alarmId + " " + ldn(mo), "alarm " + alarmId + " " + definition(ALARM_TEXTS, alarmId, "alarm")
                + " on " + ldn(mo) + details(info));
    }

    /** Clears the alarm on the MO, if it is active. */
    public static synchronized void clear(int alarmId, ManagedObject mo) {
        ACTIVE.remove(alarmId + " " + ldn(mo));
    }

    /** The events reported so far, then the alarms active, each with its text and MO. */
    public static synchronized List<String> describe() {
        List<String> lines = new ArrayList<String>(EVENTS);
        lines.addAll(ACTIVE.values());
        return lines;
    }

    private static synchronized String definition(Map<Integer, String> texts, int id, String kind) {
        String text = texts.get(Integer.valueOf(id));
        if (text == null) {
            MessageLog.traceError(AlarmManager.class, "no definition for " + kind + " " + id);
            return "(no definition)";
        }
        return "\"" + text + "\"";
    }

    private static String ldn(ManagedObject mo) {
        return mo == null ? "-" : mo.getLocalDistinguishedName();
    }

    private static String details(String text) {
        return text == null || text.isEmpty() ? "" : ": " + text;
    }
}
