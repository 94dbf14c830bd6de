/*
 * Declares the IpOam managed object: a userLabel attribute with 0 to 128 length bounds and a
 * default, and two actions, ping and trace route. Each action takes a destination address and
 * returns its result as a String. Every method runs inside the Coordinator transaction passed
 * last.
 */
package se.elnolia.cello.ipoam.mom;

import se.elnolia.cello.moframework.MoAccessException;
import se.elnolia.cello.transaction.Coordinator;

public interface IpOam {

	static final String USER_LABEL = "userLabel";
	
	static final int USER_LABEL_MIN_LENGTH = 0;
	
	static final int USER_LABEL_MAX_LENGTH = 128;
	
	static final String USER_LABEL_DEFAULT = "";
	
	static final String IP_OAM_ID = "IpOamId";
	
	static final String TYPE_NAME = "IpOam";
	
	String getUserLabel(Coordinator transaction) throws MoAccessException;
	
	void setUserLabel(String val, Coordinator transaction) throws MoAccessException;
	
	String actionPing(String pDestinationIpAddress, Coordinator transaction) throws MoAccessException;
	
	String actionTraceRoute(String pDestinationIpAddress, Coordinator transaction) throws MoAccessException;
	
}
