/*
 * Google Play payment step: showView hides the dialog's detail texts and logs whether Google Play
 * is ready. startPayment dismisses the dialog, marks the action active and runs
 * GoogleCheckoutTask. Its package-private fields are the state it shares with GoogleCheckoutTask,
 * PurchaseObserver and GoogleVerifyTask, which fill in billing, handler and observer and read them
 * back.
 */
package com.zalleria.checkout;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalleria.model.ActionState;
import com.zalleria.model.AppConfig;
import com.zalleria.dialog.PaymentDialog;
import com.zalleria.market_billing.BillingService;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

import java.util.Locale;

public final class GooglePaymentStep implements PaymentStep {
   /**
    * Holds the runnable that PurchaseObserver posts after a purchase; running it starts
    * GoogleVerifyTask for this step.
    */
   Runnable startTask = new BillingStartRunnable(this);
   BillingService billing;
   Context context;
   PaymentDialog dialog;
   Handler handler;
   PurchaseObserver observer;
   TelephonyManager telephony;
   PhoneStateListener listener = new PhoneStateListener();
   Strings config;

   public GooglePaymentStep(Context context, Dialog dialog) {
      this.handler = new Handler();
      this.context = context;
      // The cast throws ClassCastException unless the dialog is a PaymentDialog.
      this.dialog = (PaymentDialog)dialog;
      Locale locale = context.getResources().getConfiguration().locale;
      // Strings are chosen by the device locale; config.marketLabel() later names the action in
      // ActionState.
      this.config = SandboxLayout.selectStrings(locale);
      this.telephony = (TelephonyManager)context.getSystemService("phone");
      // GoogleCheckoutTask stops this same listener when a purchase request is not sent.
      this.telephony.listen(this.listener, 2);
   }

   @Override
   public final void showView() {
      // 8 is View.GONE, so these five detail texts are hidden.
      this.dialog.subtitleText.setVisibility(8);
      this.dialog.priceText.setVisibility(8);
      this.dialog.statusText.setVisibility(8);
      this.dialog.hintText.setVisibility(8);
      this.dialog.extraText.setVisibility(8);
      if(AppConfig.getInstance().googlePlayReady) {
         Log.i("<< ZalleRia >>", "Google Play is ready");
      } else {
         Log.i("<< ZalleRia >>", "Google market is unavaiable. Please check the Google Play is installed in your phone.");
         Log.i("Android Reference URL", "http://developer.android.com/guide/market/billing/billing_overview.html#billing-limitations");
      }
   }

   @Override
   public final void startPayment(float amount) {
      if(this.dialog != null) {
         this.dialog.dismiss();
      }

      ActionState state = ActionState.getInstance();
      state.setAction(this.config.marketLabel());
      state.setActive(true);
      (new GoogleCheckoutTask(this, (byte)0)).execute(new Context[]{this.context});
   }
}
