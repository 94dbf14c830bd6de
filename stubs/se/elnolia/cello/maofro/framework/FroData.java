/* Stand-in for the node's MAO-FRO framework (not the node's own code): the answer to a create: the new FRO id and the parameters the FRO returned. */
package se.elnolia.cello.maofro.framework;

import java.util.Map;

public class FroData {

    private final int froId;

    private final Map<String, Parameter> parameters;

    public FroData(int froId, Map<String, Parameter> parameters) {
        this.froId = froId;
        this.parameters = parameters;
    }

    public int getFroId() {
        return froId;
    }

    public Map<String, Parameter> getParameters() {
        return parameters;
    }
}
