package com.telnerix.android.engine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talverex.apps.doraemon.Start;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.telnerix.android.engine.activities.ZongPaymentRequest;
import com.telnerix.android.engine.process.ZongActivityProcess;
import com.telnerix.android.engine.provider.PhoneState;
import com.telnerix.android.engine.provider.ZongPhoneManager;
import com.telnerix.android.engine.task.PhoneNumberTask;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ZongUITest
{
	@After
	public void resetPayment()
	{
		ZongActivityProcess.setPaymentSuccessful(false);
	}

	// the intent ZongPaymentTask starts the screen with, here with two price points
	public static Intent newIntent(Context context)
	{
		PhoneState state = ZongPhoneManager.getInstance().getPhoneState(context);
		ZongPaymentRequest request = new ZongPaymentRequest();
		request.setSimulationMode(false);
		request.setDebugMode(false);
		request.setCountry("US");
		request.setAppName("Nobita Adventure");
		request.setCustomerKey("YOUR_ZONG_CUSTOMER_KEY");
		request.setLang("en");
		request.setTransactionRef("T-1");
		request.setPhoneNumber(state.getMsisdn(state.getSimIsoCountry().toUpperCase()));
		request.setMno(state.getSimOp());
		request.setCurrency("USD");
		request.setUrl("http://127.0.0.1/purchase");
		request.addPricePoint("key-10", 0.99F, 1, "Nobita Adventure - 10 coins", "10 coins - $ 0.99 USD");
		request.addPricePoint("key-25", 1.99F, 1, "Nobita Adventure - 25 coins", "25 coins - $ 1.99 USD");
		return new Intent(context, ZongUI.class).putExtra("com.telnerix.intent.Request", request);
	}

	private static ZongUI open(int simState, String simNumber)
	{
		Context context = RuntimeEnvironment.getApplication();
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSimState(simState);
		shadowOf(telephony).setSimCountryIso("us");
		shadowOf(telephony).setLine1Number(simNumber);
		ZongUI ui = Robolectric.buildActivity(ZongUI.class, newIntent(context)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return ui;
	}

	// the logo loads on its own thread before the home screen is built
	private static ZongUI home(ZongUI ui) throws InterruptedException
	{
		for (int i = 0; i < 1000 && ui.mobileNumberView == null; i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(ui.mobileNumberView);
		return ui;
	}

	private static void click(ZongUI ui, String text)
	{
		Start.Session.find(ui.getWindow().getDecorView(), text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog press(int button)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private static void enterNumber(String number)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Mobile number", shadowOf(dialog).getTitle().toString());
		((EditText) shadowOf(dialog).getView()).setText(number);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void opensWithCarrierCheckThenHomeScreen() throws Exception
	{
		ZongUI closed = open(TelephonyManager.SIM_STATE_ABSENT, "6502530000");
		ViewGroup loading = (ViewGroup) ((ViewGroup) closed.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(loading.getChildAt(0) instanceof ProgressBar);
		assertEquals("Carrier unavailable", shadowOf(press(DialogInterface.BUTTON_POSITIVE)).getTitle().toString());
		assertTrue(closed.isFinishing());

		ZongUI ui = open(TelephonyManager.SIM_STATE_ABSENT, "6502530000");
		press(DialogInterface.BUTTON_NEGATIVE);
		home(ui);
		assertEquals("+1 650-253-0000", ui.mobileNumberView.getText().toString());
		assertEquals(2, ui.radioButtons.length);
		assertEquals("10 coins - $ 0.99 USD", ui.priceLabels[0].getText().toString());
		assertEquals("25 coins - $ 1.99 USD", ui.priceLabels[1].getText().toString());
		assertTrue(ui.radioButtons[0].isChecked());
		assertFalse(ui.isFinishing());
	}

	@Test
	public void editNumberRefusesInvalidAndSavesValid() throws Exception
	{
		ZongUI ui = home(open(TelephonyManager.SIM_STATE_READY, null));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		click(ui, "Edit");
		enterNumber("12");
		assertEquals("", ui.mobileNumberView.getText().toString());
		assertNull(PhoneNumberTask.loadNumber(ui, null));

		click(ui, "Buy");
		assertEquals(ui.localize("ui.dialog.edit.mobile.message"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		enterNumber("(650) 253-0000");
		assertEquals("+16502530000", ui.getRequest().getPhoneNumber());
		assertEquals("+16502530000", PhoneNumberTask.loadNumber(ui, null));
		assertEquals("+1 650-253-0000", ui.mobileNumberView.getText().toString());
	}

	@Test
	public void buyFailsByDefaultAndShowsReceiptWhenPaid() throws Exception
	{
		ZongUI ui = home(open(TelephonyManager.SIM_STATE_READY, "6502530000"));
		ui.priceLabels[1].performClick();
		assertTrue(ui.radioButtons[1].isChecked());
		assertFalse(ui.radioButtons[0].isChecked());
		click(ui, "Buy");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm your purchase", shadowOf(confirm).getTitle().toString());
		assertNotNull(Start.Session.find(shadowOf(confirm).getView(), "$1.99"));
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Payment failed", shadowOf(error).getTitle().toString());
		assertEquals("The payment was refused by your mobile carrier.", shadowOf(error).getMessage().toString());
		assertFalse(ui.isFinishing());

		ZongActivityProcess.setPaymentSuccessful(true);
		press(DialogInterface.BUTTON_POSITIVE);
		click(ui, "Buy");
		press(DialogInterface.BUTTON_POSITIVE);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View receipt = ui.getWindow().getDecorView();
		assertNotNull(Start.Session.find(receipt, "Nobita Adventure - 25 coins"));
		assertNotNull(Start.Session.find(receipt, "Billed to +16502530000"));
		assertNotNull(Start.Session.find(receipt, "Total: $1.99"));
		assertNotNull(Start.Session.find(receipt, "Cost: $1.99"));
		assertNotNull(Start.Session.find(receipt, "Tax: $0.00"));
		click(ui, "Close");
		assertTrue(ui.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(ui).getResultCode());
		assertSame(ui.getRequest(), shadowOf(ui).getResultIntent().getParcelableExtra("com.telnerix.intent.Request"));
	}

	@Test
	public void cancelAndBackFinishCancelled() throws Exception
	{
		ZongUI cancelled = home(open(TelephonyManager.SIM_STATE_READY, "6502530000"));
		click(cancelled, "Cancel");
		assertTrue(cancelled.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

		ZongUI back = home(open(TelephonyManager.SIM_STATE_READY, "6502530000"));
		back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(back.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
	}
}
