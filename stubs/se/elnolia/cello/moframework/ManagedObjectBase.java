/* Stand-in for the node's MO framework (not the node's own code): base of the MOs; MO tree and attributes by name. */
package se.elnolia.cello.moframework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import se.elnolia.cello.transaction.Coordinator;

public class ManagedObjectBase implements ManagedObject {

    private final ManagedObject parent;

    private final String type;

    private final String id;

    private final String ldn;

    /** Creates and registers the MO as <parent LDN>,<type>=<id>; without parent it is a root (e.g. ManagedElement=1). */
    public ManagedObjectBase(ManagedObject parent, String type, String id, Coordinator transaction)
            throws MoNameAlreadyTakenException {
        this.parent = parent;
        this.type = type;
        this.id = id;
        String rdn = type + "=" + id;
        this.ldn = parent == null ? rdn : parent.getLocalDistinguishedName() + "," + rdn;
        MoRepository.instance().register(this, transaction);
    }

    /** Recovery: registers the MO under its stored name, below the parent of that name. */
    public ManagedObjectBase(String ldn) throws MoNameAlreadyTakenException {
        int comma = ldn.lastIndexOf(',');
        String rdn = ldn.substring(comma + 1);
        int eq = rdn.indexOf('=');
        this.parent = comma < 0 ? null : MoRepository.instance().lookup(ldn.substring(0, comma));
        this.type = eq < 0 ? rdn : rdn.substring(0, eq);
        this.id = eq < 0 ? "" : rdn.substring(eq + 1);
        this.ldn = ldn;
        MoRepository.instance().register(this, null);
    }

    public String getType() {
        return type;
    }

    public String getLocalDistinguishedName() {
        return ldn;
    }

    public String getRelativeDistinguishedName() {
        return type + "=" + id;
    }

    public ManagedObject getParent() {
        return parent;
    }

    public MoIterator getChildren() {
        return new MoIterator(MoRepository.instance().children(this));
    }

    public Object getNamingAttributeValue() {
        return id;
    }

    /** Takes the MO out of the tree (undone by a rollback); refused while it has children. */
    public void delete(Coordinator transaction) throws MoAccessException {
        if (!MoRepository.instance().children(this).isEmpty()) {
            MoAccessException e = new MoAccessException("MO has children");
            e.addVariableValue("mo", ldn);
            throw e;
        }
        MoRepository.instance().unregister(this, transaction);
    }

    /** Calls the MO's own get<Attr>(Coordinator) or is<Attr>(Coordinator). */
    public Object getAttribute(String name, Coordinator transaction) throws MoAccessException {
        String suffix = capitalize(name);
        for (Method m : getClass().getMethods()) {
            if ((m.getName().equals("get" + suffix) || m.getName().equals("is" + suffix))
                    && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == Coordinator.class) {
                return invoke(m, new Object[] {transaction});
            }
        }
        throw new NoSuchAttributeException(name, getType());
    }

    public Object[] getAttributes(String[] names, Coordinator transaction) throws MoAccessException {
        Object[] values = new Object[names.length];
        for (int i = 0; i < names.length; i++) {
            values[i] = getAttribute(names[i], transaction);
        }
        return values;
    }

    /** Calls the MO's own set<Attr>(value, Coordinator) whose value type fits (Strings and numbers are converted). */
    public void setAttribute(String name, Object value, Coordinator transaction) throws MoAccessException {
        String setter = "set" + capitalize(name);
        boolean found = false;
        for (Method m : getClass().getMethods()) {
            Class<?>[] params = m.getParameterTypes();
            if (m.getName().equals(setter) && params.length == 2 && params[1] == Coordinator.class) {
                found = true;
                Object converted = convert(value, params[0]);
                if (converted != NO_FIT) {
                    invoke(m, new Object[] {converted, transaction});
                    return;
                }
            }
        }
        if (found) {
            throw new WrongAttributeTypeException(name, getType());
        }
        throw new NoSuchAttributeException(name, getType());
    }

    public void setAttributes(String[] names, Object[] values, Coordinator transaction) throws MoAccessException {
        for (int i = 0; i < names.length; i++) {
            setAttribute(names[i], values[i], transaction);
        }
    }

    @Override
    public String toString() {
        return ldn;
    }

    private static final Object NO_FIT = new Object();

    private static String capitalize(String name) {
        return name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    private static Object convert(Object value, Class<?> target) {
        if (value == null) {
            return target.isPrimitive() ? NO_FIT : null;
        }
        Class<?> boxed = box(target);
        if (boxed.isInstance(value)) {
            return value;
        }
        try {
            if (value instanceof String || value instanceof Number) {
                String text = value.toString().trim();
                if (boxed == Integer.class) {
                    return Integer.valueOf(text);
                }
                if (boxed == Long.class) {
                    return Long.valueOf(text);
                }
                if (boxed == Short.class) {
                    return Short.valueOf(text);
                }
                if (boxed == Byte.class) {
                    return Byte.valueOf(text);
                }
                if (boxed == Boolean.class && ("true".equals(text) || "false".equals(text))) {
                    return Boolean.valueOf(text);
                }
                if (boxed == String.class) {
                    return text;
                }
            }
        } catch (NumberFormatException e) {
            return NO_FIT;
        }
        return NO_FIT;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        return Double.class;
    }

    private Object invoke(Method m, Object[] args) throws MoAccessException {
        try {
            m.setAccessible(true);
            return m.invoke(this, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof MoAccessException) {
                throw (MoAccessException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new MoAccessException(String.valueOf(cause));
        } catch (IllegalAccessException e) {
            throw new MoAccessException(e.toString());
        }
    }
}
