package com.zalleria.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.vending.billing.MarketBillingService;
import com.zalleria.api.ZalleRiaAPI;
import com.zalleria.backend.ZalleRiaBackend;

@RunWith(RobolectricTestRunner.class)
public class GooglePaymentTest {

	@After
	public void tearDown() {
		MarketBillingService.reset();
	}

	@Test
	public void marketPurchaseIsCancelledUnlessPaidThenVerifiedAndStored() {
		PurchaseFlow unpaid = PurchaseFlow.open("gold", "ACTIVATION");
		unpaid.choose(unpaid.strings.marketLabel()).buy();
		assertEquals(ZalleRiaAPI.RESULT_CANCELED, unpaid.finish());
		assertEquals("gold", unpaid.result().getStringExtra("ProductID"));
		assertFalse(unpaid.api.isProductPurchased(unpaid.app, "gold"));

		MarketBillingService.setPaid(true);
		ZalleRiaBackend.pay("silver");
		PurchaseFlow paid = PurchaseFlow.open("silver", "ACTIVATION");
		paid.choose(paid.strings.marketLabel()).buy();
		assertEquals(ZalleRiaAPI.RESULT_SUCCESS, paid.finish());
		assertEquals("silver", paid.result().getStringExtra("ProductID"));
		assertEquals("Pay by Google Market", paid.result().getStringExtra("ProductType"));
		assertTrue(paid.result().getStringExtra("TransactionID").length() > 0);
		assertTrue(paid.api.isProductPurchased(paid.app, "silver"));
	}

	@Test
	public void marketStepListensToThePhoneWithAListener() {
		PurchaseFlow flow = PurchaseFlow.open("gold", "ACTIVATION");
		flow.choose(flow.strings.marketLabel());
		// a device's TelephonyManager refuses a null listener
		assertNotNull(shadowOf((TelephonyManager) flow.main.getSystemService(Context.TELEPHONY_SERVICE)).getListener());
	}
}
