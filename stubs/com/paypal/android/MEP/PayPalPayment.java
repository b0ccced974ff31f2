/* Stand-in for the PayPal Mobile Express Payment (MEP) library: a payment (amount, currency, recipient, invoice). */
package com.paypal.android.MEP;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayPalPayment implements Serializable {
	private static final long serialVersionUID = 1L;

	private BigDecimal subtotal = BigDecimal.ZERO;
	private String currency = "USD";
	private String recipient = "";
	private String merchantName = "";
	private int type;
	private String customId = "";
	private String memo = "";
	private PayPalInvoiceData invoice;

	public void setSubtotal(BigDecimal subtotal) {
		this.subtotal = subtotal;
	}

	public void setCurrencyType(String currency) {
		this.currency = currency;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setPaymentType(int type) {
		this.type = type;
	}

	public void setCustomID(String customId) {
		this.customId = customId;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setInvoiceData(PayPalInvoiceData invoice) {
		this.invoice = invoice;
	}

	public BigDecimal getSubtotal() {
		return subtotal;
	}

	public String getCurrency() {
		return currency;
	}

	public String getRecipient() {
		return recipient;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getCustomId() {
		return customId;
	}

	public String getMemo() {
		return memo;
	}

	public PayPalInvoiceData getInvoice() {
		return invoice;
	}
}
