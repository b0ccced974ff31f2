package com.zalleria.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.unalis.sdk.payment.PaymentsActivity;
import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.ui.SandboxLayout;

@RunWith(RobolectricTestRunner.class)
public class UnalisPaymentTest {

	@After
	public void tearDown() {
		PaymentsActivity.setPaid(false);
	}

	@Test
	public void unalisPaymentIsAuthenticatedByTheBackendOrLeft() {
		String unalis = SandboxLayout.selectStrings(RuntimeEnvironment.getApplication().getResources().getConfiguration().locale).unalisLabel();

		PurchaseFlow unpaid = PurchaseFlow.open("gold", "ACTIVATION").choose(unalis).buy();
		assertEquals(11, unpaid.finish());
		assertEquals("gold", unpaid.result().getStringExtra("ProductID"));
		assertFalse(unpaid.api.isProductPurchased(unpaid.app, "gold"));

		PurchaseFlow paid = PurchaseFlow.open("silver", "ACTIVATION").choose(unalis);
		PaymentsActivity.setPaid(true);
		ZalleRiaBackend.pay("silver");
		assertEquals(10, paid.buy().finish());
		assertEquals("Pay by Unalis", paid.result().getStringExtra("ProductType"));
		assertFalse(paid.result().getStringExtra("TransactionID").isEmpty());
		assertTrue(paid.api.isProductPurchased(paid.app, "silver"));
	}
}
