/*
 * Completes an Alipay purchase with the backend after the Alipay client reports success. In the
 * background, the helper's completeAlipayPayment result becomes a Boolean. On the UI thread, true
 * notifies delivery for consumable products and runs the user check, while false shows the
 * helper's error message. The payment dialog is dismissed in both cases.
 */
package com.zalleria.checkout;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.model.AppSession;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class AlipayPurchaseTask extends AsyncTask {
    private AlipayPayment payment;
    private ProgressDialog progressDialog;
    private PurchaseHelper service;

    AlipayPurchaseTask(AlipayPayment paramAlipayPayment,
                                       byte paramByte) {
        this(paramAlipayPayment);
    }

    private AlipayPurchaseTask(AlipayPayment paramAlipayPayment) {
        payment = paramAlipayPayment;
        progressDialog = PaymentHelper
                .createLoadingDialog(paramAlipayPayment.context);
        // The helper is created here on the UI thread and shared by the background step and
        // onPostExecute.
        service = new PurchaseHelper(paramAlipayPayment.context);
    }

    private Boolean verifyPurchase() {
        try {
            // A failure to prepare a Looper, as on a reused worker thread, is silently ignored.
            Looper.prepare();
        } catch (Exception e) {
        }
        return Boolean.valueOf(service
                .completeAlipayPayment(payment.context));
    }

    protected final Object doInBackground(Object... paramArrayOfObject) {
        return verifyPurchase();
    }

    protected final void onPostExecute(Object paramObject) {
        Boolean localBoolean = (Boolean) paramObject;
        progressDialog.dismiss();
        String str = "";
        if (localBoolean.booleanValue()) {
            // Only a product type exactly equal to "CONSUMABLE" triggers the delivery
            // notification; the comparison is case-sensitive.
            if (AppSession.getInstance().getProductType().equals("CONSUMABLE"))
                service.notifyConsumableDelivered(payment.context);
            str = "AliPay Purchase Success";
            Logger.log("Alipay Purchase success", str);
            PaymentHelper.handleUserCheck(payment.context,
                    payment.dialog);
        } else {
            str = service.getErrorMessage();
            PaymentHelper.showMessageDialog(payment.context, str);
        }
        // Runs after both branches, so the payment dialog closes whether the purchase succeeded or
        // not.
        payment.dialog.dismiss();
        super.onPostExecute(paramObject);
    }

    protected final void onPreExecute() {
        progressDialog.show();
        super.onPreExecute();
    }
}
