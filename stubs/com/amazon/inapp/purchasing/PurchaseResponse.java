/* Stand-in for Amazon In-App Purchasing: the Appstore's answer to a purchase request, with the receipt when it was paid. */
package com.amazon.inapp.purchasing;

public final class PurchaseResponse {
	public enum PurchaseRequestStatus {
		SUCCESSFUL, FAILED
	}

	private final PurchaseRequestStatus status;
	private final Receipt receipt;

	PurchaseResponse(PurchaseRequestStatus status, Receipt receipt) {
		this.status = status;
		this.receipt = receipt;
	}

	public PurchaseRequestStatus getPurchaseRequestStatus() {
		return status;
	}

	public Receipt getReceipt() {
		return receipt;
	}
}
