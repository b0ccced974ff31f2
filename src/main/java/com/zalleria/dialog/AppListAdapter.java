/*
 * Supplies the cells of a payment-method Gallery inside PaymentDialog. There is one cell per
 * method name in the list, plus a trailing "more" cell unless the host reports allOwned. getView
 * builds each new cell through the static fields of GalleryItemLayout, keeps its icon, label and
 * container in a ViewHolder tag, then paints it from host state. Highlighting reads and writes
 * host.selectedMethod, host.selectedName, host.firstRun and host.divider (the last highlighted
 * cell), so the order in which cells are bound decides which one stays green. A match on
 * selectedName also calls host.selectMethod.
 */
package com.zalleria.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.ui.GalleryItemLayout;

import java.util.ArrayList;

final class AppListAdapter extends BaseAdapter
{
	public AppListAdapter(PaymentDialog paramDialog, ArrayList paramArrayList)
	{
		host = paramDialog;
		items = paramArrayList;
	}

	public final int getCount()
	{
		// The extra position holds the "more" cell: 3 methods give 4 cells, or 3 when allOwned is
		// set.
		if (host.allOwned)
			return items.size();
		else
			return items.size() + 1;
	}

	public final Object getItem(int paramInt)
	{
		return (String)items.get(paramInt);
	}

	public final long getItemId(int paramInt)
	{
		return paramInt;
	}

	public final View getView(int position, View containerView, ViewGroup parent)
	{	
		ViewHolder holder;
		
		if (containerView == null)
		{
			Context context = host.context;
			// GalleryItemLayout's static fields act as shared scratch space while one cell is
			// built; the finished tree is later reached only through the ids 101, 102 and 103.
			GalleryItemLayout.container = new LinearLayout(context);
			GalleryItemLayout.container.setId(103);
			float density = PaymentHelper.getDensityScale(context);

			GalleryItemLayout.root = new RelativeLayout(context);
			// Cell size is 210 by 120 density-independent units scaled to pixels, so at density
			// 1.5 it is 315 by 180 pixels.
			Gallery.LayoutParams p = new Gallery.LayoutParams((int)(210f * density), (int)(120f * density));
			GalleryItemLayout.root.setPadding(1, 0, 1, 0);
			GalleryItemLayout.root.setLayoutParams(p);
			GalleryItemLayout.container.setOrientation(LinearLayout.VERTICAL);

			LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
			GalleryItemLayout.container.setLayoutParams(p2);

			GalleryItemLayout.icon = new ImageView(context);
			GalleryItemLayout.icon.setId(102);
			// Zero height with weight 1 lets the icon take whatever height the wrap-content label
			// below it leaves over.
			LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
					(int)(210f * density), 0, 1.0f);
			GalleryItemLayout.icon.setLayoutParams(imageViewLayoutParams);

			GalleryItemLayout.label = new TextView(context);
			LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(
					(int)(density * 210f), LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f);
			GalleryItemLayout.label.setLayoutParams(textViewLayoutParams);
			GalleryItemLayout.label.setGravity(Gravity.CENTER);
			GalleryItemLayout.label.setId(101);
			GalleryItemLayout.label.setTextColor(Color.BLACK);

			GalleryItemLayout.container.addView(GalleryItemLayout.icon);
			GalleryItemLayout.container.addView(GalleryItemLayout.label);
			GalleryItemLayout.container.setGravity(Gravity.CENTER);
			GalleryItemLayout.container.setBackgroundColor(Color.WHITE);
			GalleryItemLayout.root.setBackgroundColor(Color.rgb(230, 230, 230));
			GalleryItemLayout.root.addView(GalleryItemLayout.container);
			containerView = GalleryItemLayout.root;

			holder = new ViewHolder(this);
			holder.icon = ((ImageView)containerView.findViewById(102));
			holder.label = ((TextView)containerView.findViewById(101));
			holder.container = ((LinearLayout)containerView.findViewById(103));
			containerView.setTag(holder);
			// the trailing "more" cell is marked with a numeric tag
			if (position == -1 + getCount())
				containerView.setTag(Integer.valueOf(555));
		}
		else
			holder = (ViewHolder)containerView.getTag();
		
		// The trailing cell has no entry in items, so get throws for it, and the empty catch lets
		// that cell pass without a highlight.
		try
		{
			if (items.get(position).equals(host.selectedMethod))
			{
				holder.container.setBackgroundColor(Color.rgb(224, 242, 169));
				host.divider = containerView;
			}
		}
		catch (Exception error) { }
		
		// With nothing chosen yet, the first cell is highlighted once; clearing firstRun stops
		// later rebinds of position 0 from doing it again.
		if ((position == 0) && (host.firstRun) && (host.selectedMethod.equals("")))
		{
			holder.container.setBackgroundColor(Color.rgb(224, 242, 169));
			host.divider = containerView;
			Logger.log("Process selected for ", "First time user");
			host.firstRun = false;
		}
		
		// Resets the previously highlighted cell to white (-1 is opaque white) before moving the
		// highlight, so host.divider must already point at a view here. The match then becomes the
		// selected method and is passed to host.selectMethod.
		if ((position < items.size()) && (items.get(position).equals(host.selectedName)))
		{
			host.divider.setBackgroundColor(-1);
			holder.container.setBackgroundColor(Color.rgb(224, 242, 169));
			host.divider = containerView;
			host.selectedMethod = host.selectedName;
			host.selectMethod(host.selectedMethod);
		}
		// The bound always equals items.size(): without allOwned it is (size + 1) - 1, with it
		// size - 1 + 1, so only real methods take this branch.
		if (position < -1 + getCount() + (!host.allOwned ? 0 : 1))
		{
			if ((((String)items.get(position)).equals(host.localizedText.smsAction())) || (((String)items.get(position)).equals(host.localizedText.zongLabel())))
			{
				// Methods matching the localized smsAction() or zongLabel() text get a note naming
				// the device's carrier; every other icon shows no text.
				holder.label.setText(host.localizedText.carrierNotePrefix() + PaymentHelper.getCarrierName(host.context));
				holder.label.setVisibility(0);
			}
			else
			{
				holder.label.setVisibility(View.GONE);
			}
			Drawable localDrawable = host.iconFor((String)items.get(position));
			holder.icon.setImageDrawable(localDrawable);
		}
		else if (!host.allOwned)
		{
			holder.label.setVisibility(View.GONE);
			// The trailing "more" cell shows only an icon, loaded from a packaged resource path.
			holder.icon.setImageDrawable(PaymentHelper.loadDrawable(host.context, "com/move/drawableresource/more.png"));
		}
		else
		{
			containerView.setTag(Integer.valueOf(555));
		}
	
		return containerView;
	}

	/**
	 * Method names, read as Strings by getItem and getView, and shared by reference with the
	 * caller.
	 */
	private ArrayList items;
	private PaymentDialog host;

} /* end class AppListAdapter */
