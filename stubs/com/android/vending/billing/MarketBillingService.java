/* Stand-in for the Google Market app (com.android.vending): its in-app billing service, API version 1, bound with
 * action "com.android.vending.billing.MarketBillingService.BIND". It answers by the requests' Bundles and sends its
 * RESPONSE_CODE, IN_APP_NOTIFY and PURCHASE_STATE_CHANGED broadcasts to the requesting package. A purchase request
 * ends cancelled by the user (not paid) unless setPaid(true); purchase data is signed with this Market's own key
 * (getPublicKey()). */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class MarketBillingService extends Service {
	public static final String PACKAGE = "com.android.vending";
	public static final String ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";
	static final String ACTION_CHECKOUT = "com.android.vending.billing.CHECKOUT";

	static final int RESULT_OK = 0;
	static final int RESULT_USER_CANCELED = 1;
	static final int RESULT_DEVELOPER_ERROR = 5;
	static final int PURCHASED = 0;

	private static KeyPair keys;
	private static boolean paid;
	private static long nextRequestId = 1;
	private static final Map<String, JSONObject> unconfirmed = new LinkedHashMap<String, JSONObject>();

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final MarketBillingServiceStub binder = new MarketBillingServiceStub() {
		{
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public Bundle sendBillingRequest(Bundle request) {
			return handle(request);
		}
	};

	/** Whether purchases get paid from now on. */
	public static synchronized void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static synchronized void reset() {
		paid = false;
		unconfirmed.clear();
	}

	/** This Market's public key, Base64 X.509, as a developer copies it into an app. */
	public static String getPublicKey() {
		return Base64.encodeToString(keys().getPublic().getEncoded(), Base64.NO_WRAP);
	}

	private static synchronized KeyPair keys() {
		if (keys == null) {
			try {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(1024);
				keys = generator.generateKeyPair();
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
		}
		return keys;
	}

	private static synchronized boolean isPaid() {
		return paid;
	}

	private static synchronized long nextRequestId() {
		return nextRequestId++;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	Bundle handle(Bundle request) {
		Bundle response = new Bundle();
		String method = request.getString("BILLING_REQUEST");
		String packageName = request.getString("PACKAGE_NAME");
		if (request.getInt("API_VERSION") != 1 || packageName == null || packageName.length() == 0) {
			response.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
			return response;
		}
		if ("CHECK_BILLING_SUPPORTED".equals(method)) {
			response.putInt("RESPONSE_CODE", RESULT_OK);
		} else if ("REQUEST_PURCHASE".equals(method)) {
			String itemId = request.getString("ITEM_ID");
			if (itemId == null || itemId.length() == 0) {
				response.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
				return response;
			}
			long requestId = nextRequestId();
			Intent checkout = new Intent(ACTION_CHECKOUT).setPackage(PACKAGE).putExtra("ITEM_ID", itemId);
			response.putParcelable("PURCHASE_INTENT", PendingIntent.getActivity(this, (int) requestId, checkout, PendingIntent.FLAG_IMMUTABLE));
			response.putInt("RESPONSE_CODE", RESULT_OK);
			response.putLong("REQUEST_ID", requestId);
			purchase(packageName, requestId, itemId, request.getString("DEVELOPER_PAYLOAD"));
		} else if ("GET_PURCHASE_INFORMATION".equals(method)) {
			long requestId = nextRequestId();
			response.putInt("RESPONSE_CODE", RESULT_OK);
			response.putLong("REQUEST_ID", requestId);
			purchaseInformation(packageName, requestId, request.getLong("NONCE"), request.getStringArray("NOTIFY_IDS"));
		} else if ("CONFIRM_NOTIFICATIONS".equals(method)) {
			long requestId = nextRequestId();
			synchronized (MarketBillingService.class) {
				for (String notifyId : request.getStringArray("NOTIFY_IDS")) {
					unconfirmed.remove(notifyId);
				}
			}
			response.putInt("RESPONSE_CODE", RESULT_OK);
			response.putLong("REQUEST_ID", requestId);
			respond(packageName, requestId, RESULT_OK);
		} else {
			response.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
		}
		return response;
	}

	private void purchase(final String packageName, final long requestId, String itemId, String developerPayload) {
		if (!isPaid()) {
			respond(packageName, requestId, RESULT_USER_CANCELED);
			return;
		}
		final String notifyId = UUID.randomUUID().toString();
		try {
			JSONObject order = new JSONObject();
			order.put("notificationId", notifyId);
			order.put("orderId", Long.toString(System.currentTimeMillis()) + "." + requestId);
			order.put("packageName", packageName);
			order.put("productId", itemId);
			order.put("purchaseTime", System.currentTimeMillis());
			order.put("purchaseState", PURCHASED);
			if (developerPayload != null) {
				order.put("developerPayload", developerPayload);
			}
			synchronized (MarketBillingService.class) {
				unconfirmed.put(notifyId, order);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		respond(packageName, requestId, RESULT_OK);
		handler.post(new Runnable() {
			@Override
			public void run() {
				sendBroadcast(new Intent("com.android.vending.billing.IN_APP_NOTIFY").setPackage(packageName).putExtra("notification_id", notifyId));
			}
		});
	}

	private void purchaseInformation(final String packageName, long requestId, long nonce, String[] notifyIds) {
		final String signedData;
		final String signature;
		try {
			JSONArray orders = new JSONArray();
			synchronized (MarketBillingService.class) {
				for (String notifyId : notifyIds) {
					JSONObject order = unconfirmed.get(notifyId);
					if (order != null && packageName.equals(order.getString("packageName"))) {
						orders.put(order);
					}
				}
			}
			JSONObject data = new JSONObject();
			data.put("nonce", nonce);
			data.put("orders", orders);
			signedData = data.toString();
			Signature signer = Signature.getInstance("SHA1withRSA");
			signer.initSign(keys().getPrivate());
			signer.update(signedData.getBytes());
			signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				sendBroadcast(new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED").setPackage(packageName)
						.putExtra("inapp_signed_data", signedData).putExtra("inapp_signature", signature));
			}
		});
		respond(packageName, requestId, RESULT_OK);
	}

	private void respond(final String packageName, final long requestId, final int responseCode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				sendBroadcast(new Intent("com.android.vending.billing.RESPONSE_CODE").setPackage(packageName)
						.putExtra("request_id", requestId).putExtra("response_code", responseCode));
			}
		});
	}
}
