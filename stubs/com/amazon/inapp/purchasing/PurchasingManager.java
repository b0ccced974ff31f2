/* Stand-in for Amazon In-App Purchasing: holds the app's observer and issues requests, which the Appstore answers on the
 * main thread through the observer's callbacks. The Appstore's user is signed in; a purchase request fails (unpaid)
 * unless setPaid(true). */
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class PurchasingManager {
	private static BasePurchasingObserver observer;
	private static boolean paid;
	private static final Set<String> pendingRequests = new LinkedHashSet<String>();

	private PurchasingManager() {
	}

	/** Whether purchases get paid from now on. */
	public static synchronized void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static synchronized void registerObserver(BasePurchasingObserver purchasingObserver) {
		if (purchasingObserver == null) {
			throw new IllegalArgumentException("observer must not be null");
		}
		observer = purchasingObserver;
	}

	public static synchronized String initiateGetUserIdRequest() {
		final String requestId = request();
		final BasePurchasingObserver answerTo = observer;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				answerTo.onGetUserIdResponse(new GetUserIdResponse());
			}
		});
		return requestId;
	}

	public static synchronized String initiatePurchaseRequest(final String sku) {
		final String requestId = request();
		final BasePurchasingObserver answerTo = observer;
		final Receipt receipt = paid ? new Receipt(UUID.randomUUID().toString()) : null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				answerTo.onPurchaseResponse(new PurchaseResponse(receipt != null
						? PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL : PurchaseResponse.PurchaseRequestStatus.FAILED, receipt));
			}
		});
		return requestId;
	}

	private static String request() {
		if (observer == null) {
			throw new IllegalStateException("no observer registered");
		}
		String requestId = UUID.randomUUID().toString();
		pendingRequests.add(requestId);
		return requestId;
	}

	static synchronized boolean isPending(String requestId) {
		return pendingRequests.contains(requestId);
	}
}
