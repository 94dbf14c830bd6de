/*
 * Access error keyed "InvalidRoute", carrying the caller's text as variable "msg".
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.MoAccessException;

public class InvalidRouteException extends MoAccessException {

	public InvalidRouteException(String msg) {
		super("InvalidRoute");
		addVariableValue("msg", msg);
	}
}
