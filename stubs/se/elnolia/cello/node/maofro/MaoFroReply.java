/* Stand-in for the node's generic MAO-FRO resources (not the node's own code): a FRO service's reply: result (0 = OK), failure text, FRO id and parameters under tags. */
package se.elnolia.cello.node.maofro;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.maofro.framework.Parameter;

public final class MaoFroReply {

    public static final int OK = 0;

    public static final int FAILED = 1;

    private final int result;

    private final String text;

    private final int froId;

    private final List<Parameter> parameters;

    private MaoFroReply(int result, String text, int froId, List<Parameter> parameters) {
        this.result = result;
        this.text = text;
        this.froId = froId;
        this.parameters = parameters;
    }

    static MaoFroReply ok(int froId, List<Parameter> parameters) {
        return new MaoFroReply(OK, "OK", froId, new ArrayList<Parameter>(parameters));
    }

    static MaoFroReply failed(String text) {
        return new MaoFroReply(FAILED, text, 0, new ArrayList<Parameter>());
    }

    public int getResult() {
        return result;
    }

    public String getText() {
        return text;
    }

    public int getFroId() {
        return froId;
    }

    public List<Parameter> getParameters() {
        return parameters;
    }
}
