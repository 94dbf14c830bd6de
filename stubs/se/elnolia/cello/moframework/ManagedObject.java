/* Stand-in for the node's MO framework (not the node's own code): what every managed object offers. */
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public interface ManagedObject {

    String getType();

    String getLocalDistinguishedName();

    String getRelativeDistinguishedName();

    ManagedObject getParent();

    MoIterator getChildren();

    Object getNamingAttributeValue();

    Object getAttribute(String name, Coordinator transaction) throws MoAccessException;

    Object[] getAttributes(String[] names, Coordinator transaction) throws MoAccessException;

    void setAttribute(String name, Object value, Coordinator transaction) throws MoAccessException;

    void setAttributes(String[] names, Object[] values, Coordinator transaction) throws MoAccessException;

    void delete(Coordinator transaction) throws MoAccessException;
}
