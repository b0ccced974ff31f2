/*
 * Builds one list row in code: a 95-pixel-high RelativeLayout with a bold title at top left, a red
 * status at top right and a description under the title. Each call makes new views and overwrites
 * the static fields with them, so those fields only refer to the last row built.
 */
package com.zalleria.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ListItemView {
	public static RelativeLayout createView(Activity activity) {
		rootLayout = new RelativeLayout(activity);
		titleLabel = new TextView(activity);
		descLabel = new TextView(activity);
		statusLabel = new TextView(activity);
	
		
		// AbsListView.LayoutParams is the type a ListView or GridView expects on a row; the height
		// is raw pixels, not scaled by screen density.
		rootLayout.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.FILL_PARENT, 95));
		
		rootLayout.setGravity(Gravity.CENTER_VERTICAL);

		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		titleLabel.setLayoutParams(titleParams);
		titleLabel.setTextSize(18);
		titleLabel.setTypeface(Typeface.DEFAULT_BOLD);
		titleLabel.setText("Title Goes Here");
		titleLabel.setId(titleId);
		titleLabel.setTextColor(Color.BLACK);
		
		descLabel.setLayoutParams(descParams);
		descLabel.setText("desc Goes Here");
		descLabel.setId(descId);
		descLabel.setTextColor(Color.BLACK);
		
		statusLabel.setLayoutParams(statusParams);
		statusLabel.setTextColor(Color.RED);
		statusLabel.setText("status");
		statusLabel.setTextSize(18);
		statusLabel.setId(statusId);

		// Margins and rules set after setLayoutParams still apply, because each label holds this
		// same params object and the rules are read at layout time.
		titleParams.setMargins(10, 10, 10, 10);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	
		statusParams.setMargins(10, 10, 10, 10);
		statusParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		statusParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		// No horizontal rule, so the description starts at the left edge; a zero top margin puts
		// it right under the title's 10-pixel bottom margin.
		descParams.setMargins(10, 0, 10, 10);

		descParams.addRule(RelativeLayout.BELOW, titleId);
		
		
		rootLayout.addView(titleLabel);
		rootLayout.addView(descLabel);
		rootLayout.addView(statusLabel);
		return rootLayout;
	}

	private static TextView titleLabel;
	private static TextView descLabel;
	private static TextView statusLabel;
	private static RelativeLayout rootLayout;
	/**
	 * Public so code holding a row can find each label, e.g.
	 * row.findViewById(ListItemView.statusId).
	 */
	public static int titleId = 100;
	public static int descId = 101;
	public static int statusId = 102;

	

}
