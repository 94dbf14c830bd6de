/* Stand-in for the node's MO framework (not the node's own code): an int attribute. */
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class IntegerAttribute extends Attribute {

    private int value;

    public IntegerAttribute(String name, boolean flag) {
        this(name, flag, 0);
    }

    public IntegerAttribute(String name, boolean flag, int value) {
        super(name, flag);
        this.value = value;
    }

    public int getValue(Coordinator transaction) {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Object value() {
        return Integer.valueOf(value);
    }

    void restore(Object saved) {
        value = (Integer) saved;
    }
}
