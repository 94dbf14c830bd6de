/* Stand-in for the node's MAO support library (not the node's own code): an ordered list of attribute names and values (null values allowed). */
package se.elnolia.cello.mao;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.moframework.AttrList;

public class AttrListImpl implements AttrList {

    private final List<String> names = new ArrayList<String>();

    private final List<Object> values = new ArrayList<Object>();

    public AttrListImpl() {
    }

    public void addElement(String name, Object value) {
        names.add(name);
        values.add(value);
    }

    public int indexOf(String name) {
        return names.indexOf(name);
    }

    public Object getValue(int index) {
        return values.get(index);
    }

    public void removeElementAt(int index) {
        names.remove(index);
        values.remove(index);
    }

    public int size() {
        return names.size();
    }

    public String getName(int index) {
        return names.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < names.size(); i++) {
            sb.append(i == 0 ? "" : ", ").append(names.get(i)).append('=').append(values.get(i));
        }
        return sb.append(']').toString();
    }
}
