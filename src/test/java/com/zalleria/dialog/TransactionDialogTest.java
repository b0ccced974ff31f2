package com.zalleria.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.talverex.apps.doraemon.StandIns;
import com.zalleria.activities.ZalleRiaMainActivity;
import com.zalleria.api.DataHelper;
import com.zalleria.api.ZalleRiaAPI;
import com.zalleria.database.ProductDatabase;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppSession;
import com.zalleria.model.AppEnvironment;

/** With the finish of a purchase turned off (ActionState), leaving the purchase screen offers the stored products. */
@RunWith(RobolectricTestRunner.class)
public class TransactionDialogTest {

	@After
	public void tearDown() {
		ActionState.getInstance().setActive(true);
	}

	private static Dialog waitFor(Class<? extends Dialog> type) throws InterruptedException {
		BooleanSupplier shown = () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing();
		for (long end = System.currentTimeMillis() + 10000; !shown.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(type.getSimpleName(), shown.getAsBoolean());
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void listsTheStoredProductsToBuyShowsThePurchaseHistoryAndCloses() throws Exception {
		StandIns.install();
		Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		ProductDatabase.setEnvironment(app, AppEnvironment.SANDBOX.name());
		ProductDatabase.setSandboxNotification(app, true);
		new DataHelper().createProductsTable(app);
		for (String name : new String[] { "Gold", "Silver" }) {
			AppSession product = new AppSession();
			product.setProductId(name.equals("Gold") ? "1038404" : "1038405");
			product.setProductType("CONSUMABLE");
			product.setProductName(name);
			new ProductDatabase().insertProduct(app, product);
		}
		ActionState.getInstance().setActive(false);
		ZalleRiaAPI.getAPIInstance(app, "APP-TEST", "test-api-key").purchaseProduct(app, "1038404");
		ZalleRiaMainActivity main = Robolectric.buildActivity(ZalleRiaMainActivity.class, shadowOf(app).getNextStartedActivityForResult().intent).setup().get();

		waitFor(PaymentDialog.class).findViewById(204).performClick();
		Dialog list = waitFor(TransactionDialog.class);
		GridView grid = (GridView) list.findViewById(101);
		assertEquals(2, grid.getAdapter().getCount());
		View silver = grid.getAdapter().getView(1, null, grid);
		assertEquals("Silver", ((TextView) silver.findViewById(102)).getText().toString());
		assertTrue(silver.findViewById(101).isEnabled());

		list.findViewById(105).performClick();
		Dialog history = waitFor(PaymentPageDialog.class);
		assertTrue(shadowOf((WebView) history.findViewById(0x387)).getLastLoadedUrl().contains("/view_transaction_listing"));
		history.dismiss();

		silver.findViewById(101).performClick();
		waitFor(PaymentDialog.class).findViewById(204).performClick();
		assertEquals("1038405", AppSession.getInstance().getProductId());
		waitFor(TransactionDialog.class).findViewById(102).performClick();
		assertTrue(main.isFinishing());
	}
}
