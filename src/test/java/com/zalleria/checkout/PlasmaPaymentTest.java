package com.zalleria.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.samsungapps.plasma.Plasma;
import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.ui.SandboxLayout;

@RunWith(RobolectricTestRunner.class)
public class PlasmaPaymentTest {

	@After
	public void tearDown() {
		Plasma.reset();
	}

	// Samsung's store lists the item the backend names for the product (its price is the backend's)
	static PurchaseFlow openWithStoreItem(String productId) {
		String samsung = SandboxLayout.selectStrings(RuntimeEnvironment.getApplication().getResources().getConfiguration().locale).samsungLabel();
		PurchaseFlow flow = PurchaseFlow.open(productId, "ACTIVATION").choose(samsung);
		flow.settle(() -> PurchaseFlow.latestDialog() == null);
		assertNull(PurchaseFlow.latestDialog());
		assertEquals("USD 0.99", flow.dialog.priceText.getText().toString());
		return flow;
	}

	@Test
	public void plasmaPurchaseIsRecordedByTheBackendOrCancelled() {
		PurchaseFlow paid = openWithStoreItem("silver");
		Plasma.setPaid(true);
		ZalleRiaBackend.pay("silver");
		assertEquals(10, paid.buy().finish());
		assertEquals("Pay by Plasma", paid.result().getStringExtra("ProductType"));
		assertFalse(paid.result().getStringExtra("TransactionID").isEmpty());
		assertTrue(paid.api.isProductPurchased(paid.app, "silver"));

		Plasma.setPaid(false);
		PurchaseFlow unpaid = openWithStoreItem("gold").buy();
		WebPaymentTest.backToPaymentOptions(unpaid);
		assertTrue(unpaid.dialog.isShowing());
		unpaid.dialog.findViewById(204).performClick();
		assertEquals(11, unpaid.finish());
		assertFalse(unpaid.api.isProductPurchased(unpaid.app, "gold"));
	}
}
