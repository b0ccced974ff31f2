package com.zalleria.checkout;

/**
 * Payment step that shows nothing and ignores every payment request.
 */
public final class NoOpPaymentHandler implements PaymentStep {

 @Override
 public final void showView() {
 }

 @Override
 public final void startPayment(final float price) {
 }

}
