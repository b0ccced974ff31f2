/*
 * Runnable that HamiPayment.startPayment posts with a 100 ms delay; when run, it starts a
 * StorePurchaseTask for that payment.
 */
package com.zalleria.checkout;

import android.content.Context;

final class HamiDelayRunnable implements Runnable {
    private HamiPayment payment;

    HamiDelayRunnable(HamiPayment paramHamiPayment) {
        payment = paramHamiPayment;
    }

    public final void run() {
        new StorePurchaseTask(this.payment, (byte) 0).execute(new Context[0]);
    }
}
