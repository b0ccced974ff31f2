/*
 * Handles the answer to the confirmation shown for the fifth dashboard item. On the positive
 * button it gives the shared PaymentDialogs instance the dashboard's context and starts a
 * PinResetTask with that same context. Any other button does nothing.
 */
package com.zalleria.activities;

import android.content.DialogInterface;

import com.zalleria.payment.PinResetTask;
import com.zalleria.payment.PaymentDialogs;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
  private DashboardItemClickListener parent;

  ConfirmClickListener(final DashboardItemClickListener parent) {
    this.parent = parent;
  }

  @Override
  public final void onClick(final DialogInterface dialog, final int which) {
    switch (which)
      {
        case DialogInterface.BUTTON_POSITIVE:
          PaymentDialogs paymentDialogs = PaymentDialogs.getInstance();
          paymentDialogs.context = parent.dashboard.context;
          new PinResetTask(paymentDialogs).execute(paymentDialogs.context);
          break;

        default:
          break;
      }
  }
}
