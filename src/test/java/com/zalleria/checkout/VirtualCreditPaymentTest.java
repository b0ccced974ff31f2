package com.zalleria.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.dialog.PaymentDialog;
import com.zalleria.dialog.PurchaseDialog;
import com.zalleria.model.LicenseManager;
import com.zalleria.payment.PurchaseHelper;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

@RunWith(RobolectricTestRunner.class)
public class VirtualCreditPaymentTest {
	private final Strings strings = SandboxLayout.selectStrings(RuntimeEnvironment.getApplication().getResources().getConfiguration().locale);

	@Before
	@After
	public void logOut() {
		PurchaseHelper.resetState();
		LicenseManager.getInstance().license = "";
		LicenseManager.getInstance().licenseKey = "";
	}

	// the first purchase logs in through "bought this before?", as virtual credit needs an account
	private PurchaseFlow buyWithVirtualCredit(String productId) {
		PurchaseFlow flow = PurchaseFlow.open(productId, "ACTIVATION");
		if (LicenseManager.getInstance().licenseKey.equals("")) {
			flow.dialog.findViewById(110).performClick();
			PurchaseDialog login = (PurchaseDialog) PurchaseFlow.latestDialog();
			((EditText) login.findViewById(301)).setText("nobita@example.com");
			((EditText) login.findViewById(302)).setText("doraemon");
			((CheckBox) login.findViewById(401)).setChecked(true);
			login.findViewById(201).performClick();
			flow.settle(() -> PurchaseFlow.latestDialog() instanceof PaymentDialog);
			flow.dialog = (PaymentDialog) PurchaseFlow.latestDialog();
		}
		return flow.choose(strings.voucherLabel()).buy();
	}

	// presses OK on the message the purchase ends with and returns the message
	private static String answer(PurchaseFlow flow) {
		flow.settle(() -> PurchaseFlow.latestDialog() instanceof AlertDialog && !(PurchaseFlow.latestDialog() instanceof ProgressDialog));
		AlertDialog message = (AlertDialog) PurchaseFlow.latestDialog();
		message.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return shadowOf(message).getMessage().toString();
	}

	@Test
	public void refusedCreditEndsInFailureAndThirdRefusalOffersARetry() {
		PurchaseFlow refused = buyWithVirtualCredit("gold");
		assertEquals(strings.error114Message(), answer(refused));
		assertEquals(9, refused.finish());
		assertEquals("Pay by Virtual Credit", refused.result().getStringExtra("ProductType"));

		answer(buyWithVirtualCredit("gold"));
		PurchaseFlow locked = buyWithVirtualCredit("gold");
		assertEquals(strings.getAccountLockedMessage(), answer(locked));
		locked.settle(() -> PurchaseFlow.latestDialog() instanceof PaymentDialog);
		locked.dialog = (PaymentDialog) PurchaseFlow.latestDialog();
		assertFalse(locked.api.isProductPurchased(locked.app, "gold"));

		ZalleRiaBackend.pay("gold");
		assertEquals(10, locked.choose(strings.voucherLabel()).buy().finish());
		assertEquals("Pay by Virtual Credit", locked.result().getStringExtra("ProductType"));
		assertTrue(locked.api.isProductPurchased(locked.app, "gold"));
	}
}
