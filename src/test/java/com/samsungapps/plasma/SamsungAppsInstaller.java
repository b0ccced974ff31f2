package com.samsungapps.plasma;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/**
 * Puts the Samsung Apps store (com.sec.android.app.samsungapps), which serves Plasma's purchases, on the Robolectric
 * device: an installed package with an empty store.
 */
public class SamsungAppsInstaller {
	public static final String PACKAGE = "com.sec.android.app.samsungapps";

	public static void install(Application application) {
		Plasma.reset();

		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PACKAGE;
		shadowOf(application.getPackageManager()).installPackage(info);
	}
}
