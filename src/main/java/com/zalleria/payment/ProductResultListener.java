/*
 * Button handler that dismisses its dialog and ends the held Activity with result code 9.
 */
package com.zalleria.payment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalleria.model.AppSession;

final class ProductResultListener implements DialogInterface.OnClickListener {

	private final Context context;

	ProductResultListener(
			Context context
			) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();

		Intent intent = PaymentHelper.buildResultIntent(this.context);

		intent.putExtra("ProductID", AppSession.getInstance().getProductId());
		// Replaces the text ProductType set by buildResultIntent with the integer 9, so a receiver
		// must read it as an int.
		intent.putExtra("ProductType", 9);

		((Activity) context).setResult(9, intent); 
		((Activity) context).finish();
	}		
}
