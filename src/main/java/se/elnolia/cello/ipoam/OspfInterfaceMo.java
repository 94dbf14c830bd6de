/*
 * Joins the managed-object contract with the OSPF interface model.
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.ipoam.mom.OspfInterface;
import se.elnolia.cello.moframework.ManagedObject;

public interface OspfInterfaceMo extends ManagedObject,OspfInterface {
}
