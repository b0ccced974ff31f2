/*
 * MOL payment step: showView sets the action label and switches the dialog to the MOL price and
 * description. startPayment runs MolRequestTask, which dismisses the dialog when it finishes.
 */
package com.zalleria.checkout;

import android.app.Dialog;
import android.content.Context;

import com.zalleria.model.ActionState;
import com.zalleria.model.AppSession;
import com.zalleria.model.PaymentMethod;
import com.zalleria.dialog.PaymentDialog;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

import java.text.NumberFormat;
import java.util.Locale;

public final class MolPaymentStep implements PaymentStep {
   Context context;
   PaymentDialog dialog;
   private Strings config;

   public MolPaymentStep(Context context, Dialog dialog) {
      this.context = context;
      this.dialog = (PaymentDialog)dialog;
      Locale locale = context.getResources().getConfiguration().locale;
      this.config = SandboxLayout.selectStrings(locale);
   }

   @Override
   public final void showView() {
      ActionState.getInstance().setAction(this.config.molLabel());
      AppSession session = AppSession.getInstance();
      // The formatted price is computed but not used.
      String price = NumberFormat.getCurrencyInstance(Locale.US).format(session.getPriceCents() / 100.0F);
      // substring(1) drops the leading dollar sign: 1250 cents gives 12.5, formatted as $12.50,
      // which leaves 12.50.
      price = price.substring(1);
      this.dialog.showPrice(PaymentMethod.MOL);
      // 0 is View.VISIBLE and 8 is View.GONE, so of these texts only the description stays shown.
      this.dialog.descriptionText.setVisibility(0);
      this.dialog.subtitleText.setVisibility(8);
      this.dialog.hintText.setVisibility(8);
      this.dialog.extraText.setVisibility(8);
      this.dialog.statusText.setVisibility(8);
   }

   @Override
   public final void startPayment(float amount) {
      (new MolRequestTask(this, (byte)0)).execute(new Context[0]);
   }
}
