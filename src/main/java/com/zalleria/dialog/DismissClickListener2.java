package com.zalleria.dialog;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
    private PaymentDialog dialog;

    DismissClickListener2(PaymentDialog paymentDialog) {
        this.dialog = paymentDialog;
    }

    public final void onClick(DialogInterface dialog, int index) {
        this.dialog.paymentHandler.showView();
    }
}
