/* Stand-in for the Hami Apps Application Manager (AM): its in-app store service, answering from the purchases made on StoreActivity. */
package net.renvifen.hamiapps.am;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import net.renvifen.hamiapps.sdk.Constants;
import net.renvifen.hamiapps.sdk.store.IProductRequestListener;
import net.renvifen.hamiapps.sdk.store.IRestoreRequestListener;
import net.renvifen.hamiapps.sdk.store.IStoreService;
import net.renvifen.hamiapps.sdk.store.ITransactionStateRequestListener;
import net.renvifen.hamiapps.sdk.store.Product;
import net.renvifen.hamiapps.sdk.store.Transaction;

public class InAppService extends Service {
	public static final int RESULT_OK = 0;

	public static final int STATE_NOT_PURCHASED = 0;
	public static final int STATE_PURCHASED = 1;

	private final IStoreService.Stub mBinder = new IStoreService.Stub() {
		@Override
		public void sendProductRequest(Bundle request, IProductRequestListener listener) throws RemoteException {
			String prefix = request.getString(Constants.KEY_STRING_PACKAGE_NAME) + ".";
			List<Product> products = new ArrayList<Product>();
			List<String> invalid = new ArrayList<String>();

			for (String identifier : request.getStringArray(Constants.KEY_STRING_ARRAY_PRODUCT_IDETIFIERS)) {
				if (identifier.startsWith(prefix) && identifier.length() > prefix.length()) {
					products.add(new Product(identifier));
				} else {
					invalid.add(identifier);
				}
			}
			listener.onResponse(RESULT_OK, products.toArray(new Product[0]), invalid.toArray(new String[0]), false);
		}

		@Override
		public void sendRestoreRequest(Bundle request, IRestoreRequestListener listener) throws RemoteException {
			List<Transaction> transactions = StoreActivity.getTransactions(request.getString(Constants.KEY_STRING_PACKAGE_NAME));
			listener.onResponse(RESULT_OK, transactions.toArray(new Transaction[0]), false);
		}

		@Override
		public void sendTransactionStateRequest(Bundle request, ITransactionStateRequestListener listener) throws RemoteException {
			String identifier = request.getString(Constants.KEY_STRING_TRANSACTION_IDENTIFIER);
			String receipt = request.getString(Constants.KEY_STRING_RECEIPT);
			int state = STATE_NOT_PURCHASED;

			for (Transaction transaction : StoreActivity.getTransactions(request.getString(Constants.KEY_STRING_PACKAGE_NAME))) {
				if (transaction.getIdentifier().equals(identifier) && transaction.getReceipt().equals(receipt)) {
					state = STATE_PURCHASED;
				}
			}
			listener.onResponse(RESULT_OK, state);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
}
