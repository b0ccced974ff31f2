package com.zalleria.checkout;

import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;

/**
 * Runs on the handler's thread to create and show the progress dialog. Failures are only logged.
 */
final class PayPalProgressTask implements Runnable {

 private PayPalHandler owner;

 PayPalProgressTask(PayPalHandler paramPayPalHandler) {
  this.owner = paramPayPalHandler;
 }

 @Override
 public final void run() {
  try {
   owner.progressDialog = PaymentHelper.createProgressDialog(this.owner.context, this.owner.strings.progressTitle(), this.owner.strings.progressMessage());
   owner.progressDialog.show();
   return;
  } catch (Exception localException1) {
   Logger.log("Error in Paypal UI Update", localException1.getMessage());
   localException1.printStackTrace();
  }
 }
}
