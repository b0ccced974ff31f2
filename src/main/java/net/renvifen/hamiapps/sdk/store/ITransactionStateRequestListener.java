package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * transaction state request listener, called back by the AM store service
 */
public interface ITransactionStateRequestListener extends IInterface {
	void onResponse(int resultCode, int transactionState) throws RemoteException;

	public static abstract class Stub extends Binder implements ITransactionStateRequestListener {
		private static final String DESCRIPTOR = "net.renvifen.hamiapps.sdk.store.ITransactionStateRequestListener";

		static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION + 0;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static ITransactionStateRequestListener asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof ITransactionStateRequestListener) {
				return (ITransactionStateRequestListener) local;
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
				onResponse(data.readInt(), data.readInt());
				reply.writeNoException();
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ITransactionStateRequestListener {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public void onResponse(int resultCode, int transactionState) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(resultCode);
					data.writeInt(transactionState);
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
