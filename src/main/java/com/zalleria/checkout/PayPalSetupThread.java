package com.zalleria.checkout;

import android.content.Context;
import android.widget.LinearLayout;

import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.paypal.android.MEP.PayPal;

/**
 * Background thread that creates the PayPal service once per process, builds the checkout button
 * and hands it to the UI thread.
 */
final class PayPalSetupThread extends Thread {

 private PayPalHandler owner;

 PayPalSetupThread(PayPalHandler paramPayPalHandler) {
  this.owner = paramPayPalHandler;
 }

 @Override
 public final void run() {
  try {
   super.run();
   // Posted first so the progress dialog is queued ahead of updateUiTask, which dismisses it.
   this.owner.handler.post(this.owner.showProgressTask);
   // The service is created only when no instance exists, and later runs reuse it.
   if (PayPal.getInstance() == null) {
    String encodedValue = "?OP.;69<9@;=\\U?A>FDEb";
    byte[] cipherArray = encodedValue.getBytes();
    int n = 0;
    // Undo the per-byte offset, then initialize the service with the result
    for (;;) {
     if (n >= cipherArray.length) {
      PayPalHandler payPalHandler = this.owner;
      Context ctx = this.owner.context;
      String decodedString = new String(cipherArray);
      // The settings below are applied only when the service is created here.
      payPalHandler.payService = PayPal.initWithAppID(ctx, decodedString, 1);
      this.owner.payService.setLanguage("en_US");
      this.owner.payService.setFeesPayer(0);
      this.owner.payService.setShippingEnabled(false);
      this.owner.payService.setDynamicAmountCalculationEnabled(false);
      break;
     }
     cipherArray[n] = ((byte) (cipherArray[n] - (n - 2)));
     n++;
    }
   }
   this.owner.payService = PayPal.getInstance();
   this.owner.payButton = this.owner.payService.getCheckoutButton(this.owner.context, 0, 0);
   // Width wraps content and height fills the parent (-2 and -1), with weight 1.
   LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -1, 1.0F);
   float f = PaymentHelper.getDensityScale(this.owner.context);
   // Margins scale with density, so at a scale of 2.0 the bottom margin is 10 px and the top 2 px.
   localLayoutParams.bottomMargin = ((int) (5.0F * f));
   localLayoutParams.topMargin = ((int) (1.0F * f));
   this.owner.payButton.setLayoutParams(localLayoutParams);
   this.owner.payButton.setOnClickListener(new PayPalClickListener(owner));
   this.owner.handler.post(this.owner.updateUiTask);
   return;
  } catch (Exception localException) {
   Logger.log("Error in PayPal purchase", localException.getMessage());
   localException.printStackTrace();
  }
 }
}
