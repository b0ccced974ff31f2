/*
 * Button handler that closes its dialog and opens the payment options again through a new
 * PurchaseHelper built on the held context.
 */
package com.zalleria.payment;

import android.content.Context;
import android.content.DialogInterface;

final class RetryListener implements DialogInterface.OnClickListener {

	private final Context context;

	RetryListener(
			Context context
			) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss(); 

		PurchaseHelper helper = new PurchaseHelper(context);
		helper.showPaymentOptions(context);
	}
}
