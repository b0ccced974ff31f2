/*
 * Routes taps on the dashboard menu to payment dialogs, based on the tapped position and on
 * whether AppPreferences reports a logged-in user. Position 0 shows an info dialog when logged
 * out, or a PIN entry dialog when logged in. Positions 1 to 4 act only when logged in: they open
 * the email, PIN and limit dialogs, or a yes/no confirmation handled by ConfirmClickListener. Taps
 * at any other position, or at 1 to 4 while logged out, have no effect.
 */
package com.zalleria.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zalleria.config.AppPreferences;
import com.zalleria.dialog.PinEntryDialog;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentDialogs;

final class DashboardItemClickListener implements AdapterView.OnItemClickListener {
  /**
   * Package-visible so ConfirmClickListener can reach the dashboard's context through this
   * listener.
   */
  DashboardView dashboard;

  DashboardItemClickListener(final DashboardView dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
    PaymentDialogs paymentDialogs;
    Logger.log("Position", position);
    boolean authenticated = AppPreferences.getInstance().loggedIn;

    if (position == 0)
      {
        if (!authenticated)
          {
            paymentDialogs = PaymentDialogs.getInstance();
            // This branch sets both the activity and the context on the shared singleton, while
            // the logged-in branch below sets only the activity.
            paymentDialogs.activity = dashboard;
            paymentDialogs.context = dashboard.context;
            PaymentDialogs.showInfoDialog(dashboard.context);
          } else
          {
            paymentDialogs = PaymentDialogs.getInstance();
            paymentDialogs.activity = dashboard;
            PinEntryDialog pinEntryDialog = new PinEntryDialog(dashboard.context);
            pinEntryDialog.show();
          }
      } else
      {
        if (authenticated && position == 1)
          {
            paymentDialogs = PaymentDialogs.getInstance();
            PaymentDialogs.showEmailDialog(dashboard.context);
          } else if (authenticated && position == 2)
            {
              paymentDialogs = PaymentDialogs.getInstance();
              PaymentDialogs.showPinDialog(dashboard.context);
            } else if (authenticated && position == 3)
              {
                paymentDialogs = PaymentDialogs.getInstance();
                PaymentDialogs.showLimitDialog(dashboard.context);
              } else if (authenticated && position == 4)
                {
                  // One listener serves both buttons; it checks which button was pressed and acts
                  // only on the positive one.
                  ConfirmClickListener listener = new ConfirmClickListener(this);
                  new AlertDialog.Builder(dashboard.context)
                                 .setMessage(DashboardView.strings.confirmMessage())
                                 .setPositiveButton(DashboardView.strings.yesLabel(), listener)
                                 .setNegativeButton(DashboardView.strings.noLabel(), listener)
                                 .show();
                }
      }
  }
}
