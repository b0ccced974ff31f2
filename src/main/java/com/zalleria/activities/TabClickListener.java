/*
 * Switches between the account and settings tabs of the user dashboard. Both tab buttons are first
 * reset to their "up" images. The clicked view then gets its "down" image, and the two panels swap
 * visibility.
 */
package com.zalleria.activities;

import android.view.View;

import com.zalleria.payment.PaymentHelper;

final class TabClickListener implements View.OnClickListener {
  private ZalleRiaUserDashboard dashboard;

  TabClickListener(final ZalleRiaUserDashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public final void onClick(final View view) {
    dashboard.accountButton.setBackgroundDrawable(PaymentHelper.loadDrawable(dashboard,
                                                                             "com/move/drawableresource/account_up.png"));
    dashboard.settingsButton.setBackgroundDrawable(PaymentHelper.loadDrawable(dashboard,
                                                                              "com/move/drawableresource/settings_up.png"));
    // Clicking the account button hides accountPanel and shows settingsPanel. Any other clicked
    // view does the opposite and gets the settings "down" image.
    if (view == dashboard.accountButton)
      {
        dashboard.accountPanel.setVisibility(android.view.View.GONE);
        dashboard.settingsPanel.setVisibility(android.view.View.VISIBLE);
        view.setBackgroundDrawable(PaymentHelper.loadDrawable(dashboard,
                                                              "com/move/drawableresource/account_down.png"));
      } else
      {
        dashboard.accountPanel.setVisibility(android.view.View.VISIBLE);
        dashboard.settingsPanel.setVisibility(android.view.View.GONE);
        view.setBackgroundDrawable(PaymentHelper.loadDrawable(dashboard,
                                                              "com/move/drawableresource/settings_down.png"));
      }
  }
}
