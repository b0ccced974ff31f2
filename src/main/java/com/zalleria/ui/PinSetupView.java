/*
 * Builds, in code, the PIN setup screen: a header fixed at the top, a scrolling form with a title,
 * a description, a masked four-character PIN field and a note, and an OK/cancel row at the bottom,
 * all on a grey background with the logo at top right. Texts come from the locale's Strings and
 * the logo size is multiplied by msd. Each call replaces every static view reference, so they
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

public final class PinSetupView {
	public static ViewGroup createView(Activity activity) {
		strings = SandboxLayout.selectStrings(activity.getResources().getConfiguration().locale);
		
		float msd = PaymentHelper.getDensityScale(activity);
		// create views
		scrollView = new ScrollView(activity);
		rootLayout = new RelativeLayout(activity);
		formLayout = new LinearLayout(activity);
		contentLayout = new LinearLayout(activity);
		rowLayout = new LinearLayout(activity);
		titleLabel = new TextView(activity);
		statusLabel = new TextView(activity);
		descLabel = new TextView(activity);
		okButton = new Button(activity);
		cancelButton = new Button(activity);
		rowLayout = new LinearLayout(activity);
		
		logoView = new ImageView(activity);
		pinField = new EditText(activity);
		headerView = HeaderBar.createHeader(activity);
		headerView.setPadding(0, 0, 0, 0);

		// Apply layout formatting parameters
		rootLayout = new RelativeLayout(activity);		
		RelativeLayout.LayoutParams rlViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);

		rootLayout.setLayoutParams(rlViewParams);
		
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		int color = Color.rgb(226, 226, 226);
		contentLayout.setBackgroundColor(color);
		
		LinearLayout.LayoutParams linParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		contentLayout.setLayoutParams(linParams);
		
		formLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams formParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
		formLayout.setLayoutParams(formParams);
		formParams.setMargins(10, 10, 10, 10);

		LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
		// Weight 1 gives the scroll view the height left between header and button row, keeping
		// the row at the bottom.
		scrollView.setLayoutParams(scrollViewParams);

		descLabel.setText(strings.getPinDescription());
		descLabel.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams buttonFormParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Row padding is raw pixels, not multiplied by msd like the logo size.
		rowLayout.setPadding(0, 15, 0, 15);
		// This params object is shared by the button row, status note and title, so each gets a
		// 15-pixel top margin and a change here moves all three.
		buttonFormParams.setMargins(0, 15, 0, 0);
		rowLayout.setLayoutParams(buttonFormParams);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		okButton.setLayoutParams(buttonParams);
		cancelButton.setLayoutParams(buttonParams);
		

		pinField.setId(301);
        InputFilter[] filters = new InputFilter[1];
        // Caps the PIN at four characters, written as a literal here, while PinEntryView and
        // SpinnerPinView read their own maxPinLength field.
        filters[0] = new InputFilter.LengthFilter(4);
        pinField.setFilters(filters);
        pinField.setTextSize(30);
        pinField.setGravity(Gravity.CENTER_HORIZONTAL);
        pinField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pinField.setSingleLine(true);

        // Masks typed characters; the key listener set next also replaces the input type, since
        // TextView.setKeyListener takes the type from its listener.
        pinField.setTransformationMethod(PasswordTransformationMethod.getInstance());

        pinField.setKeyListener(new PinSetupKeyListener());

        LinearLayout.LayoutParams pinFieldParams = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

        pinFieldParams.setMargins(10, 10, 10, 10);

        pinField.setLayoutParams(pinFieldParams);

		// descLabel shares the PIN field's params, so both keep 10-pixel margins on every side.
		descLabel.setLayoutParams(pinFieldParams);
		
		Drawable drawable =PaymentHelper.loadDrawable(activity, "com/move/drawableresource/streammediasandbox.png");       	
		logoView.setImageDrawable(drawable);
		// If msd is 2.0 the logo is 252 by 160 pixels, pinned top right over the content.
		RelativeLayout.LayoutParams logoViewParams = new RelativeLayout.LayoutParams((int)(126 * msd), (int)(80 * msd) );
		logoViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		logoViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		logoView.setLayoutParams(logoViewParams);
		logoView.setId(206);
		
		statusLabel.setLayoutParams(buttonFormParams);
		titleLabel.setLayoutParams(buttonFormParams);
		
		titleLabel.setTextSize(18);
		titleLabel.setTextColor(Color.BLACK);
		statusLabel.setTextColor(Color.BLACK);
		titleLabel.setId(501);
		statusLabel.setText(strings.getPinNote());
		titleLabel.setText(strings.getPinSetupTitle());
		cancelButton.setText(strings.getCancelButtonText());
		okButton.setText(strings.okButtonText());
		okButton.setId(okButtonId);
		cancelButton.setId(cancelButtonId);

		// Build view hierarchy
		formLayout.addView(titleLabel);
		formLayout.addView(descLabel);
		formLayout.addView(pinField);
		formLayout.addView(statusLabel);
		scrollView.addView(formLayout);
		// OK is added before cancel, so it sits on the left; both use weight 1 and split the row's
		// spare width evenly.
		rowLayout.addView(okButton);
		rowLayout.addView(cancelButton);
		// Unlike PinEntryView, the header goes in contentLayout above the scroll view, so it stays
		// put while the form scrolls.
		contentLayout.addView(headerView);
		contentLayout.addView(scrollView);
		contentLayout.addView(rowLayout);
		rootLayout.addView(contentLayout);
		// Added last, so the logo draws over contentLayout at the top right.
		rootLayout.addView(logoView);
		
		return rootLayout;
	}

	private static ScrollView scrollView;
	private static EditText pinField;
	private static LinearLayout headerView;
	private static LinearLayout formLayout;
	private static LinearLayout contentLayout;
	private static TextView descLabel;
	private static TextView statusLabel;
	private static TextView titleLabel;
	private static Button okButton;
	private static Button cancelButton;
	private static LinearLayout rowLayout;
	private static RelativeLayout rootLayout;
	private static ImageView logoView;
	private static Strings strings;

	/**
	 * Public IDs of the OK and cancel buttons, e.g. for
	 * root.findViewById(PinSetupView.okButtonId).
	 */
	public static int okButtonId = 100;
	public static int cancelButtonId = 101;

	/**
	 * Empty subclass: all key handling is PinKeyListener's.
	 */
	static final class PinSetupKeyListener extends PinKeyListener {
	}
}
