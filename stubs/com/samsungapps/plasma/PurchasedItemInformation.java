/* Stand-in for Samsung Apps in-app purchase (Plasma): the record of a finished purchase. */
package com.samsungapps.plasma;

public class PurchasedItemInformation extends ItemInformation {
	private final String paymentId;
	private final long purchaseDate;

	PurchasedItemInformation(ItemInformation item, String paymentId, long purchaseDate) {
		super(item.getItemId(), item.getItemName(), item.getItemPrice(), item.getCurrencyUnit());
		this.paymentId = paymentId;
		this.purchaseDate = purchaseDate;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public long getPurchaseDate() {
		return purchaseDate;
	}
}
