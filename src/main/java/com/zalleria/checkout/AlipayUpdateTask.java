/*
 * Asks the backend whether the installed Alipay needs updating and records the answer in
 * AppConfig.alipayUpToDate. The background check returns true (up to date) unless the response
 * says needUpdate is true and supplies an updateUrl. In that case it stores the URL and returns
 * false, and any exception also returns false. When the result is false, an update prompt is
 * posted 500 ms later through UpdateDialogRunnable.
 */
package com.zalleria.checkout;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.zalleria.model.AppConfig;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;

import org.json.JSONObject;

final class AlipayUpdateTask extends AsyncTask {
    /**
     * Package-visible so UpdateDialogRunnable can reach the payment's strings and context.
     */
    AlipayPayment payment;
    private ProgressDialog progressDialog;

    AlipayUpdateTask(AlipayPayment paramAlipayPayment, byte paramByte) {
        this(paramAlipayPayment);
    }

    private AlipayUpdateTask(AlipayPayment paramAlipayPayment) {
        this.payment = paramAlipayPayment;
        this.progressDialog = PaymentHelper.createLoadingDialog(paramAlipayPayment.context);
    }

    private Boolean checkAlipayUpdate() {
        try {
            Looper.prepare();
        } catch (Exception e) {
            Logger.log("Error in Alipay Update Check", e.getMessage());
        }

        try {
            String updateUri = "";
            JSONObject localJSONObject = PaymentHelper.requestAlipayInfo(this.payment.context);
            // needUpdate must be present and equal "true" ignoring case, and updateUrl must be
            // present; otherwise updateUri stays empty. Example: needUpdate "TRUE" with updateUrl
            // "u" sets updateUri to "u".
            if ((localJSONObject != null) && (localJSONObject.has("updateUrl")) && (localJSONObject.has("needUpdate")) && (localJSONObject.getString("needUpdate").equalsIgnoreCase("true"))) {
                updateUri = localJSONObject.getString("updateUrl");
            }
            // An empty URI, including an empty updateUrl sent by the server, counts as up to date.
            if (updateUri.equalsIgnoreCase("")) {
                return true;
            }
            AppConfig.getInstance().alipayUpdateUrl = updateUri;
        } catch (Exception localException) {
            return false;
        }

        return false;
    }

    protected final Object doInBackground(Object[] paramArrayOfObject) {
        return checkAlipayUpdate();
    }

    protected final void onPostExecute(Object paramObject) {
        Boolean localBoolean = (Boolean) paramObject;
        super.onPostExecute(localBoolean);
        this.progressDialog.dismiss();
        // Written before the prompt is scheduled, so a later startPayment sees the new state.
        AppConfig.getInstance().alipayUpToDate = localBoolean.booleanValue();
        if (!localBoolean) {
            new Handler().postDelayed(new UpdateDialogRunnable(this), 500L);
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog.show();
    }
}
