package com.zalleria.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.telephony.SmsManager;

import com.zalleria.api.ZalleRiaAPI;
import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.model.AppSession;

@RunWith(RobolectricTestRunner.class)
public class SmsPaymentTest {

	// the user buys by SMS; the carrier delivers it
	private static TextSmsParams buyBySms(PurchaseFlow flow) throws Exception {
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		flow.choose(flow.strings.smsAction()).buy();
		flow.settle(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null || message() != null);
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		sms.getDeliveryIntent().send(flow.main, Activity.RESULT_OK, null);
		return sms;
	}

	private static String message() {
		Dialog alert = PurchaseFlow.latestDialog();
		return alert instanceof AlertDialog && !(alert instanceof ProgressDialog) ? shadowOf((AlertDialog) alert).getMessage().toString() : null;
	}

	// the status polls wait 5 to 30 s between tries: the waits are cut short
	private static String result(PurchaseFlow flow) {
		flow.settle(() -> {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread instanceof SmsConnectionWaiter) {
					thread.interrupt();
				}
			}
			return message() != null || flow.main.isFinishing();
		});
		return message();
	}

	@Test
	public void smsToTheShortCodeIsPaidOnlyWhenThePollSeesThePayment() throws Exception {
		PurchaseFlow unpaid = PurchaseFlow.open("silver", "ACTIVATION");
		TextSmsParams sms = buyBySms(unpaid);
		assertEquals(AppSession.getInstance().getSmsNumber(), sms.getDestinationAddress());
		assertEquals(AppSession.getInstance().getSmsText(), sms.getText());
		assertEquals(unpaid.strings.paymentFailedMessage(), result(unpaid));
		assertFalse(unpaid.main.isFinishing());
		assertFalse(unpaid.api.isProductPurchased(unpaid.app, "silver"));

		ZalleRiaBackend.pay("bronze");
		PurchaseFlow paid = PurchaseFlow.open("bronze", "ACTIVATION");
		buyBySms(paid);
		assertEquals(ZalleRiaAPI.RESULT_SUCCESS, paid.finish());
		assertEquals(ZalleRiaAPI.PURCHASE_TYPE_MOBILE_PAYMENT, paid.result().getStringExtra("ProductType"));
		assertTrue(paid.api.isProductPurchased(paid.app, "bronze"));
	}
}
