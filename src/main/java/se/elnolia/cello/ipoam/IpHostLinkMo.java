/*
 * Marker type joining ManagedObject with the IpHostLink model interface.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.IpHostLink;
import se.elnolia.cello.moframework.ManagedObject;

public interface IpHostLinkMo extends ManagedObject, IpHostLink
{

}
