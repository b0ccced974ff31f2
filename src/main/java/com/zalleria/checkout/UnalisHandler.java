package com.zalleria.checkout;

import android.app.Dialog;
import android.content.Context;

import com.zalleria.dialog.PaymentDialog;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppSession;
import com.zalleria.model.PaymentMethod;
import com.zalleria.payment.Logger;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Unalis payment step. It shows the UNALIS price, and on Buy it fetches the payment details before
 * opening the Unalis payment screen.
 */
public final class UnalisHandler implements PaymentStep { 

 Context context; 

 PaymentDialog dialog;

 private Strings strings;

 public UnalisHandler(Context _context, Dialog _dialog) {
  this.context = _context;
  this.dialog = (PaymentDialog) _dialog;
  this.strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);
 }

 @Override
 public final void showView() {
  try {
   NumberFormat.getCurrencyInstance(Locale.US).format(AppSession.getInstance().getPrice() / 100.0F).substring(1);
   this.dialog.descriptionText.setVisibility(0);
   this.dialog.subtitleText.setVisibility(8);
   this.dialog.hintText.setVisibility(8);
   this.dialog.extraText.setVisibility(8);
   this.dialog.statusText.setVisibility(8);
   this.dialog.showPrice(PaymentMethod.UNALIS);
   ActionState.getInstance().setAction(this.strings.unalisLabel());
   return;
  } catch (Exception localException1) {
   localException1.getMessage();
   Logger.log();
   localException1.printStackTrace();
  }
 }

 @Override
 public final void startPayment(float paramFloat) {
  new UnalisRequestTask(UnalisHandler.this, (byte) 0).execute(new Context[0]);
 }
}
