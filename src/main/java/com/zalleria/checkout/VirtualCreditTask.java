/*
 * Pays with virtual credit in the background and handles the result on the UI thread. Success
 * clears the LicenseManager's pending token and code and runs the user check. A failure with
 * PurchaseHelper.accountLocked set shows a non-cancelable alert whose OK button unlocks and
 * returns to the payment options; any other failure shows the helper's error. The payment dialog
 * is dismissed in every case.
 */
package com.zalleria.checkout;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.model.LicenseManager;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class VirtualCreditTask extends AsyncTask {
    /**
     * Package-visible so RetryClickListener can reuse this helper to show the payment options.
     */
    PurchaseHelper service;
    VirtualCreditHandler payment;
    private ProgressDialog progressDialog;

    VirtualCreditTask(VirtualCreditHandler paramPaymentBase, byte paramByte) {
        this(paramPaymentBase);
    }

    private VirtualCreditTask(VirtualCreditHandler paramPaymentBase) {
        payment = paramPaymentBase;
        progressDialog = PaymentHelper.createLoadingDialog(payment.context);
    }

    private Boolean checkPayment() {
        try {
            Looper.prepare();
        } catch (Exception e) {
        }
        service = new PurchaseHelper(payment.context);
        // The amount comes from the handler, not from the arguments passed to execute.
        return service.payWithVirtualCredit(payment.context, payment.amount);
    }

    protected final Object doInBackground(Object... paramArrayOfObject) {
        return checkPayment();
    }

    protected final void onPostExecute(Object paramObject) {
        Boolean localBoolean = (Boolean) paramObject;
        progressDialog.dismiss();
        if (localBoolean) {
            LicenseManager.getInstance().pendingToken = "";
            LicenseManager.getInstance().pendingCode = "";
            PaymentHelper.handleUserCheck(payment.context, this.payment.dialog);
        } else if ((!localBoolean) && (PurchaseHelper.accountLocked)) {
            AlertDialog localAlertDialog = new AlertDialog.Builder(
                    payment.context).create();
            localAlertDialog.setMessage(payment.strings.getAccountLockedMessage());
            localAlertDialog.setButton(payment.strings.okButtonText(),
                    new RetryClickListener(this));
            localAlertDialog.show();
            // Applied after show(), yet it still prevents back presses and outside touches from
            // closing the alert.
            localAlertDialog.setCancelable(false);
        } else {
            String str = service.getErrorCode();
            PaymentHelper.showErrorForCode(payment.context, str,
                    service.getErrorMessage());
        }
        payment.dialog.dismiss();
    }

    protected final void onPreExecute() {
        progressDialog.show();
    }
}
