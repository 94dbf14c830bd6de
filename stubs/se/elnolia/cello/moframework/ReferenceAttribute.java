/* Stand-in for the node's MO framework (not the node's own code): a reference to an MO, kept by its name. */
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public class ReferenceAttribute extends Attribute {

    private String ldn;

    public ReferenceAttribute(String name, boolean flag) {
        this(name, flag, null);
    }

    public ReferenceAttribute(String name, boolean flag, ManagedObject value) {
        super(name, flag);
        setValue(value);
    }

    /** The referred MO as now registered, or null. */
    public ManagedObject getValue(Coordinator transaction) {
        return ldn == null ? null : MoRepository.instance().lookup(ldn);
    }

    public void setValue(ManagedObject value) {
        this.ldn = value == null ? null : value.getLocalDistinguishedName();
    }

    public Object value() {
        return ldn;
    }

    void restore(Object saved) {
        ldn = (String) saved;
    }
}
