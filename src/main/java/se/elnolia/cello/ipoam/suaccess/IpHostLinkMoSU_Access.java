package se.elnolia.cello.ipoam.suaccess;

import se.elnolia.cello.managedelement.suaccess.SU_Access;

/**
 * The Interface IpHostLinkMoSU_Access allows access to SU methods associated
 * with the mo IpHostLink.
 */
public interface IpHostLinkMoSU_Access extends SU_Access, IpHostLinkMoSU_Access1 {
}
