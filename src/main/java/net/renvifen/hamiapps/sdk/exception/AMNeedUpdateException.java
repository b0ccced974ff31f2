package net.renvifen.hamiapps.sdk.exception;

/**
 * application manager need update exception
 */
public class AMNeedUpdateException extends Exception {
	/**
	 * A fixed serial version keeps serialized instances compatible across builds.
	 */
	private static final long serialVersionUID = 1348487295664853291L;
}
