/*
 * Keeps every navigation inside the same WebView. Each requested URL is logged, the loading
 * overlay is shown again, and the URL is loaded in this WebView. Returning true stops the system
 * from handling the URL itself.
 */
package com.zalleria.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalleria.payment.Logger;

final class RedirectWebViewClient extends WebViewClient {
  private PaymentWebView view;

  RedirectWebViewClient(final PaymentWebView view) {
    super();
    this.view = view;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    Logger.log("Redirected URL", url);

    this.view.progressOverlay.setVisibility(View.VISIBLE);
    view.loadUrl(url);
    return true;
  }
}
