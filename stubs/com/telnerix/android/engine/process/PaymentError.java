// Stand-in for the Zong payment engine: why a payment failed.
package com.telnerix.android.engine.process;

public class PaymentError
{
	private final String message;

	public PaymentError(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
