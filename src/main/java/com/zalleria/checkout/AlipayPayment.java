/*
 * Alipay payment step for the payment dialog. showView sets the dialog's text rows for Alipay and
 * records the Alipay label as the current action. If the config says Alipay is not up to date, or
 * the app is not installed, it posts an update check to run 200 ms later. startPayment launches
 * AlipayParamTask when Alipay is current and installed, and AlipayUpdateTask otherwise. The fields
 * are package-visible because the tasks, runnables and listeners in this package read context,
 * dialog, handler and strings directly.
 */
package com.zalleria.checkout;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.zalleria.dialog.PaymentDialog;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppConfig;
import com.zalleria.model.PaymentMethod;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

public final class AlipayPayment implements PaymentStep {
    Context context;
    PaymentDialog dialog;
    /**
     * Result handler given to the Alipay client; the messages it receives drive the completion
     * request.
     */
    Handler handler;
    Strings strings;

    public AlipayPayment(Context paramContext, Dialog paramDialog) {
        context = paramContext;
        dialog = ((PaymentDialog) paramDialog);
        strings = SandboxLayout
                .selectStrings(paramContext.getResources().getConfiguration().locale);
        handler = new AlipayResultHandler(this);
    }

    public final void showView() {
        try {
            // 0 is View.VISIBLE and 8 is View.GONE, so only the description row stays shown.
            this.dialog.descriptionText.setVisibility(0);
            this.dialog.subtitleText.setVisibility(8);
            this.dialog.hintText.setVisibility(8);
            this.dialog.extraText.setVisibility(8);
            this.dialog.statusText.setVisibility(8);
            ActionState.getInstance().setAction(this.strings.alipayLabel());
            Log.e("Alipay", "Starting Alipay...");
            this.dialog.showPrice(PaymentMethod.ALIPAY);
            this.dialog.statusText.setVisibility(8);
            if ((!AppConfig.getInstance().alipayUpToDate) || (!PaymentHelper
                    .isAlipayInstalled(this.context))) {
                // A new Handler binds to the calling thread's Looper, so the update task is
                // started on that thread after the 200 ms delay.
                Handler localHandler = new Handler();
                AlipayUpdateDelay localAlipayUpdateDelay = new AlipayUpdateDelay(
                        this);
                localHandler.postDelayed(localAlipayUpdateDelay, 200L);
            }
        } catch (Exception localException) {
            // Any exception while preparing the view is only logged, leaving the dialog in
            // whatever state it had reached.
            Logger.log("Alipay Install exception", localException.getMessage());
        }
    }

    /**
     * paramFloat is not read here.
     */
    public final void startPayment(float paramFloat) {
        Log.i("PayKit", "Alipay Payment Starting...");
        if (AppConfig.getInstance().alipayUpToDate && PaymentHelper.isAlipayInstalled(this.context)) {
            new AlipayParamTask(this, (byte) 0).execute(new Context[]{this.context});
        } else if (AppConfig.getInstance().alipayUpToDate && PaymentHelper.isAlipayInstalled(this.context)) {
            Logger.log("Alipay error", "AliPay package isn't the latest one");
        } else {
            new AlipayUpdateTask(this, (byte) 0).execute(new Context[]{this.context});
        }
    }
}
