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

	// SANDBOX lists no secondary method (Hami, Unalis, ...) and refuses the "more" cell: the method comes back as the last payment the SDK remembers
	static PurchaseFlow openWithLastPayment(String productId, String label) {
		RuntimeEnvironment.getApplication().getSharedPreferences("Gamebox", 0).edit().putString("SANDBOXLast Payment", label).commit();
		return PurchaseFlow.open(productId, "ACTIVATION").choose(label);
	}

	@Test
	public void amPurchaseIsVerifiedByTheBackendOrCancelled() {
		String hami = SandboxLayout.selectStrings(RuntimeEnvironment.getApplication().getResources().getConfiguration().locale).hamiLabel();

		PurchaseFlow unpaid = openWithLastPayment("gold", hami).buy();
		assertEquals(9, unpaid.finish());
		assertEquals("Pay by Hami", unpaid.result().getStringExtra("ProductType"));
		assertFalse(unpaid.api.isProductPurchased(unpaid.app, "gold"));

		PurchaseFlow paid = openWithLastPayment("silver", hami);
		StoreActivity.setPaid(true);
		ZalleRiaBackend.pay("silver");
		assertEquals(10, paid.buy().finish());
		assertEquals("silver", paid.result().getStringExtra("ProductID"));
		assertEquals("Pay by Hami", paid.result().getStringExtra("ProductType"));
		assertFalse(paid.result().getStringExtra("TransactionID").isEmpty());
		assertTrue(paid.api.isProductPurchased(paid.app, "silver"));
	}
}
