/* Stand-in for Samsung Apps in-app purchase (Plasma). It lists the items registered in an item group (the ZalleRia
 * backend stand-in registers the item it names for a product) and answers purchases as cancelled by the user (unpaid)
 * unless setPaid(true). Answers come on the main thread, as Plasma's do. */
package com.samsungapps.plasma;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Plasma {
	public static final int STATUS_CODE_SUCCESS = 0;
	public static final int STATUS_CODE_USERCANCEL = 100;
	public static final int STATUS_CODE_ITEMNOTFOUND = 1001;

	private static final Map<String, List<ItemInformation>> groups = new HashMap<String, List<ItemInformation>>();
	private static boolean paid;

	private final String itemGroupId;
	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private PlasmaListener listener;
	private int developerFlag;
	private boolean showProgressDialog = true;

	public Plasma(String itemGroupId, Activity activity) {
		this.itemGroupId = itemGroupId;
		this.activity = activity;
	}

	/** Puts an item in an item group of the store, in place of an item with the same id. */
	public static synchronized void addItem(String itemGroupId, ItemInformation item) {
		if (!groups.containsKey(itemGroupId)) {
			groups.put(itemGroupId, new ArrayList<ItemInformation>());
		}
		groups.get(itemGroupId).removeIf(listed -> listed.getItemId().equals(item.getItemId()));
		groups.get(itemGroupId).add(item);
	}

	/** Whether purchases get paid from now on. */
	public static synchronized void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static synchronized void reset() {
		groups.clear();
		paid = false;
	}

	private static synchronized List<ItemInformation> items(String itemGroupId) {
		List<ItemInformation> items = groups.get(itemGroupId);
		return items == null ? new ArrayList<ItemInformation>() : new ArrayList<ItemInformation>(items);
	}

	private static synchronized boolean isPaid() {
		return paid;
	}

	public void setPlasmaListener(PlasmaListener plasmaListener) {
		this.listener = plasmaListener;
	}

	public void setDeveloperFlag(int flag) {
		this.developerFlag = flag;
	}

	public void setShowProgressDialog(boolean show) {
		this.showProgressDialog = show;
	}

	public boolean requestItemInformationList(final int transactionId, int startNum, int endNum) {
		List<ItemInformation> items = items(itemGroupId);
		final ArrayList<ItemInformation> page = new ArrayList<ItemInformation>();
		for (int i = Math.max(startNum, 1); i <= endNum && i <= items.size(); i++) {
			page.add(items.get(i - 1));
		}
		return handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onItemInformationListReceived(transactionId, STATUS_CODE_SUCCESS, page);
				}
			}
		});
	}

	public boolean requestPurchaseItem(final int transactionId, String itemId) {
		ItemInformation found = null;
		for (ItemInformation item : items(itemGroupId)) {
			if (item.getItemId().equals(itemId)) {
				found = item;
			}
		}
		final int status;
		final PurchasedItemInformation purchased;
		if (found == null) {
			status = STATUS_CODE_ITEMNOTFOUND;
			purchased = null;
		} else if (!isPaid()) {
			status = STATUS_CODE_USERCANCEL;
			purchased = null;
		} else {
			status = STATUS_CODE_SUCCESS;
			purchased = new PurchasedItemInformation(found, UUID.randomUUID().toString(), System.currentTimeMillis());
		}
		return handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null && !activity.isFinishing()) {
					listener.onPurchaseItemFinished(transactionId, status, purchased);
				}
			}
		});
	}
}
