package com.zalleria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.talverex.apps.doraemon.Start;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talverex.apps.doraemon.StandIns;
import com.zalleria.activities.ZalleRiaUserDashboard;
import com.zalleria.api.ZalleRiaAPI;
import com.zalleria.config.AppPreferences;
import com.zalleria.database.ProductDatabase;
import com.zalleria.model.AppEnvironment;
import com.zalleria.model.LicenseManager;
import com.zalleria.payment.PaymentDialogs;
import com.zalleria.payment.PurchaseHelper;
import com.zalleria.state.PaymentState;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

/**
 * An app that uses the SDK, as the tests of the SDK's screens start it: an Activity in SANDBOX that called
 * ZalleRiaAPI.getAPIInstance, with no user signed in and no parental control. The SDK's screens are then driven as a
 * user does: settle() runs the main looper until no progress dialog shows (the SDK's tasks call the backend stand-in
 * in the background), click/type act on the dialog on top.
 */
public final class SdkApp {
	public final Activity activity;
	public final ZalleRiaAPI api;
	public final Strings strings;

	public SdkApp() {
		StandIns.install();
		LicenseManager user = LicenseManager.getInstance();
		user.userId = "";
		user.email = "";
		user.pin = "";
		user.license = "";
		user.userName = "";
		user.accountName = "";
		AppPreferences.getInstance().refresh();
		PaymentDialogs.getInstance().currentPin = "";
		PaymentState.savedEmail = "";
		PaymentState.savedPassword = "";
		PurchaseHelper.resetState();

		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ProductDatabase.setEnvironment(activity, AppEnvironment.SANDBOX.name());
		ProductDatabase.setSandboxNotification(activity, true);
		api = ZalleRiaAPI.getAPIInstance(activity, "APP-TEST", "test-api-key");
		strings = SandboxLayout.selectStrings(activity.getResources().getConfiguration().locale);
	}

	/** ZalleRiaAPI.showUserDashboard from the app, the dashboard it starts and its first answers from the backend. */
	public ZalleRiaUserDashboard openDashboard() {
		api.showUserDashboard(activity);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ZalleRiaUserDashboard.class.getName(), started.getComponent().getClassName());
		ZalleRiaUserDashboard dashboard = Robolectric.buildActivity(ZalleRiaUserDashboard.class, started).setup().get();
		settle();
		return dashboard;
	}

	public static void settle() {
		until(() -> {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog instanceof ProgressDialog && dialog.isShowing()) {
					return false;
				}
			}
			return true;
		});
	}

	public static void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("the screen did not settle");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static Dialog top() {
		Dialog top = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				top = dialog;
			}
		}
		return top;
	}

	/** The text of the message dialog on top, which is then closed with its button. */
	public static String message() {
		String text = ((TextView) top().findViewById(android.R.id.message)).getText().toString();
		top().findViewById(android.R.id.button1).performClick();
		settle();
		return text;
	}

	public static void click(int id) {
		top().findViewById(id).performClick();
		settle();
	}

	public static void click(View root, String text) {
		View found = Start.Session.find(root, text);
		assertNotNull("nothing shows \"" + text + "\"", found);
		found.performClick();
		settle();
	}

	public static void type(int id, String text) {
		((TextView) top().findViewById(id)).setText(text);
	}

}
