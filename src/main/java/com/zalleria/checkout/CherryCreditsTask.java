/*
 * Requests Cherry Credits payment content from the backend off the main thread and shows it in a
 * PaymentPageDialog. A null result closes the payment dialog and shows an error built from the
 * helper's stored code and message. Otherwise the string is logged and passed to a new
 * PaymentPageDialog, which replaces the payment dialog.
 */
package com.zalleria.checkout;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.dialog.PaymentPageDialog;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class CherryCreditsTask extends AsyncTask {
    private PurchaseHelper service;
    private CherryCreditsPayment payment;
    private ProgressDialog progressDialog;

    CherryCreditsTask(CherryCreditsPayment cherryCreditsPayment, byte paramByte) {
        this(cherryCreditsPayment);
    }

    private CherryCreditsTask(CherryCreditsPayment cherryCreditsPayment) {
        payment = cherryCreditsPayment;
        progressDialog = PaymentHelper.createLoadingDialog(cherryCreditsPayment.context);
    }

    private String fetchCherryCredits() {
        try {
            Looper.prepare();
        } catch (Exception localException) {
            Logger.log("Error in getting Cherry Credit", localException.getMessage());
        }

        // Kept in a field because onPostExecute reads the error code and message from this same
        // instance.
        service = new PurchaseHelper(this.payment.context);

        return service.requestCherryCredits(this.payment.context);
    }

    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return fetchCherryCredits();
    }

    protected final void onPostExecute(Object paramObject) {
        String str = (String) paramObject;
        super.onPostExecute(str);
        progressDialog.dismiss();
        if (str == null) {
            this.payment.dialog.dismiss();
            PaymentHelper.showErrorForCode(this.payment.context, this.service.getErrorCode(), this.service.getErrorMessage());
        } else {
            Logger.log("Result", str);
            // The page dialog is built first and shown only after the payment dialog is dismissed,
            // so just one of them is on screen at a time.
            PaymentPageDialog dialog2 = new PaymentPageDialog(this.payment.context, str);
            this.payment.dialog.dismiss();
            dialog2.show();
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }
}
