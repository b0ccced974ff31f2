/* Stand-in for the Unalis payment SDK: what is to be paid (product, description, price). */
package com.unalis.sdk.payment;

import java.io.Serializable;

public class PaymentInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String productName;
	private final String productDescription;
	private final int price;
	private final boolean testMode;

	public PaymentInfo(String productName, String productDescription, int price, boolean testMode) {
		this.productName = productName;
		this.productDescription = productDescription;
		this.price = price;
		this.testMode = testMode;
	}

	public int getPrice() {
		return price;
	}
}
