/*
 * After the purchase dialog closes, refreshes the web view's greeting from LicenseManager. With a
 * non-empty user id, the greeting includes the user name and the title view is hidden. Otherwise
 * the plain greeting is shown and the title becomes visible again.
 */
package com.zalleria.activities;

import android.content.DialogInterface;
import android.view.View;

import com.zalleria.model.LicenseManager;

final class InfoDismissListener implements DialogInterface.OnDismissListener {
  private InfoClickListener clickListener;

  InfoDismissListener(final InfoClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public final void onDismiss(final DialogInterface dialog) {
    if (!LicenseManager.getInstance().getUserId().equals(""))
      {
        clickListener.view.balanceLabel.setText(clickListener.view.strings.greetingLabel() + " " +
            LicenseManager.getInstance().userName + "!");
        clickListener.view.titleView.setVisibility(View.GONE);
      } else
      {
        clickListener.view.balanceLabel.setText(clickListener.view.strings.greetingLabel() + "!");
        clickListener.view.titleView.setVisibility(View.VISIBLE);
      }
  }
}
