/*
 * Hami payment step for the payment dialog. showView keeps the description visible, hides the
 * other text rows, shows the Hami price, and sets the Hami label, chosen for the device locale, as
 * the current action. startPayment schedules a StorePurchaseTask 100 ms later through a Handler
 * bound to the constructing thread.
 */
package com.zalleria.checkout;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.zalleria.dialog.PaymentDialog;
import com.zalleria.model.ActionState;
import com.zalleria.model.PaymentMethod;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.ui.SandboxLayout;

public final class HamiPayment implements PaymentStep {
    Context context;
    PaymentDialog dialog;
    /**
     * Created only when a dialog is given and stays null otherwise; it is package-visible and not
     * used by this class itself.
     */
    ProgressDialog progressDialog;
    private Handler handler;

    public HamiPayment(Context context, Dialog paramDialog) {
        if (paramDialog != null)
            progressDialog = PaymentHelper.createLoadingDialog(context);
        this.context = context;
        dialog = ((PaymentDialog) paramDialog);
        // Bound to the Looper of the thread that constructs the payment, which is where the
        // delayed purchase task starts.
        handler = new Handler();
    }

    public final void showView() {
        dialog.descriptionText.setVisibility(0);
        dialog.subtitleText.setVisibility(8);
        dialog.hintText.setVisibility(8);
        dialog.extraText.setVisibility(8);
        dialog.statusText.setVisibility(8);
        dialog.showPrice(PaymentMethod.HAMI);
        ActionState.getInstance().setAction(SandboxLayout.selectStrings(context.getResources().getConfiguration().locale).hamiLabel());
    }

    public final void startPayment(float paramFloat) {
        handler.postDelayed(new HamiDelayRunnable(this), 100L);
    }
}
