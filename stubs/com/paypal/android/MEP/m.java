/* Stand-in for the PayPal Mobile Express Payment (MEP) library: one receiver of a payment. */
package com.paypal.android.MEP;

public class m {
	private final String recipient;
	private final String name;

	m(String recipient, String name) {
		this.recipient = recipient;
		this.name = name;
	}

	public String a() {
		return recipient;
	}

	public String h() {
		return name;
	}
}
