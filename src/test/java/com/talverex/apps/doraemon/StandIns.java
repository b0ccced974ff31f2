package com.talverex.apps.doraemon;

import org.robolectric.RuntimeEnvironment;

import com.alipay.android.app.AlipayInstaller;
import com.android.vending.billing.MarketInstaller;
import com.samsungapps.plasma.SamsungAppsInstaller;
import com.zalleria.DeviceSettingsProvider;
import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

import net.renvifen.hamiapps.am.AMInstaller;

/**
 * Puts the stand-ins on the Robolectric device: AM, the Market, Alipay, Samsung Apps, the mobile network, the settings
 * provider and the ZalleRia backend.
 */
public class StandIns {

	public static void install() {
		if (!"absent".equals(System.getProperty("start.am"))) {
			AMInstaller.install(RuntimeEnvironment.getApplication());
		}
		MarketInstaller.install(RuntimeEnvironment.getApplication());
		AlipayInstaller.install(RuntimeEnvironment.getApplication());
		SamsungAppsInstaller.install(RuntimeEnvironment.getApplication());
		MobileNetwork.install(RuntimeEnvironment.getApplication());
		DeviceSettingsProvider.install();
		String backend = ZalleRiaBackend.start();
		System.setProperty(PurchaseHelper.SERVER_SETTING, backend);
		System.setProperty(PaymentHelper.ALIPAY_UPDATE_SETTING, backend + "/alipay/update");
	}
}
