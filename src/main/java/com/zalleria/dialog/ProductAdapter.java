/*
 * Supplies the product rows for a TransactionDialog list. The constructor loads the product list
 * once from ProductDatabase, and getView builds or reuses a row with the product name above a
 * price and a buy button. Rows are built in code and their widgets are found again by the ids 101
 * to 103 when a recycled row is reused. Each bind attaches a new ProductClickListener for that
 * row's product and gives odd rows the dialog's accentColor.
 */
package com.zalleria.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleria.database.ProductDatabase;
import com.zalleria.model.AppSession;
import com.zalleria.payment.Logger;
import com.zalleria.ui.SandboxLayout;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Every list entry is cast to AppSession, so the product list must hold only that type.
 */
final class ProductAdapter extends BaseAdapter//The main screen Product Adapter
{
	TransactionDialog dialog;
	Context context;
	private ArrayList items;
	public ProductAdapter(TransactionDialog dialog, Context context )
	{
		this.dialog = dialog;
		this.context = context;
		items = new ProductDatabase().getProductList(context);
		Logger.log("size", items.size());
	}

	@Override
	public final int getCount() 
	{
		return items.size();
	}

	@Override
	public final Object getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		// The id is the product id parsed as a long, so a non-numeric id throws
		// NumberFormatException.
		return Long.parseLong(((AppSession)items.get(position)).getProductId());
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) 
	{
		AppSession product = (AppSession)items.get(position);//the position from the listView

		LinearLayout productLayout;

		// A row is built only when no recycled view is given. Its widgets are also stored in
		// SandboxLayout's static fields, which therefore refer to the most recently built row.
		if (convertView == null) 
		{
			//build the row: product name above, price and buy button below
			Activity activity = (Activity) context;
			SandboxLayout.strings = SandboxLayout.selectStrings(activity.getResources().getConfiguration().locale);
			productLayout = new LinearLayout(activity);
			LinearLayout priceRow = new LinearLayout(activity);
			priceRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			priceRow.setGravity(Gravity.CENTER_VERTICAL);
			productLayout.setOrientation(LinearLayout.VERTICAL);

			SandboxLayout.buyButton = new Button(activity);
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			buttonParams.setMargins(0, 0, 10, 0);
			SandboxLayout.buyButton.setLayoutParams(buttonParams);
			SandboxLayout.buyButton.setId(101);
			SandboxLayout.buyButton.setText(SandboxLayout.strings.buyButtonText());

			SandboxLayout.productText = new TextView(activity);
			SandboxLayout.productText.setTextColor(Color.BLACK);
			SandboxLayout.productText.setTextSize(16.0f);
			SandboxLayout.productText.setText("[Application Name] --> [Product Name]");
			LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			nameParams.setMargins(10, 10, 0, 0);
			SandboxLayout.productText.setLayoutParams(nameParams);
			SandboxLayout.productText.setId(102);

			SandboxLayout.priceText = new TextView(activity);
			SandboxLayout.priceText.setTextColor(Color.BLACK);
			SandboxLayout.priceText.setTextSize(16.0f);
			SandboxLayout.priceText.setText("[LocalPrice] <or> [USD]");
			LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			priceParams.setMargins(10, 0, 0, 0);
			SandboxLayout.priceText.setLayoutParams(priceParams);
			SandboxLayout.priceText.setId(103);

			productLayout.addView(SandboxLayout.productText);
			priceRow.addView(SandboxLayout.priceText);
			priceRow.addView(SandboxLayout.buyButton);
			productLayout.addView(priceRow);
		} 
		else 
		{
			productLayout = (LinearLayout) convertView;
		}

		Button button = (Button) productLayout.findViewById(101);

		// Any non-empty purchase status disables the buy button. Both branches set the state,
		// because recycled rows keep the state from their previous product.
		if (!product.getPurchaseStatus().equals(""))
		{
			button.setEnabled(false);
		}
		else
		{
			button.setEnabled(true);
		}

		button.setOnClickListener(new ProductClickListener(this, product));

		TextView hint = (TextView) productLayout.findViewById(102);

		hint.setText(Html.fromHtml("<b>" + product.getProductName() + "</b>"));


		TextView caption =  (TextView) productLayout.findViewById(103);

		NumberFormat df = NumberFormat.getInstance();
		df.setMinimumFractionDigits(2);
		df.setMaximumFractionDigits(2);
		df.setGroupingUsed(false);

		// Prices are stored in cents and shown as US dollars, e.g. 199 becomes $1.99.
		caption.setText((NumberFormat.getCurrencyInstance(Locale.US).format(product.getPriceCents()/100.0f)));//US dollar format

		// Both branches set a background, so a recycled row never keeps the color from its
		// previous position.
		if(position % 2 != 0)
			productLayout.setBackgroundColor(dialog.accentColor);//set Alt Row colors
		else
			productLayout.setBackgroundColor(Color.TRANSPARENT);

		return productLayout;
	}

}
