// Stand-in for the Zong payment engine: the activity that runs a phone-bill payment
// (carrier check from the SIM state, payment, result). A payment fails unless setPaymentSuccessful(true) was called.
package com.telnerix.android.engine.process;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.telnerix.android.engine.activities.ZongPaymentRequest;
import com.telnerix.android.engine.activities.ZongPricePointsElement;
import com.telnerix.android.engine.provider.ZongPhoneManager;

import java.text.NumberFormat;
import java.util.HashMap;

public class ZongActivityProcess extends Activity
{
	private static final String EXTRA_REQUEST = "com.telnerix.intent.Request";

	private static final long PAYMENT_STEP_MILLIS = 1000;

	private static final HashMap<String, String> texts = new HashMap<String, String>();
	static
	{
		texts.put("ui.amount.title", "Amount:");
		texts.put("ui.cancel", "Cancel");
		texts.put("ui.close", "Close");
		texts.put("ui.continue", "Continue");
		texts.put("ui.ok", "OK");
		texts.put("ui.confirm.title", "Confirm your purchase");
		texts.put("ui.confirm.accept", "Accept");
		texts.put("ui.confirm.refuse", "Decline");
		texts.put("ui.confirm.edit.mobile", "Edit");
		texts.put("ui.dialog.edit.mobile.title", "Mobile number");
		texts.put("ui.dialog.edit.mobile.message", "Enter the mobile number to bill, with its country code if it is not from your country.");
		texts.put("ui.dialog.edit.mobile.hint", "Mobile number");
		texts.put("ui.dialog.error.title", "Payment failed");
		texts.put("ui.error.carrier.down.title", "Carrier unavailable");
		texts.put("ui.error.carrier.down.msg", "Your mobile carrier cannot be reached. The payment may fail.");
		texts.put("ui.home.title", "Pay by mobile phone");
		texts.put("ui.home.billto", "Bill to:");
		texts.put("ui.home.package", "Choose a package:");
		texts.put("ui.home.buy", "Buy");
		texts.put("ui.progress.title", "Payment in progress");
		texts.put("ui.progress.start", "Starting the payment...");
		texts.put("ui.tc", "Terms and conditions");
		texts.put("ui.tc.charges", "The amount will be charged to your mobile phone bill. ");
		texts.put("ui.tc.buying", "By accepting you confirm the purchase. ");
		texts.put("ui.tc.support", "For help, contact your mobile carrier.");
	}

	private static boolean paymentSuccessful;

	protected int processMode;

	private ZongPaymentRequest request;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static void setPaymentSuccessful(boolean successful)
	{
		paymentSuccessful = successful;
	}

	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		handler.post(new Runnable()
		{
			public void run()
			{
				onCarrierCheck(new CarrierStatus(ZongPhoneManager.getInstance().getPhoneState(ZongActivityProcess.this).isSimReady()));
			}
		});
	}

	protected void onDestroy()
	{
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	public void setRequest(ZongPaymentRequest request)
	{
		this.request = request;
	}

	public ZongPaymentRequest getRequest()
	{
		return request;
	}

	public String localize(String key)
	{
		String text = texts.get(key);
		return text != null ? text : key;
	}

	public void startPayment()
	{
		onPaymentStart();
		final ZongPaymentRequest payment = request;
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				onMessageUpdate(new ProgressEvent("Billing " + payment.getPhoneNumber()));
			}
		}, PAYMENT_STEP_MILLIS);
		handler.postDelayed(new Runnable()
		{
			public void run()
			{
				onPaymentResult(charge(payment));
			}
		}, 2 * PAYMENT_STEP_MILLIS);
	}

	private static PaymentResult charge(ZongPaymentRequest payment)
	{
		if (!paymentSuccessful)
		{
			return new PaymentResult(null, new PaymentError("The payment was refused by your mobile carrier."));
		}
		ZongPricePointsElement pricePoint = payment.getCurrentPricePoint();
		NumberFormat format = payment.getCurrencyFormatter();
		return new PaymentResult(new PaymentDetails(pricePoint.getItemDesc(), "Billed to " + payment.getPhoneNumber(),
				"Total: " + format.format(pricePoint.getAmount()), "Cost: " + format.format(pricePoint.getAmount()), "Tax: " + format.format(0)), null);
	}

	public void cancelPayment()
	{
		handler.removeCallbacksAndMessages(null);
		setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_REQUEST, request));
		finish();
	}

	public void finishPayment()
	{
		finish();
	}

	public void onCarrierCheck(CarrierStatus status)
	{
	}

	public void onPaymentStart()
	{
	}

	public void onMessageUpdate(ProgressEvent event)
	{
	}

	public void onPaymentResult(PaymentResult result)
	{
		if (result.isSuccessful())
		{
			setResult(RESULT_OK, new Intent().putExtra(EXTRA_REQUEST, request));
		}
	}
}
