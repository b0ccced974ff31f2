/*
 * Opens the info dialog through the PaymentDialog's PurchaseHelper before dismissing that
 * PaymentDialog.
 */
package com.zalleria.dialog;

final class DismissRunnable implements Runnable {
    private PaymentDialog dialog;

    DismissRunnable(PaymentDialog paymentDialog) {
        this.dialog = paymentDialog;
    }

    public final void run() {
        this.dialog.purchaseHelper.showInfoDialog(this.dialog.context);
        this.dialog.dismiss();
    }
}
