/* Stand-in for the PayPal Mobile Express Payment (MEP) library: the details of the payment being checked out. */
package com.paypal.android.MEP;

import java.util.ArrayList;

public class PayPalAdvancedPayment {
	private final ArrayList<PayPalReceiverDetails> receivers;
	private final String merchantName;

	PayPalAdvancedPayment(ArrayList<PayPalReceiverDetails> receivers, String merchantName) {
		this.receivers = receivers;
		this.merchantName = merchantName;
	}

	public ArrayList<PayPalReceiverDetails> getReceivers() {
		return receivers;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public PayPalReceiverDetails getPrimaryReceiver() {
		return receivers.get(0);
	}
}
