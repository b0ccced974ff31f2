package com.zalleria.market_billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IMarketBillingService;
import com.android.vending.billing.MarketBillingServiceStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Client of the Market in-app billing service (API version 1). The app calls it directly (setContext first); the
 * BillingReceiver starts it to fetch and confirm the purchase information the Market announces.
 */
public class BillingService extends Service implements ServiceConnection {
	private static final String TAG = "BillingService";

	static final String MARKET_PACKAGE = "com.android.vending";
	static final String MARKET_BILLING_SERVICE_ACTION = "com.android.vending.billing.MarketBillingService.BIND";
	static final String ACTION_RESPONSE_CODE = "com.android.vending.billing.RESPONSE_CODE";
	static final String ACTION_NOTIFY = "com.android.vending.billing.IN_APP_NOTIFY";
	static final String ACTION_PURCHASE_STATE_CHANGED = "com.android.vending.billing.PURCHASE_STATE_CHANGED";
	static final String ACTION_CONFIRM_NOTIFICATION = "com.zalleria.market_billing.CONFIRM_NOTIFICATION";
	static final String ACTION_GET_PURCHASE_INFORMATION = "com.zalleria.market_billing.GET_PURCHASE_INFORMATION";
	static final String NOTIFICATION_ID = "notification_id";
	static final String INAPP_SIGNED_DATA = "inapp_signed_data";
	static final String INAPP_SIGNATURE = "inapp_signature";
	static final String INAPP_REQUEST_ID = "request_id";
	static final String INAPP_RESPONSE_CODE = "response_code";

	private static final String BILLING_REQUEST_METHOD = "BILLING_REQUEST";
	private static final String BILLING_REQUEST_API_VERSION = "API_VERSION";
	private static final String BILLING_REQUEST_PACKAGE_NAME = "PACKAGE_NAME";
	private static final String BILLING_REQUEST_ITEM_ID = "ITEM_ID";
	private static final String BILLING_REQUEST_DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
	private static final String BILLING_REQUEST_NOTIFY_IDS = "NOTIFY_IDS";
	private static final String BILLING_REQUEST_NONCE = "NONCE";
	private static final String BILLING_RESPONSE_RESPONSE_CODE = "RESPONSE_CODE";
	private static final String BILLING_RESPONSE_PURCHASE_INTENT = "PURCHASE_INTENT";
	private static final String BILLING_RESPONSE_REQUEST_ID = "REQUEST_ID";
	private static final long BILLING_RESPONSE_INVALID_REQUEST_ID = -1;

	private static final HashMap<Long, BillingRequest> sentRequests = new HashMap<Long, BillingRequest>();

	private final LinkedList<BillingRequest> pendingRequests = new LinkedList<BillingRequest>();
	private IMarketBillingService service;
	private boolean bound;
	private boolean started;

	abstract class BillingRequest {
		private final int startId;
		protected long requestId;

		BillingRequest(int startId) {
			this.startId = startId;
		}

		int getStartId() {
			return startId;
		}

		boolean runRequest() {
			if (runIfConnected()) {
				return true;
			}
			if (bindToMarketBillingService()) {
				pendingRequests.add(this);
				return true;
			}
			return false;
		}

		boolean runIfConnected() {
			if (service == null) {
				return false;
			}
			try {
				requestId = run();
				if (requestId >= 0) {
					synchronized (sentRequests) {
						sentRequests.put(requestId, this);
					}
				}
				return true;
			} catch (RemoteException e) {
				Log.w(TAG, "remote billing service crashed");
				service = null;
				return false;
			}
		}

		void serviceUnavailable() {
			responseCodeReceived(ResponseCode.RESULT_SERVICE_UNAVAILABLE);
		}

		void responseCodeReceived(ResponseCode response) {
		}

		protected Bundle makeRequestBundle(String method) {
			Bundle request = new Bundle();
			request.putString(BILLING_REQUEST_METHOD, method);
			request.putInt(BILLING_REQUEST_API_VERSION, 1);
			request.putString(BILLING_REQUEST_PACKAGE_NAME, getPackageName());
			return request;
		}

		protected abstract long run() throws RemoteException;
	}

	class CheckBillingSupported extends BillingRequest {
		CheckBillingSupported() {
			super(-1);
		}

		@Override
		protected long run() throws RemoteException {
			Bundle response = service.sendBillingRequest(makeRequestBundle("CHECK_BILLING_SUPPORTED"));
			responseCodeReceived(ResponseCode.valueOf(response.getInt(BILLING_RESPONSE_RESPONSE_CODE, ResponseCode.RESULT_ERROR.ordinal())));
			return BILLING_RESPONSE_INVALID_REQUEST_ID;
		}

		@Override
		void responseCodeReceived(ResponseCode response) {
			BillingManager.checkBillingSupportedResponse(response == ResponseCode.RESULT_OK);
		}
	}

	class RequestPurchase extends BillingRequest {
		final PurchaseItem item;

		RequestPurchase(String productId, String developerPayload) {
			super(-1);
			this.item = new PurchaseItem(productId, developerPayload);
		}

		@Override
		protected long run() throws RemoteException {
			Bundle request = makeRequestBundle("REQUEST_PURCHASE");
			request.putString(BILLING_REQUEST_ITEM_ID, item.productId);
			if (item.developerPayload != null) {
				request.putString(BILLING_REQUEST_DEVELOPER_PAYLOAD, item.developerPayload);
			}
			Bundle response = service.sendBillingRequest(request);
			PendingIntent pendingIntent = response.getParcelable(BILLING_RESPONSE_PURCHASE_INTENT);
			if (pendingIntent == null) {
				Log.e(TAG, "Error with requestPurchase");
				responseCodeReceived(ResponseCode.valueOf(response.getInt(BILLING_RESPONSE_RESPONSE_CODE, ResponseCode.RESULT_ERROR.ordinal())));
				return BILLING_RESPONSE_INVALID_REQUEST_ID;
			}
			BillingManager.buyPageIntentResponse(pendingIntent, new Intent());
			return response.getLong(BILLING_RESPONSE_REQUEST_ID, BILLING_RESPONSE_INVALID_REQUEST_ID);
		}

		@Override
		void responseCodeReceived(ResponseCode response) {
			BillingManager.responseCodeReceived(item, response);
		}
	}

	class ConfirmNotifications extends BillingRequest {
		final String[] notifyIds;

		ConfirmNotifications(int startId, String[] notifyIds) {
			super(startId);
			this.notifyIds = notifyIds;
		}

		@Override
		protected long run() throws RemoteException {
			Bundle request = makeRequestBundle("CONFIRM_NOTIFICATIONS");
			request.putStringArray(BILLING_REQUEST_NOTIFY_IDS, notifyIds);
			Bundle response = service.sendBillingRequest(request);
			return response.getLong(BILLING_RESPONSE_REQUEST_ID, BILLING_RESPONSE_INVALID_REQUEST_ID);
		}
	}

	class GetPurchaseInformation extends BillingRequest {
		long nonce;
		final String[] notifyIds;

		GetPurchaseInformation(int startId, String[] notifyIds) {
			super(startId);
			this.notifyIds = notifyIds;
		}

		@Override
		protected long run() throws RemoteException {
			nonce = PurchaseSecurity.generateNonce();
			Bundle request = makeRequestBundle("GET_PURCHASE_INFORMATION");
			request.putLong(BILLING_REQUEST_NONCE, nonce);
			request.putStringArray(BILLING_REQUEST_NOTIFY_IDS, notifyIds);
			Bundle response = service.sendBillingRequest(request);
			return response.getLong(BILLING_RESPONSE_REQUEST_ID, BILLING_RESPONSE_INVALID_REQUEST_ID);
		}

		@Override
		void responseCodeReceived(ResponseCode response) {
			if (response != ResponseCode.RESULT_OK) {
				PurchaseSecurity.removeNonce(nonce);
			}
		}
	}

	public BillingService() {
		super();
	}

	public void setContext(Context context) {
		attachBaseContext(context);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		started = true;
		handleCommand(intent, startId);
		return START_NOT_STICKY;
	}

	void handleCommand(Intent intent, int startId) {
		String action = intent == null ? null : intent.getAction();
		if (ACTION_CONFIRM_NOTIFICATION.equals(action)) {
			confirmNotifications(startId, intent.getStringArrayExtra(NOTIFICATION_ID));
		} else if (ACTION_GET_PURCHASE_INFORMATION.equals(action)) {
			getPurchaseInformation(startId, new String[] { intent.getStringExtra(NOTIFICATION_ID) });
		} else if (ACTION_PURCHASE_STATE_CHANGED.equals(action)) {
			purchaseStateChanged(startId, intent.getStringExtra(INAPP_SIGNED_DATA), intent.getStringExtra(INAPP_SIGNATURE));
		} else if (ACTION_RESPONSE_CODE.equals(action)) {
			checkResponseCode(intent.getLongExtra(INAPP_REQUEST_ID, -1), intent.getIntExtra(INAPP_RESPONSE_CODE, ResponseCode.RESULT_ERROR.ordinal()));
			stopIfIdle(startId);
		} else {
			stopIfIdle(startId);
		}
	}

	private boolean bindToMarketBillingService() {
		if (bound) {
			return true;
		}
		try {
			bound = bindService(new Intent(MARKET_BILLING_SERVICE_ACTION).setPackage(MARKET_PACKAGE), this, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			Log.e(TAG, "Security exception: " + e);
			bound = false;
		}
		if (!bound) {
			Log.e(TAG, "Could not bind to service.");
		}
		return bound;
	}

	public boolean checkBillingSupported() {
		return new CheckBillingSupported().runRequest();
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		return new RequestPurchase(productId, developerPayload).runRequest();
	}

	private boolean confirmNotifications(int startId, String[] notifyIds) {
		return new ConfirmNotifications(startId, notifyIds).runRequest();
	}

	private boolean getPurchaseInformation(int startId, String[] notifyIds) {
		return new GetPurchaseInformation(startId, notifyIds).runRequest();
	}

	private void purchaseStateChanged(int startId, String signedData, String signature) {
		ArrayList<PurchaseSecurity.VerifiedPurchase> purchases = PurchaseSecurity.verifyPurchase(signedData, signature);
		if (purchases == null) {
			stopIfIdle(startId);
			return;
		}
		ArrayList<String> notifyList = new ArrayList<String>();
		for (PurchaseSecurity.VerifiedPurchase vp : purchases) {
			if (vp.notificationId != null) {
				notifyList.add(vp.notificationId);
			}
			BillingManager.purchaseResponse(vp.purchaseState, vp.productId, vp.purchaseTime);
		}
		if (notifyList.isEmpty()) {
			stopIfIdle(startId);
		} else {
			confirmNotifications(startId, notifyList.toArray(new String[notifyList.size()]));
		}
	}

	private void checkResponseCode(long requestId, int responseCodeIndex) {
		BillingRequest request;
		synchronized (sentRequests) {
			request = sentRequests.remove(requestId);
		}
		if (request != null) {
			request.responseCodeReceived(ResponseCode.valueOf(responseCodeIndex));
		}
	}

	private void runPendingRequests() {
		int maxStartId = -1;
		BillingRequest request;
		while ((request = pendingRequests.peek()) != null) {
			if (request.runIfConnected()) {
				pendingRequests.remove();
				maxStartId = Math.max(maxStartId, request.getStartId());
			} else {
				failPendingRequests();
				return;
			}
		}
		stopIfIdle(maxStartId);
	}

	private void failPendingRequests() {
		BillingRequest request;
		while ((request = pendingRequests.poll()) != null) {
			request.serviceUnavailable();
		}
		unbind();
	}

	private void stopIfIdle(int startId) {
		if (started && startId >= 0 && pendingRequests.isEmpty()) {
			stopSelf(startId);
		}
	}

	public void unbind() {
		service = null;
		if (bound) {
			bound = false;
			try {
				unbindService(this);
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "Service was not bound");
			}
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		if (!bound) {
			return;
		}
		service = MarketBillingServiceStub.asInterface(binder);
		if (service == null) {
			failPendingRequests();
		} else {
			runPendingRequests();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		service = null;
	}
}
