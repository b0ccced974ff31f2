/* Stand-in for Amazon In-App Purchasing: the base of the app's observer, bound to the app's context. */
package com.amazon.inapp.purchasing;

import android.content.Context;

public class BasePurchasingObserver {
	final Context context;

	public BasePurchasingObserver(Context context) {
		this.context = context;
	}
}
