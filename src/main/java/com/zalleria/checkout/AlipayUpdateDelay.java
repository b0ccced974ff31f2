/*
 * Runnable that AlipayPayment.showView posts with a 200 ms delay; when run, it starts an
 * AlipayUpdateTask for that payment.
 */
package com.zalleria.checkout;

import android.content.Context;

final class AlipayUpdateDelay implements Runnable {
    private AlipayPayment payment;

    AlipayUpdateDelay(AlipayPayment paramAlipayPayment) {
        payment = paramAlipayPayment;
    }

    public final void run() {
		new AlipayUpdateTask(payment, (byte) 0).execute(new Context[0]);
    }
}
