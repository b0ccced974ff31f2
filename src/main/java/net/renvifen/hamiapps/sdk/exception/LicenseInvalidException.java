package net.renvifen.hamiapps.sdk.exception;

/**
 * license invalid exception
 */
public class LicenseInvalidException extends Exception {
	private static final long serialVersionUID = 1L;
}
