/* Stand-in for the node's generic MAO-FRO resources (not the node's own code): one FRO service; keeps each FRO instance's parameters under their tags, answers create / get / set / delete / action, undoes a rolled-back transaction's changes and sends indications. */
package se.elnolia.cello.node.maofro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

import se.elnolia.cello.indications.fropxy.MaoFroIndicationHandlerFactoryImpl;
import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;
import se.elnolia.cello.maofro.proxy.MaoFroGenericMomDefinedEventInd;
import se.elnolia.cello.maofro.proxy.MaoFroGenericParameterChdInd;
import se.elnolia.cello.maofro.proxy.TagNameDictionaries;
import se.elnolia.cello.maofro.proxy.TagNameDictionary;
import se.elnolia.cello.moframework.MoAccessException;

public abstract class MaoFro {

    /** Thrown by the FRO logic to refuse a request; the reply then carries a failure result. */
    protected static class Refused extends Exception {

        private static final long serialVersionUID = 1L;

        protected Refused(String text) {
            super(text);
        }
    }

    private final String serviceName;

    private final String froType;

    private final List<String> versions;

    private final String moType;

    private final String bundleClassName;

    /** Element parameter name of each array parameter name. */
    private final Map<String, String> elements = new HashMap<String, String>();

    private String mode = "normal";

    private TagNameDictionary dictionary;

    /** Parameters of each FRO instance, by tag. A stored map is never changed, only replaced. */
    private final Map<Integer, Map<String, Parameter>> instances = new TreeMap<Integer, Map<String, Parameter>>();

    /** Per transaction id: the state of each instance before the transaction changed it (null = absent). */
    private final Map<Integer, Map<Integer, Map<String, Parameter>>> undo =
            new HashMap<Integer, Map<Integer, Map<String, Parameter>>>();

    private final Map<Integer, Map<String, Long>> counters = new HashMap<Integer, Map<String, Long>>();

    private int lastFroId = 0;

    protected MaoFro(String serviceName, String froType, String[] versions, String moType, String bundleClassName,
            String[][] arrayElements) {
        this.serviceName = serviceName;
        this.froType = froType;
        this.versions = Arrays.asList(versions);
        this.moType = moType;
        this.bundleClassName = bundleClassName;
        for (String[] pair : arrayElements) {
            elements.put(pair[0], pair[1]);
        }
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getFroType() {
        return froType;
    }

    /** Protocol versions the service speaks. */
    public List<String> getVersions() {
        return versions;
    }

    /** The MO type the service is known by on the node's command line. */
    public String getMoType() {
        return moType;
    }

    public String getBundleName() {
        return bundleClassName.substring(bundleClassName.lastIndexOf('.') + 1);
    }

    public synchronized String getMode() {
        return mode;
    }

    /** "normal", "refuse" (every request fails) or "silent" (no request is answered). */
    public synchronized void setMode(String newMode) {
        if (!"normal".equals(newMode) && !"refuse".equals(newMode) && !"silent".equals(newMode)) {
            throw new IllegalArgumentException("mode must be normal, refuse or silent: " + newMode);
        }
        mode = newMode;
    }

    // ---- requests from the generic FRO proxy; a null reply means no answer ----

    /** One request's work; throws Refused to answer with a failure result. */
    private interface Request {
        MaoFroReply run() throws Refused;
    }

    /** Answers a request: nothing in mode silent, a failure in mode refuse or for another FRO type. */
    private synchronized MaoFroReply answer(String type, Request request) {
        if ("silent".equals(mode)) {
            return null;
        }
        try {
            if ("refuse".equals(mode)) {
                throw new Refused(serviceName + " refuses the request (mode refuse)");
            }
            if (!froType.equalsIgnoreCase(type)) {
                throw new Refused("FRO type " + type + " is not served by " + serviceName);
            }
            return request.run();
        } catch (Refused e) {
            return MaoFroReply.failed(e.getMessage());
        }
    }

    public MaoFroReply create(final int txId, String type, final List<Parameter> params) {
        return answer(type, () -> {
            Map<String, Parameter> values = new LinkedHashMap<String, Parameter>();
            for (Parameter p : params) {
                values.put(p.getName(), p);
            }
            int froId = newFroId();
            created(froId, values);
            store(txId, froId, values);
            return MaoFroReply.ok(froId, Collections.<Parameter>emptyList());
        });
    }

    public MaoFroReply delete(final int txId, String type, final int froId) {
        return answer(type, () -> {
            values(froId);
            deleting(froId);
            store(txId, froId, null);
            return MaoFroReply.ok(froId, Collections.<Parameter>emptyList());
        });
    }

    public MaoFroReply get(int txId, String type, final int froId) {
        return answer(type, () -> MaoFroReply.ok(froId, new ArrayList<Parameter>(values(froId).values())));
    }

    public MaoFroReply set(final int txId, String type, final int froId, final List<Parameter> params) {
        return answer(type, () -> {
            Map<String, Parameter> values = new LinkedHashMap<String, Parameter>(values(froId));
            for (Parameter p : params) {
                values.put(p.getName(), p);
            }
            changed(froId, values);
            store(txId, froId, values);
            return MaoFroReply.ok(froId, Collections.<Parameter>emptyList());
        });
    }

    public MaoFroReply action(final int txId, String type, final int froId, final int actionId,
            final List<Parameter> params) {
        return answer(type, () -> MaoFroReply.ok(froId, runAction(txId, froId, actionId, params)));
    }

    /** The transaction ended well: its changes stay. */
    public synchronized void commit(int txId) {
        undo.remove(txId);
    }

    /** The transaction was rolled back: its changes are undone. */
    public synchronized void rollback(int txId) {
        Map<Integer, Map<String, Parameter>> before = undo.remove(txId);
        if (before != null) {
            for (Map.Entry<Integer, Map<String, Parameter>> e : before.entrySet()) {
                if (e.getValue() == null) {
                    instances.remove(e.getKey());
                } else {
                    instances.put(e.getKey(), e.getValue());
                }
            }
        }
    }

    // ---- the FRO logic of a service (overridden) ----

    /** The id for a new instance. */
    protected int newFroId() throws Refused {
        return ++lastFroId;
    }

    /** Checks a new instance's parameters and adds its defaults and read-only values. */
    protected void created(int froId, Map<String, Parameter> values) throws Refused {
    }

    /** Checks an instance's parameters after a set and updates the values derived from them. */
    protected void changed(int froId, Map<String, Parameter> values) throws Refused {
    }

    /** Refuses the delete of an instance that may not go. */
    protected void deleting(int froId) throws Refused {
    }

    /** Runs an action; returns the reply parameters (under tags). */
    protected List<Parameter> runAction(int txId, int froId, int actionId, List<Parameter> params) throws Refused {
        throw new Refused(moType + " FRO has no action " + actionId);
    }

    // ---- indications, PM counters and the command line ----

    public synchronized boolean hasInstance(int froId) {
        return instances.containsKey(froId);
    }

    /** Sends a parameter-changed indication; the FRO keeps the new values (those with a known tag). */
    String sendParameterChanged(int froId, List<Parameter> tagged) {
        keep(froId, tagged);
        return MaoFroIndicationHandlerFactoryImpl.instance().deliver(serviceName,
                new MaoFroGenericParameterChdInd(froId, tagged));
    }

    /** Sends a MOM-defined event indication; the FRO keeps the values carried (those with a known tag). */
    String sendEvent(int froId, int eventId, List<Parameter> tagged) {
        keep(froId, tagged);
        return MaoFroIndicationHandlerFactoryImpl.instance().deliver(serviceName,
                new MaoFroGenericMomDefinedEventInd(froId, eventId, tagged));
    }

    synchronized void setCounter(int froId, String counterName, long value) {
        Map<String, Long> c = counters.get(froId);
        if (c == null) {
            c = new TreeMap<String, Long>();
            counters.put(froId, c);
        }
        c.put(counterName, value);
    }

    /** A PM counter: as set on the command line, else an integer parameter of that name, else 0. */
    synchronized long counter(int froId, String counterName) {
        Map<String, Long> c = counters.get(froId);
        if (c != null && c.containsKey(counterName)) {
            return c.get(counterName);
        }
        Map<String, Parameter> values = instances.get(froId);
        if (values != null && dictionary().hasName(counterName)) {
            Parameter p = values.get(tag(counterName));
            if (p instanceof SignedIntParameter) {
                return ((SignedIntParameter) p).getValue();
            }
            if (p instanceof UnsignedIntParameter) {
                return ((UnsignedIntParameter) p).getValue();
            }
        }
        return 0;
    }

    /** One instance's parameters by name (and its counters), for the command line. */
    synchronized String show(int froId) {
        Map<String, Parameter> values = instances.get(froId);
        if (values == null) {
            return moType + " FRO " + froId + ": no such instance";
        }
        StringBuilder b = new StringBuilder(moType + " FRO " + froId + ":" + describe(values.values()));
        if (counters.containsKey(froId)) {
            b.append(" pm").append(counters.get(froId));
        }
        return b.toString();
    }

    /** Tagged parameters as name=value (tag=value for a tag the bundle does not know). */
    String describe(Iterable<Parameter> tagged) {
        StringBuilder b = new StringBuilder();
        for (Parameter p : tagged) {
            Parameter named = p;
            try {
                named = dictionary().toNames(p);
            } catch (MoAccessException e) {
                // shown under its tag
            }
            b.append(' ').append(named);
        }
        return b.toString();
    }

    /** Every instance, one line each. */
    synchronized String showAll() {
        StringBuilder b = new StringBuilder(moType + " FRO service " + serviceName + " (" + getBundleName()
                + ", type " + froType + ", mode " + mode + "): " + instances.size() + " instance(s)");
        for (Integer froId : instances.keySet()) {
            b.append('\n').append(show(froId));
        }
        return b.toString();
    }

    /** The tag of a parameter name (a number is taken as a tag); IllegalArgumentException when unknown. */
    String tagFor(String nameOrTag) {
        if (nameOrTag.matches("\\d+")) {
            return nameOrTag;
        }
        if (!dictionary().hasName(nameOrTag)) {
            throw new IllegalArgumentException("no parameter " + nameOrTag + " in " + getBundleName());
        }
        return tag(nameOrTag);
    }

    /** The element parameter name of an array parameter (the array's own name when none is known). */
    String elementName(String arrayName) {
        String element = elements.get(arrayName);
        return element == null ? arrayName : element;
    }

    // ---- helpers for the FRO logic ----

    /** The MI definition shared with the MO side: parameter names and their tags. */
    protected synchronized TagNameDictionary dictionary() {
        if (dictionary == null) {
            try {
                dictionary = TagNameDictionaries.create((ResourceBundle) Class.forName(bundleClassName).newInstance());
            } catch (Exception e) {
                throw new IllegalStateException("cannot load " + bundleClassName, e);
            }
        }
        return dictionary;
    }

    protected String tag(String name) {
        try {
            return dictionary().tagOf(name);
        } catch (MoAccessException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /** The stored parameters of an instance (do not change the map; replace it with store). */
    protected Map<String, Parameter> values(int froId) throws Refused {
        Map<String, Parameter> values = instances.get(froId);
        if (values == null) {
            throw new Refused("no " + moType + " FRO instance " + froId);
        }
        return values;
    }

    /** Replaces (or with null removes) an instance's parameters; a transaction can undo it. */
    protected void store(int txId, int froId, Map<String, Parameter> values) {
        if (txId != 0) {
            Map<Integer, Map<String, Parameter>> before = undo.get(txId);
            if (before == null) {
                before = new HashMap<Integer, Map<String, Parameter>>();
                undo.put(txId, before);
            }
            if (!before.containsKey(froId)) {
                before.put(froId, instances.get(froId));
            }
        }
        if (values == null) {
            instances.remove(froId);
        } else {
            instances.put(froId, values);
        }
    }

    private void keep(int froId, List<Parameter> tagged) {
        synchronized (this) {
            Map<String, Parameter> old = instances.get(froId);
            if (old != null) {
                Map<String, Parameter> values = new LinkedHashMap<String, Parameter>(old);
                for (Parameter p : tagged) {
                    if (dictionary().hasTag(p.getName())) {
                        values.put(p.getName(), p);
                    }
                }
                instances.put(froId, values);
            }
        }
    }

    /** The named parameter of a list or map (under its tag), or null. */
    protected Parameter param(Map<String, Parameter> values, String name) {
        return values.get(tag(name));
    }

    protected Parameter param(List<Parameter> params, String name) {
        String t = tag(name);
        if (params != null) {
            for (Parameter p : params) {
                if (p.getName().equals(t)) {
                    return p;
                }
            }
        }
        return null;
    }

    protected Parameter mandatory(List<Parameter> params, String name) throws Refused {
        Parameter p = param(params, name);
        if (p == null) {
            throw new Refused("parameter " + name + " missing");
        }
        return p;
    }

    /** The named member of a struct, or null. */
    protected Parameter member(Parameter struct, String name) {
        return struct instanceof StructParameter ? ((StructParameter) struct).get(tag(name)) : null;
    }

    /** The elements of an array (none for null). */
    protected List<Parameter> elements(Parameter array) {
        List<Parameter> list = new ArrayList<Parameter>();
        if (array instanceof ArrayParameter) {
            for (int i = 0; i < ((ArrayParameter) array).size(); i++) {
                list.add(((ArrayParameter) array).get(i));
            }
        }
        return list;
    }

    protected static int intValue(Parameter p) {
        if (p instanceof SignedIntParameter) {
            return ((SignedIntParameter) p).getValue();
        }
        if (p instanceof UnsignedIntParameter) {
            return (int) ((UnsignedIntParameter) p).getValue();
        }
        if (p instanceof StringParameter) {
            try {
                return Integer.parseInt(((StringParameter) p).getValue().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    protected static String text(Parameter p) {
        if (p instanceof StringParameter) {
            return ((StringParameter) p).getValue().trim();
        }
        return p == null ? "" : p.valueText();
    }

    protected SignedIntParameter signed(String name, int value) {
        return new SignedIntParameter(tag(name), value);
    }

    protected UnsignedIntParameter unsigned(String name, long value) {
        return new UnsignedIntParameter(tag(name), value);
    }

    protected StringParameter string(String name, String value) {
        return new StringParameter(tag(name), value);
    }

    protected ArrayParameter array(String name, List<? extends Parameter> elementList) throws Refused {
        ArrayParameter a = new ArrayParameter(tag(name));
        try {
            for (Parameter p : elementList) {
                a.add(p);
            }
        } catch (IllegalParameterValueException e) {
            throw new Refused(e.getMessage());
        }
        return a;
    }

    protected StructParameter struct(String name, Parameter... members) {
        StructParameter s = new StructParameter(tag(name));
        for (Parameter p : members) {
            s.add(p);
        }
        return s;
    }

    /** Puts a parameter in place (under its tag). */
    protected static void put(Map<String, Parameter> values, Parameter p) {
        values.put(p.getName(), p);
    }

    /** Puts a default value when the parameter is absent. */
    protected static void ensure(Map<String, Parameter> values, Parameter p) {
        if (!values.containsKey(p.getName())) {
            values.put(p.getName(), p);
        }
    }

    protected void require(Map<String, Parameter> values, String... names) throws Refused {
        for (String name : names) {
            if (!values.containsKey(tag(name))) {
                throw new Refused("mandatory parameter " + name + " missing");
            }
        }
    }
}
