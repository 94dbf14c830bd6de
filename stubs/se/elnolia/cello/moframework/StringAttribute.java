/* Stand-in for the node's MO framework (not the node's own code): a String attribute. */
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class StringAttribute extends Attribute {

    private String value;

    public StringAttribute(String name, boolean flag) {
        this(name, flag, null);
    }

    public StringAttribute(String name, boolean flag, String value) {
        super(name, flag);
        this.value = value;
    }

    public String getValue(Coordinator transaction) {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }

    void restore(Object saved) {
        value = (String) saved;
    }
}
