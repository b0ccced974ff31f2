/*
 * Full-screen translucent dialog that shows a one-column product grid, with report and close
 * buttons beneath it and a sandbox badge in the top-right corner. onCreate builds the whole view
 * tree in code and stores each view in GridViewHolder's static fields, which every creation
 * overwrites. It then finds views again by their numeric ids to attach the adapter and click
 * handlers. The report button hands off to StartTaskListener and ReportTask, while the close
 * button and the back key both dismiss the dialog and finish the host activity.
 */
package com.zalleria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalleria.model.AppEnvironment;
import com.zalleria.database.ProductDatabase;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.strings.Strings;
import com.zalleria.ui.GridViewHolder;
import com.zalleria.ui.HeaderBar;
import com.zalleria.ui.SandboxLayout;

public final class TransactionDialog extends Dialog {
	private GridView transactionGrid;
	/**
	 * Host activity; package-visible so the listeners and ReportTask can reach it, both to finish
	 * it and to use it as a Context.
	 */
	Activity activity;
	private Button reportButton;
	private ImageView sandboxBadge;
	private Button closeButton;
	/**
	 * Locale-chosen strings used for the header title; GridViewHolder.strings is picked separately
	 * in onCreate the same way.
	 */
	private Strings strings;
	int accentColor = Color.rgb(0xff, 0xc8, 0xb);

	public TransactionDialog(Activity parent) {
		// Theme_Translucent lets the activity show through the partly transparent background set
		// on the main layout.
		super(parent, android.R.style.Theme_Translucent);
		this.activity = parent;
		strings = SandboxLayout.selectStrings(this.activity.getResources().getConfiguration().locale);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Build the dialog layout into the shared view holder
		GridViewHolder.mainLayout = new LinearLayout(activity);
		GridViewHolder.buttonBar = new LinearLayout(activity);
		GridViewHolder.contentLayout = new LinearLayout(activity);
		GridViewHolder.grid = new GridView(activity);
		GridViewHolder.closeButton = new Button(activity);
		GridViewHolder.reportButton = new Button(activity);
		GridViewHolder.transactionsLink = new TextView(activity);
		GridViewHolder.sandboxImage = new ImageView(activity);
		// Density scale converts dp sizes into pixels for the badge below.
		float scale = PaymentHelper.getDensityScale(activity);
		GridViewHolder.strings = SandboxLayout.selectStrings(activity.getResources().getConfiguration().locale);
		GridViewHolder.rootLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		GridViewHolder.rootLayout.setLayoutParams(rootParams);
		Drawable sandboxDrawable = PaymentHelper.loadDrawable(activity, "com/move/drawableresource/streammediasandbox.png");
		GridViewHolder.sandboxImage.setImageDrawable(sandboxDrawable);
		// Badge size in pixels from 126 by 80 dp; with scale 2.0 this gives 252 by 160.
		RelativeLayout.LayoutParams sandboxParams = new RelativeLayout.LayoutParams((int) (126.0F * scale),
				(int) (scale * 80.0F));
		sandboxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		sandboxParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		GridViewHolder.sandboxImage.setLayoutParams(sandboxParams);
		// Id 206 is how the live-environment check finds the badge again after setContentView.
		GridViewHolder.sandboxImage.setId(206);
		GridViewHolder.mainLayout.setOrientation(LinearLayout.VERTICAL);
		GridViewHolder.mainLayout.setBackgroundColor(Color.argb(200, 226, 226, 226));
		LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		GridViewHolder.mainLayout.setLayoutParams(mainParams);
		GridViewHolder.contentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
		GridViewHolder.contentLayout.setLayoutParams(contentParams);
		LinearLayout.LayoutParams buttonBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		GridViewHolder.buttonBar.setLayoutParams(buttonBarParams);
		// Weight sum 2, with two zero-width buttons of weight 1 each, splits the bar into equal
		// halves.
		GridViewHolder.buttonBar.setWeightSum(2.0F);
		GridViewHolder.header = HeaderBar.createHeader(activity);
		GridViewHolder.header.setPadding(0, 0, 0, 0);
		// Ids 101, 105 and 102 are the lookups used at the end of onCreate to wire the grid and
		// both buttons.
		GridViewHolder.grid.setId(101);
		GridViewHolder.grid.setNumColumns(1);
		GridViewHolder.grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
		GridViewHolder.grid.setLayoutParams(gridParams);
		GridViewHolder.transactionsLink.setId(103);
		GridViewHolder.transactionsLink.setClickable(true);
		GridViewHolder.transactionsLink.setTextSize(17.0F);
		GridViewHolder.transactionsLink.setTextColor(Color.BLUE);
		GridViewHolder.transactionsLink.setText("View Your Transactions");
		LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		GridViewHolder.transactionsLink.setLayoutParams(linkParams);
		GridViewHolder.reportButton.setId(105);
		LinearLayout.LayoutParams reportParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
				1.0F);
		GridViewHolder.reportButton.setLayoutParams(reportParams);
		GridViewHolder.reportButton.setText(GridViewHolder.strings.getReportButtonText());
		GridViewHolder.closeButton.setId(102);
		LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
				1.0F);
		GridViewHolder.closeButton.setLayoutParams(closeParams);
		GridViewHolder.closeButton.setText(GridViewHolder.strings.getCloseButtonText());
		// The root holds the main layout with the badge added after it, so the badge draws on top;
		// the main layout stacks the content (header, then grid) over the button bar.
		GridViewHolder.contentLayout.addView(GridViewHolder.header);
		GridViewHolder.contentLayout.addView(GridViewHolder.grid);
		GridViewHolder.buttonBar.addView(GridViewHolder.reportButton);
		GridViewHolder.buttonBar.addView(GridViewHolder.closeButton);
		GridViewHolder.mainLayout.addView(GridViewHolder.contentLayout);
		GridViewHolder.mainLayout.addView(GridViewHolder.buttonBar);
		GridViewHolder.rootLayout.addView(GridViewHolder.mainLayout);
		GridViewHolder.rootLayout.addView(GridViewHolder.sandboxImage);
		// setContentView must come before any findViewById call, which would otherwise return
		// null.
		setContentView(GridViewHolder.rootLayout);
		((TextView) findViewById(HeaderBar.titleId)).setText(strings.productAvailableTitle());
		ProductDatabase db = new ProductDatabase();
		String environment = db.getEnvironment(activity);
		// The match ignores case and surrounding spaces, so a stored value of " live " still hides
		// the badge.
		if (environment.trim().equalsIgnoreCase(AppEnvironment.LIVE.name())) {
			// The sandbox badge is only shown outside the live environment
			sandboxBadge = (ImageView) findViewById(206);
			sandboxBadge.setVisibility(View.GONE);
		}
		transactionGrid = (GridView) findViewById(101);
		// ProductAdapter receives this dialog and the activity and fills the single-column grid.
		ProductAdapter adapter = new ProductAdapter(this, this.activity);
		transactionGrid.setAdapter(adapter);
		reportButton = (Button) findViewById(105);
		reportButton.setOnClickListener(new StartTaskListener(this));
		closeButton = (Button) findViewById(102);
		closeButton.setOnClickListener(new CloseListener(this));
	}

	/**
	 * The back key mirrors the close button, dismissing the dialog and finishing the activity, and
	 * returns true so the event is consumed; other keys go to the default Dialog handling.
	 */
	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			dismiss();
			activity.finish();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
