/* Stand-in for the PayPal Mobile Express Payment (MEP) library: its checkout screen. Unpaid unless setPaid(true). */
package com.paypal.android.MEP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class PayPalActivity extends Activity {
	public static final String ACTION_PUSH_DIALOG = "com.paypal.android.MEP.PUSH_DIALOG_";
	public static final String ACTION_UPDATE = "com.paypal.android.MEP.UPDATE";
	public static final String ACTION_POP_DIALOG = "com.paypal.android.MEP.POP_DIALOG_";
	public static final String ACTION_CLOSED = "com.paypal.android.MEP.CLOSED";

	static final String EXTRA_PAYMENT = "com.paypal.android.MEP.PAYMENT";
	static final String EXTRA_APP_ID = "com.paypal.android.MEP.APP_ID";
	static final String EXTRA_ENVIRONMENT = "com.paypal.android.MEP.ENVIRONMENT";
	static final String EXTRA_LANGUAGE = "com.paypal.android.MEP.LANGUAGE";
	static final String EXTRA_FEES_PAYER = "com.paypal.android.MEP.FEES_PAYER";
	static final String EXTRA_SHIPPING = "com.paypal.android.MEP.SHIPPING";
	static final String EXTRA_DYNAMIC_AMOUNTS = "com.paypal.android.MEP.DYNAMIC_AMOUNTS";

	private static final String EXTRA_PAY_KEY = "com.paypal.android.PAY_KEY";
	private static final String EXTRA_ERROR_ID = "com.paypal.android.ERROR_ID";
	private static final String EXTRA_ERROR_MESSAGE = "com.paypal.android.ERROR_MESSAGE";
	private static final int RESULT_FAILURE = 2;

	private static PayPalActivity current;
	private static boolean paid;

	/** Whether checkouts get paid from now on. */
	public static synchronized void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	private static synchronized boolean isPaid() {
		return paid;
	}

	public static PayPalActivity getInstance() {
		return current;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		current = this;
		PayPalPayment payment = (PayPalPayment) getIntent().getSerializableExtra(EXTRA_PAYMENT);
		if (payment.getRecipient().length() == 0 || payment.getSubtotal().signum() <= 0) {
			Intent result = new Intent();
			result.putExtra(EXTRA_ERROR_ID, "580022");
			result.putExtra(EXTRA_ERROR_MESSAGE, "Invalid recipient or amount");
			setResult(RESULT_FAILURE, result);
		} else if (isPaid()) {
			Intent result = new Intent();
			result.putExtra(EXTRA_PAY_KEY, "AP-" + UUID.randomUUID().toString().replace("-", "").substring(0, 17).toUpperCase());
			setResult(RESULT_OK, result);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		if (current == this) {
			current = null;
		}
		super.onDestroy();
	}
}
