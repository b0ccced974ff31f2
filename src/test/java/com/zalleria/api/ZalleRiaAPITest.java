package com.zalleria.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Gallery;

import com.android.vending.billing.MarketBillingService;
import com.talverex.apps.doraemon.StandIns;
import com.zalleria.activities.Services;
import com.zalleria.activities.ZalleRiaMainActivity;
import com.zalleria.activities.ZalleRiaUserDashboard;
import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.database.ProductDatabase;
import com.zalleria.dialog.PaymentDialog;
import com.zalleria.dialog.SelectionDialog;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.model.AppEnvironment;
import com.zalleria.model.LicenseManager;
import com.zalleria.payment.PurchaseHelper;
import com.zalleria.state.PaymentState;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZalleRiaAPITest {
	private static final String APP_ID = "APP-TEST";
	private static final String API_KEY = "test-api-key";

	private Activity app;
	private Strings strings;

	@Before
	public void setUp() throws Exception {
		StandIns.install();
		app = Robolectric.buildActivity(Activity.class).setup().get();
		strings = SandboxLayout.selectStrings(app.getResources().getConfiguration().locale);
		new DataHelper().createProductsTable(app);
	}

	@After
	public void resetSingletons() throws Exception {
		for (Class<?> type : new Class<?>[] { ZalleRiaAPI.class, AppConfig.class, AppSession.class, LicenseManager.class, ActionState.class }) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getType() == type) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
		PurchaseHelper.resetState();
		PaymentState.savedIndex = -1;
	}

	/** The app's first call in this environment; the SDK keeps its instance until the app's process ends. */
	private ZalleRiaAPI start(AppEnvironment environment) throws Exception {
		resetSingletons();
		ProductDatabase.setEnvironment(app, environment.name());
		return ZalleRiaAPI.getAPIInstance(app, APP_ID, API_KEY);
	}

	/** Runs the service getAPIInstance started (ValidateApp) as the device does. */
	private void runStartedService() {
		Intent intent;
		do {
			intent = shadowOf(app).getNextStartedService();
		} while (intent.getComponent() == null);
		assertEquals(Services.class.getName(), intent.getComponent().getClassName());
		assertEquals("ValidateApp", intent.getStringExtra("ServiceName"));
		Robolectric.buildService(Services.class, intent).create().startCommand(0, 1);
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Puts a product in the SDK's database as the SDK does. */
	private void store(String productId, String type) {
		AppSession product = new AppSession();
		product.setProductId(productId);
		product.setProductType(type);
		new ProductDatabase().insertProduct(app, product);
	}

	/** The end of every payment method: the backend confirms the payment and the SDK stores the purchase. */
	private void pay(String productId) {
		AppSession.getInstance().loadProduct(app, productId);
		assertTrue(new PurchaseHelper(app).checkLicense(app));
		ZalleRiaBackend.pay(productId);
		assertTrue(new PurchaseHelper(app).verifyPurchase(app, "PAYPAL", "PAY-" + productId));
	}

	/** Starts the purchase activity the app's call asked for and waits until it shows a dialog. */
	private ZalleRiaMainActivity startPurchaseActivity() throws InterruptedException {
		IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
		assertEquals(ZalleRiaAPI.REQUEST_CODE, started.requestCode);
		ZalleRiaMainActivity main = Robolectric.buildActivity(ZalleRiaMainActivity.class, started.intent).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		return main;
	}

	@Test
	public void getAPIInstanceKeepsTheSoftIdProbesBillingValidatesTheAppAndOffersToHideTheSandboxNotice() throws Exception {
		start(AppEnvironment.SANDBOX);
		String softId = AppConfig.getInstance().softId;
		assertTrue(softId, softId.matches("[0-9a-f]{8}"));
		assertTrue(AppConfig.getInstance().googlePlayReady);
		runStartedService();
		// the backend gives the Market's key, and no user id to a device that has not signed in
		waitFor(() -> AppConfig.getInstance().googlePublicKey.equals(MarketBillingService.getPublicKey()));
		assertFalse(new ProductDatabase().hasUserId(app));

		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		notice.findViewById(201).performClick();
		assertFalse(notice.isShowing());

		// the next run of the app, with no Market on the device: the same soft id, and the notice until it is declined
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.MarketBillingService.BIND");
		start(AppEnvironment.SANDBOX);
		assertEquals(softId, AppConfig.getInstance().softId);
		assertEquals(softId, new ProductDatabase().getSoftId(app));
		assertFalse(AppConfig.getInstance().googlePlayReady);
		notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		((CheckBox) notice.findViewById(203)).setChecked(true);
		notice.findViewById(201).performClick();

		start(AppEnvironment.SANDBOX);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void validateAppRefusesTheUnsignedPackageInLive() throws Exception {
		AtomicReference<Throwable> crash = new AtomicReference<Throwable>();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
		try {
			start(AppEnvironment.LIVE);
			runStartedService();
			waitFor(() -> crash.get() != null);
			assertTrue(crash.get() instanceof SecurityException);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}

	@Test
	public void purchaseProductShowsTheBackendsMethodsAndCancelReturnsTheProduct() throws Exception {
		store("gold", "ACTIVATION");
		ProductDatabase.setSandboxNotification(app, true);
		start(AppEnvironment.SANDBOX).purchaseProduct(app, "gold");
		ZalleRiaMainActivity main = startPurchaseActivity();

		PaymentDialog dialog = (PaymentDialog) ShadowDialog.getLatestDialog();
		Gallery gallery = (Gallery) dialog.findViewById(501);
		List<Object> methods = new ArrayList<Object>();
		for (int i = 0; i < gallery.getAdapter().getCount() - 1; i++) {
			methods.add(gallery.getAdapter().getItem(i));
		}
		assertEquals(Arrays.asList(strings.marketLabel(), strings.paypalLabel(), strings.zongLabel(), strings.smsAction(), strings.voucherLabel(),
				strings.molLabel(), strings.cherryCreditsLabel(), strings.alipayLabel(), strings.getAmazonName(), strings.samsungLabel(),
				strings.hamiLabel(), strings.unalisLabel()), methods);

		dialog.findViewById(204).performClick();
		assertTrue(main.isFinishing());
		assertEquals(ZalleRiaAPI.RESULT_CANCELED, shadowOf(main).getResultCode());
		assertEquals("gold", shadowOf(main).getResultIntent().getStringExtra(ZalleRiaAPI.PRODUCT_ID));
	}

	@Test
	public void purchaseScreenRefusedInLiveForAnUnsignedPackage() throws Exception {
		store("gold", "ACTIVATION");
		start(AppEnvironment.LIVE).purchaseProduct(app, "gold");
		ZalleRiaMainActivity main = startPurchaseActivity();

		AlertDialog refusal = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(strings.unauthorizedAppMessage(), shadowOf(refusal).getMessage().toString());
		refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertEquals(ZalleRiaAPI.RESULT_FAILURE, shadowOf(main).getResultCode());
		assertEquals("gold", shadowOf(main).getResultIntent().getStringExtra(ZalleRiaAPI.PRODUCT_ID));
	}

	@Test
	public void purchasesCountOnlyWithTheSdksCodeAndSubscriptionsOnlyUntilTheyExpire() throws Exception {
		store("gold", "ACTIVATION");
		store("silver", "ACTIVATION");
		store("vip", "SUBSCRIPTION");
		store("coins", "CONSUMABLE");
		ZalleRiaAPI api = start(AppEnvironment.SANDBOX);
		assertFalse(api.isProductPurchased(app, "gold"));

		pay("gold");
		pay("vip");
		pay("coins");
		assertTrue(api.isProductPurchased(app, "gold"));
		assertTrue(api.isProductPurchased(app, "coins"));
		assertTrue(api.isProductPurchased(app, "vip"));

		// gold's code copied to silver is no purchase of silver
		ProductDatabase db = new ProductDatabase();
		db.setVerificationCode(db.getVerificationCode(app, "gold"), "silver", app);
		assertFalse(api.isProductPurchased(app, "silver"));

		// the subscription runs for an hour more, then it has run out
		long end = System.currentTimeMillis() / 1000 + 3600;
		db.updateProductData(app, "vip", String.valueOf(end), db.getVerificationCode(app, "vip"));
		assertTrue(api.isProductPurchased(app, "vip"));
		assertEquals(end * 1000, api.getSubscriptionExpiryDate(app, "vip").getTime());
		assertNull(api.getSubscriptionExpiryDate(app, "gold"));
		db.updateProductData(app, "vip", String.valueOf(end - 3601), db.getVerificationCode(app, "vip"));
		assertFalse(api.isProductPurchased(app, "vip"));

		assertFalse(api.finishConsumable(app, "gold"));
		assertTrue(api.finishConsumable(app, "coins"));
		assertFalse(api.isProductPurchased(app, "coins"));
	}

	@Test
	public void deletePurchasesAndResetActOnlyInSandbox() throws Exception {
		store("gold", "ACTIVATION");
		ZalleRiaAPI api = start(AppEnvironment.LIVE);
		LicenseManager.getInstance().setUserId("ZR1");
		LicenseManager.getInstance().saveUser(app);
		api.deletePurchases(app);
		api.resetZalleRia(app);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(new ProductDatabase().hasUserId(app));
		assertTrue(new ProductDatabase().hasProducts(app));

		ProductDatabase.setSandboxNotification(app, true);
		api = start(AppEnvironment.SANDBOX);
		LicenseManager.getInstance().setUserId("ZR1");
		LicenseManager.getInstance().saveUser(app);
		api.deletePurchases(app);
		Intent delete = shadowOf(app).getNextStartedActivity();
		assertEquals("Task_Delete_Purchase", delete.getStringExtra("Task"));
		Robolectric.buildActivity(ZalleRiaMainActivity.class, delete).setup();
		assertTrue(ShadowDialog.getLatestDialog() instanceof SelectionDialog);

		api.resetZalleRia(app);
		assertFalse(new ProductDatabase().hasUserId(app));
		assertFalse(new ProductDatabase().hasProducts(app));
	}

	@Test
	public void showUserDashboardOpensTheDashboardOnlyWithANetwork() throws Exception {
		ZalleRiaAPI api = start(AppEnvironment.LIVE);
		api.showUserDashboard(app);
		assertEquals(ZalleRiaUserDashboard.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		api.showUserDashboard(app);
		assertNull(shadowOf(app).getNextStartedActivity());
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		assertEquals(strings.generalErrorMessage(), shadowOf(error).getMessage().toString());
	}
}
