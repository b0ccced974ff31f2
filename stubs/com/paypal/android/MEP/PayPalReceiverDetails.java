/* Stand-in for the PayPal Mobile Express Payment (MEP) library: one receiver of a payment. */
package com.paypal.android.MEP;

public class PayPalReceiverDetails {
	private final String recipient;
	private final String name;

	PayPalReceiverDetails(String recipient, String name) {
		this.recipient = recipient;
		this.name = name;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getMerchantName() {
		return name;
	}
}
