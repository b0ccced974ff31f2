/* Stand-in for the Alipay app (com.alipay.android.app): its payment service, bound with action
 * "com.alipay.android.app.IAlixPay". Call 1 takes the signed order string and answers
 * "resultStatus={..};memo={..};result={..}": 4001 for an order without out_trade_no or total_fee,
 * 6001 (not paid) otherwise, unless setPaid(true), which answers 9000. */
package com.alipay.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class AlixPayService extends Service {
	public static final String ACTION = "com.alipay.android.app.IAlixPay";
	static final String DESCRIPTOR = "com.alipay.android.app.IAlixPay";
	static final int TRANSACTION_PAY = 1;

	private static boolean paid;

	private final Binder binder = new Binder() {
		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code != TRANSACTION_PAY) {
				return super.onTransact(code, data, reply, flags);
			}
			data.enforceInterface(DESCRIPTOR);
			String result = pay(data.readString());
			reply.writeNoException();
			reply.writeString(result);
			return true;
		}
	};

	/** Whether orders get paid from now on. */
	public static synchronized void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	private static synchronized boolean isPaid() {
		return paid;
	}

	static Map<String, String> parseOrder(String orderInfo) {
		Map<String, String> fields = new HashMap<String, String>();
		if (orderInfo == null) {
			return fields;
		}
		for (String pair : orderInfo.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				String value = pair.substring(eq + 1);
				if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
					value = value.substring(1, value.length() - 1);
				}
				fields.put(pair.substring(0, eq), value);
			}
		}
		return fields;
	}

	static String pay(String orderInfo) {
		Map<String, String> order = parseOrder(orderInfo);
		String tradeNo = order.get("out_trade_no");
		String fee = order.get("total_fee");
		if (tradeNo == null || tradeNo.length() == 0 || fee == null || fee.length() == 0) {
			return "resultStatus={4001};memo={order data is incomplete};result={}";
		}
		if (!isPaid()) {
			return "resultStatus={6001};memo={payment cancelled};result={}";
		}
		return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
