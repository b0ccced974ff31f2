/* Stand-in for the Unalis payment SDK: its payment screen. It needs the app's unalis_shopid and unalis_transactionkey
 * meta-data and a price; the payment is unpaid (cancelled) unless setPaid(true). */
package com.unalis.sdk.payment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.UUID;

public class PaymentsActivity extends Activity {
	private static boolean paid;

	/** Whether payments get paid from now on. */
	public static synchronized void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	private static synchronized boolean isPaid() {
		return paid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PaymentInfo payment = (PaymentInfo) getIntent().getSerializableExtra("com.unalis.sdk.paymentinfo");
		String shopId = null;
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null && info.metaData.get("unalis_transactionkey") != null && info.metaData.get("unalis_shopid") != null) {
				shopId = info.metaData.get("unalis_shopid").toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			shopId = null;
		}
		if (payment == null || payment.getPrice() <= 0 || shopId == null || !isPaid()) {
			setResult(RESULT_CANCELED);
		} else {
			Intent result = new Intent();
			result.putExtra("com.unalis.sdk.orderid", shopId + "-" + System.currentTimeMillis());
			result.putExtra("com.unalis.sdk.transactionid", UUID.randomUUID().toString());
			setResult(RESULT_OK, result);
		}
		finish();
	}
}
