package se.elnolia.cello.ipoam.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;

/**
 * The Interface EthernetLinkMoSU_Access allows access to SU methods associated
 * with the mo EthernetLink.
 */
public interface EthernetLinkMoSU_Access extends SU_Access, EthernetLinkMoSU_Access1 {

}
