/* Stand-in for the node's MAO support library (not the node's own code): one read of named parameters of one FRO instance through a generic FRO proxy. */
package se.elnolia.cello.mao;

import java.util.HashMap;
import java.util.Map;

import se.elnolia.cello.maofro.framework.FroProxy;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public class GetRequestContextImpl {

    private final Coordinator coordinator;

    private final Map<String, Parameter> parameters = new HashMap<String, Parameter>();

    public GetRequestContextImpl(String[] attributes, Coordinator coordinator) {
        this.coordinator = coordinator;
    }

    /** Reads the FRO instance and keeps those of the named parameters that it returned. */
    public void readAttributesFromProxy(FroProxy proxy, int froId, String[] names) throws MoAccessException {
        Map<String, Parameter> all = proxy.getAttributes(coordinator, froId);
        for (String name : names) {
            if (all.containsKey(name)) {
                parameters.put(name, all.get(name));
            }
        }
    }

    /** The parameter as read, or null when the FRO did not return it. */
    public Parameter getParameter(String name) {
        return parameters.get(name);
    }
}
