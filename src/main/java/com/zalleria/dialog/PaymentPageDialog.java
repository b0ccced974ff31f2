/*
 * Shows a payment provider page in a WebView inside a dialog, under a header whose title is chosen
 * from the URL. onCreate keeps the layout, header and WebView in WebViewHolder's static fields,
 * loads the URL and installs PaymentWebViewClient to watch page starts. That client sets molsTask
 * and cherryTask, so each completion task runs at most once per dialog. closePayment is the shared
 * exit for the client and the back key.
 */
package com.zalleria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleria.payment.PurchaseHelper;
import com.zalleria.strings.Strings;
import com.zalleria.ui.HeaderBar;
import com.zalleria.ui.SandboxLayout;
import com.zalleria.ui.WebViewHolder;

public final class PaymentPageDialog extends Dialog {
    CherryPurchaseTask cherryTask;
    Context context;

    MolsPurchaseTask molsTask;
    private Strings strings;
    private String url;
    private WebView webView;

    public PaymentPageDialog(Context context, String url) {
        super(context);
        this.context = context;
        this.url = url;

        // The strings are chosen once, from the device locale at construction.
        this.strings = SandboxLayout.selectStrings(this.context.getResources().getConfiguration().locale);
    }

    /**
     * Payment options reopen only for URLs without "view_transaction_listing"; the dialog is
     * dismissed either way.
     */
    final void closePayment() {
        if (!this.url.contains("view_transaction_listing")) {
            PurchaseHelper purchaseHelper = new PurchaseHelper(this.context);
            purchaseHelper.showPaymentOptions(this.context);
        }

        dismiss();
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);

        Activity activity = (Activity)this.context;
        // Because these fields are static, a later dialog's onCreate replaces the views the
        // earlier one stored.
        WebViewHolder.bottomLayout = new LinearLayout(activity);
        WebViewHolder.bottomLayout.setOrientation(1);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        WebViewHolder.bottomLayout.setLayoutParams(layoutParams);

        Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();

        // The minimum size is the screen less 10 px, so a 480 by 800 display gives 470 by 790.
        WebViewHolder.bottomLayout.setMinimumHeight(h - 10);
        WebViewHolder.bottomLayout.setMinimumWidth(w - 10);
        WebViewHolder.topLayout = HeaderBar.createHeader(activity);
        WebViewHolder.topLayout.setPadding(0, 0, 0, 0);
        WebViewHolder.webView = new WebView(activity);

        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        WebViewHolder.webView.setLayoutParams(webParams);
        // This id lets the lookup after setContentView find the same WebView again.
        WebViewHolder.webView.setId(0x387);

        WebViewHolder.bottomLayout.addView(WebViewHolder.topLayout);
        WebViewHolder.bottomLayout.addView(WebViewHolder.webView);
        setContentView(WebViewHolder.bottomLayout);

        TextView title = (TextView)findViewById(HeaderBar.titleId);
        // The checks run in this order, so a URL containing both "mols" and "cherry" gets the mols
        // title. A URL with none of the three markers gets no title set here.
        if (this.url.contains("mols")) {
            title.setText(this.strings.getMolsTitle());
        }
        else if (this.url.contains("cherry")) {
            title.setText(this.strings.getCherryTitle());
        }
        else if (this.url.contains("amazon")) {
            title.setText(this.strings.getAmazonName());
        }

        this.webView = ((WebView)findViewById(0x387));
        this.webView.loadUrl(this.url);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new PaymentWebViewClient(this, (byte)0));
        this.webView.setWebChromeClient(new PaymentChromeClient(this));   
    }

    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the payment page, and the event still goes on to the default Dialog
            // handling.
            closePayment();
        }

        return super.onKeyDown(keyCode, event);
    }
}
