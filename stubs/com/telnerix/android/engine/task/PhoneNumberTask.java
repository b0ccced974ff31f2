// Stand-in for the Zong payment engine: keeps the number to bill between payments.
package com.telnerix.android.engine.task;

import android.content.Context;

public final class PhoneNumberTask
{
	private static final String PREFS = "com.telnerix.android.engine";
	private static final String KEY_NUMBER = "msisdn";

	public static void saveNumber(Context context, String number)
	{
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_NUMBER, number).commit();
	}

	public static String loadNumber(Context context, String defaultNumber)
	{
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_NUMBER, defaultNumber);
	}
}
