package net.renvifen.hamiapps.sdk.utility;

import android.util.Log;

/**
 * SDK log
 */
public class SDKLog {
	private static final String PREFIX = "HamiSDK.";

	private SDKLog() {
	}

	public static void v(String tag, String message) {
		Log.v(PREFIX + tag, message);
	}

	public static void d(String tag, String message) {
		Log.d(PREFIX + tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(PREFIX + tag, message);
	}
}
