/* Stand-in for the node's MAO-FRO framework (not the node's own code): the generic proxy to one FRO service; parameters by name, failures thrown. */
package se.elnolia.cello.maofro.framework;

import java.util.List;
import java.util.Map;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface FroProxy {

    /** Creates a FRO instance from the given parameters (a list of Parameter). */
    FroData create(Coordinator tx, List params) throws MoAccessException;

    /** Deletes the FRO instance; params may be null. */
    void delete(Coordinator tx, int froId, List params) throws MoAccessException;

    /** Replaces the given parameters of the FRO instance. */
    void setAttributes(Coordinator tx, int froId, List params) throws MoAccessException;

    /** Every parameter the FRO instance holds, by parameter name. */
    Map<String, Parameter> getAttributes(Coordinator tx, int froId) throws MoAccessException;

    /** Runs an action (params may be null) and returns its reply parameters by name. */
    Map<String, Parameter> actionWithCfm(Coordinator tx, int froId, int actionId, List params) throws MoAccessException;

    /** Finds the FRO service and agrees the protocol version; failures are only logged. */
    void subscribeService();
}
