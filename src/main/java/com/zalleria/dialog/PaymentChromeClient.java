/*
 * Keeps no reference to the dialog it is built with; progress changes go straight to the default
 * WebChromeClient handling.
 */
package com.zalleria.dialog;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PaymentChromeClient extends WebChromeClient {
    PaymentChromeClient(PaymentPageDialog dialog) {
    }

    public final void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
    }
}
