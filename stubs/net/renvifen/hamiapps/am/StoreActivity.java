/* Stand-in for the Hami Apps Application Manager (AM): its in-app purchase screen. Unpaid unless setPaid(true). */
package net.renvifen.hamiapps.am;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import net.renvifen.hamiapps.sdk.Constants;
import net.renvifen.hamiapps.sdk.store.Transaction;

public class StoreActivity extends Activity {
	private static final Map<String, List<Transaction>> sTransactions = new HashMap<String, List<Transaction>>();

	private static boolean sPaid;

	/** Whether purchases get paid from now on. */
	public static synchronized void setPaid(boolean paid) {
		sPaid = paid;
	}

	public static synchronized void reset() {
		sPaid = false;
		sTransactions.clear();
	}

	static synchronized List<Transaction> getTransactions(String packageName) {
		List<Transaction> transactions = sTransactions.get(packageName);
		return null == transactions ? new ArrayList<Transaction>() : new ArrayList<Transaction>(transactions);
	}

	private static synchronized Transaction purchase(String packageName, String productIdentifier, int quantity) {
		if (!sPaid) {
			return null;
		}

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		Transaction transaction = new Transaction(UUID.randomUUID().toString(), productIdentifier, quantity,
				UUID.randomUUID().toString(), format.format(new Date()), null);

		if (!sTransactions.containsKey(packageName)) {
			sTransactions.put(packageName, new ArrayList<Transaction>());
		}
		sTransactions.get(packageName).add(transaction);
		return transaction;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent request = getIntent();
		Transaction transaction = purchase(request.getStringExtra(Constants.KEY_STRING_PACKAGE_NAME),
				request.getStringExtra(Constants.KEY_STRING_PRODUCT_IDENTIFIER), request.getIntExtra(Constants.KEY_INT_QUANTITY, 0));

		if (null == transaction) {
			setResult(RESULT_CANCELED);
		} else {
			Intent result = new Intent();
			result.putExtra(Constants.KEY_STRING_TRANSACTION_IDENTIFIER, transaction.getIdentifier());
			result.putExtra(Constants.KEY_STRING_PRODUCT_IDENTIFIER, transaction.getProductIdentifier());
			result.putExtra(Constants.KEY_INT_QUANTITY, transaction.getQuantity());
			result.putExtra(Constants.KEY_STRING_RECEIPT, transaction.getReceipt());
			result.putExtra(Constants.KEY_STRING_DATE, transaction.getDate());
			setResult(RESULT_OK, result);
		}
		finish();
	}
}
