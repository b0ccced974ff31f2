/* Stand-in for the PayPal Mobile Express Payment (MEP) library: the library object (initialisation, pay button, checkout intent). */
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class e {
	private static e instance;

	private final String appId;
	private final int environment;
	private final float scale;
	private String language = "en_US";
	private int feesPayer;
	private boolean shippingEnabled;
	private boolean dynamicAmounts;
	private h details;
	private int activityType;

	private e(Context context, String appId, int environment) {
		this.appId = appId;
		this.environment = environment;
		this.scale = context.getResources().getDisplayMetrics().density;
	}

	public static e a() {
		return instance;
	}

	public static synchronized e a(Context context, String appId, int environment) {
		if (appId == null || appId.length() == 0) {
			throw new IllegalArgumentException("PayPal application id is empty");
		}
		instance = new e(context, appId, environment);
		return instance;
	}

	public void a(String language) {
		this.language = language;
	}

	public void a(int feesPayer) {
		this.feesPayer = feesPayer;
	}

	public void b(boolean shippingEnabled) {
		this.shippingEnabled = shippingEnabled;
	}

	public void c(boolean dynamicAmounts) {
		this.dynamicAmounts = dynamicAmounts;
	}

	public a_2 a(Context context, int buttonType, int textType) {
		return new a_2(context, buttonType, textType);
	}

	public Intent a(k payment, Context context) {
		ArrayList<m> receivers = new ArrayList<m>();
		receivers.add(new m(payment.getRecipient(), payment.getMerchantName()));
		details = new h(receivers, payment.getMerchantName());
		activityType = 0;
		Intent intent = new Intent(context, PayPalActivity.class);
		intent.putExtra(PayPalActivity.EXTRA_PAYMENT, payment);
		intent.putExtra(PayPalActivity.EXTRA_APP_ID, appId);
		intent.putExtra(PayPalActivity.EXTRA_ENVIRONMENT, environment);
		intent.putExtra(PayPalActivity.EXTRA_LANGUAGE, language);
		intent.putExtra(PayPalActivity.EXTRA_FEES_PAYER, feesPayer);
		intent.putExtra(PayPalActivity.EXTRA_SHIPPING, shippingEnabled);
		intent.putExtra(PayPalActivity.EXTRA_DYNAMIC_AMOUNTS, dynamicAmounts);
		return intent;
	}

	public h d() {
		return details;
	}

	public int B() {
		return activityType;
	}

	public m e() {
		return details == null || details.b().isEmpty() ? null : details.g();
	}

	public boolean D() {
		return details != null && details.k().length() == 0;
	}

	public float C() {
		return scale;
	}
}
