/* Stand-in for the node's generic MAO-FRO resources (not the node's own code): reads parameter values written on the node's command line into parameters under their tags. */
package se.elnolia.cello.node.maofro;

import java.util.ArrayList;
import java.util.List;

import se.elnolia.cello.maofro.framework.ArrayParameter;
import se.elnolia.cello.maofro.framework.IllegalParameterValueException;
import se.elnolia.cello.maofro.framework.Parameter;
import se.elnolia.cello.maofro.framework.SignedIntParameter;
import se.elnolia.cello.maofro.framework.StringParameter;
import se.elnolia.cello.maofro.framework.StructParameter;
import se.elnolia.cello.maofro.framework.UnsignedIntParameter;

/**
 * name=value ..., where a value is 5 / -5 / 0x1F (SignedInt), 5u (UnsignedInt), 'text', "text" or any
 * other word (String), [v,v,...] (Array; its elements get the array's element name) or {name=value,...} (Struct).
 * A name may also be a tag number. Throws IllegalArgumentException on bad text.
 */
final class ParameterText {

    private final MaoFro fro;

    private final String text;

    private int pos = 0;

    private ParameterText(MaoFro fro, String text) {
        this.fro = fro;
        this.text = text;
    }

    static List<Parameter> parse(MaoFro fro, String text) {
        ParameterText p = new ParameterText(fro, text);
        List<Parameter> params = new ArrayList<Parameter>();
        p.skip();
        while (p.pos < text.length()) {
            params.add(p.pair());
            p.skip();
            if (p.peek() == ',') {
                p.pos++;
                p.skip();
            }
        }
        return params;
    }

    private Parameter pair() {
        int eq = text.indexOf('=', pos);
        if (eq < 0) {
            throw new IllegalArgumentException("name=value expected at: " + text.substring(pos));
        }
        String name = text.substring(pos, eq).trim();
        if (name.length() == 0 || name.matches(".*[\\s,\\[\\]{}\"'].*")) {
            throw new IllegalArgumentException("bad parameter name at: " + text.substring(pos));
        }
        pos = eq + 1;
        return value(name);
    }

    private Parameter value(String name) {
        String tag = fro.tagFor(name);
        skip();
        char c = peek();
        if (c == '[') {
            pos++;
            ArrayParameter array = new ArrayParameter(tag);
            String element = fro.elementName(name);
            boolean more = !end(']');
            while (more) {
                try {
                    array.add(value(element));
                } catch (IllegalParameterValueException e) {
                    throw new IllegalArgumentException(e.getMessage());
                }
                more = next(']');
            }
            return array;
        }
        if (c == '{') {
            pos++;
            StructParameter struct = new StructParameter(tag);
            boolean more = !end('}');
            while (more) {
                skip();
                struct.add(pair());
                more = next('}');
            }
            return struct;
        }
        if (c == '"' || c == '\'') {
            int end = text.indexOf(c, pos + 1);
            if (end < 0) {
                throw new IllegalArgumentException("missing closing quote for " + name);
            }
            String s = text.substring(pos + 1, end);
            pos = end + 1;
            return new StringParameter(tag, s);
        }
        int start = pos;
        while (pos < text.length() && " \t,;]}".indexOf(text.charAt(pos)) < 0) {
            pos++;
        }
        String word = text.substring(start, pos);
        if (word.matches("-?\\d+")) {
            return new SignedIntParameter(tag, (int) Long.parseLong(word));
        }
        if (word.matches("0[xX][0-9a-fA-F]+")) {
            return new SignedIntParameter(tag, (int) Long.parseLong(word.substring(2), 16));
        }
        if (word.matches("\\d+[uU]")) {
            return new UnsignedIntParameter(tag, Long.parseLong(word.substring(0, word.length() - 1)));
        }
        return new StringParameter(tag, word);
    }

    /** True (and consumed) when the closing bracket follows at once: an empty array or struct. */
    private boolean end(char bracket) {
        skip();
        if (peek() == bracket) {
            pos++;
            return true;
        }
        return false;
    }

    /** After an element: true when a comma or semicolon follows (another element), false at the closing bracket. */
    private boolean next(char bracket) {
        skip();
        if (pos >= text.length()) {
            throw new IllegalArgumentException("missing " + bracket);
        }
        char c = peek();
        if (c == ',' || c == ';' || c == bracket) {
            pos++;
            return c != bracket;
        }
        throw new IllegalArgumentException("',' or '" + bracket + "' expected at: " + text.substring(pos));
    }

    private char peek() {
        return pos < text.length() ? text.charAt(pos) : '\0';
    }

    private void skip() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }
}
