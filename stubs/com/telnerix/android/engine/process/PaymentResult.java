// Stand-in for the Zong payment engine: the outcome of a payment, a receipt or an error.
package com.telnerix.android.engine.process;

public class PaymentResult
{
	private final PaymentDetails details;
	private final PaymentError error;

	public PaymentResult(PaymentDetails details, PaymentError error)
	{
		this.details = details;
		this.error = error;
	}

	public boolean isSuccessful()
	{
		return details != null;
	}

	public PaymentDetails getDetails()
	{
		return details;
	}

	public PaymentError getError()
	{
		return error;
	}
}
