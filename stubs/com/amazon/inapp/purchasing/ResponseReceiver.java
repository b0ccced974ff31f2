/* Stand-in for Amazon In-App Purchasing: the receiver the Amazon Appstore client answers to. With no client on the
 * device nothing answers; anything else is dropped unless it names a request PurchasingManager issued. */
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
