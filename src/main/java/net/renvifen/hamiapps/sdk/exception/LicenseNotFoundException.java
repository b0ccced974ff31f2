package net.renvifen.hamiapps.sdk.exception;

/**
 * license not found exception
 */
public class LicenseNotFoundException extends Exception {
	private static final long serialVersionUID = 1L;
}
