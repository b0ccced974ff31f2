package com.zalleria.checkout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import com.unalis.sdk.payment.PaymentInfo;
import com.unalis.sdk.payment.PaymentsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalleria.payment.ErrorCodes;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

/**
 * Fetches the Unalis payment details in the background, then launches PaymentsActivity for a
 * result on the UI thread.
 */
final class UnalisRequestTask extends AsyncTask<Context, Integer, String> {

 private UnalisHandler owner;

 private PurchaseHelper helper;

 private ProgressDialog progressDialog;

 private UnalisRequestTask(UnalisHandler uh) {
  this.owner = uh;
  this.progressDialog = PaymentHelper.createLoadingDialog(this.owner.context);
 }

 UnalisRequestTask(UnalisHandler uh, byte ignored) {
  this(uh);
 }

 private String requestUrl() {
  try {
   // Throws when the pool thread already has a looper. That case is logged and ignored.
   Looper.prepare();
  } catch (Exception localException1) {
   Logger.log("Error in getting Unalis request url", localException1.getMessage());
  }
  this.helper = new PurchaseHelper(this.owner.context);
  return this.helper.requestUnalisPayment(this.owner.context);
 }

 @Override
 protected final String doInBackground(Context...params) {
  return requestUrl();
 }

 @Override
 protected final void onPostExecute(String url) {
  super.onPostExecute(url);
  this.progressDialog.dismiss();
  // Both dialogs close before the reply is handled, so errors show over the host screen.
  if (this.owner.dialog != null)
   this.owner.dialog.dismiss();
  if (url == null) {
   PaymentHelper.showErrorForCode(this.owner.context, this.helper.getErrorCode(), this.helper.getErrorMessage());
  } else {
   Logger.log("Result", url);
   try {
    // The reply must hold a SUCCESS object with the string fields product_name,
    // product_description and price.
    JSONObject json = new JSONObject(url);
    JSONObject success = json.getJSONObject("SUCCESS");
    Intent intent = new Intent(this.owner.context, PaymentsActivity.class);
    // The price is parsed as a double and truncated, so "49.9" becomes 49.
    PaymentInfo payment = new PaymentInfo(success.getString("product_name"), success.getString("product_description"), (int) Double.parseDouble(success.getString("price")), false);
    // Request code 8 identifies the result, and the context must be an Activity.
    intent.putExtra("com.unalis.sdk.paymentinfo", payment);
    ((Activity) this.owner.context).startActivityForResult(intent, 8);
   } catch (JSONException e) {
    Logger.log("Exception in Unalis Request", e.getMessage());
    PaymentHelper.showErrorForCode(this.owner.context, ErrorCodes.GENERAL, e.getMessage());
   } catch (ClassCastException localClassCastException1) {
    Logger.log("Invalid cast exception in Unalis payment", localClassCastException1.getMessage());
   } catch (Exception localException2) {
    Logger.log("General exception in Unalis payment", String.valueOf(localException2.getMessage()) + " " + "");
    PaymentHelper.showErrorForCode(this.owner.context, ErrorCodes.GENERAL, localException2.getMessage());
   }
  }
  return;
 }

 @Override
 protected final void onPreExecute() {
  super.onPreExecute();
  this.progressDialog.show();
 }
}
