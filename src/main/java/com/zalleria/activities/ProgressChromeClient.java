/*
 * Hides the web screen's loading overlay once page progress exceeds 95; at lower values the
 * overlay is left as it is. RedirectWebViewClient shows the overlay again on each new navigation.
 */
package com.zalleria.activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
  private PaymentWebView view;

  ProgressChromeClient(final PaymentWebView view) {
    super();
    this.view = view;
  }

  @Override
  public final void onProgressChanged(final WebView view, final int newProgress) {
    if (newProgress > 95) this.view.progressOverlay.setVisibility(View.GONE);
    super.onProgressChanged(view, newProgress);
  }
}
