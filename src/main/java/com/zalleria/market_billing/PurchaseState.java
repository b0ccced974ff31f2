package com.zalleria.market_billing;

/**
 * The state of an order as the Market reports it in the signed purchase data ("purchaseState").
 */
public enum PurchaseState {
	PURCHASED,
	CANCELED,
	REFUNDED;

	public static PurchaseState[] all() {
		return values();
	}

	static PurchaseState valueOf(int index) {
		PurchaseState[] values = values();
		if (index < 0 || index >= values.length) {
			return CANCELED;
		}
		return values[index];
	}
}
