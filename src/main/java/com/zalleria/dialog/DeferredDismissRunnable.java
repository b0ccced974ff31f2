/*
 * Closes a PaymentDialog and opens the purchase dialog through that dialog's PurchaseHelper. Only
 * then does it record "screen_purchase" as PurchaseHelper's previous screen.
 */
package com.zalleria.dialog;

import com.zalleria.payment.PurchaseHelper;

final class DeferredDismissRunnable implements Runnable {
	private PaymentDialog dialog;

	DeferredDismissRunnable(PaymentDialog dialog) {
		this.dialog = dialog;
	}

	public final void run() {
		this.dialog.dismiss();
		
		PurchaseHelper helper = this.dialog.purchaseHelper;
		helper.showPurchaseDialog(dialog.context);
		
		PurchaseHelper.previousScreen = "screen_purchase";
	}
}
