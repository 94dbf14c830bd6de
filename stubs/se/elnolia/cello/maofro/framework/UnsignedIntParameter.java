/* Stand-in for the node's MAO-FRO framework (not the node's own code): an unsigned 32-bit parameter (kept as the low 32 bits of the value given). */
package se.elnolia.cello.maofro.framework;

public class UnsignedIntParameter extends Parameter {

    private final long value;

    public UnsignedIntParameter(String name, long value) {
        super(name);
        this.value = value & 0xFFFFFFFFL;
    }

    public long getValue() {
        return value;
    }

    public Parameter rename(String newName) {
        return new UnsignedIntParameter(newName, value);
    }

    public String valueText() {
        return value + "u";
    }
}
