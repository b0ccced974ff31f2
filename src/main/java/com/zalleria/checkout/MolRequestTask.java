/*
 * Requests a MOL payment in the background and shows the outcome. A null response closes the
 * step's dialog and shows PurchaseHelper's error. Any other string replaces that dialog with a
 * PaymentPageDialog built from it.
 */
package com.zalleria.checkout;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.dialog.PaymentPageDialog;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class MolRequestTask extends AsyncTask {
   private PurchaseHelper api;
   private MolPaymentStep owner;
   private ProgressDialog progress;

   private MolRequestTask(MolPaymentStep owner) {
      this.owner = owner;
      this.progress = PaymentHelper.createLoadingDialog(owner.context);
   }

   // The byte argument only distinguishes this package-private constructor.
   MolRequestTask(MolPaymentStep owner, byte marker) {
      this(owner);
   }

   private String requestMolResult() {
      try {
         // Throws when the worker thread already has a looper; the catch logs it and goes on.
         Looper.prepare();
      } catch (Exception e) {
         Logger.log("Error in MOL Req", e.getMessage());
      }

      // Kept in a field so onPostExecute can read the error code and message after a null
      // response.
      this.api = new PurchaseHelper(this.owner.context);
      return this.api.requestMolPayment(this.owner.context);
   }

   @Override
   protected final Object doInBackground(Object... params) {
      return this.requestMolResult();
   }

   @Override
   protected final void onPostExecute(Object result) {
      String response = (String)result;
      super.onPostExecute(response);
      this.progress.dismiss();
      if(response == null) {
         // owner.dialog is used here without a null check, so the step must be built with a
         // dialog.
         this.owner.dialog.dismiss();
         PaymentHelper.showErrorForCode(this.owner.context, this.api.getErrorCode(), this.api.getErrorMessage());
      } else {
         Logger.log("Result", response);
         PaymentPageDialog resultDialog = new PaymentPageDialog(this.owner.context, response);
         this.owner.dialog.dismiss();
         resultDialog.show();
      }
   }

   @Override
   protected final void onPreExecute() {
      super.onPreExecute();
      this.progress.show();
   }
}
