/*
 * Access error keyed "InvalidIndex", carrying the caller's text as variable "msg".
 */
package se.elnolia.cello.ipoam;

import se.elnolia.cello.moframework.MoAccessException;

public class InvalidIndexException extends MoAccessException {

	public InvalidIndexException(String msg) {
		super("InvalidIndex");
		addVariableValue("msg", msg);
	}
}
