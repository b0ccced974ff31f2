/* Stand-in for Amazon In-App Purchasing: the base of the app's observer, bound to the app's context. PurchasingManager
 * calls its callbacks with the Appstore's answers; those the app does not override do nothing. */
package com.amazon.inapp.purchasing;

import android.content.Context;

public class BasePurchasingObserver {
	final Context context;

	public BasePurchasingObserver(Context context) {
		this.context = context;
	}

	public void onGetUserIdResponse(GetUserIdResponse response) {
	}

	public void onPurchaseResponse(PurchaseResponse response) {
	}
}
