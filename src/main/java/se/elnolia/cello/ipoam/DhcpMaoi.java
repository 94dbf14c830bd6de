package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.moframework.Struct;
import se.elnolia.cello.transaction.Coordinator;

/** This interface is the MaoInterface for class DhcpMo
 * See DhcpMo for available attributes and more documentation
 **/

 public interface DhcpMaoi
{
	/**
	 * The count must equal the array length; the implementation rejects a mismatch before
	 * contacting the fRO.
	 */
	public Struct actionGetDhcpData( int numberOfRequestedDhcpOptions, int[] listOfRequestedOptions, String hostId, String ifName, Coordinator c) throws MoAccessException;

	/**
	 * Releases the DHCP interface named ifName; it runs inside the transaction given by c.
	 */
	public void actionReleaseDhcpIf( String ifName, Coordinator c) throws MoAccessException;

}
