package com.zalleria.dialog;

import android.view.View;

import com.zalleria.activities.ZalleRiaMainActivity;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppSession;

/**
 * The product is loaded into the session before checkPurchase runs. dialog.activity must be a
 * ZalleRiaMainActivity.
 */
final class ProductClickListener implements View.OnClickListener { //Setting the buy button on click listener
	private final AppSession product;
	private ProductAdapter adapter;

	ProductClickListener(ProductAdapter adapter, AppSession product) {
		super();
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public final void onClick(View v) {
		AppSession.getInstance().loadProduct(adapter.context, product.getProductId());
		ActionState.getInstance().setPending(false);
		((ZalleRiaMainActivity) adapter.dialog.activity).checkPurchase(product.getProductId());//The selected item will be passed as activity to get call back
		adapter.dialog.dismiss();//and dismiss the dialog
	}

}
