/* Stand-in for the node's MAO-FRO proxy (not the node's own code): a FRO's MOM-defined event indication; an event id and parameters under their tags. */
package se.elnolia.cello.maofro.proxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;

public class MaoFroGenericMomDefinedEventInd {

    private final int froId;

    private final int eventId;

    private final List<Parameter> tagged;

    public MaoFroGenericMomDefinedEventInd(int froId, int eventId, List<Parameter> tagged) {
        this.froId = froId;
        this.eventId = eventId;
        this.tagged = new ArrayList<Parameter>(tagged);
    }

    public int getFroId() {
        return froId;
    }

    public int getEventId() {
        return eventId;
    }

    /** The event parameters by name; throws when a tag is not in the dictionary. */
    public Map<String, Parameter> getParameters(TagNameDictionary dictionary) throws MoAccessException {
        return dictionary.toNames(tagged);
    }

    @Override
    public String toString() {
        return "event " + eventId + ", FRO " + froId + " " + tagged;
    }
}
