package net.renvifen.hamiapps.sdk.exception;

/**
 * application manager not found exception
 */
public class AMNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;
}
