/* Stand-in for the node's MAO-FRO framework (not the node's own code): a text parameter with an optional field width; the value is kept and returned without padding. */
package se.elnolia.cello.maofro.framework;

public class StringParameter extends Parameter {

    private final String value;

    /** Field width on the FRO side, 0 when none was given. */
    private final int width;

    public StringParameter(String name, String value) {
        this(name, value, 0);
    }

    public StringParameter(String name, String value, int width) {
        super(name);
        this.value = value == null ? "" : value;
        this.width = width;
    }

    public String getValue() {
        return value;
    }

    public Parameter rename(String newName) {
        return new StringParameter(newName, value, width);
    }

    public String valueText() {
        return "\"" + value + "\"";
    }
}
