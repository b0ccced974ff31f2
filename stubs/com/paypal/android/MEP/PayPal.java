/* Stand-in for the PayPal Mobile Express Payment (MEP) library: the library object (initialisation, pay button, checkout intent). */
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class PayPal {
	private static PayPal instance;

	private final String appId;
	private final int environment;
	private final float scale;
	private String language = "en_US";
	private int feesPayer;
	private boolean shippingEnabled;
	private boolean dynamicAmounts;
	private PayPalAdvancedPayment details;
	private int activityType;

	private PayPal(Context context, String appId, int environment) {
		this.appId = appId;
		this.environment = environment;
		this.scale = context.getResources().getDisplayMetrics().density;
	}

	public static PayPal getInstance() {
		return instance;
	}

	public static synchronized PayPal initWithAppID(Context context, String appId, int environment) {
		if (appId == null || appId.length() == 0) {
			throw new IllegalArgumentException("PayPal application id is empty");
		}
		instance = new PayPal(context, appId, environment);
		return instance;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setFeesPayer(int feesPayer) {
		this.feesPayer = feesPayer;
	}

	public void setShippingEnabled(boolean shippingEnabled) {
		this.shippingEnabled = shippingEnabled;
	}

	public void setDynamicAmountCalculationEnabled(boolean dynamicAmounts) {
		this.dynamicAmounts = dynamicAmounts;
	}

	public CheckoutButton getCheckoutButton(Context context, int buttonType, int textType) {
		return new CheckoutButton(context, buttonType, textType);
	}

	public Intent checkout(PayPalPayment payment, Context context) {
		ArrayList<PayPalReceiverDetails> receivers = new ArrayList<PayPalReceiverDetails>();
		receivers.add(new PayPalReceiverDetails(payment.getRecipient(), payment.getMerchantName()));
		details = new PayPalAdvancedPayment(receivers, payment.getMerchantName());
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

	public PayPalAdvancedPayment getPayment() {
		return details;
	}

	public int getActivityType() {
		return activityType;
	}

	public PayPalReceiverDetails getPrimaryReceiver() {
		return details == null || details.getReceivers().isEmpty() ? null : details.getPrimaryReceiver();
	}

	public boolean isMerchantNameEmpty() {
		return details != null && details.getMerchantName().length() == 0;
	}

	public float getDensity() {
		return scale;
	}
}
