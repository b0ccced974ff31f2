package com.zalleria.checkout;

/**
 * One payment method's step: showView sets up the shared dialog, and startPayment begins the
 * payment for that method.
 */
public interface PaymentStep {
   void showView();

   void startPayment(float amount);
}
