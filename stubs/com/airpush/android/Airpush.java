/* Stand-in for the Airpush ad SDK: push notification and icon ads are only logged; the smart wall (the "more games"
 * wall) is opened as a page of games in the app store. */
package com.airpush.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class Airpush {
	private static final String TAG = "Airpush";
	private final Context context;

	public Airpush(Context context) {
		this.context = context;
	}

	public void startPushNotification(boolean testMode) {
		Log.i(TAG, "push notification ads started" + (testMode ? " (test mode)" : ""));
	}

	public void startIconAd() {
		Log.i(TAG, "icon ad started");
	}

	public void startSmartWallAd() {
		Log.i(TAG, "smart wall opened");
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=games")));
	}
}
