/*
 * Runnable posted after a purchase succeeds; running it starts a new GoogleVerifyTask for the
 * owning step.
 */
package com.zalleria.checkout;

final class BillingStartRunnable implements Runnable {
   private GooglePaymentStep owner;

   BillingStartRunnable(GooglePaymentStep owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      (new GoogleVerifyTask(this.owner, (byte)0)).execute(new String[0]);
   }
}
