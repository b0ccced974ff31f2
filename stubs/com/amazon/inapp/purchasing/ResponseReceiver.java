/* Stand-in for Amazon In-App Purchasing: the receiver the Amazon Appstore client answers to. The stand-in's answers go to
 * the observer through PurchasingManager; anything sent here is dropped unless it names a request PurchasingManager issued. */
package com.amazon.inapp.purchasing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class ResponseReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!PurchasingManager.isPending(intent.getStringExtra("requestId"))) {
			Log.w("PurchasingManager", "Dropped a response to an unknown request");
		}
	}
}
