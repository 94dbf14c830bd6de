/* Stand-in for the node's MO framework (not the node's own code): root of the MO access exceptions. */
package se.elnolia.cello.moframework;

public class MoAccessException extends Exception {

    private static final long serialVersionUID = 1L;

    private final StringBuilder text = new StringBuilder();

    public MoAccessException(String key) {
        text.append(key);
    }

    protected MoAccessException(String[] texts) {
        for (int i = 0; i < texts.length; i++) {
            if (i > 0) {
                text.append(", ");
            }
            text.append(texts[i]);
        }
    }

    public void addVariableValue(String name, String value) {
        text.append(", ").append(name).append('=').append(value);
    }

    @Override
    public String getMessage() {
        return text.toString();
    }
}
