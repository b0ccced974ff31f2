package com.zalleria.market_billing;

/**
 * An item the app asked the Market to sell, with the developer payload sent along with it.
 */
public class PurchaseItem {
	public final String productId;
	public final String developerPayload;

	PurchaseItem(String productId, String developerPayload) {
		this.productId = productId;
		this.developerPayload = developerPayload;
	}
}
