package com.zalleria.checkout;

import android.os.Looper;

import com.zalleria.model.ActionState;

/**
 * Started once delivery is confirmed. It checks the payment status up to five times, with waits of
 * 5, 10, 20 and 30 seconds reduced by how long the previous check took.
 */
final class SmsConnectionWaiter extends Thread {

 private boolean connected;

 private SmsSendTask owner;

 SmsConnectionWaiter(SmsSendTask task) {
  this.owner = task;
 }

 @Override
 public final void run() {
  // Prepared so that code run on this thread which creates a Handler does not fail.
  Looper.prepare();
  // Poll the payment status, waiting longer between each attempt
  this.connected = SmsHandler.checkConnection(owner.helper, owner.owner.context);
  long start = System.currentTimeMillis();
  long end = System.currentTimeMillis();
  long diff = end - start;
  if (!this.connected) {
   owner.postProgress(new String[] {
    "Connecting to your operator."
   });
   long rem = 5000L - diff;
   try {
    Thread.sleep(rem);
   } catch (InterruptedException e) {
   }
   start = System.currentTimeMillis();
   this.connected = SmsHandler.checkConnection(owner.helper, owner.owner.context);
   end = System.currentTimeMillis();
   diff = end - start;
   if (!this.connected) {
    owner.postProgress(new String[] {
     "Still connecting to your operator."
    });
    // For example, a check that took 1200 ms leaves an 8800 ms sleep.
    rem = 10000L - diff;
    try {
     Thread.sleep(rem);
    } catch (InterruptedException e) {
    }
    start = System.currentTimeMillis();
    this.connected = SmsHandler.checkConnection(owner.helper, owner.owner.context);
    end = System.currentTimeMillis();
    diff = end - start;
    if (!this.connected) {
     owner.postProgress(new String[] {
      "This is taking some time, still connecting to your operator."
     });
     rem = 20000L - diff;
     try {
      Thread.sleep(rem);
     } catch (InterruptedException e) {
     }
     start = System.currentTimeMillis();
     this.connected = SmsHandler.checkConnection(owner.helper, owner.owner.context);
     end = System.currentTimeMillis();
     diff = end - start;
     if (!this.connected) {
      rem = 30000L - diff;
      try {
       Thread.sleep(rem);
      } catch (InterruptedException e) {
      }
      this.connected = SmsHandler.checkConnection(owner.helper, owner.owner.context);
     }
    }
   }
  }
  super.run();
  // The last check decides the result, which the cancel listener reads.
  owner.owner.purchased = this.connected;
  owner.progressDialog.dismiss();
  // Must be set before cancel, or the cancel listener reports nothing.
  ActionState.getInstance().setAction(owner.owner.strings.smsAction());
  owner.owner.dialog.cancel();
 }
}
