/* Stand-in for the node's MAO-FRO framework (not the node's own code): an array parameter; all elements are of one parameter type. */
package se.elnolia.cello.maofro.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ArrayParameter extends Parameter {

    private final List<Parameter> elements = new ArrayList<Parameter>();

    public ArrayParameter(String name) {
        super(name);
    }

    /** Refuses null and an element of another type than the first one. */
    public void add(Parameter element) throws IllegalParameterValueException {
        if (element == null) {
            throw new IllegalParameterValueException("null element for array " + getName());
        }
        if (!elements.isEmpty() && elements.get(0).getClass() != element.getClass()) {
            throw new IllegalParameterValueException("array " + getName() + " holds "
                    + elements.get(0).getClass().getSimpleName() + ", not " + element.getClass().getSimpleName());
        }
        elements.add(element);
    }

    public int size() {
        return elements.size();
    }

    public Parameter get(int index) {
        return elements.get(index);
    }

    public Iterator iterator() {
        return Collections.unmodifiableList(elements).iterator();
    }

    public Parameter rename(String newName) {
        ArrayParameter copy = new ArrayParameter(newName);
        copy.elements.addAll(elements);
        return copy;
    }

    public String valueText() {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < elements.size(); i++) {
            b.append(i > 0 ? "," : "").append(elements.get(i).valueText());
        }
        return b.append(']').toString();
    }
}
