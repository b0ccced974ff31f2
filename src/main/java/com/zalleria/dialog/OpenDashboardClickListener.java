/*
 * Starts the ZalleRiaUserDashboard activity from the PaymentDialog's context when the attached
 * view is clicked; the payment dialog is not dismissed.
 */
package com.zalleria.dialog;

import android.content.Intent;
import android.view.View;

import com.zalleria.activities.ZalleRiaUserDashboard;

final class OpenDashboardClickListener implements View.OnClickListener {
    private PaymentDialog dialog;

    OpenDashboardClickListener(PaymentDialog paymentDialog) {
        this.dialog = paymentDialog;
    }

    public final void onClick(View view) {
        Intent dashIntent = new Intent(this.dialog.context, ZalleRiaUserDashboard.class);
        this.dialog.context.startActivity(dashIntent);
    }
}
