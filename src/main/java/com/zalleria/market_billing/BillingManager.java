package com.zalleria.market_billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.util.Log;

/**
 * Hands the Market billing answers BillingService receives to the registered BillingObserver.
 */
public class BillingManager {
	private static final String TAG = "BillingManager";
	private static BillingObserver observer;

	public static synchronized void register(BillingObserver billingObserver) {
		observer = billingObserver;
	}

	private static synchronized BillingObserver current() {
		return observer;
	}

	static void checkBillingSupportedResponse(boolean supported) {
		BillingObserver o = current();
		if (o != null) {
			o.postBillingSupported(supported);
		}
	}

	static void buyPageIntentResponse(PendingIntent pendingIntent, Intent intent) {
		BillingObserver o = current();
		if (o == null) {
			Log.d(TAG, "UI is not running");
			return;
		}
		o.startBuyPageActivity(pendingIntent, intent);
	}

	static void purchaseResponse(PurchaseState purchaseState, String productId, long purchaseTime) {
		BillingObserver o = current();
		if (o != null) {
			o.postPurchaseStateChange(purchaseState, productId, 1, purchaseTime);
		}
	}

	static void responseCodeReceived(PurchaseItem item, ResponseCode response) {
		BillingObserver o = current();
		if (o != null) {
			o.postRequestPurchaseResponse(item, response);
		}
	}
}
