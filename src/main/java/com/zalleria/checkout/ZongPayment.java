/*
 * Zong payment step for the payment dialog. Unlike the other steps, showView makes the title,
 * balance, buttons, description, price and status rows visible and puts the Zong description in
 * the status row. It hides the subtitle, hint and extra rows and shows the Zong price.
 * startPayment ignores its amount and starts ZongPaymentTask.
 */
package com.zalleria.checkout;

import android.app.Dialog;
import android.content.Context;

import com.zalleria.dialog.PaymentDialog;
import com.zalleria.model.ActionState;
import com.zalleria.model.PaymentMethod;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

public final class ZongPayment implements PaymentStep {
    Context context;
    PaymentDialog dialog;
    private Strings strings;

    public ZongPayment(Context paramContext, Dialog paramDialog) {
        context = paramContext;
        dialog = ((PaymentDialog) paramDialog);
        strings = SandboxLayout
                .selectStrings(paramContext.getResources().getConfiguration().locale);
    }

    public final void showView() {
        ActionState.getInstance().setAction(strings.zongLabel());
        dialog.subtitleText.setVisibility(8);
        dialog.hintText.setVisibility(8);
        dialog.extraText.setVisibility(8);
        dialog.balanceText.setVisibility(0);
        dialog.titleText.setVisibility(0);
        dialog.cancelButton.setVisibility(0);
        dialog.buyButton.setVisibility(0);
        dialog.descriptionText.setVisibility(0);
        // Status stays visible here because it carries the Zong description set on the next line.
        dialog.statusText.setVisibility(0);
        dialog.statusText.setText(strings.getZongDescription());
        dialog.priceText.setVisibility(0);
        dialog.showPrice(PaymentMethod.ZONG);
    }

    public final void startPayment(float paramFloat) {
        new ZongPaymentTask(this, (byte) 0).execute(new Context[0]);
    }
}
