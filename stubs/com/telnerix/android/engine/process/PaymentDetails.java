// Stand-in for the Zong payment engine: the receipt of a successful payment.
package com.telnerix.android.engine.process;

public class PaymentDetails
{
	private final String title;
	private final String description;
	private final String totalText;
	private final String costText;
	private final String taxText;

	public PaymentDetails(String title, String description, String totalText, String costText, String taxText)
	{
		this.title = title;
		this.description = description;
		this.totalText = totalText;
		this.costText = costText;
		this.taxText = taxText;
	}

	public String getTitle() { return title; }
	public String getDescription() { return description; }
	public String getTotalText() { return totalText; }
	public String getCostText() { return costText; }
	public String getTaxText() { return taxText; }
}
