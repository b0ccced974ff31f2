/* Stand-in for the PayPal Mobile Express Payment (MEP) library: the invoice data of a payment. */
package com.paypal.android.MEP;

import java.io.Serializable;
import java.util.ArrayList;

public class PayPalInvoiceData implements Serializable {
	private static final long serialVersionUID = 1L;

	private final ArrayList<PayPalInvoiceItem> items = new ArrayList<PayPalInvoiceItem>();

	public ArrayList<PayPalInvoiceItem> getInvoiceItems() {
		return items;
	}
}
