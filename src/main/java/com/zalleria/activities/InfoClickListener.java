/*
 * When the title view is clicked, marks the shared ActionState as active and opens a
 * PurchaseDialog; when that dialog is dismissed, InfoDismissListener refreshes the greeting.
 */
package com.zalleria.activities;

import android.view.View;

import com.zalleria.model.ActionState;
import com.zalleria.dialog.PurchaseDialog;

final class InfoClickListener implements View.OnClickListener {
  PaymentWebView view;

  InfoClickListener(final PaymentWebView view) {
    this.view = view;
  }

  @Override
  public final void onClick(final View v) {
    ActionState.getInstance().setActive(true);
    PurchaseDialog purchaseDialog = new PurchaseDialog(view.context);
    purchaseDialog.setOnDismissListener(new InfoDismissListener(this));
    purchaseDialog.show();
  }
}
