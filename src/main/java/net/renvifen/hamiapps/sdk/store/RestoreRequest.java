package net.renvifen.hamiapps.sdk.store;

import net.renvifen.hamiapps.sdk.license.Request;

/**
 * restore request
 */
public class RestoreRequest extends Request {
	public RestoreRequest(String nonce) {
		super(nonce);
	}
}
