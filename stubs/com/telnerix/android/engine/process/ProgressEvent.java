// Stand-in for the Zong payment engine: a progress message of a running payment.
package com.telnerix.android.engine.process;

public class ProgressEvent
{
	private final String message;

	public ProgressEvent(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
