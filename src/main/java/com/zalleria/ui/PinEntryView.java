/*
 * Builds, in code, a form screen with a header, a hidden PIN field and hint, two email fields with
 * labels, and a back/proceed button row, with a logo pinned to the top right. Texts come from the
 * Strings chosen for the device locale, and sizes given as numbers are multiplied by msd. The root
 * RelativeLayout stacks a zero-size focus holder, a grey vertical layout holding the scrolling
 * form above the button row, and the logo on top. Each call replaces every static view reference,
 * so they refer only to the last screen built.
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
import android.widget.TextView;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.strings.Strings;

public final class PinEntryView {
	public static ViewGroup createView(Activity activity) {
		scrollView = new ScrollView(activity);
		contentLayout = new LinearLayout(activity);
		formLayout = new LinearLayout(activity);
		buttonRow = new LinearLayout(activity);
		pinField = new EditText(activity);
		paddingLayout = new RelativeLayout(activity);
		titleLabel = new TextView(activity);
		labelA = new TextView(activity);
		labelB = new TextView(activity);
		hintLabel = new TextView(activity);
		inputField = new EditText(activity);
		confirmField = new EditText(activity);
		primaryButton = new Button(activity);
		secondaryButton = new Button(activity);
		strings = SandboxLayout.selectStrings(activity.getResources().getConfiguration().locale);
				
		// Scale factor multiplied into sizes below; if it is 2.0, the logo becomes 252 by 160
		// pixels and the 15 padding becomes 30.
		float msd = PaymentHelper.getDensityScale(activity);
		
		logoView = new ImageView(activity);
		rootLayout = new RelativeLayout(activity);		
		RelativeLayout.LayoutParams rlViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		rootLayout.setLayoutParams(rlViewParams);
		
		LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT,
				1);
		// Weight 1 lets the scroll view take all height left in contentLayout, which keeps the
		// button row below it at the bottom.
		scrollView.setLayoutParams(scrollViewParams);		
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		int color = Color.rgb(226, 226, 226);
		contentLayout.setBackgroundColor(color);
		
		LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		contentLayout.setLayoutParams(linParams);		

		Drawable drawable =PaymentHelper.loadDrawable(activity, "com/move/drawableresource/streammediasandbox.png");       	
		logoView.setImageDrawable(drawable);
		// The (int) casts truncate, so a scale of 1.5 gives 189 by 120 pixels.
		RelativeLayout.LayoutParams logoViewParams = new RelativeLayout.LayoutParams((int)(126 * msd), (int)(80 * msd));
		logoViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		logoViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		logoView.setLayoutParams(logoViewParams);
		logoView.setId(206);
		
		headerView = HeaderBar.createHeader(activity);
		headerView.setPadding(0, 0, 0, 0);
		
		formLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams formLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
		formLayout.setLayoutParams(formLayoutParams);
		paddingLayout.setPadding((int)(15 * msd), 0, (int)(15 * msd), (int)(15 * msd));
		RelativeLayout.LayoutParams paddingViewParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		paddingLayout.setLayoutParams(paddingViewParams);
	
		titleLabel.setId(101);
		titleLabel.setText(strings.getEmailLabel());
		titleLabel.setTextSize(16);
		titleLabel.setTextColor(Color.BLACK);

		LinearLayout.LayoutParams textFormParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The title gets a copy of these params carrying the 15*msd top margin; the margins are
		// then reset to 10 on all sides for the other labels sharing this object, which leaves the
		// copy unchanged.
		textFormParams.setMargins(0, (int)(15 * msd), 0, 0);
		titleLabel.setLayoutParams(new LinearLayout.LayoutParams(textFormParams));
		textFormParams.setMargins(10, 10, 10, 10);		
		
		hintLabel.setId(304);
		hintLabel.setText(strings.getPinHint());
		hintLabel.setTextSize(16);		
		hintLabel.setTextColor(Color.BLACK);
		hintLabel.setLayoutParams(textFormParams);
		// Hint and PIN field start GONE, so they take no space in the form as built.
		hintLabel.setVisibility(View.GONE);
		
		
		pinField.setId(303);
        pinField.setVisibility(View.GONE);
		InputFilter[] filters = new InputFilter[1];
		// Caps the PIN at maxPinLength (4) characters; longer typed or pasted text is cut to fit.
		filters[0] = new InputFilter.LengthFilter(maxPinLength);
		pinField.setFilters(filters);
        pinField.setTextSize(30);
        pinField.setGravity(Gravity.CENTER_HORIZONTAL);
        pinField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pinField.setSingleLine(true);
        
        // Shows each typed character as a dot.
        pinField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // TextView.setKeyListener also takes its input type from the listener, so this call, made
        // after setInputType, decides the field's final input type.
        pinField.setKeyListener(new PinEntryKeyListener());
        
		LinearLayout.LayoutParams editFormParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// One params object is shared by the PIN, email and confirm fields, so a later change to
		// it moves all three.
		editFormParams.setMargins(10, 10, 10, 10);
		pinField.setLayoutParams(editFormParams);
		
		inputField.setId(301);
		inputField.setTextSize(20);
		inputField.setSingleLine(true);
		inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		inputField.setLayoutParams(editFormParams);
		
		labelB.setText(strings.getConfirmEmailLabel());
		labelB.setTextSize(16);
		labelB.setTextColor(Color.BLACK);
		labelB.setId(102);
		labelB.setLayoutParams(textFormParams);
		labelA.setLayoutParams(textFormParams);
		
		labelA.setTextSize(18);
		labelA.setId(501);
		labelA.setText(strings.getEmailFormTitle());
		labelA.setTextColor(Color.BLACK);
		
		confirmField.setId(302);
		confirmField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);  
		confirmField.setSingleLine(true);
		confirmField.setTextSize(20);
		confirmField.setLayoutParams(editFormParams);

		RelativeLayout.LayoutParams buttonRowParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		buttonRowParams.setMargins(10, 10, 10, 10);
		buttonRow.setLayoutParams(buttonRowParams);
        
		primaryButton.setId(201);
		primaryButton.setText(strings.getProceedText());
		LinearLayout.LayoutParams buttonFormParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		buttonFormParams.setMargins(0, 10, 0, 10);
		primaryButton.setLayoutParams(buttonFormParams);
		secondaryButton.setId(202);
		secondaryButton.setText(strings.getBackText());
		secondaryButton.setLayoutParams(buttonFormParams);

		// Zero-size focusable layout that takes the initial focus.
		LinearLayout focusLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams focusParams = new LinearLayout.LayoutParams(0, 0);
		focusLayout.setLayoutParams(focusParams);
		focusLayout.setFocusable(true);
		focusLayout.setFocusableInTouchMode(true);
		// Added before everything else so it comes first in focus order, leaving the edit fields
		// unfocused when the screen opens.
		rootLayout.addView(focusLayout);

		// The header sits inside the scrolling form, so it scrolls with the fields.
		formLayout.addView(headerView);

		formLayout.addView(labelA);
		
		formLayout.addView(hintLabel);
		formLayout.addView(pinField);

		formLayout.addView(titleLabel);
		formLayout.addView(inputField);
		formLayout.addView(labelB);
		formLayout.addView(confirmField);
		// Both buttons share the weight-1 params, so they split the row's spare width evenly; back
		// is added first, so it sits left of proceed.
		buttonRow.addView(secondaryButton);
		buttonRow.addView(primaryButton);
		scrollView.addView(formLayout);
		contentLayout.addView(scrollView);
		contentLayout.addView(buttonRow);
		rootLayout.addView(contentLayout);
		// Added after contentLayout, so the RelativeLayout draws the logo over the content's
		// top-right corner.
		rootLayout.addView(logoView);

		
		return rootLayout;
	}

	/**
	 * Read only by the PIN field's length filter.
	 */
	private static int maxPinLength = 4;

	private static LinearLayout headerView;
	private static Button primaryButton;
	private static Button secondaryButton;
	private static LinearLayout formLayout;
	private static ScrollView scrollView;
	private static LinearLayout contentLayout;
	private static LinearLayout buttonRow;
	private static TextView labelA;
	private static TextView labelB;
	private static EditText inputField;
	private static EditText confirmField;
	private static RelativeLayout paddingLayout;
	private static EditText pinField;
	private static TextView hintLabel;
	private static TextView titleLabel;
	private static RelativeLayout rootLayout;
	private static ImageView logoView;
	private static Strings strings;

	/**
	 * Adds nothing to PinKeyListener; a fresh instance is set on the PIN field on each build.
	 */
	static final class PinEntryKeyListener extends PinKeyListener {
	}
}
