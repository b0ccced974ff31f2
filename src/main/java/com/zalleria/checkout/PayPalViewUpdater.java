package com.zalleria.checkout;

import com.zalleria.payment.Logger;

/**
 * Replaces the dialog content with the PayPal button and closes the progress dialog. It must run
 * on the UI thread, so it arrives through the handler.
 */
final class PayPalViewUpdater implements Runnable {

 private PayPalHandler owner;

 PayPalViewUpdater(PayPalHandler paramPayPalHandler) {
  this.owner = paramPayPalHandler;
 }

 @Override
 public final void run() {
  try {
   this.owner.dialog.contentLayout.removeAllViews();
   this.owner.dialog.contentLayout.addView(this.owner.payButton);
   // Visibility 0 is VISIBLE and 8 is GONE.
   this.owner.dialog.descriptionText.setVisibility(0);
   this.owner.dialog.subtitleText.setVisibility(8);
   this.owner.dialog.hintText.setVisibility(8);
   this.owner.dialog.priceText.setVisibility(0);
   this.owner.dialog.extraText.setVisibility(8);
   this.owner.dialog.statusText.setVisibility(8);
   this.owner.progressDialog.dismiss();
   return;
  } catch (Exception localException1) {
   Logger.log("Error in Paypal UI Update", localException1.getMessage());
   localException1.printStackTrace();
  }
 }
}
