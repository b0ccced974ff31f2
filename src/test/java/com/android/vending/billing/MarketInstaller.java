package com.android.vending.billing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import org.robolectric.Robolectric;

/**
 * Puts the Market stand-in on the Robolectric device: the com.android.vending package and its billing service, bound
 * by the intent the billing client uses.
 */
public class MarketInstaller {

	public static void install(Application application) {
		MarketBillingService.reset();

		PackageInfo info = new PackageInfo();
		info.packageName = MarketBillingService.PACKAGE;
		info.versionCode = 8013013;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = MarketBillingService.PACKAGE;
		ServiceInfo service = new ServiceInfo();
		service.packageName = MarketBillingService.PACKAGE;
		service.name = MarketBillingService.class.getName();
		service.applicationInfo = info.applicationInfo;
		service.exported = true;
		info.services = new ServiceInfo[] { service };
		shadowOf(application.getPackageManager()).installPackage(info);

		Intent bind = new Intent(MarketBillingService.ACTION).setPackage(MarketBillingService.PACKAGE);
		MarketBillingService market = Robolectric.buildService(MarketBillingService.class, bind).create().get();
		shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(MarketBillingService.PACKAGE, MarketBillingService.class.getName()), market.onBind(bind));
	}
}
