package com.zalleria.checkout;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.zalleria.model.ActionState;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.state.PaymentState;

/**
 * Runs on every cancel of the payment dialog and reports the SMS outcome, but only while the
 * current action is the SMS action.
 */
final class SmsCancelListener implements DialogInterface.OnCancelListener {

 private final Context context;

 private SmsHandler owner;

 SmsCancelListener(SmsHandler paramSmsHandler, Context paramContext) {
  this.owner = paramSmsHandler;
  this.context = paramContext;
 }

 @Override
 public final void onCancel(DialogInterface paramDialogInterface) {
  // Reset before any check, so the status is cleared even for other actions.
  PaymentState.status = 0;
  if (ActionState.getInstance().getAction().equals(owner.strings.smsAction())) {
   if (this.owner.purchased) {
    Log.i("<< Paylet >>", "Purchase is successful.");
    PaymentHelper.handleUserCheck(this.context, null);
    return;
   }
   // A specific result message takes precedence over the generic failure message.
   if (this.owner.resultMessage != null && !this.owner.resultMessage.equals("")) {
    PaymentHelper.showMessageDialog(this.context, this.owner.resultMessage);
    return;
   }
   PaymentHelper.showMessageDialog(this.context, this.owner.strings.paymentFailedMessage());
  }
 }
}
