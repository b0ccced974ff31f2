package com.zalleria.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.talverex.apps.doraemon.StandIns;
import com.talverex.apps.doraemon.Start;
import com.zalleria.api.ZalleRiaAPI;
import com.zalleria.database.ProductDatabase;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppEnvironment;
import com.zalleria.ui.SandboxLayout;

/** The backend reports a new version of the app when the app starts the SDK; the next SDK screen offers the update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateOfferTest {

	@Before
	@After
	public void resetSingletons() throws Exception {
		for (Class<?> type : new Class<?>[] { ZalleRiaAPI.class, AppConfig.class, ActionState.class }) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getType() == type) {
					field.setAccessible(true);
					field.set(null, null);
				}
			}
		}
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void updateNowDownloadsTheNewVersionAndHandsItToTheInstaller() throws Exception {
		StandIns.install();
		System.setProperty("start.release", "NobitaAdventure-2.apk");
		try {
			Start.Session.applyOptions();
		} finally {
			System.clearProperty("start.release");
		}
		Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		ProductDatabase.setEnvironment(app, AppEnvironment.SANDBOX.name());
		ProductDatabase.setSandboxNotification(app, true);

		ZalleRiaAPI api = ZalleRiaAPI.getAPIInstance(app, "APP-TEST", "test-api-key");
		Intent validate;
		do {
			validate = shadowOf(app).getNextStartedService();
		} while (!"ValidateApp".equals(validate.getStringExtra("ServiceName")));
		Robolectric.buildService(Services.class, validate).create().startCommand(0, 1);
		waitFor(() -> ActionState.getInstance().getAction().equals("new_version_available"));

		api.deletePurchases(app);
		ZalleRiaMainActivity main = Robolectric.buildActivity(ZalleRiaMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(SandboxLayout.selectStrings(main.getResources().getConfiguration().locale).newVersionMessage(),
				shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent installer = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		File file = new File(Environment.getExternalStorageDirectory(), "NobitaAdventure-2.apk");
		assertEquals(file.getPath(), installer.getData().getPath());
		try (ZipFile apk = new ZipFile(file)) {
			assertNotNull(apk.getEntry("AndroidManifest.xml"));
		}
	}
}
