// Stand-in for the Zong payment engine: one price point of a payment request.
package com.telnerix.android.engine.activities;

public class ZongPricePointsElement
{
	final String itemRef;
	final float amount;
	final int quantity;
	final String itemDesc;
	final String label;

	ZongPricePointsElement(String itemRef, float amount, int quantity, String itemDesc, String label)
	{
		this.itemRef = itemRef;
		this.amount = amount;
		this.quantity = quantity;
		this.itemDesc = itemDesc;
		this.label = label;
	}

	public float getAmount()
	{
		return amount;
	}

	public String getItemDesc()
	{
		return itemDesc;
	}

	public String getLabel()
	{
		return label;
	}
}
