/*
 * Click handler for the negative button of the Alipay update prompt; it only closes the dialog and
 * ignores the payment passed in.
 */
package com.zalleria.checkout;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    DismissClickListener(AlipayPayment paramAlipayPayment) {
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
