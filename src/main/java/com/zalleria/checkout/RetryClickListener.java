/*
 * OK-button handler for the account-locked alert shown by VirtualCreditTask. It closes the alert,
 * clears the static lock flag, resets the attempt counter to 0, and has the task's PurchaseHelper
 * show the payment options again.
 */
package com.zalleria.checkout;

import android.content.DialogInterface;

import com.zalleria.state.PaymentState;
import com.zalleria.payment.PurchaseHelper;

final class RetryClickListener implements DialogInterface.OnClickListener {
    private VirtualCreditTask task;

    RetryClickListener(VirtualCreditTask virtualCreditTask) {
        task = virtualCreditTask;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        PurchaseHelper.accountLocked = false;
        PaymentState.attemptCount = 0;
        this.task.service.showPaymentOptions(this.task.payment.context);
    }
}
