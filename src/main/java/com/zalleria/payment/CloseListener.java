/*
 * Button handler that dismisses its dialog, then cancels the payment on the held context, which
 * must be an Activity for the cast to work.
 */
package com.zalleria.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

final class CloseListener implements DialogInterface.OnClickListener {

	private final Context context;

	CloseListener(
			Context context
			) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

		PaymentHelper.cancelPayment((Activity) context, (Dialog) null);
	}
}
