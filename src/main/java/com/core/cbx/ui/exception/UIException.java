/*
 * Unchecked exception whose message is the code and the message joined by a colon.
 */
package com.core.cbx.ui.exception;

public class UIException extends RuntimeException {

	public UIException(String code, String message, Throwable cause) {
		super(code + ": " + message, cause);
	}
}
