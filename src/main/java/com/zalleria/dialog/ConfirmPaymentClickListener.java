package com.zalleria.dialog;

import android.view.View;

import com.zalleria.payment.PurchaseHelper;
import com.zalleria.state.PaymentState;

final class ConfirmPaymentClickListener implements View.OnClickListener {
    private PaymentDialog dialog;

    ConfirmPaymentClickListener(PaymentDialog PaymentDialog) {
        this.dialog = PaymentDialog;
    }

    public final void onClick(View view) {
    	this.dialog.preferences = new PurchaseHelper(dialog.context);
        PaymentState.savedIndex = this.dialog.gallery.getSelectedItemPosition();
        
        PurchaseHelper helper = this.dialog.preferences;
        helper.showTermsOfUse(dialog.context, true);
        this.dialog.dismiss();
    }
}
