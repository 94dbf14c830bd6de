/* Stand-in for the node's MO framework (not the node's own code): the name-value pairs given at create. */
package se.elnolia.cello.moframework;

public interface AttrList {

    /** Index of the named element, or -1. */
    int indexOf(String name);

    Object getValue(int index);

    void removeElementAt(int index);

    int size();

    String getName(int index);
}
