/* Stand-in for the node's MO framework (not the node's own code): a named attribute value kept in MoData. */
package se.elnolia.cello.moframework;

public abstract class Attribute {

    private final String name;

    private final boolean flag;

    protected Attribute(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    /** The flag the MO gave at construction (kept, not interpreted by the stand-in). */
    public boolean getFlag() {
        return flag;
    }

    /** The current value, for display. */
    public abstract Object value();

    /** A copy of the value, for MoData to restore on rollback. */
    Object save() {
        return value();
    }

    abstract void restore(Object saved);

    @Override
    public String toString() {
        return name + "=" + NotificationSender.render(value());
    }
}
