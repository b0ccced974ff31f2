/*
 * Builds, in code and without XML, a vertical confirmation screen: a title, a description, an
 * agreement check box and a row holding one continue button, all centred horizontally in a
 * full-size LinearLayout. Texts come from the Strings set picked for the device locale, and
 * margins are scaled by the density factor from PaymentHelper. Each view is kept in a static
 * field, so every call to build replaces them and they refer only to the latest screen.
 */
package com.zalleria.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.strings.Strings;

public final class ConfirmLayout {
	private static CheckBox agreeCheckBox;
	private static LinearLayout buttonRow;
	private static Button continueButton;
	private static Strings strings;
	private static TextView descriptionView;
	private static TextView titleView;
	private static LinearLayout rootLayout;

	/*
	 * Builds the confirm layout 
	 */
	public static ViewGroup build(Activity activity) {
		// Density multiplies the sizes below: at 2.0 the margin of 15 becomes 30 pixels, and the
		// int cast drops fractions, so 15 at 1.5 gives 22.
		float density = PaymentHelper.getDensityScale(activity);
		strings = SandboxLayout.selectStrings(activity.getResources()
						.getConfiguration().locale);
		rootLayout = new LinearLayout(activity);
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams paramsRoot = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);

		rootLayout.setLayoutParams(paramsRoot);

		rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		buttonRow = new LinearLayout(activity);
		buttonRow.setWeightSum(2);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonRow.setLayoutParams(rowParams);
		// The margin is set after the params were attached, which still takes effect because the
		// row holds a reference to this same params object.
		rowParams.setMargins(0, (int) (15 * density), 0, 0);

		continueButton = new Button(activity);
		// Ids 201 for the button and 203 for the check box are what findViewById needs to reach
		// these views once the layout is shown.
		continueButton.setId(201);
		continueButton.setText(strings.okButtonText());
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		continueButton.setLayoutParams(buttonParams);

		titleView = new TextView(activity);
		titleView.setTextSize(26);
		titleView.setText(strings.getConfirmTitle());
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.setMargins(0, (int) (15 * density), 0, 0);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		titleView.setLayoutParams(titleParams);

		descriptionView = new TextView(activity);
		LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		descriptionView.setTextSize(16);
		descriptionView.setText(strings.getConfirmDescription());
		descParams.setMargins((int) (5 * density), (int) (15 * density),
						(int) (5 * density), 0);
		descriptionView.setLayoutParams(descParams);

		agreeCheckBox = new CheckBox(activity);
		agreeCheckBox.setText(strings.getConfirmCheckBoxText());
		LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		agreeCheckBox.setLayoutParams(checkParams);
		agreeCheckBox.setId(203);
		checkParams.setMargins((int) (5 * density), (int) (15 * density),
						(int) (5 * density), 0);
		// The row holds just this one button, and its MATCH_PARENT width makes it span the row.
		buttonRow.addView(continueButton);

		// Children stack top to bottom in the order they are added.
		rootLayout.addView(titleView);
		rootLayout.addView(descriptionView);
		rootLayout.addView(agreeCheckBox);
		rootLayout.addView(buttonRow);
		return rootLayout;
	}
}
