/*
 * Marks the shared ActionState active, records "screen_purchase" as PurchaseHelper's previous
 * screen, opens the info dialog and closes the payment dialog. All of this runs in one click, in
 * that order.
 */
package com.zalleria.dialog;

import android.view.View;

import com.zalleria.model.ActionState;
import com.zalleria.payment.PurchaseHelper;

final class RestoreClickListener implements View.OnClickListener {
    private PaymentDialog dialog;

    RestoreClickListener(PaymentDialog paymentDialog) {
        this.dialog = paymentDialog;
    }

    public final void onClick(View view) {
        ActionState.getInstance().setActive(true);
        PurchaseHelper purchaseHelper = new PurchaseHelper(this.dialog.context);
        PurchaseHelper.previousScreen = "screen_purchase";
        PurchaseHelper.showInfoDialog(this.dialog.context);
        this.dialog.dismiss();
    }
}
