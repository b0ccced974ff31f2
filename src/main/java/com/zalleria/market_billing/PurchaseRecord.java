package com.zalleria.market_billing;

/**
 * The state of an order as the Market reports it in the signed purchase data ("purchaseState").
 */
public enum PurchaseRecord {
	PURCHASED,
	CANCELED,
	REFUNDED;

	public static PurchaseRecord[] all() {
		return values();
	}

	static PurchaseRecord valueOf(int index) {
		PurchaseRecord[] values = values();
		if (index < 0 || index >= values.length) {
			return CANCELED;
		}
		return values[index];
	}
}
