/* Stand-in for the PayPal Mobile Express Payment (MEP) library: one invoice item. */
package com.paypal.android.MEP;

import java.io.Serializable;
import java.math.BigDecimal;

public class j implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name = "";
	private String id = "";
	private BigDecimal totalPrice = BigDecimal.ZERO;
	private BigDecimal unitPrice = BigDecimal.ZERO;
	private int quantity;

	public void a(String name) {
		this.name = name;
	}

	public void b(String id) {
		this.id = id;
	}

	public void a(BigDecimal totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void b(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void a(int quantity) {
		this.quantity = quantity;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public BigDecimal getTotalPrice() {
		return totalPrice;
	}
}
