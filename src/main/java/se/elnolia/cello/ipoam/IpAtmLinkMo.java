/*
 * Marker type joining ManagedObject with the IpAtmLink model interface.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.IpAtmLink;
import se.elnolia.cello.moframework.ManagedObject;

public interface IpAtmLinkMo extends ManagedObject, IpAtmLink
{

}
