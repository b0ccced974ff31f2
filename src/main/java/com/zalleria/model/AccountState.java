/*
 * Keeps purchase-tracking values in one lazily created shared instance. Each setter writes both
 * the current field and its "last" counterpart, so each pair stays equal unless a public field is
 * assigned directly. reset() sets all eight fields to empty strings, false or zero.
 */
package com.zalleria.model;

public final class AccountState {

	public boolean pending;
	public int purchaseStatus;
	public String orderRef;
	public String sku;
	public String lastOrderRef;
	public boolean lastPending;
	public int lastPurchaseStatus;
	public String lastSku;
	/**
	 * Created on the first getInstance() call. The constructor is public, so new AccountState()
	 * gives a separate object that does not share this state.
	 */
	private static AccountState me = null;

	public static AccountState getInstance() {
		if (me == null)
			me = new AccountState();
		
		return me;
	}

	/**
	 * orderRef and lastOrderRef are left null here, whereas reset() sets them to empty strings.
	 */
	public AccountState() {
		this.sku = "";
		this.pending = false;
		this.lastSku = "";
		this.lastPending = false;
	}

	public final void setPending(boolean pending) {
		this.pending = pending;
		this.lastPending = pending;
	}

	public final void setPurchaseStatus(int purchaseStatus) {
		this.purchaseStatus = purchaseStatus;
		this.lastPurchaseStatus = purchaseStatus;
	}

	public final void setOrderRef(String orderRef) {
		this.orderRef = orderRef;
		this.lastOrderRef = orderRef;
	}

	public final void setSku(String sku) {
		this.sku = sku;
		this.lastSku = sku;
	}

	public final void reset() {
		this.pending = false;
		this.purchaseStatus = 0;
		this.orderRef = "";
		this.sku = "";
		this.lastOrderRef = "";
		this.lastPending = false;
		this.lastPurchaseStatus = 0;
		this.lastSku = "";
	}
}
