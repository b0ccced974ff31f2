package com.zalleria.checkout;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;
import android.telephony.SmsManager;

import com.zalleria.model.ActionState;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

import java.util.Timer;

/**
 * Requests an SMS payment, then sends the SMS and waits for delivery. The outcome is always
 * reported by cancelling the dialog, and doInBackground always returns false.
 */
final class SmsSendTask extends AsyncTask<Context, String, Boolean> {

 ProgressDialog progressDialog;

 SmsHandler owner;

 PurchaseHelper helper;

 private int retryCount;

 private SmsSendTask(SmsHandler smsHandler) {
  this.owner = smsHandler;
  this.progressDialog = PaymentHelper.createLoadingDialog(this.owner.context);
  this.retryCount = 0;
 }

 SmsSendTask(SmsHandler smsHandler, byte ignored) {
  this(smsHandler);
 }

 // Lets the waiting thread post progress messages to the dialog
 final void postProgress(String...values) {
  publishProgress(values);
 }

 private Boolean sendSms() {
  Timer timer = new Timer();
  Thread waitThread = new SmsConnectionWaiter(SmsSendTask.this);
  try {
   // Looper.prepare throws on a thread that already has a looper, such as a reused pool thread,
   // and that error is ignored.
   Looper.prepare();
  } catch (Exception localException2) {
  }
  this.helper = new PurchaseHelper(this.owner.context);
  this.owner.purchased = this.helper.requestSmsPayment(this.owner.context);
  Logger.log("result", this.owner.purchased);
  Logger.log("asu", AppConfig.getInstance().signalStrength);
  String model = Build.MODEL;
  String manufacturer = Build.MANUFACTURER;
  // Fails when the request is refused, or when signal strength is 3 or less, unless the device
  // matches both the model and the manufacturer checked here.
  if ((!this.owner.purchased) || ((AppConfig.getInstance().signalStrength <= 3) && ((!model.equalsIgnoreCase("GT-I9100")) || (!manufacturer.equalsIgnoreCase("samsung"))))) {
   this.progressDialog.dismiss();
   ActionState.getInstance().setAction(this.owner.strings.smsAction());
   if ((AppConfig.getInstance().signalStrength <= 3) && ((!model.equalsIgnoreCase("GT-I9100")) || (!manufacturer.equalsIgnoreCase("samsung")))) {
    Logger.log("Signal Strength 2", 0);
    this.owner.resultMessage = this.owner.strings.lowSignalMessage();
   } else {
    Logger.log("Signal Strength 1", 0);
    this.owner.resultMessage = this.owner.strings.paymentFailedMessage();
   }
   // Forced false before cancel so the cancel listener shows resultMessage.
   this.owner.purchased = false;
   this.owner.dialog.cancel();
  } else {
   publishProgress(new String[] {
    "Sending SMS to Your Carrier"
   });
   AppSession appSession = AppSession.getInstance();
   String sendTo = appSession.getSmsNumber();
   String sendText = appSession.getSmsText();
   // Only delivery is tracked, through an SMS_DELIVERED broadcast. No sent-status intent is
   // passed.
   PendingIntent pi = PendingIntent.getBroadcast(this.owner.context, 0, new Intent("SMS_DELIVERED"), 0);
   // The receiver and the timeout share the timer. Whichever fires first unregisters the receiver.
   owner.smsReceiver = new SmsStatusReceiver(SmsSendTask.this, timer, waitThread);
   this.owner.context.registerReceiver(this.owner.smsReceiver, new IntentFilter("SMS_DELIVERED"));
   SmsManager sms = SmsManager.getDefault();
   Logger.log("Signal Strength", 0);
   sms.sendTextMessage(sendTo, null, sendText, null, pi);
   // If no delivery report arrives within 20 seconds, SmsTimeoutTask closes the dialog as a
   // failure.
   timer.schedule(new SmsTimeoutTask(SmsSendTask.this), 20000L);
  }
  return false;
 }

 @Override
 protected final Boolean doInBackground(Context...params) {
  return sendSms();
 }

 @Override
 protected final void onPreExecute() {
  super.onPreExecute();
  this.progressDialog.show();
 }

 @Override
 protected final void onProgressUpdate(String...values) {
  // Only the first value of each update is shown.
  this.progressDialog.setMessage(values[0]);
 }
}
