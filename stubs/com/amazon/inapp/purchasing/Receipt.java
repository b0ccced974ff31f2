/* Stand-in for Amazon In-App Purchasing: the receipt of a paid purchase. */
package com.amazon.inapp.purchasing;

public final class Receipt {
	private final String purchaseToken;

	Receipt(String purchaseToken) {
		this.purchaseToken = purchaseToken;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}
}
