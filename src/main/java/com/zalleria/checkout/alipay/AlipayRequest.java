package com.zalleria.checkout.alipay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

/**
 * Client of the Alipay app's payment service: binds to it, hands it the signed order and posts the answer
 * ("resultStatus={..};memo={..};result={..}") to the caller's handler as message {@code what}.
 */
public class AlipayRequest {
	private static final String TAG = "AlipayRequest";
	static final String ALIPAY_PACKAGE = "com.alipay.android.app";
	static final String ALIPAY_SERVICE_ACTION = "com.alipay.android.app.IAlixPay";
	static final String DESCRIPTOR = "com.alipay.android.app.IAlixPay";
	static final int TRANSACTION_PAY = 1;

	public boolean pay(final String orderInfo, final Handler handler, final int what, Activity activity) {
		final Context context = activity.getApplicationContext();
		ServiceConnection connection = new ServiceConnection() {
			private boolean connected;

			@Override
			public void onServiceConnected(ComponentName name, final IBinder binder) {
				if (connected) {
					return;
				}
				connected = true;
				final ServiceConnection self = this;
				new Thread(new Runnable() {
					@Override
					public void run() {
						String result;
						try {
							result = sendPay(binder, orderInfo);
						} catch (Exception e) {
							Log.e(TAG, "Alipay service failed", e);
							result = "resultStatus={4000};memo={" + e.getClass().getSimpleName() + "};result={}";
						}
						try {
							context.unbindService(self);
						} catch (IllegalArgumentException e) {
							Log.w(TAG, "Alipay service was not bound");
						}
						finish(handler, what, result);
					}
				}).start();
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		boolean bound;
		try {
			bound = context.bindService(new Intent(ALIPAY_SERVICE_ACTION).setPackage(ALIPAY_PACKAGE), connection, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			bound = false;
		}
		if (!bound) {
			finish(handler, what, "resultStatus={4000};memo={Alipay service unavailable};result={}");
		}
		return bound;
	}

	private static void finish(Handler handler, int what, String result) {
		handler.sendMessage(handler.obtainMessage(what, result));
	}

	static String sendPay(IBinder binder, String orderInfo) throws RemoteException {
		if (binder == null) {
			throw new RemoteException("no Alipay service");
		}
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			data.writeString(orderInfo);
			binder.transact(TRANSACTION_PAY, data, reply, 0);
			reply.readException();
			return reply.readString();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
