/* Stand-in for Amazon In-App Purchasing: holds the app's observer and issues requests. No Amazon Appstore client is on
 * the device, so a request is recorded and never answered. */
package com.amazon.inapp.purchasing;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class PurchasingManager {
	private static BasePurchasingObserver observer;
	private static final Set<String> pendingRequests = new LinkedHashSet<String>();

	private PurchasingManager() {
	}

	public static synchronized void registerObserver(BasePurchasingObserver purchasingObserver) {
		if (purchasingObserver == null) {
			throw new IllegalArgumentException("observer must not be null");
		}
		observer = purchasingObserver;
	}

	public static synchronized String initiateGetUserIdRequest() {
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
