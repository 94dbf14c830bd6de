package se.elnolia.cello.ipoam.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;

/**
 * Interface for the Simple Unit access towards IpRoutingTableMo
 */
public interface IpRoutingTableMoSU_Access extends SU_Access, IpRoutingTableMoSU_Access1, IpRoutingTableMoSU_Access2 {

}
