package net.renvifen.hamiapps.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;

import net.renvifen.hamiapps.am.AMInstaller;
import net.renvifen.hamiapps.am.LoginActivity;
import net.renvifen.hamiapps.am.UpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AMIntentTest {
	@Test
	public void loginUpdateAndDownloadPointAtAM() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AMInstaller.install(app);
		PackageManager pm = app.getPackageManager();

		assertEquals(LoginActivity.class.getName(), pm.resolveActivity(UserService.getLoginIntent(app), 0).activityInfo.name);
		assertEquals(UpdateActivity.class.getName(), pm.resolveActivity(SDKService.getUpdateAMIntent(app), 0).activityInfo.name);
		String url = SDKService.getAMDownloadURL(app);
		assertTrue(url, url.startsWith(Constants.GET_AM_URL + "apiLevel=35&versionCode=0&resolution=470x320&modelName="));
	}
}
