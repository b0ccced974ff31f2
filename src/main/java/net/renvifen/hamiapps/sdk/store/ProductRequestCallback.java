package net.renvifen.hamiapps.sdk.store;

import net.renvifen.hamiapps.sdk.license.RequestCallback;

/**
 * product request callback
 */
public interface ProductRequestCallback extends RequestCallback {
	/**
	 * on request result event
	 * @param nonce request nonce
	 * @param products products found
	 * @param productInvalidIdentifiers identifiers of no product
	 * @param hasMore true - more results follow
	 */
	void onResult(String nonce, Product[] products, String[] productInvalidIdentifiers, boolean hasMore);
}
