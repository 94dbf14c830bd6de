/*
 * Enables or disables a link named by string, each action run within a transaction coordinator.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpMaoi
{
    void actionEnableLink(String linkName, Coordinator coordinator)
            throws MoAccessException;

    void actionDisableLink(String linkName, Coordinator coordinator)
            throws MoAccessException;
}
