package com.zalleria.checkout;

import android.view.View;

import com.zalleria.model.AppSession;
import com.zalleria.model.PaymentMethod;
import com.zalleria.model.PaymentPrice;

/**
 * Click handler for the PayPal checkout button. No payment starts until the agreement box is
 * ticked.
 */
final class PayPalClickListener implements View.OnClickListener {

 private PayPalHandler owner;

 PayPalClickListener(PayPalHandler paramPayPalHandler) {
  this.owner = paramPayPalHandler;
 }

 @Override
 public final void onClick(View paramView) {
  if (!this.owner.dialog.agreeCheckBox.isChecked()) {
   this.owner.dialog.showMessage(this.owner.context, this.owner.strings.getAgreementWarning());
   return;
  }
  // The price is looked up by the PAYPAL method name and narrowed to float before checkout.
  PaymentPrice paymentPrice = (PaymentPrice) AppSession.getInstance().getPrices().get(PaymentMethod.PAYPAL.name());
  this.owner.startPayment((float) paymentPrice.amount);
  this.owner.dialog.dismiss();
 }
}
