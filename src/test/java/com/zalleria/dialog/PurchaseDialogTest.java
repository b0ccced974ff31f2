package com.zalleria.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.talverex.apps.doraemon.Start;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalleria.SdkApp;
import com.zalleria.model.LicenseManager;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDialogTest {

	@Test
	public void signsInFromTheDashboardWithAnEmailAddressKeepingWhatWasTypedUntilReset() {
		SdkApp app = new SdkApp();
		View dashboard = app.openDashboard().getWindow().getDecorView();
		SdkApp.click(dashboard, app.strings.getHeaderTitle());

		// an empty password is refused with the dialog's own message
		SdkApp.type(301, "kid@gmail.com");
		((CheckBox) SdkApp.top().findViewById(401)).setChecked(true);
		SdkApp.click(201);
		assertEquals(app.strings.missingCredentialsMessage(), SdkApp.message());
		assertEquals("", LicenseManager.getInstance().getUserId());

		// the terms, back, Cancel: the address and password typed are still there when the dialog opens again
		SdkApp.type(302, "secret");
		SdkApp.click(102);
		assertTrue(SdkApp.top() instanceof WebPageDialog);
		SdkApp.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		SdkApp.settle();
		SdkApp.click(202);
		SdkApp.click(dashboard, app.strings.getHeaderTitle());
		assertEquals("kid@gmail.com", ((TextView) SdkApp.top().findViewById(301)).getText().toString());
		assertEquals("secret", ((TextView) SdkApp.top().findViewById(302)).getText().toString());

		// an address that is not an e-mail is refused
		((CheckBox) SdkApp.top().findViewById(401)).setChecked(true);
		SdkApp.type(301, "kid.gmail.com");
		SdkApp.click(201);
		assertEquals(app.strings.incorrectGoogleEmailError(), SdkApp.message());
		assertEquals("", LicenseManager.getInstance().getUserId());

		// signed in at the backend: the dashboard greets the user and hides its sign-in link
		SdkApp.type(301, "kid@gmail.com");
		SdkApp.click(201);
		assertNull(SdkApp.top());
		assertFalse(LicenseManager.getInstance().getUserId().equals(""));
		assertEquals("kid@gmail.com", LicenseManager.getInstance().accountName);
		assertNotNull(Start.Session.find(dashboard, app.strings.greetingLabel() + " kid!"));
		assertNull(Start.Session.find(dashboard, app.strings.getHeaderTitle()));

		// after Reset the sign-in asks for an e-mail again
		app.api.resetZalleRia(app.activity);
		SdkApp.click(app.openDashboard().getWindow().getDecorView(), app.strings.getHeaderTitle());
		assertEquals(View.VISIBLE, SdkApp.top().findViewById(301).getVisibility());
		assertEquals(View.GONE, SdkApp.top().findViewById(501).getVisibility());
		assertEquals(View.GONE, SdkApp.top().findViewById(101).getVisibility());
	}
}
