/*
 * Holds a numeric amount with text prefix and suffix, both starting empty.
 */
package com.zalleria.model;

public final class PaymentPrice {
	public String prefix;
	public double amount;
	public String suffix;

	public PaymentPrice() {
		this.prefix = "";
		this.suffix = "";
	}
}
