package com.zalleria.checkout;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;

import com.zalleria.dialog.PaymentDialog;
import com.zalleria.model.AppSession;
import com.zalleria.model.LicenseManager;
import com.zalleria.model.PaymentMethod;
import com.zalleria.payment.Logger;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

/**
 * Virtual credit step. It shows the VC price with the current and remaining balance, and the
 * payment itself runs in VirtualCreditTask.
 */
public final class VirtualCreditHandler implements PaymentStep {

 Context context;

 PaymentDialog dialog;

 double amount = 0.0D;

 Strings strings;

 public VirtualCreditHandler(Context _context, Dialog _dialog) {
  context = _context;
  dialog = (PaymentDialog) _dialog;
  strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);
 }

 @Override
 public final void showView() {
  dialog.showPrice(PaymentMethod.VC);
  dialog.subtitleText.setText("");
  dialog.balanceText.setVisibility(0);
  dialog.titleText.setVisibility(0);
  dialog.subtitleText.setVisibility(0);
  dialog.hintText.setVisibility(0);
  dialog.extraText.setVisibility(0);
  dialog.cancelButton.setVisibility(0);
  dialog.priceText.setVisibility(0);
  dialog.buyButton.setVisibility(0);
  dialog.descriptionText.setVisibility(0);
  this.amount = AppSession.getInstance().getPrice();
  LicenseManager licenseManager = LicenseManager.getInstance();
  // The balance line is shown only when a license is set.
  if (!licenseManager.getLicense().equals("")) {
   dialog.hintText.setText(Html.fromHtml(new StringBuilder("<b>").append(strings.balanceLabel()).append("</b> ").append(licenseManager.balance).toString()));
  }
  int deposit = 0;
  try {
   // Balance minus price, truncated to int, so a balance of 500 and a price of 120 show 380. A
   // non-numeric balance skips the line and is only logged.
   deposit = (int) (Integer.parseInt(licenseManager.balance) - amount);
   dialog.extraText.setText(Html.fromHtml(new StringBuilder("<b>").append(strings.remainingBalanceLabel()).append("</b> ").append(String.valueOf(deposit)).toString()));
  } catch (Exception e) {
   Logger.log("Error in ", e.getMessage());
  }
 }

 @Override
 public final void startPayment(float price) {
  new VirtualCreditTask(VirtualCreditHandler.this, (byte) 0).execute(new Context[] {
   context
  });
 }
}
