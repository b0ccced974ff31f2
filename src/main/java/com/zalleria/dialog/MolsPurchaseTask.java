/*
 * Completes a mols payment for a PaymentPageDialog on a worker thread while a loading dialog
 * shows. execute needs one Context, which runMolsCheck keeps along with the PurchaseHelper so the
 * failure branch can show that helper's error message. After a successful completion a CONSUMABLE
 * product is reported delivered and PaymentHelper.handleUserCheck runs. The page dialog is
 * dismissed however the check ends.
 */
package com.zalleria.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.model.AppSession;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class MolsPurchaseTask extends AsyncTask {
    private PurchaseHelper payment;
    private Context context;
    private PaymentPageDialog dialog;
    private ProgressDialog progressDialog;

    /**
     * The loading dialog uses the page dialog's context and is built on the thread that constructs
     * the task.
     */
    private MolsPurchaseTask(PaymentPageDialog dialog) {
        this.dialog = dialog;
        this.progressDialog = PaymentHelper.createLoadingDialog(this.dialog.context);
    }

    MolsPurchaseTask(PaymentPageDialog dialog, byte unused) {
        this(dialog);
    }

    private Boolean runMolsCheck(final Context... arrContext) {
        try {
            // A reused pool thread that already has a Looper makes prepare throw; the catch
            // ignores that and the payment check continues.
            Looper.prepare();
        } catch (Exception exception) {}

        this.context = arrContext[0];
        this.payment = new PurchaseHelper(this.context);

        Boolean bool = this.payment.completeMolPayment(this.context);
        return bool;
    }

    @Override
    protected final Object doInBackground(Object... arrObject) {
        // The cast works because the caller passes a Context array, and its first element becomes
        // this.context.
        return runMolsCheck((Context[]) arrObject);
    }

    @Override
    protected final void onPostExecute(Object object) {
        Boolean bool = (Boolean)object;
        progressDialog.dismiss();
        
        if (bool) {
        	AppSession appSession = AppSession.getInstance();
        	if (appSession.getProductType().equals("CONSUMABLE")) {
        		PurchaseHelper helper = new PurchaseHelper(dialog.context);
        		helper.notifyConsumableDelivered(context);        		
        	}        	

        	Logger.log("Purchase success", "Purchase Success");

        	PaymentHelper.handleUserCheck(dialog.context, dialog);
        }
        else {
        String errorMsg = payment.getErrorMessage();
        PaymentHelper.showMessageDialog(context, errorMsg);
        }
        
        dialog.dismiss();
        super.onPostExecute(bool);
    }

    @Override
    protected final void onPreExecute() {
        progressDialog.show();
        super.onPreExecute();
    }
}
