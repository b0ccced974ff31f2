/*
 * Counts down ten seconds while a banner ad is on screen and updates the dialog's message each
 * second. When it ends, it dismisses the dialog and finishes the dialog's activity with result
 * code 10 and the intent from PaymentHelper.
 */
package com.zalleria.dialog;

import android.content.Intent;
import android.os.CountDownTimer;

import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;

public final class AdCountdownTimer extends CountDownTimer {
    private BannerAdDialog dialog;

    public AdCountdownTimer(BannerAdDialog bannerAdDialog, long l, long l2) {
        // The length and tick are fixed in this super call at 10000 ms and 1000 ms.
        super(10000L, 1000L);
        this.dialog = bannerAdDialog;
    }

    public final void onFinish() {
        this.dialog.dismiss();
        Intent resultIntent = PaymentHelper.buildResultIntent(this.dialog.activity);
        this.dialog.activity.setResult(10, resultIntent);
        Logger.log("Setting Result Code", 10);
        this.dialog.activity.finish();
    }

    public final void onTick(long l) {
        // Integer division drops the remainder, so 7400 ms left shows 7.
        String countDownText = "This ad will be close in " + l / 1000L;
        this.dialog.messageView.setText(countDownText);
    }
}
