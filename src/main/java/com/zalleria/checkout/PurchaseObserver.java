/*
 * Receives Google Play billing callbacks for a GooglePaymentStep. onRequestPurchaseResponse maps
 * the response code to a case: OK only logs, user cancel unbinds billing and finishes the payment,
 * and every other code unbinds and cancels it. onPurchaseStateChange records the state ordinal in
 * AppSession and, only for PURCHASED, posts the step's startTask to verify the purchase. Two
 * lazily built static tables turn enum ordinals into the case numbers the switches use.
 */
package com.zalleria.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.zalleria.model.AppSession;
import com.zalleria.market_billing.BillingObserver;
import com.zalleria.market_billing.PurchaseItem;
import com.zalleria.market_billing.PurchaseState;
import com.zalleria.market_billing.ResponseCode;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;

final class PurchaseObserver extends BillingObserver {
   /**
    * Index is a PurchaseState ordinal and the value is its case number; null until first use.
    */
   private static int[] purchaseStateCodes;
   /**
    * Same layout for ResponseCode ordinals.
    */
   private static int[] responseCodes;
   private Handler handler;
   private GooglePaymentStep owner;

   public PurchaseObserver(GooglePaymentStep owner, Handler handler) {
      super(owner.context, handler);
      this.owner = owner;
      this.handler = handler;
   }

   private static int[] getPurchaseStateMap() {
      int[] codes = purchaseStateCodes;
      if(codes == null) {
         // Sized by PurchaseState.all(); entries not set below stay 0 and fall to a switch's
         // default.
         codes = new int[PurchaseState.all().length];

         try {
            // Each constant is set in its own try, so a NoSuchFieldError for a constant absent at
            // run time skips only that entry. CANCELED maps to 2, PURCHASED to 1 and REFUNDED to
            // 3.
            codes[PurchaseState.CANCELED.ordinal()] = 2;
         } catch (NoSuchFieldError e) {
         }

         try {
            codes[PurchaseState.PURCHASED.ordinal()] = 1;
         } catch (NoSuchFieldError e) {
         }

         try {
            codes[PurchaseState.REFUNDED.ordinal()] = 3;
         } catch (NoSuchFieldError e) {
         }

         purchaseStateCodes = codes;
      }

      return codes;
   }

   private static int[] getResponseCodeMap() {
      int[] codes = responseCodes;
      if(codes == null) {
         codes = new int[ResponseCode.all().length];

         try {
            // onRequestPurchaseResponse handles OK as 1, USER_CANCELED as 2 and ERROR as 7;
            // BILLING_UNAVAILABLE 4, SERVICE_UNAVAILABLE 3, ITEM_UNAVAILABLE 5 and DEVELOPER_ERROR
            // 6 all reach its default branch.
            codes[ResponseCode.RESULT_BILLING_UNAVAILABLE.ordinal()] = 4;
         } catch (NoSuchFieldError e) {
         }

         try {
            codes[ResponseCode.RESULT_DEVELOPER_ERROR.ordinal()] = 6;
         } catch (NoSuchFieldError e) {
         }

         try {
            codes[ResponseCode.RESULT_ERROR.ordinal()] = 7;
         } catch (NoSuchFieldError e) {
         }

         try {
            codes[ResponseCode.RESULT_ITEM_UNAVAILABLE.ordinal()] = 5;
         } catch (NoSuchFieldError e) {
         }

         try {
            codes[ResponseCode.RESULT_OK.ordinal()] = 1;
         } catch (NoSuchFieldError e) {
         }

         try {
            codes[ResponseCode.RESULT_SERVICE_UNAVAILABLE.ordinal()] = 3;
         } catch (NoSuchFieldError e) {
         }

         try {
            codes[ResponseCode.RESULT_USER_CANCELED.ordinal()] = 2;
         } catch (NoSuchFieldError e) {
         }

         responseCodes = codes;
      }

      return codes;
   }

   @Override
   public final void onRequestPurchaseResponse(PurchaseItem item, ResponseCode response) {
      Log.i("<< ZalleRia >>", "Response from Google Play");
      Log.i("Google Play Item Id", item.productId);
      Log.i("Google Play Response Code: " + response.ordinal(), response.name());
      Intent intent = PaymentHelper.buildResultIntent(this.owner.context);
      intent.putExtra("productid", item.productId);
      intent.putExtra("purchasetype", "Pay by Google Market");
      intent.putExtra("responseCode", response.ordinal());
      // Example: RESULT_USER_CANCELED has table value 2, so billing is unbound and finishPayment
      // runs; RESULT_SERVICE_UNAVAILABLE gives 3, which has no case and goes to default.
      switch(getResponseCodeMap()[response.ordinal()]) {
      case 1:
         // The purchase is completed once the signed purchase state arrives in onPurchaseStateChange.
         Logger.log("On Request Purchase Response", "Purchase request sent");
         break;
      case 2:
         // Releases the service bound in GoogleCheckoutTask before finishing; billing may be null,
         // so it is checked.
         if(this.owner.billing != null) {
            this.owner.billing.unbind();
         }

         PaymentHelper.finishPayment((Activity)this.owner.context, (Dialog)null);
         break;
      // RESULT_ERROR takes the same steps as the default branch.
      case 7:
         if(this.owner.billing != null) {
            this.owner.billing.unbind();
         }

         PaymentHelper.cancelPayment((Activity)this.owner.context, (Dialog)null);
         break;
      default:
         if(this.owner.billing != null) {
            this.owner.billing.unbind();
         }

         PaymentHelper.cancelPayment((Activity)this.owner.context, (Dialog)null);
         break;
      }
   }

   @Override
   public final void onPurchaseStateChange(PurchaseState state, String productId, int quantity, long purchaseTime) {
      Logger.log("Google Purchase state", state.name());
      Logger.log("Google Pid", productId);
      Logger.log("purchase Time", (new StringBuilder(String.valueOf(purchaseTime))).append(" ").toString());
      Logger.log("quantity purchased", (new StringBuilder(String.valueOf(quantity))).append(" ").toString());
      Logger.log("Developer payload", (new StringBuilder(String.valueOf(quantity))).append(" ").toString());
      Intent intent = PaymentHelper.buildResultIntent(this.owner.context);
      intent.putExtra("productid", productId);
      intent.putExtra("purchasetype", "Pay by Google Market");
      intent.putExtra("purchaseState", state.ordinal());
      // The ordinal is stored for every state before the switch, so CANCELED and REFUNDED are
      // recorded as well.
      AppSession.getInstance().setPurchaseState(state.ordinal());
      switch(getPurchaseStateMap()[state.ordinal()]) {
      case 1:
         Logger.log("On Purchase State Change", "Market success");
         // After 500 ms, startTask runs on this observer's handler and starts GoogleVerifyTask.
         this.handler.postDelayed(this.owner.startTask, 500L);
         break;
      // CANCELED and REFUNDED only log, and billing stays bound.
      default:
         break;
      }
   }

   @Override
   public final void onBillingSupported(boolean supported) {
      // Only logs the result; nothing here stops the payment flow.
      if(supported) {
         Logger.log("<< ZalleRia >>", "Google Market supported");
      } else {
         Logger.log("<< ZalleRia >>", "Google Market is not supported");
         Intent intent = PaymentHelper.buildResultIntent(this.owner.context);
         intent.putExtra("ProductID", AppSession.getInstance().getProductId());
         intent.putExtra("ProductType", 11);
      }
   }
}
