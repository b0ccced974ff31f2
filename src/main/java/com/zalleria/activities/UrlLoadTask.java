/*
 * Fetches the transaction listing URL off the UI thread and loads it into the payment web view. A
 * progress dialog covers the fetch. Afterwards, outside the sandbox environment, the package must
 * pass PaymentWebView.verifyPackage. If it fails, a SecurityException is thrown on the UI thread
 * before any URL is loaded; in the sandbox the check is skipped.
 */
package com.zalleria.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.model.AppEnvironment;
import com.zalleria.database.ProductDatabase;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class UrlLoadTask extends AsyncTask {
  private PaymentWebView view;
  private ProgressDialog progressDialog;

  UrlLoadTask(final PaymentWebView view) {
    super();
    this.view = view;
    // This reads view.strings, so PaymentWebView.buildView must set its strings before it
    // constructs this task.
    progressDialog = PaymentHelper.createProgressDialog(view.context,
                                                        view.strings.progressTitle(), view.strings.loadingMessage());
  }

  private String fetchUrl() {
    String url;
    try
      {
        // Looper.prepare throws when the worker thread already has a looper; the error is only
        // logged and the fetch goes on.
        Looper.prepare();

      } catch (Exception e)
      {
        Logger.log("Error in Looper", e.getMessage());
      }
    PurchaseHelper payPurchaseHelper = new PurchaseHelper(view.context);
    url = payPurchaseHelper.getTransactionListingUrl(view.context);

    return url;
  }

  @Override
  protected final Object doInBackground(final Object... args) {
    return fetchUrl();
  }

  @Override
  protected final void onPostExecute(final Object result) {
    String tuple = (String) result;
    progressDialog.dismiss();

    ProductDatabase productDatabase = new ProductDatabase();
    if (!productDatabase.getEnvironment(view.context).trim().equalsIgnoreCase(AppEnvironment.SANDBOX.name()))
      {
        // The view's context is cast to Activity, so the view must be created with an Activity
        // context, or this line throws ClassCastException.
        boolean packageOk = PaymentWebView.verifyPackage((Activity) view.context);
        if (!packageOk) throw new SecurityException();
      }

    view.webView.loadUrl(tuple);
  }

  @Override
  protected final void onPreExecute() {
    progressDialog.show();
  }
}
