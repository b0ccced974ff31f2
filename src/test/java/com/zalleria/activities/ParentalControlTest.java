package com.zalleria.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalleria.SdkApp;
import com.zalleria.config.AppPreferences;
import com.zalleria.dialog.PolicyDialog;
import com.zalleria.model.LicenseManager;
import com.zalleria.payment.PurchaseHelper;
import com.zalleria.ui.PinRequestLayout;

@RunWith(RobolectricTestRunner.class)
public class ParentalControlTest {
	private ListView menu;
	private SdkApp app;

	@Test
	public void isSetUpChangedAndRemovedUnderItsPin() {
		app = new SdkApp();
		ZalleRiaUserDashboard dashboard = app.openDashboard();
		dashboard.settingsButton.performClick();
		menu = (ListView) ((android.view.ViewGroup) dashboard.accountPanel).getChildAt(0);
		turnOn("1234", "mum@example.com", 2);

		// a new PIN under a wrong current PIN is refused (PCE002); the limit then changes under the right one
		open(2);
		SdkApp.type(301, "5678");
		SdkApp.type(302, "5678");
		SdkApp.type(304, "9999");
		SdkApp.click(201);
		assertEquals(app.strings.getPinErrorMessage(), SdkApp.message());
		SdkApp.click(202);
		open(3);
		SdkApp.type(303, "1234");
		((Spinner) SdkApp.top().findViewById(203)).setSelection(3);
		SdkApp.click(201);
		assertEquals(app.strings.getSuccessMessage(), ShadowToast.getTextOfLatestToast());
		new PurchaseHelper(app.activity).getParentalControl(app.activity);
		assertEquals("20", AppPreferences.getInstance().limit);

		// the PIN changes, and parental control is removed with the new one
		open(2);
		SdkApp.type(301, "5678");
		SdkApp.type(302, "5678");
		SdkApp.type(304, "1234");
		SdkApp.click(201);
		assertNull(SdkApp.top());
		open(0);
		SdkApp.type(301, "5678");
		SdkApp.click(100);
		assertEquals(app.strings.getStatusNotActive(), status());

		// on again; a forgotten PIN is reset and the policy tells where the new one went
		turnOn("4321", "dad@example.com", 0);
		open(4);
		SdkApp.click(android.R.id.button1);
		assertTrue(SdkApp.top() instanceof PolicyDialog);
		String policy = ((TextView) SdkApp.top().findViewById(PinRequestLayout.messageViewId)).getText().toString();
		assertTrue(policy, policy.contains("dad@example.com"));
	}

	// the set-up from the menu's first item: PIN, recovery e-mail, limit
	private void turnOn(String pin, String email, int limit) {
		open(0);
		SdkApp.click(101);
		SdkApp.type(301, pin);
		SdkApp.type(302, pin);
		SdkApp.click(201);
		SdkApp.type(301, email);
		SdkApp.type(302, email);
		SdkApp.click(201);
		((Spinner) SdkApp.top().findViewById(203)).setSelection(limit);
		SdkApp.click(201);
		assertEquals(app.strings.getStatusActive(), status());
		assertEquals(email, LicenseManager.getInstance().email);
	}

	private void open(int item) {
		menu.performItemClick(menu.getChildAt(item), item, item);
		SdkApp.settle();
	}

	private String status() {
		return ((TextView) menu.getChildAt(0).findViewById(102)).getText().toString();
	}
}
