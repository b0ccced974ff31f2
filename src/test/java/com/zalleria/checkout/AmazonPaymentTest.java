package com.zalleria.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.zalleria.ui.SandboxLayout;

@RunWith(RobolectricTestRunner.class)
public class AmazonPaymentTest {

	@Test
	public void amazonWaitsForTheAppstoreOnceSetUp() {
		String amazon = SandboxLayout.selectStrings(RuntimeEnvironment.getApplication().getResources().getConfiguration().locale).amazonLabel();

		PurchaseFlow notListed = PurchaseFlow.open("gold", "ACTIVATION").choose(amazon);
		assertEquals(notListed.strings.getAmazonUnavailableMessage(), WebPaymentTest.answer(notListed));

		PurchaseFlow used = HamiPaymentTest.openWithLastPayment("silver", amazon).buy();
		used.settle(() -> PurchaseFlow.latestDialog() == null);
		assertTrue(used.dialog.isShowing());
		used.dialog.findViewById(204).performClick();
		assertEquals(11, used.finish());
		assertEquals("silver", used.result().getStringExtra("ProductID"));
	}
}
