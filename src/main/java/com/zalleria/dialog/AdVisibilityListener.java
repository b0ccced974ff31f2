/*
 * Switches a PaymentDialog between its fallback banner image and the SOMA ad view as an ad load
 * fails or succeeds. 0 is View.VISIBLE and 8 is View.GONE, so only one of the two shows at a time.
 */
package com.zalleria.dialog;

import com.smaato.SOMA.AdDownloader;
import com.smaato.SOMA.AdListener;
import com.smaato.SOMA.ErrorCode;
import com.smaato.SOMA.SOMAReceivedBanner;

final class AdVisibilityListener implements AdListener {
    private PaymentDialog dialog;

    AdVisibilityListener(PaymentDialog paymentDialog) {
        this.dialog = paymentDialog;
    }

    public final void onFailedToReceiveAd(AdDownloader adDownloader, ErrorCode errorCode) {
        this.dialog.bannerImage.setVisibility(0);
        this.dialog.adBanner.setVisibility(8);
    }

    public final void onReceiveAd(AdDownloader adDownloader, SOMAReceivedBanner somaReceivedBanner) {
        this.dialog.bannerImage.setVisibility(8);
        this.dialog.adBanner.setVisibility(0);
    }
}
