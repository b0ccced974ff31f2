package net.renvifen.hamiapps.sdk.store;

import net.renvifen.hamiapps.sdk.license.Request;

/**
 * product request
 */
public class ProductRequest extends Request {
	private final String[] mProductIdentifiers;

	public ProductRequest(String nonce, String[] productIdentifiers) {
		super(nonce);
		mProductIdentifiers = productIdentifiers;
	}

	public String[] getProductIdentifiers() {
		return mProductIdentifiers;
	}
}
