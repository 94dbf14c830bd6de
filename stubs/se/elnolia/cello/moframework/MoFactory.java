/* Stand-in for the node's MO framework (not the node's own code): creates and recovers the MOs of one type. */
package se.elnolia.cello.moframework;

import se.elnolia.cello.transaction.Coordinator;

public interface MoFactory {

    ManagedObject createMo(ManagedObject parent, AttrList attributes, String id, ManagedObject superNamedId,
            Coordinator transaction) throws MoAccessException;

    ManagedObject recoverMo(MoData data) throws MoNameAlreadyTakenException;

    String getMoTypeName();
}
