/*
 * Builds a PIN dialog screen in code: a grey vertical body with a header bar, a message block
 * (title and message) and a row of two buttons, with a logo image pinned to the top right corner.
 * The body and the logo sit in one full-size RelativeLayout, and the logo is added last so it
 * draws on top of the body. Texts come from the Strings set chosen for the device locale, and the
 * two buttons get the public ids yesButtonId and noButtonId. Every call rebuilds all views and
 * overwrites the static fields.
 */
package com.zalleria.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.strings.Strings;

/**
 * Holds the layout for the PIN dialog screen.
 */
public final class PinDialogLayout {
	private static Button yesButton;
	private static Button noButton;
	private static LinearLayout bodyLayout;
	private static LinearLayout headerLayout;
	private static TextView titleView;
	private static TextView messageView;
	private static Strings strings;
	private static RelativeLayout rootLayout;
	private static LinearLayout messageLayout;
	private static LinearLayout buttonRow;
	private static ImageView logoView;
	/**
	 * These ids are public and mutable and are read when build runs, so whatever value is set
	 * before the call is the id the button gets; the defaults are 100 and 101.
	 */
	public static int yesButtonId = 100;
	public static int noButtonId = 101;

	/**
	 * Builds the PIN dialog layout.
	 */
	public static ViewGroup build(final Activity activity) {
		strings = SandboxLayout.selectStrings(activity.getResources()
						.getConfiguration().locale);
		float density = PaymentHelper.getDensityScale(activity);
		rootLayout = new RelativeLayout(activity);
		messageLayout = new LinearLayout(activity);
		bodyLayout = new LinearLayout(activity);
		buttonRow = new LinearLayout(activity);
		titleView = new TextView(activity);
		messageView = new TextView(activity);
		yesButton = new Button(activity);
		noButton = new Button(activity);
		buttonRow = new LinearLayout(activity);
		logoView = new ImageView(activity);

		/* Header Layout*/
		headerLayout = HeaderBar.createHeader(activity);
		// Zero padding on all four sides removes whatever padding createHeader applied.
		headerLayout.setPadding(0, 0, 0, 0);

		/* Root Layout */
		rootLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(paramsRoot);

		/* Body layout */
		bodyLayout.setOrientation(LinearLayout.VERTICAL);
		bodyLayout.setBackgroundColor(Color.rgb(0xe2, 0xe2, 0xe2));
		LinearLayout.LayoutParams paramsBody = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
		bodyLayout.setLayoutParams(paramsBody);

		/* Message container layout */
		messageLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		messageLayout.setLayoutParams(containerParams);
		containerParams.setMargins(10, 10, 10, 10);

		/* Button container layout */
		buttonRow.setPadding(0, 15, 0, 15);
		RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		// This params object is reused for titleView and messageView below, so its 15-pixel top
		// margin applies to all three views.
		buttonLayoutParams.setMargins(0, 15, 0, 0);
		buttonRow.setLayoutParams(buttonLayoutParams);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);

		// One params object with weight 1 serves both buttons, so they split the row's width
		// equally, and editing it changes both.
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT, 1);
		yesButton.setLayoutParams(buttonParams);
		noButton.setLayoutParams(buttonParams);

		/* Image container (logo) */
		Drawable d = PaymentHelper.loadDrawable(activity, "com/move/drawableresource/streammediasandbox.png");
		logoView.setImageDrawable(d);
		// The logo size scales with density: at 1.5 it is 189 by 120 pixels.
		RelativeLayout.LayoutParams logoParam = new RelativeLayout.LayoutParams(
				(int) (126 * density),
				(int) (80 * density));
		logoParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		logoParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		logoView.setLayoutParams(logoParam);
		logoView.setId(206);

		/* Setup the title and message views */
		messageView.setLayoutParams(buttonLayoutParams);
		titleView.setLayoutParams(buttonLayoutParams);
		titleView.setTextSize(18f);
		titleView.setTextColor(Color.BLACK);
		messageView.setTextColor(Color.BLACK);

		// Setup the texts
		messageView.setText(strings.getPinDialogMessage());

		titleView.setText(strings.getPinDialogTitle());
		// yesButton, with id yesButtonId, shows the cancel text, while noButton, with id
		// noButtonId, shows the PIN action text.
		noButton.setText(strings.getPinActionText());
		yesButton.setText(strings.getCancelButtonText());
		yesButton.setId(yesButtonId);
		noButton.setId(noButtonId);

		/* Add to the container */
		messageLayout.addView(titleView);
		messageLayout.addView(messageView);

		/* Add buttons to their layout */
		buttonRow.addView(yesButton);
		buttonRow.addView(noButton);

		/* Add layouts to the body */
		bodyLayout.addView(headerLayout);
		bodyLayout.addView(messageLayout);
		bodyLayout.addView(buttonRow);

		rootLayout.addView(bodyLayout);
		rootLayout.addView(logoView);

		return rootLayout;
	}
}
