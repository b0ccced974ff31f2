/*
 * Fetches the Amazon SKU for the current product from the backend in the background. On the UI
 * thread, a non-empty SKU is saved in AppSession, an AmazonPurchaseObserver is registered, and a
 * user ID request is issued, whose response triggers the purchase. An empty SKU is only logged.
 */
package com.zalleria.checkout;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Log;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.zalleria.model.AppSession;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class AmazonSkuTask extends AsyncTask {
    private PurchaseHelper service;
    private AmazonPayment payment;
    private ProgressDialog progressDialog;

    AmazonSkuTask(AmazonPayment paramAmazonPayment, byte paramByte) {
        this(paramAmazonPayment);
    }

    private AmazonSkuTask(AmazonPayment paramAmazonPayment) {
        payment = paramAmazonPayment;
        progressDialog = PaymentHelper.createLoadingDialog(paramAmazonPayment.context);
    }

    /**
     * A Looper.prepare failure, as on a worker thread that already has a Looper, is only logged
     * and the request still runs.
     */
    private String fetchAmazonSku() {
        try {
            Looper.prepare();
        } catch (Exception localException) {
            Logger.log("Error in Looper", localException.getMessage());
        }

        service = new PurchaseHelper(this.payment.context);

        return service.requestAmazonPayment(this.payment.context);
    }

    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return fetchAmazonSku();
    }

    protected final void onPostExecute(Object paramObject) {
        String str = (String) paramObject;
        super.onPostExecute(str);
        progressDialog.dismiss();
        // The result must be non-null for length() to run. The observer is registered before
        // initiateGetUserIdRequest so that it receives that request's response.
        if (str.length() > 0) {
            AppSession.getInstance().setAmazonSku(str);
            PurchasingManager.registerObserver(new AmazonPurchaseObserver(this.payment, this.payment.context));
            PurchasingManager.initiateGetUserIdRequest();
        } else
            Log.e("<< PayKit >>", "Amazon SKU is empty, Please set amazon SKU in paykit.example");
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }
}
