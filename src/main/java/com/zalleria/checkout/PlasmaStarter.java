package com.zalleria.checkout;

import android.content.Context;

import com.zalleria.activities.ZalleRiaMainActivity;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppSession;
import com.zalleria.model.PaymentMethod;
import com.samsungapps.plasma.Plasma;

/**
 * Sets up the Plasma client for the dialog. The context must be a ZalleRiaMainActivity, which is
 * also the Plasma listener.
 */
final class PlasmaStarter implements Runnable {

 private PlasmaHandler owner;

 PlasmaStarter(PlasmaHandler paramPlasmaHandler) {
  this.owner = paramPlasmaHandler;
 }

 @Override
 public final void run() {
  // With no item id yet, PlasmaItemTask runs instead and no client is created here.
  if ((AppSession.getInstance().getPlasmaItemId() == null) || (AppSession.getInstance().getPlasmaItemId().equals(""))) {
   new PlasmaItemTask(owner, (byte) 0).execute(new Context[0]);
   return;
  }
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
  // A cached PLASMA price is shown directly. Otherwise the item information is requested from
  // Plasma.
  if (AppSession.getInstance().getPrices().containsKey(PaymentMethod.PLASMA.name())) {
   this.owner.dialog.showPrice(PaymentMethod.PLASMA);
   return;
  }
  this.owner.plasma.requestItemInformationList(0, 1, 21);
 }
}
