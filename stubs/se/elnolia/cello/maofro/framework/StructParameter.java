/* Stand-in for the node's MAO-FRO framework (not the node's own code): a struct parameter; members in order, looked up by position or name. */
package se.elnolia.cello.maofro.framework;

import java.util.ArrayList;
import java.util.List;

public class StructParameter extends Parameter {

    private final List<Parameter> members = new ArrayList<Parameter>();

    public StructParameter(String name) {
        super(name);
    }

    public void add(Parameter member) {
        if (member != null) {
            members.add(member);
        }
    }

    public int size() {
        return members.size();
    }

    public Parameter get(int index) {
        return members.get(index);
    }

    /** The member of that name, or null. */
    public Parameter get(String memberName) {
        for (Parameter p : members) {
            if (p.getName().equals(memberName)) {
                return p;
            }
        }
        return null;
    }

    public Parameter rename(String newName) {
        StructParameter copy = new StructParameter(newName);
        copy.members.addAll(members);
        return copy;
    }

    public String valueText() {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i < members.size(); i++) {
            b.append(i > 0 ? "," : "").append(members.get(i).toString());
        }
        return b.append('}').toString();
    }
}
