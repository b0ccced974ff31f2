package net.renvifen.hamiapps.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.renvifen.hamiapps.am.AMInstaller;
import net.renvifen.hamiapps.am.LicenseActivity;
import net.renvifen.hamiapps.sdk.license.LocalLicenseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseServiceTest {
	private final BlockingQueue<String> mResults = new LinkedBlockingQueue<String>();

	private final LocalLicenseCallback mCallback = new LocalLicenseCallback() {
		public void onResult(String nonce, boolean valid) {
			mResults.add(nonce + " " + valid);
		}

		public void onError(String nonce, int errorCode) {
			mResults.add(nonce + " error " + errorCode);
		}
	};

	@Test
	public void remoteAndLocalChecksRefuse() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AMInstaller.install(app);

		Intent check = LicenseService.getRemoteLicenseCheckIntent(app);
		Intent result = shadowOf(Robolectric.buildActivity(LicenseActivity.class, check).setup().get()).getResultIntent();
		assertFalse(LicenseService.hasValidLicense(app, null == result ? null : result.getExtras()));

		LicenseService service = new LicenseService(app);
		assertFalse(service.hasLocalLicense());
		service.hasLocalLicense("a", mCallback);
		assertEquals("a false", mResults.poll(5, TimeUnit.SECONDS));

		PackageInfo old = new PackageInfo();
		old.packageName = Constants.AM_PACKAGE_NAME;
		old.versionCode = 9;
		shadowOf(app.getPackageManager()).installPackage(old);
		service.hasLocalLicense("b", mCallback);
		assertEquals("b error " + LocalLicenseCallback.ERROR_NEED_UPDATE_AM, mResults.poll(5, TimeUnit.SECONDS));

		shadowOf(app.getPackageManager()).deletePackage(Constants.AM_PACKAGE_NAME);
		service.hasLocalLicense("c", true, mCallback);
		assertEquals("c error " + LocalLicenseCallback.ERROR_NOT_FOUND_AM, mResults.poll(5, TimeUnit.SECONDS));
		service.destroy();
	}
}
