package com.zalleria.checkout;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.zalleria.dialog.PaymentDialog;
import com.zalleria.model.AppSession;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;
import com.samsungapps.plasma.Plasma;

public final class PlasmaHandler implements PaymentStep {

 Context context;

 Strings strings;

 Plasma plasma = null;

 public PaymentDialog dialog;

 public PlasmaHandler(Context _context, Dialog _dialog) {
  context = _context;
  dialog = (PaymentDialog) _dialog;
  strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);
 }

 @Override
 public final void showView() {
  // Runs 200 ms later on this thread's looper. plasma stays null until PlasmaStarter runs, and
  // startPayment relies on it being set.
  new Handler().postDelayed(new PlasmaStarter(this), 200L);
 }

 @Override
 public final void startPayment(float price) {
  plasma.setShowProgressDialog(true);
  // Truncating the millisecond clock to int can give a negative value.
  plasma.requestPurchaseItem((int) System.currentTimeMillis(), AppSession.getInstance().getPlasmaItemId());
  dialog.dismiss();
 }
}
