/*
 * Fetches Alipay payment parameters from the backend off the main thread and hands them to the
 * Alipay client. A loading dialog is shown before the background work and dismissed after it. A
 * null result shows an error built from the helper's stored code and message. A non-null string is
 * passed to AlipayRequest.pay together with the payment's result handler, but only when Alipay is
 * installed.
 */
package com.zalleria.checkout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.checkout.alipay.AlipayRequest;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class AlipayParamTask extends AsyncTask {
    private PurchaseHelper service;
    private AlipayPayment payment;
    private ProgressDialog progressDialog;

    /**
     * The byte argument is ignored; it only gives this package-visible constructor a signature
     * distinct from the private one.
     */
    AlipayParamTask(AlipayPayment paramAlipayPayment,
                                    byte paramByte) {
        this(paramAlipayPayment);
    }

    private AlipayParamTask(AlipayPayment paramAlipayPayment) {
        payment = paramAlipayPayment;
        progressDialog = PaymentHelper
                .createLoadingDialog(paramAlipayPayment.context);
    }

    /**
     * Looper.prepare throws on a pooled worker thread that already has a Looper, so that failure
     * is only logged and the request still runs. The helper is kept in a field because
     * onPostExecute reads its error code and message.
     */
    private String fetchAlipayParams() {
        try {
            Looper.prepare();
        } catch (Exception localException) {
            Logger.log("Error in Alipay request",
                    localException.getMessage());
        }
        service = new PurchaseHelper(this.payment.context);
        return service.requestAlipayPayment(this.payment.context);
    }

    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return fetchAlipayParams();
    }

    protected final void onPostExecute(Object paramObject) {
        String str = (String) paramObject;
        super.onPostExecute(str);
        progressDialog.dismiss();
        if (str == null) {
            PaymentHelper.showErrorForCode(payment.context,
                    service.getErrorCode(),
                    service.getErrorMessage());
        } else {
            Logger.log("Alipay param", str);
            // A non-null result with Alipay not installed ends here with nothing more than the
            // closed loading dialog.
            if (PaymentHelper.isAlipayInstalled(payment.context))
                new AlipayRequest()
                        .pay(str, payment.handler, 1,
                                (Activity) payment.context);
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }
}
