package com.zalleria.checkout;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.zalleria.activities.ZalleRiaMainActivity;
import com.zalleria.activities.PaymentViewHelper;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppSession;
import com.zalleria.model.PaymentMethod;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;
import com.samsungapps.plasma.Plasma;

public final class PlasmaItemTask extends AsyncTask<Context, Integer, Boolean> {

 private PurchaseHelper helper;

 private PaymentViewHelper activityRef;

 private PlasmaHandler owner;

 public ProgressDialog progressDialog = null;

 private PlasmaItemTask(PlasmaHandler plasmaH) {
  this.owner = plasmaH;
  this.helper = new PurchaseHelper(owner.context);
  progressDialog = PaymentHelper.createLoadingDialog(owner.context);
  activityRef = new PaymentViewHelper(this);
 }

 PlasmaItemTask(PlasmaHandler plasmaH, byte ignored) {
  this(plasmaH);
 }

 public static PlasmaHandler getOwner(PlasmaItemTask task) {
  return task.owner;
 }

 private Boolean doCheck() {
  try {
   Looper.prepare();
  } catch (Exception e) {
   Logger.log("Error in getting Cherry Credit", e.getMessage());
  }
  return helper.requestPlasmaItem(this.owner.context);
 }

 @Override
 protected final Boolean doInBackground(Context...params) {
  return doCheck();
 }

 @Override
 protected final void onPostExecute(Boolean status) {
  if (status) {
   this.owner.plasma = new Plasma(AppSession.getInstance().getPlasmaGroupId(), (ZalleRiaMainActivity) this.owner.context);
   this.owner.plasma.setPlasmaListener((ZalleRiaMainActivity) this.owner.context);
   this.owner.plasma.setDeveloperFlag(0);
   this.owner.plasma.setShowProgressDialog(false);
   this.owner.dialog.descriptionText.setVisibility(0);
   this.owner.dialog.subtitleText.setVisibility(8);
   this.owner.dialog.hintText.setVisibility(8);
   this.owner.dialog.extraText.setVisibility(8);
   this.owner.dialog.statusText.setVisibility(8);
   ActionState.getInstance().setAction(this.owner.strings.samsungLabel());
   if (AppSession.getInstance().getPrices().containsKey(PaymentMethod.PLASMA.name())) {
    this.progressDialog.dismiss();
    this.owner.dialog.showPrice(PaymentMethod.PLASMA);
   } else {
    this.owner.plasma.requestItemInformationList(0, 1, 21);
   }
   ZalleRiaMainActivity.setItemCallback(activityRef);
  } else {
   this.progressDialog.dismiss();
   PaymentHelper.showErrorForCode(this.owner.context, this.helper.getErrorCode(), this.helper.getErrorMessage());
  }
  super.onPostExecute(status);
 }

 @Override
 protected final void onPreExecute() {
  this.progressDialog.show();
  this.owner.dialog.priceText.setText("");
  super.onPreExecute();
 }
}
