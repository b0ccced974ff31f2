/*
 * Amazon Appstore payment step for the payment dialog. showView shows the Amazon price and keeps
 * the description visible. It hides the subtitle, price, hint, extra and status rows and sets the
 * Amazon label as the current action. startPayment ignores its amount argument and starts
 * AmazonSkuTask, which fetches the SKU and begins the Appstore purchase flow.
 */
package com.zalleria.checkout;

import android.app.Dialog;
import android.content.Context;

import com.zalleria.dialog.PaymentDialog;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppSession;
import com.zalleria.model.PaymentMethod;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

import java.text.NumberFormat;
import java.util.Locale;

public final class AmazonPayment implements PaymentStep {
    Context context;
    PaymentDialog dialog;
    private Strings strings;

    public AmazonPayment(Context paramContext, Dialog paramDialog) {
        context = paramContext;
        dialog = ((PaymentDialog) paramDialog);
        strings = SandboxLayout
                .selectStrings(paramContext.getResources().getConfiguration().locale);
    }

    public final void showView() {
        AppSession session = AppSession.getInstance();
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.format(session.getPriceCents() / 100.0F).substring(1);
        dialog.showPrice(PaymentMethod.AMAZON);
        dialog.subtitleText.setVisibility(8);
        // The price row is hidden after showPrice runs, so it ends hidden whatever showPrice set.
        dialog.priceText.setVisibility(8);
        dialog.descriptionText.setVisibility(0);
        dialog.subtitleText.setVisibility(8);
        dialog.hintText.setVisibility(8);
        dialog.extraText.setVisibility(8);
        dialog.statusText.setVisibility(8);
        ActionState.getInstance().setAction(strings.amazonLabel());
    }

    public final void startPayment(float paramFloat) {
        new AmazonSkuTask(this, (byte) 0).execute(new Context[0]);
    }
}
