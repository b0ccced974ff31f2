package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy that sends IMarketBillingService calls to a remote binder.
 */
class MarketBillingServiceProxy implements IMarketBillingService {

	private final IBinder remote;

	MarketBillingServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public Bundle sendBillingRequest(Bundle request) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		Bundle response;
		try {
			data.writeInterfaceToken("com.android.vending.billing.IMarketBillingService");
			if (request != null) {
				data.writeInt(1);
				request.writeToParcel(data, 0);
			} else {
				data.writeInt(0);
			}
			remote.transact(1, data, reply, 0);
			reply.readException();
			if (reply.readInt() != 0) {
				response = Bundle.CREATOR.createFromParcel(reply);
			} else {
				response = null;
			}
		} finally {
			reply.recycle();
			data.recycle();
		}
		return response;
	}
}
