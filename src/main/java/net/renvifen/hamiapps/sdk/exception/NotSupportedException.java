package net.renvifen.hamiapps.sdk.exception;

/**
 * not supported exception
 */
public class NotSupportedException extends Exception {
	private static final long serialVersionUID = 1L;

	public NotSupportedException(String message) {
		super(message);
	}
}
