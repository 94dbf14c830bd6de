/* Stand-in for the node's MO framework (not the node's own code): a Struct holding names and values paired by position. */
package se.elnolia.cello.moframework;

public class StructImpl implements Struct {

    private final String[] names;

    private final Object[] values;

    public StructImpl(String[] names, Object[] values) {
        this.names = names.clone();
        this.values = values.clone();
    }

    public Object getValue(String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i < values.length ? values[i] : null;
            }
        }
        return null;
    }

    public int size() {
        return names.length;
    }

    public String getName(int index) {
        return names[index];
    }

    public Object getValue(int index) {
        return values[index];
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < names.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(names[i]).append('=').append(NotificationSender.render(i < values.length ? values[i] : null));
        }
        return sb.append('}').toString();
    }
}
