/*
 * Shows a URL in a title-less WebView dialog and keeps every link inside it. The back key opens
 * either the info dialog or the payment options, depending on keepOpen, and then closes this
 * dialog.
 */
package com.zalleria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalleria.payment.PurchaseHelper;

public final class WebPageDialog extends Dialog {
    Context context;
    private boolean keepOpen;
    private String url;

    public WebPageDialog(Context context, boolean keepOpen, String url) {
        super(context, 16973840);
        this.keepOpen = keepOpen;
        this.context = context;
        this.url = url;
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(1);

        WebView webView = new WebView(this.context);
        webView.loadUrl(this.url);

        setContentView(webView);
        webView.setWebViewClient(new WebPageClient(this, (byte)0));
    }

    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            PurchaseHelper purchaseHelper = new PurchaseHelper(this.context);
            // keepOpen false leads to the info dialog and true back to the payment options. Each
            // back press builds a new PurchaseHelper.
            if(!this.keepOpen) {
                purchaseHelper.showInfoDialog(this.context);
            }
            else {
                purchaseHelper.showPaymentOptions(this.context);
            }

            dismiss();
        }

        // The key event still reaches Dialog's own handling after dismiss.
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Loads every clicked URL in the same WebView and returns true, so links never open outside
     * the dialog.
     */
    static final class WebPageClient extends WebViewClient {
        private final WebPageDialog dialog;

        WebPageClient(WebPageDialog dialog, byte unused) {
            this.dialog = dialog;
        }

        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
