/*
 * Builds and shows a non-cancelable prompt asking whether to update Alipay, using the localized
 * strings of the task's payment. Confirm starts the install through UpdateClickListener, and
 * cancel only closes the prompt.
 */
package com.zalleria.checkout;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Class to handle the launch of AlertDialog.
 * 
 */
final class UpdateDialogRunnable implements Runnable {
	private AlipayUpdateTask task;

	UpdateDialogRunnable(AlipayUpdateTask paramAlipayUpdateTask) {
		task = paramAlipayUpdateTask;
	}

	/**
	 * Show AlertDialog to ask user to update Alipay or not.
	 */
	@Override
	public void run() {
		AlipayPayment payment = task.payment;
		Context context = task.payment.context;
		AlertDialog.Builder localBuilder = new AlertDialog.Builder(context);
		// Not cancelable, so the prompt can be closed only through one of its two buttons.
		localBuilder.setCancelable(false);
		localBuilder.setTitle(payment.strings.getAlipayUpdateTitle());
		localBuilder.setMessage(payment.strings.getAlipayUpdateMessage());
		localBuilder.setPositiveButton(payment.strings.getAlipayUpdateConfirm(),
				new UpdateClickListener(payment, context));
		localBuilder.setNegativeButton(payment.strings.getAlipayUpdateCancel(),
				new DismissClickListener(payment));
		localBuilder.create();
		localBuilder.show();
	}
}
