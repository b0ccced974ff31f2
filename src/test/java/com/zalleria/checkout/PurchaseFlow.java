package com.zalleria.checkout;

import static org.robolectric.Shadows.shadowOf;

import com.talverex.apps.doraemon.Start;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.talverex.apps.doraemon.StandIns;
import com.zalleria.activities.ZalleRiaMainActivity;
import com.zalleria.api.DataHelper;
import com.zalleria.api.ZalleRiaAPI;
import com.zalleria.database.ProductDatabase;
import com.zalleria.dialog.PaymentDialog;
import com.zalleria.model.AppSession;
import com.zalleria.model.AppEnvironment;
import com.zalleria.state.PaymentState;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

/**
 * A purchase as an app starts it: the product in the SDK's database, SANDBOX, ZalleRiaAPI.purchaseProduct from an
 * Activity, the purchase screen (PaymentDialog) opened by ZalleRiaMainActivity; then a payment method chosen on it,
 * the terms ticked and Buy pressed. settle() runs the main looper, the services and the activities the purchase
 * starts (their results go back to ZalleRiaMainActivity) until a condition holds.
 */
public final class PurchaseFlow {
	public static final String APP_ID = "APP-TEST";
	public static final String API_KEY = "test-api-key";

	public final Activity app;
	public final ZalleRiaAPI api;
	public final Strings strings;
	public ZalleRiaMainActivity main;
	public PaymentDialog dialog;
	/** The activity the purchase started last (a payment provider's screen), while it runs. */
	public ActivityController<? extends Activity> child;
	private int childRequestCode;
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private int serviceStarts;
	private static Object installedFor;

	private PurchaseFlow(String productId, String productType) {
		if (installedFor != RuntimeEnvironment.getApplication()) {
			StandIns.install();
			installedFor = RuntimeEnvironment.getApplication();
		}
		PaymentState.savedIndex = -1;
		app = Robolectric.buildActivity(Activity.class).setup().get();
		ProductDatabase.setEnvironment(app, AppEnvironment.SANDBOX.name());
		ProductDatabase.setSandboxNotification(app, true);

		new DataHelper().createProductsTable(app);
		AppSession product = AppSession.getInstance();
		product.reset();
		product.setProductId(productId);
		product.setProductType(productType);
		product.setProductName(productId);
		product.setSubscriptionHours(productType.equals("SUBSCRIPTION") ? "48" : "");
		new ProductDatabase().insertProduct(app, product);

		api = ZalleRiaAPI.getAPIInstance(app, APP_ID, API_KEY);
		strings = SandboxLayout.selectStrings(app.getResources().getConfiguration().locale);
		api.purchaseProduct(app, productId);
		IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
		main = Robolectric.buildActivity(ZalleRiaMainActivity.class, started.intent).setup().get();
		settle(() -> latestDialog() instanceof PaymentDialog);
		dialog = (PaymentDialog) latestDialog();
	}

	/** Opens the purchase screen for a new product of the type (ACTIVATION, SUBSCRIPTION, CONSUMABLE); the stand-ins are installed once a test. */
	public static PurchaseFlow open(String productId, String productType) {
		return new PurchaseFlow(productId, productType);
	}

	/** Taps the payment method with this label in the purchase screen's gallery. */
	public PurchaseFlow choose(String label) {
		if (!Start.Session.pick(dialog.findViewById(501), label)) {
			throw new IllegalArgumentException(label + " is not offered");
		}
		settle(() -> true);
		return this;
	}

	/** Ticks the terms and presses Buy, or the payment provider's own button where the method shows one instead. */
	public PurchaseFlow buy() {
		dialog.agreeCheckBox.setChecked(true);
		dialog.contentLayout.getChildAt(0).performClick();
		return this;
	}

	/** Clicks the view showing this text under the root (or its clickable parent). */
	public static void click(View root, String text) {
		View found = Start.Session.find(root, text);
		if (found == null) {
			throw new IllegalArgumentException("nothing shows \"" + text + "\"");
		}
		while (!found.isClickable() && found.getParent() instanceof View) {
			found = (View) found.getParent();
		}
		found.performClick();
	}


	/**
	 * Runs the looper, started services and started activities until the condition holds (at most ten seconds); while
	 * it waits for background work the clock runs on, 100 ms a turn.
	 */
	public PurchaseFlow settle(BooleanSupplier until) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (until.getAsBoolean() || System.currentTimeMillis() > end) {
				return this;
			}
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			if (service != null) {
				startService(service);
				continue;
			}
			IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
			if (next != null && next.intent.getComponent() != null) {
				startActivity(next);
				continue;
			}
			if (child != null && child.get().isFinishing()) {
				Activity finished = child.get();
				child.pause().stop().destroy();
				child = null;
				shadowOf(main).callOnActivityResult(childRequestCode, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
				continue;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Waits until the purchase activity ends and returns its result code (10 success, 9 failure, 11 exit). */
	public int finish() {
		settle(() -> main.isFinishing());
		return shadowOf(main).getResultCode();
	}

	/** The result intent of the purchase activity (ProductID, TransactionID, ProductType). */
	public Intent result() {
		return shadowOf(main).getResultIntent();
	}

	/** The dialog shown last, or null. */
	public static Dialog latestDialog() {
		Dialog latest = ShadowDialog.getLatestDialog();
		return latest != null && latest.isShowing() ? latest : null;
	}

	private void startService(Intent intent) {
		if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
			return;
		}
		try {
			String name = intent.getComponent().getClassName();
			if (!services.containsKey(name)) {
				services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
			}
			services.get(name).withIntent(intent).startCommand(0, ++serviceStarts);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private void startActivity(IntentForResult next) {
		try {
			Class<? extends Activity> type = Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class);
			childRequestCode = next.requestCode;
			child = Robolectric.buildActivity(type, next.intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
