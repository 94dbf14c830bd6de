/* Stand-in for the node's MAO-FRO proxy (not the node's own code): a FRO's parameter-changed indication; carries the changed parameters under their tags. */
package se.elnolia.cello.maofro.proxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.moframework.MoAccessException;

public class MaoFroGenericParameterChdInd {

    private final int froId;

    private final List<Parameter> tagged;

    public MaoFroGenericParameterChdInd(int froId, List<Parameter> tagged) {
        this.froId = froId;
        this.tagged = new ArrayList<Parameter>(tagged);
    }

    public int getFroId() {
        return froId;
    }

    /** The changed parameters by name; throws when a tag is not in the dictionary. */
    public Map<String, Parameter> getParameters(TagNameDictionary dictionary) throws MoAccessException {
        return dictionary.toNames(tagged);
    }

    @Override
    public String toString() {
        return "parameter changed, FRO " + froId + " " + tagged;
    }
}
