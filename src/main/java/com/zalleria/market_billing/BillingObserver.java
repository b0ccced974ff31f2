package com.zalleria.market_billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

/**
 * Receives the Market billing answers on the handler's thread. Register one with BillingManager.register.
 */
public abstract class BillingObserver {
	private static final String TAG = "BillingObserver";
	private final Context context;
	private final Handler handler;

	public BillingObserver(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Called with the answer to BillingService.checkBillingSupported; passes it on to onBillingSupportChanged.
	 */
	public void onBillingSupported(boolean supported) {
		onBillingSupportChanged(supported);
	}

	public void onBillingSupportChanged(boolean supported) {
	}

	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String productId, int quantity, long purchaseTime);

	public abstract void onRequestPurchaseResponse(PurchaseItem item, ResponseCode response);

	void startBuyPageActivity(PendingIntent pendingIntent, Intent intent) {
		try {
			pendingIntent.send(context, 0, intent);
		} catch (PendingIntent.CanceledException e) {
			Log.e(TAG, "error starting activity", e);
		}
	}

	void postBillingSupported(final boolean supported) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onBillingSupported(supported);
			}
		});
	}

	void postPurchaseStateChange(final PurchaseState purchaseState, final String productId, final int quantity, final long purchaseTime) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onPurchaseStateChange(purchaseState, productId, quantity, purchaseTime);
			}
		});
	}

	void postRequestPurchaseResponse(final PurchaseItem item, final ResponseCode response) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onRequestPurchaseResponse(item, response);
			}
		});
	}
}
