/*
 * Registers the user with the StartupDialog's passcode on a worker thread behind a loading dialog.
 * On success PurchaseHelper.handlePreviousScreen runs before the startup dialog closes. On failure
 * the dialog closes first, and then PaymentHelper shows an error for the helper's error code and
 * message.
 */
package com.zalleria.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class VerificationTask extends AsyncTask {
    private PurchaseHelper payment;
    private Context context;
    private StartupDialog dialog;
    private ProgressDialog progressDialog;

    private VerificationTask(StartupDialog startupDialog) {
    	this.dialog = startupDialog;
        this.progressDialog = PaymentHelper.createLoadingDialog(this.dialog.context);
    }

    VerificationTask(StartupDialog startupDialog, byte unused) {
        this(startupDialog);
    }

    private Boolean verifyInBackground(final Context... arrContext) {
        try {
            // A pooled worker thread may already hold a Looper; prepare then throws, and the catch
            // lets registration go on.
            Looper.prepare();
        } catch (Exception exception) {}

        this.context = arrContext[0];
        this.payment = new PurchaseHelper(this.context);

        Boolean bool = this.payment.registerUser(this.dialog.passcode, this.context);
        return bool;
    }

    @Override
    protected final Object doInBackground(Object... arrObject) {
        // execute must receive a Context array, and its first element becomes this.context.
        return verifyInBackground((Context[])arrObject);
    }

    @Override
    protected final void onPostExecute(Object object) {
        Boolean bool = (Boolean)object;
        this.progressDialog.dismiss();

        if (bool) {
        	this.payment.handlePreviousScreen(this.context);
            this.dialog.dismiss();
        } else {
        	this.dialog.dismiss();
            PaymentHelper.showErrorForCode(this.context, payment.getErrorCode(), payment.getErrorMessage());
        }
    }

    @Override
    protected final void onPreExecute() {
    	this.progressDialog.show();
    }
}
