/* Stand-in for the node (not the node's own code): boots the MO framework and IpMgr, then runs the operator's commands. */
package se.elnolia.cello.node;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.elnolia.cello.faultmanagement.AlarmManager;
import se.elnolia.cello.ipoam.IpMgr;
import se.elnolia.cello.mao.AttrListImpl;
import se.elnolia.cello.mao.MaRevisionWriter;
import se.elnolia.cello.mao.SingletonMoFactory;
import se.elnolia.cello.moframework.ManagedObject;
import se.elnolia.cello.moframework.ManagedObjectBase;
import se.elnolia.cello.moframework.MoData;
import se.elnolia.cello.moframework.MoFactory;
import se.elnolia.cello.moframework.MoFactoryMgr;
import se.elnolia.cello.moframework.MoRepository;
import se.elnolia.cello.moframework.NotificationSender;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.moframework.StructImpl;
import se.elnolia.cello.node.maofro.MaoFros;
import se.elnolia.cello.node.maos.OtherMaos;
import se.elnolia.cello.node.ose.OseFros;
import se.elnolia.cello.transaction.Control;
import se.elnolia.cello.transaction.Coordinator;
import se.elnolia.cello.transaction.TransactionServiceImpl;

/**
 * The node's part around the adapter: start() brings up ManagedElement=1, the FRO stand-ins, the
 * other MAOs' factories and IpMgr; run(line) executes one operator command in its own transaction.
 */
public class CelloNode
{
    private static final int TX_TIMEOUT = 600;

    private static final String USAGE = "commands: create <parentLDN> <Type> <id> [name=value ...] | get <LDN> <attr>"
            + " | set <LDN> <attr> <value> | action <LDN> <name> [value ...] | delete <LDN> | list [Type] | restart"
            + " | indicate ose|maofro ... | indicate ose|maofro <service|moType> mode normal|refuse|silent | alarms\n";

    private static CelloNode node;

    private final String bootText;

    /** Boots the node once; later calls return the same node. */
    public static synchronized CelloNode start()
    {
        if (node == null) {
            node = new CelloNode();
        }
        return node;
    }

    private CelloNode()
    {
        try {
            ManagedObject root = new ManagedObjectBase(null, "ManagedElement", "1", null) {
                public String getType()
                {
                    return "ManagedElement";
                }
            };
            MoFactoryMgr.instance().register(new SingletonMoFactory(root), "ManagedElement");
            OseFros.start();
            OtherMaos.registerFactories();
            IpMgr ipMgr = new IpMgr();
            ipMgr.init();
            ipMgr.start();
        } catch (Exception e) {
            throw new IllegalStateException("node start failed: " + e, e);
        }
        StringBuilder out = new StringBuilder();
        out.append("revision: ").append(MaRevisionWriter.getRevision()).append('\n');
        out.append(list(null));
        lines(out, NotificationSender.instance().drainSent());
        bootText = out.toString();
    }

    /** What the node printed at start: the adapter revision and the MOs that exist. */
    public String bootText()
    {
        return bootText;
    }

    /** Runs one command line and returns what it prints: the result or the error, then the AVCs. */
    public synchronized String run(String commandLine)
    {
        if (commandLine.trim().isEmpty()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        Control control = null;
        try {
            String[] w = tokens(commandLine);
            control = TransactionServiceImpl.instance().getTransactionFactory().create(TX_TIMEOUT);
            String result = execute(w, control.getCoordinator());
            control.getTerminator().commit();
            out.append(result);
        } catch (Throwable t) {
            if (control != null) {
                try {
                    control.getTerminator().rollback();
                } catch (Throwable ignored) {
                    // the error of the command is the one to print
                }
            }
            out.append(error(t)).append('\n');
        }
        lines(out, NotificationSender.instance().drainSent());
        return out.toString();
    }

    private String execute(String[] w, Coordinator tx) throws Exception
    {
        String cmd = w[0];
        if (cmd.equals("create") && w.length >= 4) {
            AttrListImpl attrs = new AttrListImpl();
            for (int i = 4; i < w.length; i++) {
                int eq = w[i].indexOf('=');
                if (eq < 1) {
                    throw new IllegalArgumentException("name=value expected: " + w[i]);
                }
                attrs.addElement(w[i].substring(0, eq), parse(w[i].substring(eq + 1)));
            }
            ManagedObject mo = factory(w[2]).createMo(mo(w[1]), attrs, w[3], null, tx);
            return mo.getLocalDistinguishedName() + "\n";
        } else if (cmd.equals("get") && w.length == 3) {
            return format(mo(w[1]).getAttribute(w[2], tx)) + "\n";
        } else if (cmd.equals("set") && w.length == 4) {
            mo(w[1]).setAttribute(w[2], parse(w[3]), tx);
            return "ok\n";
        } else if (cmd.equals("action") && w.length >= 3) {
            return action(mo(w[1]), w[2], Arrays.copyOfRange(w, 3, w.length), tx);
        } else if (cmd.equals("delete") && w.length == 2) {
            mo(w[1]).delete(tx);
            return "deleted " + w[1] + "\n";
        } else if (cmd.equals("list") && w.length <= 2) {
            return list(w.length == 2 ? w[1] : null);
        } else if (cmd.equals("restart") && w.length == 1) {
            return restart();
        } else if (cmd.equals("indicate") && w.length == 5 && w[1].equals("ose") && w[3].equals("mode")) {
            OseFros.setMode(w[2], w[4]);
            return w[2] + " mode " + w[4] + "\n";
        } else if (cmd.equals("indicate") && w.length >= 2 && w[1].equals("ose")) {
            return line(OseFros.indicate(Arrays.copyOfRange(w, 2, w.length)));
        } else if (cmd.equals("indicate") && w.length >= 2 && w[1].equals("maofro")) {
            return line(MaoFros.indicate(Arrays.copyOfRange(w, 2, w.length)));
        } else if (cmd.equals("alarms") && w.length == 1) {
            StringBuilder out = new StringBuilder();
            lines(out, AlarmManager.describe());
            return out.length() == 0 ? "no events, no alarms\n" : out.toString();
        } else if (cmd.equals("help")) {
            return USAGE;
        }
        throw new IllegalArgumentException("unknown command or wrong arguments: " + Arrays.asList(w) + "; " + USAGE.trim());
    }

    private static ManagedObject mo(String ldn)
    {
        ManagedObject mo = MoRepository.instance().lookup(ldn);
        if (mo == null) {
            throw new IllegalArgumentException("no MO " + ldn);
        }
        return mo;
    }

    private static MoFactory factory(String type)
    {
        MoFactory factory = (MoFactory) MoFactoryMgr.instance().lookup(type);
        if (factory == null) {
            throw new IllegalArgumentException("no factory for " + type);
        }
        return factory;
    }

    private static String list(String type)
    {
        StringBuilder out = new StringBuilder();
        for (ManagedObject mo : MoRepository.instance().all()) {
            if (type == null || type.equals(mo.getType())) {
                out.append(mo.getLocalDistinguishedName()).append('\n');
            }
        }
        return out.toString();
    }

    /** A node restart: all MOs but the root go, the stored MoData come back through the factories. */
    private static String restart() throws Exception
    {
        MoRepository.instance().dropAllButRoot();
        StringBuilder out = new StringBuilder();
        for (MoData data : MoData.stored()) {
            String ldn = data.getLocalDistinguishedName();
            if (MoRepository.instance().lookup(ldn) != null) {
                continue;
            }
            try {
                ManagedObject mo = factory(data.getType()).recoverMo(data);
                if (mo != null && MoRepository.instance().lookup(mo.getLocalDistinguishedName()) == null) {
                    // a singleton recovered in place (IpOam) is back in the repository as after a real restart
                    MoRepository.instance().register(mo, null);
                }
                out.append("recovered ").append(mo == null ? "null for " + ldn : mo.getLocalDistinguishedName()).append('\n');
            } catch (Exception e) {
                out.append(error(e)).append(" (recovering ").append(ldn).append(")\n");
            }
        }
        return out.toString();
    }

    /** Calls action<Name>(values..., Coordinator) on the MO, converting the values to the parameter types. */
    private static String action(ManagedObject mo, String name, String[] values, Coordinator tx) throws Exception
    {
        String wanted = "action" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        Method method = null;
        for (Method m : mo.getClass().getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (p.length == values.length + 1 && p[values.length] == Coordinator.class
                    && m.getName().equalsIgnoreCase(wanted) && (method == null || m.getName().equals(wanted))) {
                method = m;
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("no " + wanted + " with " + values.length + " values on " + mo.getType());
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < values.length; i++) {
            args[i] = convert(values[i], types[i]);
        }
        args[values.length] = tx;
        method.setAccessible(true);
        Object result = method.invoke(mo, args);
        return method.getReturnType() == void.class ? "ok\n" : format(result) + "\n";
    }

    private static Object convert(String text, Class<?> type) throws Exception
    {
        if (!type.isPrimitive() && text.equals("null")) {
            return null;
        } else if (type == String.class) {
            return unquote(text);
        } else if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        } else if (type == boolean.class || type == Boolean.class) {
            if (!text.equals("true") && !text.equals("false")) {
                throw new IllegalArgumentException("true or false expected: " + text);
            }
            return Boolean.valueOf(text);
        } else if (type == int[].class) {
            String[] items = items(text);
            int[] ints = new int[items.length];
            for (int i = 0; i < items.length; i++) {
                ints[i] = Integer.parseInt(items[i]);
            }
            return ints;
        } else if (type == String[].class) {
            return items(text);
        }
        return parse(text);
    }

    /**
     * A value without a known type: null, '...' text, {a=1;b=x} Struct, [{...}{...}] Struct array,
     * true/false, integer, LDN of an existing MO, a,b,c list of strings, else the text itself.
     */
    static Object parse(String text) throws Exception
    {
        if (text.equals("null")) {
            return null;
        } else if (text.length() >= 2 && text.startsWith("'") && text.endsWith("'")) {
            return text.substring(1, text.length() - 1);
        } else if (text.startsWith("{") && text.endsWith("}")) {
            return struct(text);
        } else if (text.startsWith("[") && text.endsWith("]")) {
            List<Struct> structs = new ArrayList<Struct>();
            for (String part : split(text.substring(1, text.length() - 1), "")) {
                structs.add(struct(part));
            }
            return structs.toArray(new Struct[structs.size()]);
        } else if (text.equals("true") || text.equals("false")) {
            return Boolean.valueOf(text);
        } else if (text.matches("-?[0-9]+")) {
            long value = Long.parseLong(text);
            return value == (int) value ? (Object) Integer.valueOf((int) value) : (Object) Long.valueOf(value);
        } else if (MoRepository.instance().lookup(text) != null) {
            return MoRepository.instance().lookup(text);
        } else if (text.indexOf(',') >= 0) {
            return items(text);
        }
        return text;
    }

    private static Struct struct(String text) throws Exception
    {
        if (!text.startsWith("{") || !text.endsWith("}")) {
            throw new IllegalArgumentException("{name=value;...} expected: " + text);
        }
        List<String> members = split(text.substring(1, text.length() - 1), ";");
        String[] names = new String[members.size()];
        Object[] values = new Object[members.size()];
        for (int i = 0; i < names.length; i++) {
            String member = members.get(i).trim();
            int eq = member.indexOf('=');
            if (eq < 1) {
                throw new IllegalArgumentException("name=value expected: " + member);
            }
            names[i] = member.substring(0, eq).trim();
            values[i] = parse(member.substring(eq + 1).trim());
        }
        return new StructImpl(names, values);
    }

    /** a,b,c as strings; "a," is a list of one, "," the empty list. */
    private static String[] items(String text)
    {
        String[] items = text.split(",");
        for (int i = 0; i < items.length; i++) {
            items[i] = unquote(items[i].trim());
        }
        return items;
    }

    private static String unquote(String text)
    {
        return text.length() >= 2 && text.startsWith("'") && text.endsWith("'") ? text.substring(1, text.length() - 1) : text;
    }

    /** The command line split at blanks outside '...', {...} and [...]. */
    static String[] tokens(String line)
    {
        return split(line.trim(), " ").toArray(new String[0]);
    }

    /**
     * Splits at the separator (" " = any blank) outside quotes and brackets; with "" every top-level
     * {...} group is a part of its own.
     */
    private static List<String> split(String text, String separator)
    {
        List<String> parts = new ArrayList<String>();
        StringBuilder part = new StringBuilder();
        int depth = 0;
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            boolean cut = !quoted && depth == 0 && (separator.equals(" ") ? Character.isWhitespace(c)
                    : separator.length() == 1 && c == separator.charAt(0));
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && (c == '{' || c == '[')) {
                depth++;
            } else if (!quoted && (c == '}' || c == ']')) {
                depth--;
            }
            if (cut) {
                add(parts, part);
            } else if (separator.isEmpty() && depth == 0 && !quoted && c != '}') {
                continue;
            } else {
                part.append(c);
                if (separator.isEmpty() && depth == 0 && c == '}') {
                    add(parts, part);
                }
            }
        }
        if (quoted || depth != 0) {
            throw new IllegalArgumentException("unbalanced quote or bracket: " + text);
        }
        add(parts, part);
        return parts;
    }

    private static void add(List<String> parts, StringBuilder part)
    {
        if (part.toString().trim().length() > 0) {
            parts.add(part.toString().trim());
        }
        part.setLength(0);
    }

    /** A value as text: MOs by LDN, arrays as [a, b], Structs and the rest by toString. */
    static String format(Object value)
    {
        if (value == null) {
            return "null";
        } else if (value instanceof ManagedObject) {
            return ((ManagedObject) value).getLocalDistinguishedName();
        } else if (value.getClass().isArray()) {
            StringBuilder out = new StringBuilder("[");
            for (int i = 0; i < Array.getLength(value); i++) {
                out.append(i == 0 ? "" : ", ").append(format(Array.get(value, i)));
            }
            return out.append(']').toString();
        } else if ("".equals(value)) {
            return "''";
        }
        return String.valueOf(value);
    }

    private static String error(Throwable t)
    {
        while (t instanceof InvocationTargetException && t.getCause() != null) {
            t = t.getCause();
        }
        return "error: " + t.getClass().getSimpleName() + ": " + t.getMessage();
    }

    private static String line(String text)
    {
        return text == null || text.endsWith("\n") ? String.valueOf(text) : text + "\n";
    }

    private static void lines(StringBuilder out, List<String> lines)
    {
        if (lines != null) {
            for (String line : lines) {
                out.append(line).append('\n');
            }
        }
    }

    /** Boots the node, prints the start report, then runs one command a line from stdin until its end. */
    public static void main(String[] args) throws IOException
    {
        CelloNode node = start();
        System.out.print(node.bootText());
        boolean echo = System.console() == null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (echo) {
                System.out.println("> " + line);
            }
            System.out.print(node.run(line));
            System.out.flush();
        }
        System.exit(0);
    }
}
