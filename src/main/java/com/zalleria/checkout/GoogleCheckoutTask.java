/*
 * Starts the Google Play purchase for a GooglePaymentStep off the main thread. doInBackground asks
 * PurchaseHelper to start checkout. onPostExecute then either shows the helper's error, or puts a
 * new Handler, PurchaseObserver and BillingService into the owner and requests the purchase of the
 * session's product id. GoogleCheckoutTask writes those owner fields, and PurchaseObserver and
 * GoogleVerifyTask later read them. When the request is not sent, the phone listener is stopped,
 * billing is unbound and the payment is canceled.
 */
package com.zalleria.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zalleria.model.ActionState;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.market_billing.BillingManager;
import com.zalleria.market_billing.BillingService;
import com.zalleria.market_billing.PurchaseSecurity;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class GoogleCheckoutTask extends AsyncTask {
   private PurchaseHelper api;
   private GooglePaymentStep owner;
   private ProgressDialog progress;

   private GoogleCheckoutTask(GooglePaymentStep owner) {
      this.owner = owner;
      // Built at construction, so onPreExecute only has to show it and onPostExecute dismisses it
      // on both outcomes.
      this.progress = PaymentHelper.createLoadingDialog(owner.context);
   }

   // The byte argument only distinguishes this package-private constructor.
   GoogleCheckoutTask(GooglePaymentStep owner, byte marker) {
      this(owner);
   }

   private Boolean checkGoogleCheckout() {
      try {
         // Looper.prepare throws on a thread that already has a looper, as a reused worker thread
         // may; the catch logs it and continues.
         Looper.prepare();
      } catch (Exception e) {
         Logger.log("Error in getting Google Checkout", e.getMessage());
      }

      // Assigned on the worker thread before returning, because onPostExecute reads the error code
      // and message from it after a failure.
      this.api = new PurchaseHelper(this.owner.context);
      return this.api.startGoogleCheckout(this.owner.context);
   }

   @Override
   protected final Object doInBackground(Object... params) {
      return this.checkGoogleCheckout();
   }

   @Override
   protected final void onPostExecute(Object result) {
      boolean success = ((Boolean)result).booleanValue();
      super.onPostExecute(Boolean.valueOf(success));
      this.progress.dismiss();
      if(!success) {
         if(this.owner.dialog != null) {
            this.owner.dialog.dismiss();
         }

         PaymentHelper.showErrorForCode(this.owner.context, this.api.getErrorCode(), this.api.getErrorMessage());
      } else if(!AppSession.getInstance().getGoogleProductId().equalsIgnoreCase("")) {
         ActionState.getInstance().setAction(this.owner.config.marketLabel());
         this.owner.handler = new Handler();
         this.owner.observer = new PurchaseObserver(this.owner, this.owner.handler);
         this.owner.billing = new BillingService();
         this.owner.billing.setContext(this.owner.context);
         BillingManager.register(this.owner.observer);
         String productId = AppSession.getInstance().getGoogleProductId();
         Logger.log("Google Product ID", productId);

         boolean requested;
         if(!productId.equalsIgnoreCase("")) {
            try {
               // Any exception from setting the key or sending the request clears the stored
               // public key and counts as not sent.
               PurchaseSecurity.setPublicKey(AppConfig.getInstance().googlePublicKey);
               requested = this.owner.billing.requestPurchase(productId, null);
            } catch (Exception e) {
               AppConfig.getInstance().googlePublicKey = "";
               Log.e("<< ZalleRia >>", "Invalid Google Public Key, Please verify your public key in your ZalleRia account.");
               requested = false;
            }
         } else {
            requested = false;
         }

         // For an unsent request the key is cleared, the phone-state listener is stopped (0 ends
         // listening), the service created above is unbound and the payment is canceled without a
         // dialog.
         if(!requested) {
            AppConfig.getInstance().googlePublicKey = "";
            this.owner.telephony.listen(this.owner.listener, 0);
            if(this.owner.billing != null) {
               this.owner.billing.unbind();
            }

            PaymentHelper.cancelPayment((Activity)this.owner.context, (Dialog)null);
         }
      } else {
         Log.e("<< ZalleRia >>", "The Google PID is empty. Please set the google pid in the ZalleRia website.");
      }
   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
      this.progress.show();
   }
}
