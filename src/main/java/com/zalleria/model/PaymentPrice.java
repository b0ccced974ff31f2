package com.zalleria.model;

public final class PaymentPrice {
	public String currency;
	public double price;
	public String localizedPrice;

	public PaymentPrice() {
		this.currency = "";
		this.localizedPrice = "";
	}
}
