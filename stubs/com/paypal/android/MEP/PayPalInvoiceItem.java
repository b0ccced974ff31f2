/* Stand-in for the PayPal Mobile Express Payment (MEP) library: one invoice item. */
package com.paypal.android.MEP;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayPalInvoiceItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name = "";
	private String id = "";
	private BigDecimal totalPrice = BigDecimal.ZERO;
	private BigDecimal unitPrice = BigDecimal.ZERO;
	private int quantity;

	public void setName(String name) {
		this.name = name;
	}

	public void setID(String id) {
		this.id = id;
	}

	public void setTotalPrice(BigDecimal totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setQuantity(int quantity) {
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
