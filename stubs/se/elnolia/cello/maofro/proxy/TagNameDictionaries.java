/* Stand-in for the node's MAO-FRO proxy (not the node's own code): builds the tag dictionary of an MI resource bundle. */
package se.elnolia.cello.maofro.proxy;

import java.util.ResourceBundle;

public final class TagNameDictionaries {

    private TagNameDictionaries() {
    }

    public static TagNameDictionary create(ResourceBundle miBundle) {
        return new TagNameDictionary(miBundle);
    }

    /** The dictionary of an MI bundle class (which must have a public no-argument constructor). */
    public static TagNameDictionary create(Class<?> miBundleClass) {
        try {
            return create((ResourceBundle) miBundleClass.newInstance());
        } catch (InstantiationException e) {
            throw new IllegalArgumentException("cannot load MI bundle " + miBundleClass, e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("cannot load MI bundle " + miBundleClass, e);
        }
    }
}
