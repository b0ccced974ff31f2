package com.zalleria.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.talverex.apps.doraemon.Start;
import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.dialog.PaymentDialog;
import com.zalleria.dialog.PaymentPageDialog;
import com.zalleria.ui.SandboxLayout;

// MOL and Cherry Credits: the backend's payment page in PaymentPageDialog, whose WebView client watches the page's URLs
@RunWith(RobolectricTestRunner.class)
public class WebPaymentTest {

	static WebView paymentPage(PurchaseFlow flow) {
		flow.settle(() -> PurchaseFlow.latestDialog() instanceof PaymentPageDialog);
		return (WebView) PurchaseFlow.latestDialog().findViewById(0x387);
	}

	// a tap on a link of the page shown: the client may take the URL over, a page it loads starts
	static void follow(WebView web, String linkText) throws Exception {
		String url = Start.Session.link(web, Start.Session.load(web), linkText);
		assertNotNull(linkText, url);
		if (Start.Session.follow(web, url)) {
			Start.Session.load(web);
		}
	}

	// the message the SDK shows, answered with OK
	static String answer(PurchaseFlow flow) {
		flow.settle(() -> PurchaseFlow.latestDialog() instanceof AlertDialog && !(PurchaseFlow.latestDialog() instanceof ProgressDialog));
		AlertDialog message = (AlertDialog) PurchaseFlow.latestDialog();
		String text = shadowOf(message).getMessage().toString();
		message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return text;
	}

	static void backToPaymentOptions(PurchaseFlow flow) {
		PaymentDialog left = flow.dialog;
		flow.settle(() -> PurchaseFlow.latestDialog() instanceof PaymentDialog && PurchaseFlow.latestDialog() != left);
		flow.dialog = (PaymentDialog) PurchaseFlow.latestDialog();
	}

	@Test
	public void molPointsPageEndsAsTheBackendAnswers() throws Exception {
		PurchaseFlow flow = PurchaseFlow.open("gold", "ACTIVATION");
		flow.choose(flow.strings.molLabel()).buy();
		follow(paymentPage(flow), "Cancel");
		backToPaymentOptions(flow);

		follow(paymentPage(flow.buy()), "Pay");
		assertEquals(flow.strings.paymentFailedMessage(), answer(flow));
		backToPaymentOptions(flow);

		ZalleRiaBackend.pay("gold");
		follow(paymentPage(flow.buy()), "Pay");
		assertEquals(10, flow.finish());
		assertEquals("gold", flow.result().getStringExtra("ProductID"));
		assertEquals("Pay by MOLPoints", flow.result().getStringExtra("ProductType"));
		assertFalse(flow.result().getStringExtra("TransactionID").isEmpty());
		assertTrue(flow.api.isProductPurchased(flow.app, "gold"));
	}

	@Test
	public void cherryCreditsPageEndsAsTheBackendAnswers() throws Exception {
		String cherry = SandboxLayout.selectStrings(RuntimeEnvironment.getApplication().getResources().getConfiguration().locale).cherryCreditsLabel();

		PurchaseFlow unpaid = PurchaseFlow.open("gold", "ACTIVATION").choose(cherry).buy();
		follow(paymentPage(unpaid), "Pay");
		assertEquals(unpaid.strings.paymentFailedMessage(), answer(unpaid));
		backToPaymentOptions(unpaid);
		unpaid.dialog.findViewById(204).performClick();
		assertEquals(11, unpaid.finish());
		assertFalse(unpaid.api.isProductPurchased(unpaid.app, "gold"));

		PurchaseFlow paid = PurchaseFlow.open("silver", "ACTIVATION").choose(cherry);
		ZalleRiaBackend.pay("silver");
		follow(paymentPage(paid.buy()), "Pay");
		assertEquals(10, paid.finish());
		assertEquals("Pay by Cherry Credits", paid.result().getStringExtra("ProductType"));
		assertTrue(paid.api.isProductPurchased(paid.app, "silver"));
	}
}
