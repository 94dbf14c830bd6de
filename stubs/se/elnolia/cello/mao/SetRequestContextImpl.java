/* Stand-in for the node's MAO support library (not the node's own code): gathers FRO parameters and attribute value changes, sends one create or set per proxy, then pushes the AVCs. */
package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.elnolia.cello.maofro.framework.FroData;
import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.AttrList;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.transaction.Coordinator;

public class SetRequestContextImpl {

    private final String[] names;

    private final Coordinator coordinator;

    private final Map<FroProxy, List<Parameter>> parameters = new LinkedHashMap<FroProxy, List<Parameter>>();

    private final List<String> avcNames = new ArrayList<String>();

    private final List<Object> avcValues = new ArrayList<Object>();

    public SetRequestContextImpl() {
        this(new String[0], null);
    }

    public SetRequestContextImpl(AttrList attributes, Coordinator coordinator) {
        this(namesOf(attributes), coordinator);
    }

    public SetRequestContextImpl(String[] names, Object[] values, Coordinator coordinator) {
        this(names, coordinator);
    }

    private SetRequestContextImpl(String[] names, Coordinator coordinator) {
        this.names = names == null ? new String[0] : names;
        this.coordinator = coordinator;
    }

    private static String[] namesOf(AttrList attributes) {
        String[] result = new String[attributes == null ? 0 : attributes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = attributes.getName(i);
        }
        return result;
    }

    public Coordinator getCoordinator() {
        return coordinator;
    }

    /** Refuses an attribute named more than once. */
    public void assertNoDuplicateAttributes(String moType) throws MoAccessException {
        Set<String> seen = new HashSet<String>();
        for (String name : names) {
            if (!seen.add(name)) {
                throw new IllegalAttributeValueException("Attribute given more than once", name, moType);
            }
        }
    }

    /** Refuses an attribute that is not in the allowed list. */
    public void assertAllowedAttributes(String[] allowed, String moType) throws MoAccessException {
        List<String> allowedNames = Arrays.asList(allowed);
        for (String name : names) {
            if (!allowedNames.contains(name)) {
                throw new IllegalAttributeValueException("Attribute not allowed here", name, moType);
            }
        }
    }

    /** Adds a parameter for the request to that proxy (a null parameter is ignored). */
    public void addParameter(FroProxy proxy, Parameter parameter) {
        if (parameter == null) {
            return;
        }
        List<Parameter> list = parameters.get(proxy);
        if (list == null) {
            list = new ArrayList<Parameter>();
            parameters.put(proxy, list);
        }
        list.add(parameter);
    }

    public void addAvcNotification(String attribute, Object value) {
        avcNames.add(attribute);
        avcValues.add(value);
    }

    /** One create with every parameter gathered for that proxy. */
    public FroData sendCreateRequest(FroProxy proxy) throws MoAccessException {
        return proxy.create(coordinator, parametersFor(proxy));
    }

    /** One set with every parameter gathered for that proxy; nothing is sent when there is none. */
    public void sendSetRequest(FroProxy proxy, int froId) throws MoAccessException {
        List<Parameter> list = parametersFor(proxy);
        if (!list.isEmpty()) {
            proxy.setAttributes(coordinator, froId, list);
        }
    }

    /** Pushes the gathered AVCs in one notification: in the transaction, or at once without one. */
    public void sendAvcNotifications(ManagedObject mo) {
        if (avcNames.isEmpty()) {
            return;
        }
        String[] attrs = avcNames.toArray(new String[avcNames.size()]);
        Object[] values = avcValues.toArray();
        if (coordinator == null) {
            NotificationSender.instance().pushAVC(mo, attrs, values);
        } else {
            NotificationSender.instance().pushAVC(mo, attrs, values, coordinator);
        }
        avcNames.clear();
        avcValues.clear();
    }

    private List<Parameter> parametersFor(FroProxy proxy) {
        List<Parameter> list = parameters.get(proxy);
        return list == null ? new ArrayList<Parameter>() : list;
    }
}
