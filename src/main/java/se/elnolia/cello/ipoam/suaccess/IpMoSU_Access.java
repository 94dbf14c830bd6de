package se.elnolia.cello.ipoam.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;

/**
 * The Interface IpMoSU_Access allows access to SU methods associated with the
 * mo Ip.
 */
public interface IpMoSU_Access extends SU_Access, IpMoSU_Access1 {

}
