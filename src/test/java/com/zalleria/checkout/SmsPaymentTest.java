package com.zalleria.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.zalleria.api.ZalleRiaAPI;
import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;

@RunWith(RobolectricTestRunner.class)
public class SmsPaymentTest {

	@After
	public void tearDown() {
		AppConfig.getInstance().signalStrength = 0;
	}

	// the phone reports its signal (asu) to the listeners registered for it, then the user buys by SMS; the carrier delivers it
	private static TextSmsParams buyBySms(PurchaseFlow flow, int asu) throws Exception {
		TelephonyManager telephony = (TelephonyManager) flow.main.getSystemService(Context.TELEPHONY_SERVICE);
		Map<PhoneStateListener, Integer> listeners = ReflectionHelpers.getField(shadowOf(telephony), "phoneStateRegistrations");
		for (Map.Entry<PhoneStateListener, Integer> listener : listeners.entrySet()) {
			if (listener.getKey() != null && (listener.getValue() & PhoneStateListener.LISTEN_SIGNAL_STRENGTH) != 0) {
				listener.getKey().onSignalStrengthChanged(asu);
			}
		}
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		flow.choose(flow.strings.smsAction()).buy();
		flow.settle(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null || message() != null);
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		if (sms != null) {
			sms.getDeliveryIntent().send(flow.main, Activity.RESULT_OK, null);
		}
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
	public void smsToTheShortCodeNeedsSignalAndIsPaidOnlyWhenThePollSeesThePayment() throws Exception {
		PurchaseFlow weak = PurchaseFlow.open("gold", "ACTIVATION");
		assertNull(buyBySms(weak, 0));
		assertEquals(weak.strings.lowSignalMessage(), result(weak));

		PurchaseFlow unpaid = PurchaseFlow.open("silver", "ACTIVATION");
		TextSmsParams sms = buyBySms(unpaid, 20);
		assertEquals(AppSession.getInstance().getSmsNumber(), sms.getDestinationAddress());
		assertEquals(AppSession.getInstance().getSmsText(), sms.getText());
		assertEquals(unpaid.strings.paymentFailedMessage(), result(unpaid));
		assertFalse(unpaid.main.isFinishing());
		assertFalse(unpaid.api.isProductPurchased(unpaid.app, "silver"));

		ZalleRiaBackend.pay("bronze");
		PurchaseFlow paid = PurchaseFlow.open("bronze", "ACTIVATION");
		buyBySms(paid, 20);
		assertEquals(ZalleRiaAPI.RESULT_SUCCESS, paid.finish());
		assertEquals(ZalleRiaAPI.PURCHASE_TYPE_MOBILE_PAYMENT, paid.result().getStringExtra("ProductType"));
		assertTrue(paid.api.isProductPurchased(paid.app, "bronze"));
	}
}
