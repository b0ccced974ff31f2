package com.zalleria.payment;

import android.util.Log;

import com.zalleria.model.ActionState;

public final class Logger {

	private static final String TAG = "<< ZalleRia >>";

	public static void log() {
		logCaller();
	}

	public static void log(String message) {
		if (ActionState.debug)
			Log.d(TAG, String.valueOf(message));
	}

	public static void log(String key, Object value) {
		if (ActionState.debug)
			Log.d(TAG, key + ": " + value);
	}

	public static void logInt(String key, int value) {
		log(key, value);
	}

	public static void logNumber(String key, long value) {
		log(key, value);
	}

	public static void logFlag(String key, boolean value) {
		log(key, value);
	}

	public static void logValue(String key, String value) {
		log(key, value);
	}

	public static void logMessage(String message) {
		log(message);
	}

	public static void trace() {
		logCaller();
	}

	private static void logCaller() {
		if (ActionState.debug) {
			StackTraceElement caller = new Throwable().getStackTrace()[2];
			Log.d(TAG, caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
		}
	}
}
