package com.zalleria.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.Spinner;

import com.zalleria.SdkApp;
import com.zalleria.activities.ZalleRiaMainActivity;
import com.zalleria.api.DataHelper;
import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.database.ProductDatabase;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.payment.PurchaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SandboxDeleteTest {
	private SdkApp app;

	@Test
	public void deletesTheTickedActivationsAtTheBackendAndOnTheDevice() throws Exception {
		app = new SdkApp();
		new DataHelper().createProductsTable(app.activity);
		bought("MONTHLY", "SUBSCRIPTION");
		bought("LEVEL2", "ACTIVATION");
		bought("LEVEL3", "ACTIVATION");

		app.api.deletePurchases(app.activity);
		Activity main = Robolectric.buildActivity(ZalleRiaMainActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
		SdkApp.settle();
		assertEquals(1, ((GridView) SdkApp.top().findViewById(601)).getCount());
		((Spinner) SdkApp.top().findViewById(501)).setSelection(1);
		SdkApp.settle();
		GridView activations = (GridView) SdkApp.top().findViewById(601);
		assertEquals(2, activations.getCount());
		((CheckBox) activations.getChildAt(0)).setChecked(true);
		// a ticked row that scrolling hands to the other product shows that product unticked
		CheckBox row = (CheckBox) activations.getAdapter().getView(0, null, activations);
		row.setChecked(true);
		assertFalse(((CheckBox) activations.getAdapter().getView(1, row, activations)).isChecked());
		activations.setSelection(1);
		SdkApp.settle();
		((CheckBox) activations.getChildAt(1 - activations.getFirstVisiblePosition())).setChecked(true);
		SdkApp.click(201);

		assertEquals(app.strings.getSubmitSuccessMessage(), ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
		String listing = read(PurchaseHelper.getServerUrl() + "/view_transaction_listing");
		assertTrue(listing, listing.contains("MONTHLY") && !listing.contains("LEVEL2") && !listing.contains("LEVEL3"));
		ProductDatabase database = new ProductDatabase();
		assertEquals(code("MONTHLY"), database.getVerificationCode(app.activity, "MONTHLY"));
		assertEquals("", database.getVerificationCode(app.activity, "LEVEL2"));
		assertEquals("", database.getVerificationCode(app.activity, "LEVEL3"));
	}

	@Test
	public void givesEachNewDeviceItsOwnSoftId() {
		assertNotEquals(ViewHolder.createRandomId(), ViewHolder.createRandomId());
	}

	// a product the SDK stores, paid at the backend and unlocked on the device
	private void bought(String productId, String type) {
		AppSession product = new AppSession();
		product.setProductId(productId);
		product.setProductType(type);
		product.setProductName(productId);
		new ProductDatabase().insertProduct(app.activity, product);
		new ProductDatabase().updateProductData(app.activity, productId, "", code(productId));
		ZalleRiaBackend.pay(productId);
	}

	private String code(String productId) {
		return DataHelper.toSha1Hex(productId + new ProductDatabase().getSoftId(app.activity) + AppConfig.getInstance().apiKey);
	}

	private static String read(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
