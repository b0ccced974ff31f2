/*
 * Checks the purchase status after Google Play reports a purchase, then hands off to
 * PaymentHelper: a true result goes to handleUserCheck and a false one to cancelPayment. The
 * billing service is unbound in both cases. BillingStartRunnable starts it.
 */
package com.zalleria.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class GoogleVerifyTask extends AsyncTask {
   private PurchaseHelper api;
   private GooglePaymentStep owner;
   private ProgressDialog progress;

   private GoogleVerifyTask(GooglePaymentStep owner) {
      this.owner = owner;
      this.progress = PaymentHelper.createLoadingDialog(owner.context);
   }

   // The byte argument only distinguishes this package-private constructor.
   GoogleVerifyTask(GooglePaymentStep owner, byte marker) {
      this(owner);
   }

   private Boolean verifyGoogleAccount() {
      try {
         Looper.prepare();
      } catch (Exception e) {
         // A looper may already be prepared on this thread.
      }

      // api is created in onPreExecute, which runs on the main thread before doInBackground, so it
      // is already set here.
      return this.api.checkPurchaseStatus(this.owner.context);
   }

   @Override
   protected final Object doInBackground(Object... params) {
      return this.verifyGoogleAccount();
   }

   @Override
   protected final void onPostExecute(Object result) {
      boolean verified = ((Boolean)result).booleanValue();
      this.progress.dismiss();
      if(verified) {
         PaymentHelper.handleUserCheck(this.owner.context, (Dialog)null);
      } else {
         PaymentHelper.cancelPayment((Activity)this.owner.context, (Dialog)null);
      }

      if(this.owner.billing != null) {
         this.owner.billing.unbind();
      }
   }

   @Override
   protected final void onPreExecute() {
      // Must stay ahead of doInBackground; creating it later would leave api null in
      // verifyGoogleAccount.
      this.api = new PurchaseHelper(this.owner.context);
      this.progress.show();
   }
}
