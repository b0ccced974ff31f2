/*
 * Any button of the alert it is attached to calls the dialog's paymentHandler.showView; the button
 * index is not checked.
 */
package com.zalleria.dialog;

import android.content.DialogInterface;

final class ShowStepClickListener implements DialogInterface.OnClickListener {
    private PaymentDialog dialog;

    ShowStepClickListener(PaymentDialog paymentDialog) {
        this.dialog = paymentDialog;
    }

    public final void onClick(DialogInterface dialog, int index) {
        this.dialog.paymentHandler.showView();
    }
}
