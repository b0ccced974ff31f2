package com.zalleria.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.ui.SandboxLayout;

import net.renvifen.hamiapps.am.StoreActivity;

@RunWith(RobolectricTestRunner.class)
public class HamiPaymentTest {

	@After
	public void tearDown() {
		StoreActivity.reset();
	}

	@Test
	public void amPurchaseIsVerifiedByTheBackendOrCancelled() {
		String hami = SandboxLayout.selectStrings(RuntimeEnvironment.getApplication().getResources().getConfiguration().locale).hamiLabel();

		PurchaseFlow unpaid = PurchaseFlow.open("gold", "ACTIVATION").choose(hami).buy();
		assertEquals(9, unpaid.finish());
		assertEquals("Pay by Hami", unpaid.result().getStringExtra("ProductType"));
		assertFalse(unpaid.api.isProductPurchased(unpaid.app, "gold"));

		PurchaseFlow paid = PurchaseFlow.open("silver", "ACTIVATION").choose(hami);
		StoreActivity.setPaid(true);
		ZalleRiaBackend.pay("silver");
		assertEquals(10, paid.buy().finish());
		assertEquals("silver", paid.result().getStringExtra("ProductID"));
		assertEquals("Pay by Hami", paid.result().getStringExtra("ProductType"));
		assertFalse(paid.result().getStringExtra("TransactionID").isEmpty());
		assertTrue(paid.api.isProductPurchased(paid.app, "silver"));
	}
}
