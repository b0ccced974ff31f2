package com.alipay.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import org.robolectric.Robolectric;

/**
 * Puts the Alipay app stand-in on the Robolectric device: the com.alipay.android.app package and its payment service,
 * bound by the intent the Alipay client uses.
 */
public class AlipayInstaller {
	public static final String PACKAGE = "com.alipay.android.app";

	public static void install(Application application) {
		AlixPayService.setPaid(false);

		PackageInfo info = new PackageInfo();
		info.packageName = PACKAGE;
		info.versionName = "2.3.0";
		info.versionCode = 23;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = PACKAGE;
		ServiceInfo service = new ServiceInfo();
		service.packageName = PACKAGE;
		service.name = AlixPayService.class.getName();
		service.applicationInfo = info.applicationInfo;
		service.exported = true;
		info.services = new ServiceInfo[] { service };
		shadowOf(application.getPackageManager()).installPackage(info);

		Intent bind = new Intent(AlixPayService.ACTION).setPackage(PACKAGE);
		AlixPayService alipay = Robolectric.buildService(AlixPayService.class, bind).create().get();
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(PACKAGE, AlixPayService.class.getName()),
				alipay.onBind(bind));
	}
}
