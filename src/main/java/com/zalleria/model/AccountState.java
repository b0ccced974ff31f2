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
	private static AccountState me = null;

	public static AccountState getInstance() {
		if (me == null)
			me = new AccountState();
		
		return me;
	}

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

	public final void setPurchaseStatus(int body) {
		this.purchaseStatus = body;
		this.lastPurchaseStatus = body;
	}

	public final void setOrderRef(String snd_version) {
		this.orderRef = snd_version;
		this.lastOrderRef = snd_version;
	}

	public final void setSku(String snd_version) {
		this.sku = snd_version;
		this.lastSku = snd_version;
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
