package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * restore request listener, called back by the AM store service
 */
public interface IRestoreRequestListener extends IInterface {
	void onResponse(int resultCode, Transaction[] transactions, boolean hasMore) throws RemoteException;

	public static abstract class Stub extends Binder implements IRestoreRequestListener {
		private static final String DESCRIPTOR = "net.renvifen.hamiapps.sdk.store.IRestoreRequestListener";

		static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION + 0;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IRestoreRequestListener asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IRestoreRequestListener) {
				return (IRestoreRequestListener) local;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_onResponse:
				data.enforceInterface(DESCRIPTOR);
				onResponse(data.readInt(), data.createTypedArray(Transaction.CREATOR), 0 != data.readInt());
				reply.writeNoException();
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IRestoreRequestListener {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void onResponse(int resultCode, Transaction[] transactions, boolean hasMore) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(resultCode);
					data.writeTypedArray(transactions, 0);
					data.writeInt(hasMore ? 1 : 0);
					mRemote.transact(TRANSACTION_onResponse, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
