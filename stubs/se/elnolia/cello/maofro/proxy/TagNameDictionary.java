/* Stand-in for the node's MAO-FRO proxy (not the node's own code): the tags of one MI resource bundle; maps parameter names to tags and back, and keeps the bundle's settings. */
package se.elnolia.cello.maofro.proxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.moframework.MoAccessException;

public class TagNameDictionary {

    private final String bundleName;

    private final Map<String, String> tagByName = new HashMap<String, String>();

    private final Map<String, String> nameByTag = new HashMap<String, String>();

    /** Entries whose value is not a tag: serviceName, pv*Wanted, froType, ... */
    private final Map<String, String> settings = new HashMap<String, String>();

    TagNameDictionary(ResourceBundle bundle) {
        bundleName = bundle.getClass().getSimpleName();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key).trim();
            if (value.matches("\\d+")) {
                tagByName.put(key, value);
                if (!nameByTag.containsKey(value)) {
                    nameByTag.put(value, key);
                }
            } else {
                settings.put(key, value);
            }
        }
    }

    public String getBundleName() {
        return bundleName;
    }

    /** A non-tag entry of the bundle, or null. */
    public String getSetting(String key) {
        return settings.get(key);
    }

    public String getServiceName() {
        return getSetting("serviceName");
    }

    public String getFroType() {
        return getSetting("froType");
    }

    /** The protocol versions the bundle wants, first choice first. */
    public List<String> getWantedVersions() {
        List<String> versions = new ArrayList<String>();
        String[] keys = { "pvFirstWanted", "pvSecondWanted", "pvThirdWanted" };
        for (String key : keys) {
            if (getSetting(key) != null) {
                versions.add(getSetting(key));
            }
        }
        return versions;
    }

    public boolean hasName(String name) {
        return tagByName.containsKey(name);
    }

    public boolean hasTag(String tag) {
        return nameByTag.containsKey(tag);
    }

    public String tagOf(String name) throws ValueNotFoundException {
        String tag = tagByName.get(name);
        if (tag == null) {
            throw new ValueNotFoundException("No tag for parameter " + name + " in " + bundleName);
        }
        return tag;
    }

    public String nameOf(String tag) throws ValueNotFoundException {
        String name = nameByTag.get(tag);
        if (name == null) {
            throw new ValueNotFoundException("Unknown tag " + tag + " for " + bundleName);
        }
        return name;
    }

    /** The parameter (and its members) named by tags. */
    public Parameter toTags(Parameter p) throws MoAccessException {
        return convert(p, true);
    }

    /** The parameter (and its members) named by parameter names. */
    public Parameter toNames(Parameter p) throws MoAccessException {
        return convert(p, false);
    }

    /** A list of named parameters as a list of tagged ones (null elements are skipped). */
    public List<Parameter> toTags(List<?> params) throws MoAccessException {
        List<Parameter> tagged = new ArrayList<Parameter>();
        if (params != null) {
            for (Object p : params) {
                if (p != null) {
                    tagged.add(toTags((Parameter) p));
                }
            }
        }
        return tagged;
    }

    /** Tagged parameters by parameter name, in the order given. */
    public Map<String, Parameter> toNames(List<Parameter> tagged) throws MoAccessException {
        Map<String, Parameter> named = new LinkedHashMap<String, Parameter>();
        if (tagged != null) {
            for (Parameter p : tagged) {
                Parameter n = toNames(p);
                named.put(n.getName(), n);
            }
        }
        return named;
    }

    private Parameter convert(Parameter p, boolean toTags) throws MoAccessException {
        String newName = toTags ? tagOf(p.getName()) : nameOf(p.getName());
        if (p instanceof ArrayParameter) {
            ArrayParameter from = (ArrayParameter) p;
            ArrayParameter to = new ArrayParameter(newName);
            for (int i = 0; i < from.size(); i++) {
                to.add(convert(from.get(i), toTags));
            }
            return to;
        }
        if (p instanceof StructParameter) {
            StructParameter from = (StructParameter) p;
            StructParameter to = new StructParameter(newName);
            for (int i = 0; i < from.size(); i++) {
                to.add(convert(from.get(i), toTags));
            }
            return to;
        }
        return p.rename(newName);
    }
}
