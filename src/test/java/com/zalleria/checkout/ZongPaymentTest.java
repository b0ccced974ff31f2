package com.zalleria.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talverex.apps.doraemon.Start;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.telnerix.android.engine.process.ZongActivityProcess;
import com.telnerix.android.engine.ui.ZongUI;
import com.zalleria.api.ZalleRiaAPI;
import com.zalleria.backend.ZalleRiaBackend;

@RunWith(RobolectricTestRunner.class)
public class ZongPaymentTest {

	@After
	public void tearDown() {
		ZongActivityProcess.setPaymentSuccessful(false);
	}

	private static View zongScreen(PurchaseFlow flow) {
		return flow.child.get().getWindow().getDecorView();
	}

	// Buy on the purchase screen opens ZongUI with the backend's price point
	private static PurchaseFlow openZong(String productId) {
		PurchaseFlow flow = PurchaseFlow.open(productId, "ACTIVATION");
		flow.choose(flow.strings.zongLabel()).buy();
		flow.settle(() -> flow.child != null && Start.Session.find(zongScreen(flow), "Buy") != null);
		assertEquals(0.99f, ((ZongUI) flow.child.get()).getRequest().getCurrentPricePoint().getAmount(), 0.001f);
		return flow;
	}

	// there the user buys and accepts
	private static PurchaseFlow buy(PurchaseFlow flow) {
		PurchaseFlow.click(zongScreen(flow), "Buy");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return flow;
	}

	@Test
	public void carrierRefusalCancelsAndAConfirmedPaymentIsStored() {
		// the SIM gives no number: Buy asks for it, typed as it is dialled in the network's country
		PurchaseFlow refused = openZong("gold");
		PurchaseFlow.click(zongScreen(refused), "Buy");
		AlertDialog number = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(number).getView()).setText("6502530000");
		number.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		refused.settle(() -> true);
		assertNotNull(Start.Session.find(zongScreen(refused), "+1 650-253-0000"));
		buy(refused);
		refused.settle(() -> "Payment failed".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		assertEquals("The payment was refused by your mobile carrier.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		PurchaseFlow.click(zongScreen(refused), "Cancel");
		assertEquals(ZalleRiaAPI.RESULT_FAILURE, refused.finish());
		assertEquals(ZalleRiaAPI.PURCHASE_TYPE_ZONG, refused.result().getStringExtra("ProductType"));
		assertFalse(refused.api.isProductPurchased(refused.app, "gold"));

		ZongActivityProcess.setPaymentSuccessful(true);
		ZalleRiaBackend.pay("silver");
		PurchaseFlow paid = buy(openZong("silver"));
		paid.settle(() -> Start.Session.find(zongScreen(paid), "Close") != null);
		PurchaseFlow.click(zongScreen(paid), "Close");
		assertEquals(ZalleRiaAPI.RESULT_SUCCESS, paid.finish());
		assertEquals("silver", paid.result().getStringExtra("ProductID"));
		assertEquals(ZalleRiaAPI.PURCHASE_TYPE_ZONG, paid.result().getStringExtra("ProductType"));
		assertTrue(paid.api.isProductPurchased(paid.app, "silver"));
	}
}
