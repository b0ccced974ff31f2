package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * AM store service interface
 */
public interface IStoreService extends IInterface {
	void sendProductRequest(Bundle request, IProductRequestListener listener) throws RemoteException;

	void sendRestoreRequest(Bundle request, IRestoreRequestListener listener) throws RemoteException;

	void sendTransactionStateRequest(Bundle request, ITransactionStateRequestListener listener) throws RemoteException;

	public static abstract class Stub extends Binder implements IStoreService {
		private static final String DESCRIPTOR = "net.renvifen.hamiapps.sdk.store.IStoreService";

		static final int TRANSACTION_sendProductRequest = IBinder.FIRST_CALL_TRANSACTION + 0;
		static final int TRANSACTION_sendRestoreRequest = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_sendTransactionStateRequest = IBinder.FIRST_CALL_TRANSACTION + 2;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IStoreService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IStoreService) {
				return (IStoreService) local;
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
			case TRANSACTION_sendProductRequest:
				data.enforceInterface(DESCRIPTOR);
				sendProductRequest(readBundle(data), IProductRequestListener.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			case TRANSACTION_sendRestoreRequest:
				data.enforceInterface(DESCRIPTOR);
				sendRestoreRequest(readBundle(data), IRestoreRequestListener.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			case TRANSACTION_sendTransactionStateRequest:
				data.enforceInterface(DESCRIPTOR);
				sendTransactionStateRequest(readBundle(data), ITransactionStateRequestListener.Stub.asInterface(data.readStrongBinder()));
				reply.writeNoException();
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static Bundle readBundle(Parcel data) {
			return 0 != data.readInt() ? Bundle.CREATOR.createFromParcel(data) : null;
		}

		private static class Proxy implements IStoreService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			private void call(int code, Bundle request, IInterface listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if (request != null) {
						data.writeInt(1);
						request.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					data.writeStrongBinder(listener != null ? listener.asBinder() : null);
					mRemote.transact(code, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void sendProductRequest(Bundle request, IProductRequestListener listener) throws RemoteException {
				call(TRANSACTION_sendProductRequest, request, listener);
			}

			@Override
			public void sendRestoreRequest(Bundle request, IRestoreRequestListener listener) throws RemoteException {
				call(TRANSACTION_sendRestoreRequest, request, listener);
			}

			@Override
			public void sendTransactionStateRequest(Bundle request, ITransactionStateRequestListener listener) throws RemoteException {
				call(TRANSACTION_sendTransactionStateRequest, request, listener);
			}
		}
	}
}
