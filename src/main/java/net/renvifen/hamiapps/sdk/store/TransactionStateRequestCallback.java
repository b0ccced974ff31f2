package net.renvifen.hamiapps.sdk.store;

import net.renvifen.hamiapps.sdk.license.RequestCallback;

/**
 * transaction state request callback
 */
public interface TransactionStateRequestCallback extends RequestCallback {
	/**
	 * on request result event
	 * @param nonce request nonce
	 * @param transactionState transaction state
	 */
	void onResult(String nonce, int transactionState);
}
