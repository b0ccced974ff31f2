package net.renvifen.hamiapps.sdk.store;

import net.renvifen.hamiapps.sdk.license.RequestCallback;

/**
 * restore request callback
 */
public interface RestoreRequestCallback extends RequestCallback {
	/**
	 * on request result event
	 * @param nonce request nonce
	 * @param transactions past valid transactions
	 * @param hasMore true - more results follow
	 */
	void onResult(String nonce, Transaction[] transactions, boolean hasMore);
}
