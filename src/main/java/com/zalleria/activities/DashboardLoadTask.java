/*
 * Runs the dashboard's startup loading off the UI thread. A progress dialog is shown before the
 * work starts. In the background a PurchaseHelper requests parental control data. When that
 * returns, the dialog is dismissed and the dashboard fills its menu, so the menu appears only
 * after the background call ends.
 */
package com.zalleria.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.config.AppPreferences;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class DashboardLoadTask extends AsyncTask {
  private PurchaseHelper loader;
  private ProgressDialog progressDialog;
  private DashboardView dashboard;

  DashboardLoadTask(final DashboardView dashboard) {
    super();
    this.dashboard = dashboard;

    AppPreferences.getInstance();
    progressDialog = PaymentHelper.createProgressDialog(dashboard.context,
                                                        DashboardView.strings.progressTitle(), DashboardView.strings.dashboardLoadingMessage());
  }

  private Void loadData() {
    try
      {
        // Looper.prepare throws if the worker thread already has a looper, for example a reused
        // pool thread, so that exception is swallowed and loading continues.
        Looper.prepare();
      } catch (Exception e0)
      {
      }
    loader = new PurchaseHelper(dashboard.context);
    loader.getParentalControl(dashboard.context);
    return null;
  }

  @Override
  protected final Object doInBackground(final Object... args) {
    return loadData();
  }

  @Override
  protected final void onPostExecute(final Object result) {
    super.onPostExecute((Void) result);
    progressDialog.dismiss();

    dashboard.populateMenu();
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    progressDialog.show();
  }
}
