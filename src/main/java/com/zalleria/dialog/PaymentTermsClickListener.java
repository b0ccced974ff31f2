/*
 * Saves the gallery's current position to the shared PaymentState.savedIndex and puts a new
 * PurchaseHelper on the dialog. It then shows the terms of use through that helper with the flag
 * true and closes the payment dialog.
 */
package com.zalleria.dialog;

import android.view.View;

import com.zalleria.payment.PurchaseHelper;
import com.zalleria.state.PaymentState;

final class PaymentTermsClickListener implements View.OnClickListener {
    private PaymentDialog dialog;

    PaymentTermsClickListener(PaymentDialog paymentDialog) {
        this.dialog = paymentDialog;
    }

    public final void onClick(View view) {
    	this.dialog.purchaseHelper = new PurchaseHelper(dialog.context);
        PaymentState.savedIndex = this.dialog.gallery.getSelectedItemPosition();
        
        PurchaseHelper helper = this.dialog.purchaseHelper;
        helper.showTermsOfUse(dialog.context, true);
        this.dialog.dismiss();
    }
}
