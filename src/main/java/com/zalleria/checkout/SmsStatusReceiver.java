package com.zalleria.checkout;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalleria.payment.Logger;

import java.util.Timer;

/**
 * Handles the SMS delivery report. The timer is cancelled first so the 20-second timeout cannot
 * also fire.
 */
final class SmsStatusReceiver extends BroadcastReceiver {

 private final Timer timer;

 private final Thread waitThread;

 private SmsSendTask owner;

 SmsStatusReceiver(SmsSendTask task, Timer timer, Thread thread) {
  this.owner = task;
  this.timer = timer;
  this.waitThread = thread;
 }

 @Override
 public final void onReceive(final Context arg0, final Intent arg1) {
  Logger.log("Sms receive Status", getResultCode());
  timer.cancel();
  timer.purge();
  switch (getResultCode()) {
  case Activity.RESULT_OK:
   // On success the waiter thread checks the payment status before closing the dialog.
   waitThread.start();
   owner.owner.context.unregisterReceiver(owner.owner.smsReceiver);
   break;
  case Activity.RESULT_CANCELED:
   owner.progressDialog.dismiss();
   owner.owner.context.unregisterReceiver(owner.owner.smsReceiver);
   owner.owner.purchased = false;
   owner.owner.dialog.cancel();
   break;
  // Other result codes leave the receiver registered, with the timeout already cancelled.
  default:
   break;
  }
 }
}
