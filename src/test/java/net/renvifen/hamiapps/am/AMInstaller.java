package net.renvifen.hamiapps.am;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import net.renvifen.hamiapps.sdk.Constants;

import org.robolectric.Robolectric;

/**
 * Puts the AM stand-in on the Robolectric device, as an installed app the SDK finds by its Constants.
 */
public class AMInstaller {
	public static final int VERSION_CODE = 13;

	public static void install(Application application) {
		StoreActivity.reset();

		PackageInfo info = new PackageInfo();
		info.packageName = Constants.AM_PACKAGE_NAME;
		info.versionCode = VERSION_CODE;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = Constants.AM_PACKAGE_NAME;
		info.activities = new ActivityInfo[] { activity(info, LicenseActivity.class), activity(info, StoreActivity.class),
				activity(info, LoginActivity.class), activity(info, UpdateActivity.class) };
		ServiceInfo service = new ServiceInfo();
		service.packageName = Constants.AM_PACKAGE_NAME;
		service.name = InAppService.class.getName();
		service.applicationInfo = info.applicationInfo;
		service.exported = true;
		info.services = new ServiceInfo[] { service };
		info.providers = new ProviderInfo[] { provider(info, LicenseProvider.class, LicenseProvider.AUTHORITY),
				provider(info, DeviceProvider.class, DeviceProvider.AUTHORITY) };
		shadowOf(application.getPackageManager()).installPackage(info);

		Robolectric.buildContentProvider(LicenseProvider.class).create(info.providers[0]);
		Robolectric.buildContentProvider(DeviceProvider.class).create(info.providers[1]);

		ComponentName component = new ComponentName(Constants.AM_PACKAGE_NAME, Constants.AM_STORE_SERVICE);
		InAppService store = Robolectric.buildService(InAppService.class).create().get();
		shadowOf(application).setComponentNameAndServiceForBindService(component, store.onBind(new Intent().setComponent(component)));
	}

	private static ActivityInfo activity(PackageInfo info, Class<? extends Activity> c) {
		ActivityInfo activity = new ActivityInfo();
		activity.packageName = info.packageName;
		activity.name = c.getName();
		activity.applicationInfo = info.applicationInfo;
		activity.exported = true;
		return activity;
	}

	private static ProviderInfo provider(PackageInfo info, Class<?> c, String authority) {
		ProviderInfo provider = new ProviderInfo();
		provider.packageName = info.packageName;
		provider.name = c.getName();
		provider.authority = authority;
		provider.applicationInfo = info.applicationInfo;
		provider.exported = true;
		return provider;
	}
}
