// Stand-in for the Zong payment engine: gives the phone's SIM and number state.
package com.telnerix.android.engine.provider;

import android.content.Context;

public final class ZongPhoneManager
{
	private static final ZongPhoneManager instance = new ZongPhoneManager();

	public static ZongPhoneManager getInstance()
	{
		return instance;
	}

	public PhoneState getPhoneState(Context context)
	{
		return new PhoneState(context);
	}
}
