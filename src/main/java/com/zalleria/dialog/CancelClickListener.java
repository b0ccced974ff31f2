/*
 * Handles a PaymentDialog's cancel button: it resets the shared PaymentState.savedIndex to 0 and
 * passes the activity and dialog to PaymentHelper.finishPayment.
 */
package com.zalleria.dialog;

import android.app.Activity;
import android.view.View;

import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.state.PaymentState;

final class CancelClickListener implements View.OnClickListener {
    private PaymentDialog dialog;

    CancelClickListener(PaymentDialog paymentDialog) {
        this.dialog = paymentDialog;
    }

    public final void onClick(View view) {
        // Any exception from the cast, the reset or the finish is logged with its message and not
        // rethrown.
        try {
            PaymentState.savedIndex = 0;
            PaymentHelper.finishPayment((Activity)this.dialog.context, this.dialog);
        }
        catch(Exception exception) {
            Logger.log("cancel btn", exception.getMessage());
        }
    }
}
