package com.zalleria.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPalActivity;
import com.zalleria.api.ZalleRiaAPI;
import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.dialog.PaymentDialog;

@RunWith(RobolectricTestRunner.class)
public class PayPalPaymentTest {

	@After
	public void tearDown() {
		PayPalActivity.setPaid(false);
	}

	// PayPal's own button takes the place of Buy once the MEP library is set up
	private static PurchaseFlow payWithPayPal(String productId) {
		PurchaseFlow flow = PurchaseFlow.open(productId, "ACTIVATION");
		flow.choose(flow.strings.paypalLabel());
		flow.settle(() -> flow.dialog.contentLayout.getChildAt(0) instanceof CheckoutButton);
		return flow.buy();
	}

	@Test
	public void payKeyIsVerifiedByTheBackendElseFailsOrReturnsToTheOptions() {
		PurchaseFlow cancelled = payWithPayPal("gold");
		cancelled.settle(() -> PurchaseFlow.latestDialog() instanceof PaymentDialog && PurchaseFlow.latestDialog() != cancelled.dialog);
		assertNotSame(cancelled.dialog, PurchaseFlow.latestDialog());
		assertFalse(cancelled.main.isFinishing());

		PayPalActivity.setPaid(true);
		PurchaseFlow unverified = payWithPayPal("silver");
		unverified.settle(() -> PurchaseFlow.latestDialog() instanceof AlertDialog && !(PurchaseFlow.latestDialog() instanceof ProgressDialog));
		AlertDialog failed = (AlertDialog) PurchaseFlow.latestDialog();
		assertEquals(unverified.strings.paymentFailedMessage(), shadowOf(failed).getMessage().toString());
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(ZalleRiaAPI.RESULT_FAILURE, unverified.finish());
		assertFalse(unverified.api.isProductPurchased(unverified.app, "silver"));

		ZalleRiaBackend.pay("bronze");
		PurchaseFlow paid = payWithPayPal("bronze");
		assertEquals(ZalleRiaAPI.RESULT_SUCCESS, paid.finish());
		assertEquals("bronze", paid.result().getStringExtra("ProductID"));
		assertEquals(ZalleRiaAPI.PURCHASE_TYPE_PAYPAL, paid.result().getStringExtra("ProductType"));
		assertTrue(paid.result().getStringExtra("TransactionID").length() > 0);
		assertTrue(paid.api.isProductPurchased(paid.app, "bronze"));
	}
}
