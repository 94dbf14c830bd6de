/*
 * Declares the persistent-disable action that an EthernetLink object carries out within a
 * transaction coordinator.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface EthernetLinkMaoi {
	public void actionDisablePersistent(Coordinator coordinator) throws MoAccessException;
}
