package com.zalleria.checkout;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;

import com.zalleria.dialog.PaymentDialog;
import com.zalleria.model.ActionState;
import com.zalleria.model.PaymentMethod;
import com.zalleria.payment.PurchaseHelper;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

/**
 * SMS payment step. The send task and its helpers write the result fields, and the cancel listener
 * reads them.
 */
public final class SmsHandler implements PaymentStep {

 PaymentDialog dialog;

 Strings strings;

 Context context;

 BroadcastReceiver smsReceiver;

 String resultMessage;

 boolean purchased = false;

 public SmsHandler(Context _context, Dialog _dialog) {
  dialog = (PaymentDialog) _dialog;
  context = _context;
  strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);
  // Every cancel of this dialog goes through this listener, including cancels from the send task,
  // its receiver and its timeout.
  dialog.setOnCancelListener(new SmsCancelListener(SmsHandler.this, context));
 }

 /**
  * Static so the waiter thread can poll with the task's helper.
  */
 public static boolean checkConnection(PurchaseHelper helper, Context context) {
  return helper.queryPaymentStatus(context);
 }

 @Override
 public final void showView() {
  ActionState.getInstance().setAction(strings.smsAction());
  dialog.subtitleText.setVisibility(8);
  dialog.hintText.setVisibility(8);
  dialog.extraText.setVisibility(8);
  dialog.balanceText.setVisibility(0);
  dialog.titleText.setVisibility(0);
  dialog.cancelButton.setVisibility(0);
  dialog.buyButton.setVisibility(0);
  dialog.descriptionText.setVisibility(0);
  dialog.statusText.setVisibility(0);
  dialog.statusText.setText(strings.getZongDescription());
  dialog.priceText.setVisibility(0);
  dialog.priceText.setTextSize(20);
  dialog.showPrice(PaymentMethod.MACROKIOSK);
 }

 @Override
 public final void startPayment(float price) {
  new SmsSendTask(SmsHandler.this, (byte) 0).execute(new Context[0]);
 }
}
