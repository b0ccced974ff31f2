// Stand-in for the Zong payment engine: the engine's debug log.
package com.telnerix.android.engine.utils;

import android.util.Log;

public final class Logger
{
	private static boolean debug;

	public static void setDebug(boolean enabled)
	{
		debug = enabled;
	}

	public static void debug(String tag, String message)
	{
		if (debug)
		{
			Log.d(tag, message);
		}
	}
}
