package net.renvifen.hamiapps.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.renvifen.hamiapps.am.AMInstaller;
import net.renvifen.hamiapps.am.InAppService;
import net.renvifen.hamiapps.am.StoreActivity;
import net.renvifen.hamiapps.sdk.store.Product;
import net.renvifen.hamiapps.sdk.store.ProductRequest;
import net.renvifen.hamiapps.sdk.store.ProductRequestCallback;
import net.renvifen.hamiapps.sdk.store.RestoreRequest;
import net.renvifen.hamiapps.sdk.store.RestoreRequestCallback;
import net.renvifen.hamiapps.sdk.store.Transaction;
import net.renvifen.hamiapps.sdk.store.TransactionStateRequest;
import net.renvifen.hamiapps.sdk.store.TransactionStateRequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreServiceTest {
	private final BlockingQueue<Object[]> mResults = new LinkedBlockingQueue<Object[]>();

	private abstract class Callback implements ProductRequestCallback, RestoreRequestCallback, TransactionStateRequestCallback {
		public void onResult(String nonce, Product[] products, String[] productInvalidIdentifiers, boolean hasMore) {
			mResults.add(new Object[] { nonce, products, productInvalidIdentifiers });
		}

		public void onResult(String nonce, Transaction[] transactions, boolean hasMore) {
			mResults.add(new Object[] { nonce, transactions });
		}

		public void onResult(String nonce, int transactionState) {
			mResults.add(new Object[] { nonce, transactionState });
		}

		public void onError(String nonce, int errorCode) {
			mResults.add(new Object[] { nonce, "error " + errorCode });
		}
	}

	private Object[] await() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		return mResults.poll(5, TimeUnit.SECONDS);
	}

	private static Bundle buy(Intent purchase) {
		Intent result = shadowOf(Robolectric.buildActivity(StoreActivity.class, purchase).setup().get()).getResultIntent();
		return null == result ? null : result.getExtras();
	}

	@Test
	public void requestsAndPurchaseReachTheirEnds() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AMInstaller.install(app);
		StoreService store = new StoreService(app);
		Callback callback = new Callback() {
		};
		String coins = app.getPackageName() + ".coins";

		store.sendProductRequest(new ProductRequest("p", new String[] { coins, "other.app.item" }), callback);
		Object[] result = await();
		assertEquals(coins, ((Product[]) result[1])[0].getIdentifier());
		assertArrayEquals(new String[] { "other.app.item" }, (String[]) result[2]);

		Intent purchase = StoreService.getPurchaseIntent(app, coins, 1);
		assertNull(StoreService.getTransactionInfo(app, buy(purchase)));
		StoreActivity.setPaid(true);
		Transaction transaction = StoreService.getTransactionInfo(app, buy(purchase));
		assertEquals(coins, transaction.getProductIdentifier());

		store.sendRestoreRequest(new RestoreRequest("r"), callback);
		assertEquals(transaction.getIdentifier(), ((Transaction[]) await()[1])[0].getIdentifier());
		store.sendTransactionStateRequest(new TransactionStateRequest("s", transaction.getIdentifier(), transaction.getReceipt()), callback);
		assertArrayEquals(new Object[] { "s", InAppService.STATE_PURCHASED }, await());
		store.destroy();
	}
}
