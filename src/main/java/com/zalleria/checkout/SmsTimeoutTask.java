package com.zalleria.checkout;

import java.util.TimerTask;

/**
 * Runs on the timer thread after 20 seconds without a delivery report and reports the payment as
 * failed.
 */
final class SmsTimeoutTask extends TimerTask {

 private SmsSendTask owner;

 SmsTimeoutTask(SmsSendTask task) {
  this.owner = task;
 }

 @Override
 public final void run() {
  owner.progressDialog.dismiss();
  owner.owner.context.unregisterReceiver(owner.owner.smsReceiver);
  owner.owner.purchased = false;
  owner.owner.dialog.cancel();
 }
}
