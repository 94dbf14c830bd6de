/* Stand-in for the node's MO framework (not the node's own code): a structured attribute value: named elements. */
package se.elnolia.cello.moframework;

public interface Struct {

    /** The value of the named element (null for a null element or an unknown name). */
    Object getValue(String name);

    int size();
}
