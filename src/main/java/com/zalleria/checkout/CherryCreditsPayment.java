/*
 * Cherry Credits payment step for the payment dialog. showView keeps the description visible,
 * hides the subtitle, hint, extra and status rows, shows the Cherry Credits price, and sets its
 * label as the current action. Any exception there is logged and printed rather than thrown.
 * startPayment ignores its amount and starts CherryCreditsTask, which requests a payment page from
 * the backend.
 */
package com.zalleria.checkout;

import android.app.Dialog;
import android.content.Context;

import com.zalleria.dialog.PaymentDialog;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppSession;
import com.zalleria.model.PaymentMethod;
import com.zalleria.payment.Logger;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

import java.text.NumberFormat;
import java.util.Locale;

public final class CherryCreditsPayment implements PaymentStep {
    Context context;
    PaymentDialog dialog;
    private Strings strings;

    public CherryCreditsPayment(Context localContext, Dialog localDialog) {
        context = localContext;
        dialog = ((PaymentDialog) localDialog);
        strings = SandboxLayout.selectStrings(localContext.getResources().getConfiguration().locale);
    }

    public final void showView() {
        try {
            AppSession ap = AppSession.getInstance();
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.format(ap.getPriceCents() / 100.0F).substring(1);

            dialog.descriptionText.setVisibility(0);
            dialog.subtitleText.setVisibility(8);
            dialog.hintText.setVisibility(8);
            dialog.extraText.setVisibility(8);
            dialog.statusText.setVisibility(8);
            dialog.showPrice(PaymentMethod.CHERRY_CREDITS);
            ActionState.getInstance().setAction(strings.cherryCreditsLabel());
        } catch (Exception e) {
            e.getMessage();
            Logger.trace();
            e.printStackTrace();
        }
    }

    /**
     * paramFloat is not read.
     */
    public final void startPayment(float paramFloat) {
        new CherryCreditsTask(this, (byte) 0).execute(new Context[0]);
    }
}
