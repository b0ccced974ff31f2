package com.zalleria.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talverex.apps.doraemon.Start;
import com.zalleria.SdkApp;
import com.zalleria.payment.PurchaseHelper;

@RunWith(RobolectricTestRunner.class)
public class UserDashboardTest {

	@Test
	public void opensOnTheTransactionListingAndSwitchesToTheParentalControlMenu() throws Exception {
		SdkApp app = new SdkApp();
		ZalleRiaUserDashboard dashboard = app.openDashboard();

		// "My Account": the backend's transaction listing, with the sign-in link while nobody is signed in
		assertEquals(View.VISIBLE, dashboard.settingsPanel.getVisibility());
		assertEquals(View.GONE, dashboard.accountPanel.getVisibility());
		WebView page = (WebView) dashboard.settingsPanel.findViewById(903);
		String listing = shadowOf(page).getLastLoadedUrl();
		assertTrue(listing, listing.startsWith(PurchaseHelper.getServerUrl() + "/view_transaction_listing?soft_id="));
		assertEquals(View.VISIBLE, dashboard.settingsPanel.findViewById(904).getVisibility());
		// the page loaded, "Please wait..." goes
		assertTrue(Start.Session.load(page).contains("Purchase history"));
		assertEquals(View.GONE, dashboard.settingsPanel.findViewById(906).getVisibility());

		// "Settings": the parental-control menu, off
		dashboard.settingsButton.performClick();
		SdkApp.settle();
		assertEquals(View.VISIBLE, dashboard.accountPanel.getVisibility());
		assertEquals(View.GONE, dashboard.settingsPanel.getVisibility());
		assertEquals(app.strings.getStatusNotActive(), ((TextView) dashboard.accountPanel.findViewById(102)).getText().toString());
		dashboard.accountButton.performClick();
		assertEquals(View.VISIBLE, dashboard.settingsPanel.getVisibility());
		assertEquals(View.GONE, dashboard.accountPanel.getVisibility());
	}

	@Test
	public void theTabsStandBelowTheActionBar() {
		ZalleRiaUserDashboard dashboard = new SdkApp().openDashboard();
		int[] tab = new int[2];
		dashboard.accountButton.getLocationInWindow(tab);
		int[] bar = new int[2];
		View actionBar = dashboard.getWindow().getDecorView().findViewById(dashboard.getResources().getIdentifier("action_bar_container", "id", "android"));
		actionBar.getLocationInWindow(bar);
		assertTrue(tab[1] + " < " + (bar[1] + actionBar.getHeight()), tab[1] >= bar[1] + actionBar.getHeight());
	}

	@Test
	public void aLinkOfTheTransactionListingLoadsItsPage() throws Exception {
		ZalleRiaUserDashboard dashboard = new SdkApp().openDashboard();
		WebView page = (WebView) dashboard.settingsPanel.findViewById(903);
		Start.Session.load(page);
		String next = shadowOf(page).getLastLoadedUrl() + "&page=2";

		Start.Session.follow(page, next);
		assertEquals(next, shadowOf(page).getLastLoadedUrl());
		assertTrue(Start.Session.load(page).contains("Purchase history"));
		assertEquals(View.GONE, dashboard.settingsPanel.findViewById(906).getVisibility());
	}
}
