/* Stand-in for the node's MO framework (not the node's own code): a sequence of attributes (e.g. references). */
package se.elnolia.cello.moframework;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.transaction.Coordinator;

public class SequenceAttribute extends Attribute {

    private final List<Attribute> elements = new ArrayList<Attribute>();

    public SequenceAttribute(String name, boolean flag) {
        super(name, flag);
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public Attribute[] getValue(Coordinator transaction) {
        return elements.toArray(new Attribute[elements.size()]);
    }

    public void setValue(Attribute[] value) {
        elements.clear();
        if (value != null) {
            for (Attribute element : value) {
                elements.add(element);
            }
        }
    }

    public void add(Attribute element) {
        elements.add(element);
    }

    public boolean remove(Attribute element) {
        return elements.remove(element);
    }

    Object save() {
        return new ArrayList<Attribute>(elements);
    }

    @SuppressWarnings("unchecked")
    void restore(Object saved) {
        elements.clear();
        elements.addAll((List<Attribute>) saved);
    }

    public Object value() {
        List<Object> values = new ArrayList<Object>();
        for (Attribute element : elements) {
            values.add(element.value());
        }
        return values;
    }
}
