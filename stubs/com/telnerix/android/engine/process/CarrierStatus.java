// Stand-in for the Zong payment engine: the answer of the carrier check.
package com.telnerix.android.engine.process;

public class CarrierStatus
{
	private final boolean available;

	public CarrierStatus(boolean available)
	{
		this.available = available;
	}

	public boolean isAvailable()
	{
		return available;
	}
}
