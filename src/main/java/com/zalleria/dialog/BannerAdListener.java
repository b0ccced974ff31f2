/*
 * Reacts to the banner load in BannerAdDialog. A failure dismisses the dialog and finishes its
 * activity with result code 10 at once. A success starts the ten-second AdCountdownTimer, which
 * finishes the activity the same way later.
 */
package com.zalleria.dialog;

import android.content.Intent;

import com.zalleria.payment.PaymentHelper;
import com.smaato.SOMA.AdDownloader;
import com.smaato.SOMA.AdListener;
import com.smaato.SOMA.ErrorCode;
import com.smaato.SOMA.SOMAReceivedBanner;

final class BannerAdListener implements AdListener {
    private BannerAdDialog dialog;

    BannerAdListener(BannerAdDialog bannerAdDialog) {
    	this.dialog = bannerAdDialog;
    }

    public final void onFailedToReceiveAd(AdDownloader adDownloader, ErrorCode errorCode) {
        this.dialog.dismiss();
        Intent resultIntent = PaymentHelper.buildResultIntent(this.dialog.activity);
        this.dialog.activity.setResult(10, resultIntent);
        this.dialog.activity.finish();
    }

    public final void onReceiveAd(AdDownloader adDownloader, SOMAReceivedBanner banner) {
    	// The timer's length comes from AdCountdownTimer's own super call, which fixes 10000 ms
    	// with 1000 ms ticks.
    	AdCountdownTimer countdownTimer = new AdCountdownTimer(dialog, 10000L, 1000L);
        countdownTimer.start();
    }
}
