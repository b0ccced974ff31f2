/*
 * Builds, in code, a screen with a header, a scrolling area holding a title, a hidden PIN hint and
 * field, a label and a Spinner, and a back/submit button row at the bottom, on a grey background.
 * The root is a vertical LinearLayout holding, in order, a zero-size focus holder, the header, the
 * scroll view and the footer row. Inside the scroll view a RelativeLayout overlays the logo at top
 * right on the vertical list of fields. Each call replaces every static view reference, so they
 * refer only to the last screen built.
 */
package com.zalleria.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.strings.Strings;

public final class SpinnerPinView {
	public static ViewGroup createView(Activity activity) {
		listContainer = new LinearLayout(activity);
		footerLayout = new LinearLayout(activity);
		firstButton = new Button(activity);
		secondButton = new Button(activity);
		rootLayout = new LinearLayout(activity);
		contentLayout = new RelativeLayout(activity);
		spinner = new Spinner(activity);
		hintLabel = new TextView(activity);
		inputField = new EditText(activity);
		titleLabel = new TextView(activity);
		descLabel = new TextView(activity);
		float msd = PaymentHelper.getDensityScale(activity);
		scrollView = new ScrollView(activity);
		logoView = new ImageView(activity);
		strings = SandboxLayout.selectStrings(activity.getResources().getConfiguration().locale);
		
		headerView = HeaderBar.createHeader(activity);
		headerView.setPadding(0, 0, 0, 0);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout.LayoutParams rootparam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        rootLayout.setLayoutParams(rootparam);
		// Shared by the scroll view and the RelativeLayout inside it; weight 1 makes the scroll
		// view take the height between header and footer.
		LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1);
		scrollView.setLayoutParams(scrollViewParams);
		int color = Color.rgb(226, 226, 226);
		rootLayout.setBackgroundColor(color);

		contentLayout.setLayoutParams(scrollViewParams);

		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,1);	
		listContainer.setLayoutParams(listParams);
		listContainer.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout.LayoutParams formParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		formParams.setMargins(10, 10, 10, 10);
		footerLayout.setLayoutParams(formParams);
		        
		inputField.setId(303);
		// Hint and PIN field start GONE, taking no space until made visible.
		inputField.setVisibility(View.GONE);
        InputFilter[] filters = new InputFilter[1];
        // Caps input at maxPinLength, 4 characters; extra typed or pasted text is cut off.
        filters[0] = new InputFilter.LengthFilter(maxPinLength);
        inputField.setFilters(filters);
        inputField.setTextSize(30);
        inputField.setGravity(Gravity.CENTER_HORIZONTAL);
        inputField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        inputField.setSingleLine(true);
        
        inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // Set after setInputType; TextView.setKeyListener takes the input type from the listener,
        // so the listener's type is the one the field ends with.
        inputField.setKeyListener(new SpinnerPinKeyListener());

        LinearLayout.LayoutParams inputFieldParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        inputFieldParams.setMargins(10, 10, 10, 10);

        inputField.setLayoutParams(inputFieldParams);
        
        LinearLayout.LayoutParams hintLabelParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		hintLabel.setId(304);
		hintLabel.setText(strings.getPinHint());
		hintLabel.setTextSize(16);		
		hintLabel.setTextColor(Color.BLACK);
		hintLabel.setLayoutParams(hintLabelParams);
		hintLabel.setVisibility(View.GONE);
		
		// Margins set after setLayoutParams still apply, because the hint holds this same params
		// object.
		hintLabelParams.setMargins(10, 10, 10, 10);

		Drawable drawable =PaymentHelper.loadDrawable(activity, "com/move/drawableresource/streammediasandbox.png");       	
		logoView.setImageDrawable(drawable);
		// The (int) casts truncate: at msd 1.5 the logo is 189 by 120 pixels.
		RelativeLayout.LayoutParams logoViewParams = new RelativeLayout.LayoutParams((int)(126 * msd), (int)(80 * msd) );
		logoViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		logoViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		logoView.setLayoutParams(logoViewParams);
		logoView.setId(206);
		
		firstButton.setId(201);
		firstButton.setText(strings.getSubmitButtonText());
		LinearLayout.LayoutParams buttonFormParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		// Both buttons share these weight-1 params, so they split the footer's spare width evenly.
		buttonFormParams.setMargins(10, 10, 10, 10);
		firstButton.setLayoutParams(buttonFormParams);		

		// Shared by title, description and spinner, so all three fill the width with 10-pixel
		// margins.
		LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		spinnerParams.setMargins(10, 10, 10, 10);
		titleLabel.setLayoutParams(spinnerParams);
		titleLabel.setTextColor(Color.BLACK);
		descLabel.setText(strings.getSpinnerLabel());
		titleLabel.setText(strings.getProceedText());
		titleLabel.setTextSize(18);
		titleLabel.setId(501);
		descLabel.setTextColor(Color.BLACK);
		spinner.setLayoutParams(spinnerParams);
		spinner.setId(203);
		secondButton.setId(202);
		firstButton.setId(201);
		descLabel.setLayoutParams(spinnerParams);

		// Zero-size focusable layout that takes the initial focus.
		LinearLayout focusLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams focusParams = new LinearLayout.LayoutParams(0, 0);
		focusLayout.setLayoutParams(focusParams);
		focusLayout.setFocusable(true);
		focusLayout.setFocusableInTouchMode(true);
		// Added as the root's first child so it comes first in focus order, leaving the PIN field
		// unfocused when the screen opens.
		rootLayout.addView(focusLayout);

		secondButton.setId(202);
		secondButton.setText(strings.getBackText());
		secondButton.setLayoutParams(buttonFormParams);
		
		listContainer.addView(titleLabel);
		listContainer.addView(hintLabel);
		listContainer.addView(inputField);
		listContainer.addView(descLabel);
		listContainer.addView(spinner);
		// Back is added before submit, so it sits on the left of the footer.
		footerLayout.addView(secondButton);
		footerLayout.addView(firstButton);
		contentLayout.addView(listContainer);
		// Added after listContainer, so the logo draws over the fields at the top right.
		contentLayout.addView(logoView);
		scrollView.addView(contentLayout);
		rootLayout.addView(headerView);
		rootLayout.addView(scrollView);
		rootLayout.addView(footerLayout);
		return rootLayout;
	}
	
	/**
	 * Read only by the PIN field's length filter.
	 */
	private static int maxPinLength = 4;
	private static LinearLayout headerView;
	private static RelativeLayout contentLayout;
	private static LinearLayout listContainer;
	private static TextView descLabel;
	private static LinearLayout footerLayout;
	private static LinearLayout rootLayout;
	private static Button firstButton;
	private static Button secondButton;
	private static TextView titleLabel;
	private static Spinner spinner;
	private static TextView hintLabel;
	private static EditText inputField;
	private static ScrollView scrollView;
	private static ImageView logoView;
	private static Strings strings;

	/**
	 * Empty subclass; key handling comes from PinKeyListener.
	 */
	static final class SpinnerPinKeyListener extends PinKeyListener {
	}
}
