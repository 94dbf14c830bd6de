/* Stand-in for the node's MAO support library (not the node's own code): domain name syntax check. */
package se.elnolia.cello.mao;

public class DomainNameValidation {

    private DomainNameValidation() {
    }

    /**
     * Refuses a name that is not a domain name: at most 255 characters, dot-separated labels of
     * 1..63 letters, digits and hyphens that neither start nor end with a hyphen (one trailing
     * dot is allowed).
     */
    public static void validate(String name) throws DomainNameFormatException {
        if (name == null || name.length() == 0 || name.length() > 255) {
            throw new DomainNameFormatException("Invalid domain name: " + name);
        }
        String text = name.endsWith(".") ? name.substring(0, name.length() - 1) : name;
        String[] labels = text.split("\\.", -1);
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i];
            if (label.length() == 0 || label.length() > 63 || label.charAt(0) == '-'
                    || label.charAt(label.length() - 1) == '-') {
                throw new DomainNameFormatException("Invalid domain name: " + name);
            }
            for (int j = 0; j < label.length(); j++) {
                char c = label.charAt(j);
                boolean ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                        || c == '-';
                if (!ok) {
                    throw new DomainNameFormatException("Invalid domain name: " + name);
                }
            }
        }
    }
}
