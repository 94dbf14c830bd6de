/* Stand-in for the node's MAO-FRO framework (not the node's own code): a signed 32-bit parameter; booleans travel as 1 / 0. */
package se.elnolia.cello.maofro.framework;

public class SignedIntParameter extends Parameter {

    private final int value;

    public SignedIntParameter(String name, int value) {
        super(name);
        this.value = value;
    }

    public SignedIntParameter(String name, boolean value) {
        this(name, value ? 1 : 0);
    }

    public int getValue() {
        return value;
    }

    public boolean getBoolean() {
        return value != 0;
    }

    public Parameter rename(String newName) {
        return new SignedIntParameter(newName, value);
    }

    public String valueText() {
        return String.valueOf(value);
    }
}
