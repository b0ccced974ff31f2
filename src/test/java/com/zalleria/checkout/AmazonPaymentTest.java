package com.zalleria.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.amazon.inapp.purchasing.PurchasingManager;
import com.zalleria.api.ZalleRiaAPI;
import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.ui.SandboxLayout;

@RunWith(RobolectricTestRunner.class)
public class AmazonPaymentTest {

	@After
	public void tearDown() {
		PurchasingManager.setPaid(false);
	}

	@Test
	public void appstorePurchaseIsVerifiedByTheBackendOrCancelled() {
		String amazon = SandboxLayout.selectStrings(RuntimeEnvironment.getApplication().getResources().getConfiguration().locale).amazonLabel();

		PurchaseFlow unpaid = PurchaseFlow.open("gold", "ACTIVATION").choose(amazon).buy();
		assertEquals(ZalleRiaAPI.RESULT_FAILURE, unpaid.finish());
		assertEquals("Pay by Amazon", unpaid.result().getStringExtra("ProductType"));
		assertFalse(unpaid.dialog.isShowing());
		assertFalse(unpaid.api.isProductPurchased(unpaid.app, "gold"));

		PurchaseFlow paid = PurchaseFlow.open("silver", "ACTIVATION").choose(amazon);
		PurchasingManager.setPaid(true);
		ZalleRiaBackend.pay("silver");
		assertEquals(ZalleRiaAPI.RESULT_SUCCESS, paid.buy().finish());
		assertEquals("silver", paid.result().getStringExtra("ProductID"));
		assertEquals("Pay by Amazon", paid.result().getStringExtra("ProductType"));
		assertFalse(paid.result().getStringExtra("TransactionID").isEmpty());
		assertTrue(paid.api.isProductPurchased(paid.app, "silver"));
	}
}
