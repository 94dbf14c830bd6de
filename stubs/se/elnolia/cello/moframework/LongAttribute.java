/* Stand-in for the node's MO framework (not the node's own code): a long attribute. */
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class LongAttribute extends Attribute {

    private long value;

    public LongAttribute(String name, boolean flag) {
        this(name, flag, 0L);
    }

    public LongAttribute(String name, boolean flag, long value) {
        super(name, flag);
        this.value = value;
    }

    public long getValue(Coordinator transaction) {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public Object value() {
        return Long.valueOf(value);
    }

    void restore(Object saved) {
        value = (Long) saved;
    }
}
