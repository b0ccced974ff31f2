/*
 * Asks PurchaseHelper for a store item code in the background. On success it launches the
 * StoreService purchase screen for one unit of that item with startActivityForResult; on failure
 * it shows the helper's error. The host's progress dialog is shown and dismissed only when the
 * host has a dialog, and the host dialog is closed once the purchase screen starts.
 */
package com.zalleria.checkout;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.model.AppSession;
import com.zalleria.payment.ErrorCodes;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

import net.renvifen.hamiapps.sdk.StoreService;
import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;

final class StorePurchaseTask extends AsyncTask {
   private HamiPayment host;
   private PurchaseHelper api;

   private StorePurchaseTask(HamiPayment host) {
      this.host = host;
      // Created on the thread that builds the task, before execute, so doInBackground and
      // onPostExecute share it.
      this.api = new PurchaseHelper(host.context);
   }

   // The byte argument only distinguishes this package-private constructor.
   StorePurchaseTask(HamiPayment host, byte marker) {
      this(host);
   }

   private Boolean requestItemCode() {
      try {
         Looper.prepare();
      } catch (Exception e) {
         Logger.log("Error in getting Cherry Credit", e.getMessage());
      }

      return this.api.requestHami(this.host.context);
   }

   @Override
   protected final Object doInBackground(Object... params) {
      return this.requestItemCode();
   }

   @Override
   protected final void onPostExecute(Object result) {
      boolean success = ((Boolean)result).booleanValue();
      // Same condition as onPreExecute, so the progress dialog is dismissed only when it was
      // shown.
      if(this.host.dialog != null) {
         this.host.progressDialog.dismiss();
      }

      if(success) {
         Intent intent = null;

         String itemId;
         try {
            itemId = this.host.context.getPackageName();
            // The package name, a dot and the session's item code form the item id: package
            // com.example.app with code gold100 gives com.example.app.gold100.
            itemId = (new StringBuilder(String.valueOf(itemId))).append(".").append(AppSession.getInstance().getStoreItemCode()).toString();
            intent = StoreService.getPurchaseIntent(this.host.context, itemId, 1);
         } catch (AMNotFoundException e) {
            e.printStackTrace();
         } catch (AMNeedUpdateException e) {
            e.printStackTrace();
         }

         if(intent != null) {
            ((Activity)this.host.context).startActivityForResult(intent, 7);
            if(this.host.dialog != null) {
               this.host.dialog.dismiss();
            }
         } else {
            PaymentHelper.showErrorForCode(this.host.context, ErrorCodes.GENERAL, "");
         }
      } else {
         PaymentHelper.showErrorForCode(this.host.context, this.api.getErrorCode(), this.api.getErrorMessage());
      }

      super.onPostExecute(Boolean.valueOf(success));
   }

   @Override
   protected final void onPreExecute() {
      if(this.host.dialog != null) {
         this.host.progressDialog.show();
      }

      super.onPreExecute();
   }
}
