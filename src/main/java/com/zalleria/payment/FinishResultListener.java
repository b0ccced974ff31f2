/*
 * Button handler that builds the result intent before dismissing, then ends the held Activity with
 * result code 9; the context must be an Activity.
 */
package com.zalleria.payment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class FinishResultListener implements DialogInterface.OnClickListener {

	private final Context context;

	FinishResultListener(
			Context context
			) {
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		Intent intent = PaymentHelper.buildResultIntent(this.context);

		dialog.dismiss();

		((Activity) context).setResult(9, intent); 
		((Activity) context).finish();
	}		
}
