package com.zalleria.checkout;

import android.content.Context;

import com.zalleria.payment.Logger;

/**
 * The Runnable that handle the task of complete the Purchase Request
 * 
 */
final class AlipayCompleteRunnable implements Runnable {
	private AlipayResultHandler handler;

	AlipayCompleteRunnable(AlipayResultHandler handler) {
		this.handler = handler;
	}

	/**
	 * Complete Alipay transaction
	 */
	@Override
	public void run() {
		// Called directly by AlipayResultHandler, so this runs on the handler's thread. The task
		// reads the payment's context, not the execute argument.
		Logger.log("PayKitAPI -->", "Staring Alipay complete");
		new AlipayPurchaseTask(handler.payment, (byte) 0)
				.execute(new Context[] { handler.payment.context });
	}
}
