package net.renvifen.hamiapps.sdk.exception;

/**
 * no IMEI exception
 */
public class NoIMEIException extends Exception {
	private static final long serialVersionUID = 1L;
}
