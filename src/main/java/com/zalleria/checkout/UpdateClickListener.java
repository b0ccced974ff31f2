package com.zalleria.checkout;

import android.content.Context;
import android.content.DialogInterface;

import com.zalleria.checkout.alipay.AlipayInstallTask;

/**
 * Starts the Alipay install task when the update button is clicked.
 * 
 */
final class UpdateClickListener implements DialogInterface.OnClickListener {
	private final Context context;

	/**
	 * Only the context is kept for the install task; the payment argument is ignored.
	 */
	UpdateClickListener(AlipayPayment paramAlipayPayment, Context paramContext) {
		context = paramContext;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		new AlipayInstallTask(context).execute(new Void[0]);
	}
}
