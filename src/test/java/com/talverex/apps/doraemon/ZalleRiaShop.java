package com.talverex.apps.doraemon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleria.api.DataHelper;
import com.zalleria.api.ZalleRiaAPI;
import com.zalleria.database.ProductDatabase;
import com.zalleria.model.AppSession;

/**
 * An app's shop screen on the ZalleRia SDK (the README's example): buy a product, open the user's account, and in SANDBOX
 * delete purchases or reset the SDK.
 */
public class ZalleRiaShop extends Activity {
	private ZalleRiaAPI zalleria;
	private TextView status;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the SDK's environment and its product table, here with one product
		ProductDatabase.setEnvironment(this, "SANDBOX");
		new DataHelper().createProductsTable(this);
		AppSession gold = new AppSession();
		gold.setProductId("gold");
		gold.setProductType("ACTIVATION");
		new ProductDatabase().insertProduct(this, gold);

		zalleria = ZalleRiaAPI.getAPIInstance(this, "APP-EXAMPLE", "example-api-key");

		status = new TextView(this);
		status.setText(zalleria.isProductPurchased(this, "gold") ? "gold: bought" : "gold: not bought");
		Button buy = new Button(this);
		buy.setText("Buy gold");
		buy.setOnClickListener(view -> zalleria.purchaseProduct(this, "gold"));
		Button account = new Button(this);
		account.setText("My account");
		account.setOnClickListener(view -> zalleria.showUserDashboard(this));
		Button delete = new Button(this);
		delete.setText("Delete purchases");
		delete.setOnClickListener(view -> zalleria.deletePurchases(this));
		Button reset = new Button(this);
		reset.setText("Reset");
		reset.setOnClickListener(view -> {
			zalleria.resetZalleRia(this);
			status.setText(zalleria.isProductPurchased(this, "gold") ? "gold: bought" : "gold: not bought");
		});
		LinearLayout screen = new LinearLayout(this);
		screen.setOrientation(LinearLayout.VERTICAL);
		screen.addView(status);
		screen.addView(buy);
		screen.addView(account);
		screen.addView(delete);
		screen.addView(reset);
		setContentView(screen);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == ZalleRiaAPI.REQUEST_CODE && data != null) {
			String product = data.getStringExtra(ZalleRiaAPI.PRODUCT_ID);
			if (resultCode == ZalleRiaAPI.RESULT_SUCCESS) {
				status.setText(product + ": bought (" + data.getStringExtra(ZalleRiaAPI.PURCHASE_TYPE) + ")");
			} else {
				status.setText(product + (resultCode == ZalleRiaAPI.RESULT_CANCELED ? ": cancelled" : ": failed"));
			}
		}
	}
}
