package com.zalleria.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alipay.android.app.AlixPayService;
import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.model.AppConfig;
import com.zalleria.ui.SandboxLayout;

@RunWith(RobolectricTestRunner.class)
public class AlipayPaymentTest {

	@After
	public void tearDown() {
		AlixPayService.setPaid(false);
		AppConfig.getInstance().alipayUpToDate = false;
	}

	@Test
	public void alipayAppPaysOrThePurchaseScreenStays() {
		String alipay = SandboxLayout.selectStrings(RuntimeEnvironment.getApplication().getResources().getConfiguration().locale).alipayLabel();

		PurchaseFlow unpaid = PurchaseFlow.open("gold", "ACTIVATION").choose(alipay);
		unpaid.settle(() -> AppConfig.getInstance().alipayUpToDate);
		assertTrue(AppConfig.getInstance().alipayUpToDate);
		unpaid.buy().settle(() -> !shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().isEmpty());
		unpaid.settle(() -> true);
		assertTrue(unpaid.dialog.isShowing());
		unpaid.dialog.findViewById(204).performClick();
		assertEquals(11, unpaid.finish());
		assertFalse(unpaid.api.isProductPurchased(unpaid.app, "gold"));

		PurchaseFlow paid = PurchaseFlow.open("silver", "ACTIVATION").choose(alipay);
		AlixPayService.setPaid(true);
		ZalleRiaBackend.pay("silver");
		assertEquals(10, paid.buy().finish());
		assertEquals("silver", paid.result().getStringExtra("ProductID"));
		assertFalse(paid.result().getStringExtra("TransactionID").isEmpty());
		assertTrue(paid.api.isProductPurchased(paid.app, "silver"));
	}
}
