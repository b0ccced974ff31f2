package com.zalleria.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.talverex.apps.doraemon.StandIns;
import com.zalleria.api.ZalleRiaAPI;
import com.zalleria.database.ProductDatabase;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.model.AppEnvironment;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {

	@After
	public void tearDown() {
		AppConfig.getInstance().paymentMode = "";
		AppConfig.getInstance().signKey = "";
	}

	@Test
	public void requestIsSignedWithItsValuesInKeyOrderAndTheKey() throws Exception {
		HashMap params = new HashMap();
		params.put("product_id", "gold");
		params.put("app_id", "APP-TEST");
		params.put("method", "HAMI");
		AppConfig.getInstance().signKey = "test-api-key";

		byte[] digest = MessageDigest.getInstance("SHA-1").digest("APP-TESTHAMIgoldtest-api-key".getBytes(StandardCharsets.UTF_8));
		assertEquals(String.format("%040x", new BigInteger(1, digest)), PaymentHelper.generateSign(params));
	}

	@Test
	public void backendMethodsAreFilteredByThePaymentModeInLiveOnly() {
		StandIns.install();
		Activity app = Robolectric.buildActivity(Activity.class).setup().get();
		Strings strings = SandboxLayout.selectStrings(app.getResources().getConfiguration().locale);
		ZalleRiaAPI.getAPIInstance(app, "APP-TEST", "test-api-key");
		AppSession session = AppSession.getInstance();
		session.reset();
		session.setProductId("gold");
		AppConfig config = AppConfig.getInstance();

		// 04: the Hami store build offers Hami only
		ProductDatabase.setEnvironment(app, AppEnvironment.LIVE.name());
		config.paymentMode = "04";
		assertTrue(new PurchaseHelper(app).checkLicense(app));
		assertEquals(Arrays.asList(strings.hamiLabel()), session.getMethods());

		// 01: every method the ZalleRia backend handles itself, no store or carrier billing
		config.paymentMode = "01";
		assertTrue(new PurchaseHelper(app).checkLicense(app));
		List offered = session.getMethods();
		offered.addAll(session.getExtraMethods());
		assertTrue(offered.containsAll(Arrays.asList(strings.voucherLabel(), strings.molLabel(), strings.alipayLabel())));
		for (String store : new String[] { strings.marketLabel(), strings.getAmazonName(), strings.hamiLabel(), strings.unalisLabel() }) {
			assertFalse(store, offered.contains(store));
		}

		// the sandbox keeps the backend's whole list
		ProductDatabase.setEnvironment(app, AppEnvironment.SANDBOX.name());
		assertTrue(new PurchaseHelper(app).checkLicense(app));
		assertTrue(session.getMethods().containsAll(Arrays.asList(strings.hamiLabel(), strings.unalisLabel(), strings.getAmazonName())));
	}
}
