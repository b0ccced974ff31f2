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
import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalInvoiceData;
import com.paypal.android.MEP.PayPalInvoiceItem;
import com.paypal.android.MEP.PayPalPayment;

import java.math.BigDecimal;

/**
 * PayPal checkout step. showView prepares the service and button on a background thread, and
 * startPayment builds the payment and opens PayPal checkout for a result.
 */
public final class PayPalHandler implements PaymentStep {

 Context context;
 PaymentDialog dialog;
 Strings strings;
 PayPal payService;
 CheckoutButton payButton;

 /**
  * Bound to the looper of the thread that constructs this handler. The setup thread posts all its
  * UI work through it.
  */
 Handler handler = new Handler();

 public PayPalHandler(Context _context, Dialog _dialog) {
  context = _context;
  dialog = (PaymentDialog) _dialog;
  strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);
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
  PayPalPayment payment = new PayPalPayment();
  // Float.toString keeps the short decimal form, so 0.99f becomes 0.99 rather than the binary
  // expansion 0.9900000095367431640625.
  payment.setSubtotal(new BigDecimal(Float.toString(price)));
  payment.setCurrencyType("USD");
  payment.setRecipient(AppConfig.getInstance().payPalRecipient);
  payment.setMerchantName("Paylet");
  payment.setPaymentType(1);
  // For example, clientId 12 and product 7 give "Cid_12-7".
  payment.setCustomID(new StringBuilder("Cid_").append(AppConfig.getInstance().clientId).append("-").append(AppSession.getInstance().getProductId()).toString());
  payment.setMemo("In-app payment with Paylet");
  PayPalInvoiceData invoice = new PayPalInvoiceData();
  PayPalInvoiceItem item = new PayPalInvoiceItem();
  item.setName(new StringBuilder().append(AppConfig.getInstance().appName).append(" - ").append(AppSession.getInstance().getProductName()).toString());
  item.setID(new StringBuilder("MV_").append(AppSession.getInstance().getProductId()).toString());
  item.setTotalPrice(new BigDecimal(Float.toString(price)));
  item.setUnitPrice(new BigDecimal(Float.toString(price)));
  item.setQuantity(1);
  invoice.getInvoiceItems().add(item);
  payment.setInvoiceData(invoice);
  Toast.makeText(context, new StringBuilder(String.valueOf(strings.progressTitle())).append(", ").append(strings.progressMessage()).toString(), 2000).show();
  // The result comes back with request code 4, and the context must be an Activity or the cast
  // fails.
  Intent paypalIntent = PayPal.getInstance().checkout(payment, context);
  ((Activity) context).startActivityForResult(paypalIntent, 4);
 }
}
