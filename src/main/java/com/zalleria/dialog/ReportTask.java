/*
 * Background task behind the report button. It shows a loading dialog before running and fetches a
 * transaction listing URL off the main thread through PurchaseHelper. It then dismisses the loader
 * and opens a PaymentPageDialog with that URL.
 */
package com.zalleria.dialog;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class ReportTask extends AsyncTask {
	private TransactionDialog dialog;
	private ProgressDialog progressDialog;

	ReportTask(TransactionDialog dialog) {
		super();
		this.dialog = dialog;
		progressDialog = PaymentHelper.createLoadingDialog(dialog.activity);
	}

	private String loadReport() {
		try {
			// Looper.prepare throws if this pooled worker thread already has a looper, so a repeat
			// on a reused thread is only logged.
			Looper.prepare();
		} catch (Exception e) {
			Logger.log("Error in Looper", e.getMessage());
		}
		PurchaseHelper helper = new PurchaseHelper(dialog.activity);
		return helper.getTransactionListingUrl(dialog.activity);
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return loadReport();
	}

	@Override
	protected void onPostExecute(Object result) {
		String report = (String) result;
		progressDialog.dismiss();
		PaymentPageDialog dialog = new PaymentPageDialog(this.dialog.activity, report);
		dialog.show();
	}

	@Override
	protected void onPreExecute() {
		progressDialog.show();
	}
}
