package net.renvifen.hamiapps.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.talverex.apps.doraemon.LicensedLoading;
import com.talverex.apps.doraemon.StandIns;

import net.renvifen.hamiapps.am.AMInstaller;
import net.renvifen.hamiapps.am.LicenseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ForwardActivityTest {
	@Test
	public void noLicenceSendsToAMLicenceScreenAndNeverToTarget() {
		Application app = RuntimeEnvironment.getApplication();
		AMInstaller.install(app);
		LicensedLoading activity = Robolectric.buildActivity(LicensedLoading.class).setup().get();

		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Constants.AM_LICENSE_ACTIVITY, started.intent.getComponent().getClassName());
		LicenseActivity am = Robolectric.buildActivity(LicenseActivity.class, started.intent).setup().get();
		shadowOf(activity).receiveResult(started.intent, shadowOf(am).getResultCode(), shadowOf(am).getResultIntent());

		assertTrue(activity.isFinishing());
		assertEquals(started.intent, shadowOf(app).getNextStartedActivity());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void missingAMShowsDownloadDialog() {
		System.setProperty("start.am", "absent");
		try {
			StandIns.install();
		} finally {
			System.clearProperty("start.am");
		}
		LicensedLoading activity = Robolectric.buildActivity(LicensedLoading.class).setup().get();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().startsWith(Constants.GET_AM_URL));
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(LicensedLoading.class).setup().get();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
