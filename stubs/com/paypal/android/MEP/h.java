/* Stand-in for the PayPal Mobile Express Payment (MEP) library: the details of the payment being checked out. */
package com.paypal.android.MEP;

import java.util.ArrayList;

public class h {
	private final ArrayList<m> receivers;
	private final String merchantName;

	h(ArrayList<m> receivers, String merchantName) {
		this.receivers = receivers;
		this.merchantName = merchantName;
	}

	public ArrayList<m> b() {
		return receivers;
	}

	public String k() {
		return merchantName;
	}

	public m g() {
		return receivers.get(0);
	}
}
