/*
 * Requests a Zong payment from the backend off the main thread, then builds a ZongPaymentRequest
 * and launches the ZongUI activity. The background step yields a Boolean, and false closes the
 * payment dialog and shows the helper's error. On true, the request is filled from the device
 * country, app name, SIM phone number and operator, session currency and transaction reference. It
 * also gets the split purchase URL and the session's Zong price. ZongUI is then started with
 * request code 3 and the payment dialog is closed; any exception during this setup closes the
 * dialog and reports a general error.
 */
package com.zalleria.checkout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.Html;

import com.zalleria.database.ProductDatabase;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.model.PaymentMethod;
import com.zalleria.model.PaymentPrice;
import com.zalleria.payment.ErrorCodes;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;
import com.telnerix.android.engine.activities.ZongPaymentRequest;
import com.telnerix.android.engine.provider.ZongPhoneManager;
import com.telnerix.android.engine.ui.ZongUI;

import java.net.URLDecoder;

final class ZongPaymentTask extends AsyncTask
{
  /**
   * Assigned in the background step and read in onPostExecute for its error code and message.
   */
  private PurchaseHelper service;
  private ZongPayment zongPayment;
  private ProgressDialog progressDialog;

  private ZongPaymentTask(ZongPayment paramZongPayment)
  {
    this.zongPayment = paramZongPayment;
    this.progressDialog = PaymentHelper.createLoadingDialog(paramZongPayment.context);
  }

  ZongPaymentTask(ZongPayment paramZongPayment, byte paramByte)
  {
    this(paramZongPayment);
  }

  private Boolean verifyZong()
  {
    try
    {
      Looper.prepare();
    }
    catch (Exception localException)
    {
      Logger.log("Error in getZong", localException.getMessage());
    }
    this.service = new PurchaseHelper(this.zongPayment.context);
    return Boolean.valueOf(this.service.requestZongPayment(this.zongPayment.context));
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return verifyZong();
  }

  protected final void onPostExecute(Object paramObject)
  {
    Boolean localBoolean = (Boolean)paramObject;
    super.onPostExecute(localBoolean);
    this.progressDialog.dismiss();
    // The error code and message come from the service instance that ran the background request.
    if (!localBoolean.booleanValue())
    {
      this.zongPayment.dialog.dismiss();
      PaymentHelper.showErrorForCode(this.zongPayment.context, this.service.getErrorCode(), this.service.getErrorMessage());
    }
    else
    {
      ZongPayment payment = this.zongPayment;
      // Read only after the background request succeeded; trim removes surrounding whitespace
      // before the URL is split.
      String purchaseUrl = AppSession.getInstance().getPurchaseUrl().trim();
      try
      {
        // A separate helper instance; its error code and message are what the empty-URL branch
        // reports.
        PurchaseHelper helper = new PurchaseHelper(payment.context);
        ProductDatabase database = new ProductDatabase();
        String transactionRef = AppSession.getInstance().getTransactionRef();
        ZongPaymentRequest request = new ZongPaymentRequest();
        request.setSimulationMode(false);
        request.setDebugMode(false);
        request.setCountry(database.getCountryCode(payment.context).toUpperCase());
        request.setAppName(AppConfig.getInstance().appName);
        request.setCustomerKey("YOUR_ZONG_CUSTOMER_KEY");
        request.setLang("en");
        request.setTransactionRef(transactionRef);
        // getMsisdn receives the SIM's ISO country code in upper case, and its result becomes the
        // request's phone number.
        request.setPhoneNumber(ZongPhoneManager.getInstance().getPhoneState(payment.context)
            .getMsisdn(ZongPhoneManager.getInstance().getPhoneState(payment.context).getSimIsoCountry().toUpperCase()));
        request.setMno(ZongPhoneManager.getInstance().getPhoneState(payment.context).getSimOp());
        request.setCurrency(AppSession.getInstance().getCurrency());
        Logger.log("Transaction Ref", transactionRef);
        // The purchase URL carries the purchase key as its query part
        int keyIndex = purchaseUrl.indexOf("?purchaseKey=");
        // Everything after the marker is URL-decoded into the key, and everything before it
        // becomes the base URL. Example: /pay?purchaseKey=a%2Bb gives key a+b and base /pay. If
        // the marker is absent, indexOf returns -1, substring(0, -1) throws, and the catch below
        // reports a general error.
        String purchaseKey = URLDecoder.decode(purchaseUrl.substring("?purchaseKey=".length() + keyIndex));
        String baseUrl = purchaseUrl.substring(0, keyIndex);
        // The price map is keyed by payment method name, so this reads the ZONG entry; its amount
        // is narrowed to float.
        PaymentPrice price = (PaymentPrice) AppSession.getInstance().getPrices().get(PaymentMethod.ZONG.name());
        float amount = (float) price.amount;
        Logger.log("URL", baseUrl);
        request.setUrl(baseUrl);
        // Adds one price point with quantity 1. The first label is the app name and product name;
        // the second is the product name followed by the Zong prefix, amount and suffix, with
        // prefix and suffix rendered from HTML. Example: prefix $, amount 1.99 and suffix USD give
        // "Name - $ 1.99 USD".
        request.addPricePoint(purchaseKey, amount, 1,
            String.valueOf(AppConfig.getInstance().appName) + " - " + AppSession.getInstance().getProductName(),
            String.valueOf(AppSession.getInstance().getProductName()) + " - "
            + Html.fromHtml(((PaymentPrice) AppSession.getInstance().getPrices().get(PaymentMethod.ZONG.name())).prefix)
            + " " + amount + " "
            + Html.fromHtml(((PaymentPrice) AppSession.getInstance().getPrices().get(PaymentMethod.ZONG.name())).suffix));
        Logger.log("Payment Request",
            "purchaseKey = " + purchaseKey + ", amount = " + amount + ", quantity = 1, label = " + AppSession.getInstance().getProductName());
        // Stored in ActionState before the empty check, so the URL is recorded even when the
        // launch is skipped.
        ActionState.getInstance().setPurchaseUrl(purchaseUrl);
        if (!purchaseUrl.equals("") && purchaseUrl != null)
        {
          // The context must be an Activity for the cast below. The request travels as an Intent
          // extra under com.telnerix.intent.Request, and the result returns to that activity with
          // request code 3.
          Intent intent = new Intent(payment.context, ZongUI.class);
          intent.putExtra("com.telnerix.intent.Request", request);
          ((Activity) payment.context).startActivityForResult(intent, 3);
          payment.dialog.dismiss();
        }
        else
        {
          PaymentHelper.showErrorForCode(payment.context, helper.getErrorCode(), helper.getErrorMessage());
        }
      }
      catch (Exception localException)
      {
        // Any failure while building or launching the request, such as a missing marker or price
        // entry, ends here with the general error code.
        Logger.log("Error in ZongPayment", localException.getMessage());
        payment.dialog.dismiss();
        PaymentHelper.showErrorForCode(payment.context, ErrorCodes.GENERAL, localException.getMessage());
      }
    }
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
    this.progressDialog.show();
  }

}
