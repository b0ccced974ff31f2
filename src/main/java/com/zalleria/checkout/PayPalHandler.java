package com.zalleria.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.zalleria.dialog.PaymentDialog;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.model.ActionState;
import com.zalleria.model.PaymentMethod;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;
import com.paypal.android.MEP.a_2;
import com.paypal.android.MEP.e;
import com.paypal.android.MEP.i;
import com.paypal.android.MEP.j;
import com.paypal.android.MEP.k;

import java.math.BigDecimal;

public final class PayPalHandler implements PaymentStep {

 Context context;
 com.zalleria.dialog.PaymentDialog dialog;
 Strings strings;
 e payService;
 a_2 payButton;

 Handler handler = new android.os.Handler();

 public PayPalHandler(Context _context, Dialog _dialog) {
  context = _context;
  dialog = (PaymentDialog) _dialog;
  strings = com.zalleria.ui.SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);
 }

 final Runnable showProgressTask = new PayPalProgressTask(PayPalHandler.this);

 ProgressDialog progressDialog;

 final Runnable updateUiTask = new PayPalViewUpdater(PayPalHandler.this);

 @Override
 public final void showView() {
  ActionState.getInstance().setAction(strings.paypalLabel());
  dialog.showPrice(PaymentMethod.PAYPAL);
  new PayPalSetupThread(PayPalHandler.this).start();
 }

 @Override
 public final void startPayment(float price) {
  k Payment = new k();
  Payment.a(new BigDecimal(Float.toString(price)));
  Payment.a("USD");
  Payment.b(AppConfig.getInstance().payPalRecipient);
  Payment.d("Paylet");
  Payment.a(1);
  Payment.c(new StringBuilder("Cid_").append(AppConfig.getInstance().clientId).append("-").append(AppSession.getInstance().getProductId()).toString());
  Payment.e("In-app payment with Paylet");
  i Invoice1 = new i();
  j Item1 = new j();
  Item1.a(new StringBuilder().append(AppConfig.getInstance().appName).append(" - ").append(AppSession.getInstance().getProductName()).toString());
  Item1.b(new StringBuilder("MV_").append(AppSession.getInstance().getProductId()).toString());
  Item1.a(new BigDecimal(Float.toString(price)));
  Item1.b(new BigDecimal(Float.toString(price)));
  Item1.a(1);
  Invoice1.c().add(Item1);
  Payment.a(Invoice1);
  Toast.makeText(context, new StringBuilder(String.valueOf(strings.progressTitle())).append(", ").append(strings.progressMessage()).toString(), 2000).show();
  Intent paypalIntent = e.a().a(Payment, context);
  ((Activity) context).startActivityForResult(paypalIntent, 4);
 }
}
