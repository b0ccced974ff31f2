package com.zalleria.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PaymentChromeClient extends WebChromeClient {
    PaymentChromeClient(PaymentDialog2 paymentDialog2) {
    }

    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
    }
}
