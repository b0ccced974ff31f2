/*
 * Builds the PIN entry screen in code: a scrollable grey body with a header, a status text, a
 * hidden hint, a hidden current-PIN field, and fields for a new PIN and its confirmation, above a
 * row of back and cancel buttons, with a logo pinned top right. The views nest as screenLayout
 * (RelativeLayout), then rootLayout (vertical LinearLayout), then scrollView, then bodyLayout; the
 * button row sits in rootLayout under the scroll view, so it does not scroll with the fields. Each
 * PIN field is masked, single-line, limited to maxPinLength characters and given its own
 * PinKeyListener type. Texts come from the locale's Strings set, and each build call replaces
 * every static view field.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.strings.Strings;

public final class PinInputLayout {
	private static EditText newPinField;
	private static EditText confirmPinField;
	private static EditText currentPinField;
	private static Button cancelButton;
	private static Button submitButton;
	private static Button backButton;
	private static LinearLayout bodyLayout;
	private static LinearLayout headerLayout;
	private static TextView labelView;
	private static TextView pinTitle;
	private static TextView hintView;
	private static TextView errorView;
	private static RelativeLayout formContainer;
	private static Strings strings;
	/**
	 * Caps each PIN field through an InputFilter.LengthFilter; with 4, a fifth typed character is
	 * dropped.
	 */
	private static int maxPinLength = 4;
	private static RelativeLayout screenLayout;
	private static LinearLayout rootLayout;
	private static LinearLayout buttonLayout;
	private static ImageView logoView;
	private static ScrollView scrollView;

	/**
	 * Builds PinInput screen layout
	 */
	public static ViewGroup build(final Activity activity) {
		rootLayout = new LinearLayout(activity);
		scrollView = new ScrollView(activity);
		bodyLayout = new LinearLayout(activity);
		buttonLayout = new LinearLayout(activity);
		formContainer = new RelativeLayout(activity);
		labelView = new TextView(activity);
		hintView = new TextView(activity);
		errorView = new TextView(activity);
		pinTitle = new TextView(activity);
		newPinField = new EditText(activity);
		confirmPinField = new EditText(activity);
		currentPinField = new EditText(activity);
		cancelButton = new Button(activity);
		submitButton = new Button(activity);
		backButton = new Button(activity);
		strings = SandboxLayout.selectStrings(activity.getResources()
						.getConfiguration().locale);
		float density = PaymentHelper.getDensityScale(activity);
		logoView = new ImageView(activity);

		// Setup the screen layout
		screenLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		screenLayout.setLayoutParams(paramsRoot);

		// Setup the root layout
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.rgb(0xe2, 0xe2, 0xe2));
		LinearLayout.LayoutParams paramsBody = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(paramsBody);

		// Setup the scroll view
		
		LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		scrollView.setLayoutParams(scrollViewParams);
		// Setup the image layout

		Drawable d = PaymentHelper.loadDrawable(activity, "com/move/drawableresource/streammediasandbox.png");
		logoView.setImageDrawable(d);

		RelativeLayout.LayoutParams logoParam = new RelativeLayout.LayoutParams(
				(int) (126 * density),
				(int) (80 * density));
		logoParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		logoParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		logoView.setLayoutParams(logoParam);
		logoView.setId(206);
		
		// Setup the header layout
		headerLayout = HeaderBar.createHeader(activity);
		headerLayout.setPadding(0, 0, 0, 0);
		
		// Body Layout
		bodyLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams bodyLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
		bodyLayout.setLayoutParams(bodyLayoutParams);
		bodyLayoutParams.setMargins(10, 10, 10, 10);

		// Setup the container layout
		formContainer.setPadding((int) (15 * density)
						, 0, (int) (15 * density)
						, (int) (15 * density));
		
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		formContainer.setLayoutParams(containerParams);

		// Setup the Pin input label, and Pin title
		LinearLayout.LayoutParams labelLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		labelLayout.setMargins(10, 10, 10, 10);

		labelView.setId(101);
		labelView.setText(strings.getPinLabel());
		labelView.setTextSize(16);
		labelView.setTextColor(Color.BLACK);
		labelView.setLayoutParams(labelLayout);

		hintView.setId(303);
		hintView.setText(strings.getPinHint());
		hintView.setTextSize(16);
		hintView.setLayoutParams(labelLayout);
		hintView.setTextColor(Color.BLACK);
		// GONE hides the hint and also takes it out of layout, so it uses no space until made
		// visible.
		hintView.setVisibility(View.GONE);

		newPinField.setId(301);
		newPinField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxPinLength) });
		newPinField.setTextSize(30);
		newPinField.setGravity(Gravity.CENTER_HORIZONTAL);
		newPinField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		newPinField.setSingleLine(true);
		// PasswordTransformationMethod shows dots in place of typed characters.
		newPinField.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		// setKeyListener runs after setInputType and sets the field's input type from the
		// listener, so it stays the last input call on each field.
		newPinField.setKeyListener(new PinKeyListener());
		// pin1Params is shared by all three PIN fields, so they get the same full width and
		// 10-pixel margins.
		LinearLayout.LayoutParams pin1Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		pin1Params.setMargins(10, 10, 10, 10);
		newPinField.setLayoutParams(pin1Params);

		// pinTitle shows the confirm-PIN label and is placed directly above confirmPinField in the
		// body.
		pinTitle.setText(strings.getConfirmPinLabel());
		pinTitle.setTextSize(16);
		pinTitle.setTextColor(Color.BLACK);
		pinTitle.setId(102);
		pinTitle.setLayoutParams(labelLayout);

		errorView.setLayoutParams(labelLayout);
		errorView.setTextSize(18f);
		// errorView starts out showing the PIN action text and, unlike the hint, is visible from
		// the start.
		errorView.setText(strings.getPinActionText());
		errorView.setTextColor(Color.BLACK);
		errorView.setId(501);
		
		confirmPinField.setId(302);
		confirmPinField
						.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxPinLength) });
		confirmPinField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPinField.setSingleLine(true);
		confirmPinField.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		confirmPinField.setTextSize(30);
		confirmPinField.setGravity(Gravity.CENTER_HORIZONTAL);
		confirmPinField.setKeyListener(new ConfirmPinKeyListener());

		currentPinField.setLayoutParams(pin1Params);
		currentPinField.setId(304);
		currentPinField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxPinLength) });
		currentPinField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		currentPinField.setSingleLine(true);
		currentPinField.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		currentPinField.setTextSize(30);
		currentPinField.setGravity(Gravity.CENTER_HORIZONTAL);
		// Like the hint, the current-PIN field starts GONE and takes no room until shown; in the
		// body it sits above the new-PIN label.
		currentPinField.setVisibility(View.GONE);
		currentPinField.setKeyListener(new CurrentPinKeyListener());

		// Sets the size of the pin text field
		confirmPinField.setLayoutParams(pin1Params);
		
		// Setup the button layout
		RelativeLayout.LayoutParams paramsbuttonLayout = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		paramsbuttonLayout.setMargins(10, 10, 10, 10);
		buttonLayout.setLayoutParams(paramsbuttonLayout);

		// Add a cancel button
		cancelButton.setId(201);
		cancelButton.setText(strings.getCancelButtonText());

		// Add a layout parameter to the item
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT, 1);
		cancelParams.setMargins(0, 10, 0, 10);
		cancelButton.setLayoutParams(cancelParams);

		submitButton.setId(401);
		submitButton.setText(strings.getSubmitButtonText());
		submitButton.setLayoutParams(cancelParams);

		backButton.setId(202);
		backButton.setText(strings.getBackText());
		backButton.setLayoutParams(cancelParams);

		// Empty focusable view that takes the initial focus
		LinearLayout editText = new LinearLayout(activity);

		// A 0-by-0 size keeps this focus holder invisible and out of the way, and adding it to
		// screenLayout before rootLayout makes it the screen's first child.
		editText.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);

		screenLayout.addView(editText);

		// Add the elements to the body layout
		bodyLayout.addView(headerLayout);
		bodyLayout.addView(errorView);
		bodyLayout.addView(hintView);
		bodyLayout.addView(currentPinField);
		bodyLayout.addView(labelView);
		bodyLayout.addView(newPinField);
		bodyLayout.addView(pinTitle);
		bodyLayout.addView(confirmPinField);

		// A ScrollView takes a single direct child, so only bodyLayout goes inside it; the buttons
		// are added to rootLayout instead and do not scroll.
		scrollView.addView(bodyLayout);
		// The row shows back, then cancel, from left to right.
		buttonLayout.addView(backButton);
		buttonLayout.addView(cancelButton);

		rootLayout.addView(scrollView);
		rootLayout.addView(buttonLayout);
		screenLayout.addView(rootLayout);
		// Adding logoView after rootLayout draws the logo over the top right of the screen.
		screenLayout.addView(logoView);
		return screenLayout;
	}

	/**
	 * Both subclasses declare no members, so all their key handling is inherited from
	 * PinKeyListener; they only give each field a listener of its own type.
	 */
	static final class ConfirmPinKeyListener extends PinKeyListener {
	}

	static final class CurrentPinKeyListener extends PinKeyListener {
	}
}
