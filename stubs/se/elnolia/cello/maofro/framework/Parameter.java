/* Stand-in for the node's MAO-FRO framework (not the node's own code): one typed FRO parameter, named by a parameter name (MO side) or by its tag (FRO side). */
package se.elnolia.cello.maofro.framework;

public abstract class Parameter {

    private final String name;

    protected Parameter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The same value under another name; an array or struct keeps its members as they are. */
    public abstract Parameter rename(String newName);

    /** The value as written on the node's command line: 5, 5u, "text", [a,b], {name=value,...}. */
    public abstract String valueText();

    @Override
    public String toString() {
        return name + "=" + valueText();
    }
}
