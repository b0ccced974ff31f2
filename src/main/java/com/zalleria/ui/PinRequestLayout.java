/*
 * Builds a PIN request screen in code: a grey vertical body with a header, a title and message
 * block, and one OK button, inside a full-size RelativeLayout. A logo is drawn at the top right
 * only when the stored environment is the sandbox, but the ImageView is added either way. The
 * title and button texts are fixed English strings, while the message view gets an id and no text,
 * so it stays empty until text is set on it. All views are static fields that each call rebuilds.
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
import com.zalleria.model.AppEnvironment;
import com.zalleria.database.ProductDatabase;
import com.zalleria.payment.PaymentHelper;

public final class PinRequestLayout {
	private static Button okButton;
	private static LinearLayout bodyLayout;
	private static LinearLayout headerLayout;
	private static TextView titleView;
	private static TextView messageView;
	private static RelativeLayout rootLayout;
	private static LinearLayout messageLayout;
	private static LinearLayout buttonRow;
	private static ImageView logoView;
	/**
	 * These ids are read when build runs, so a new value must be set before the call.
	 */
	public static int okButtonId = 101;
	public static int messageViewId = 102;

	/**
	 * Builds the PIN request screen layout
	 */
	public static ViewGroup build(final Activity activity) {
		float density = PaymentHelper.getDensityScale(activity);
		rootLayout = new RelativeLayout(activity);
		messageLayout = new LinearLayout(activity);
		bodyLayout = new LinearLayout(activity);
		buttonRow = new LinearLayout(activity);
		titleView = new TextView(activity);
		messageView = new TextView(activity);
		okButton = new Button(activity);
		buttonRow = new LinearLayout(activity);
		logoView = new ImageView(activity);
		headerLayout = HeaderBar.createHeader(activity);
		headerLayout.setPadding(0, 0, 0, 0);

		// Setup the root layout
		rootLayout = new RelativeLayout(activity);
		RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(paramsRoot);

		// Setup the body layout
		bodyLayout.setOrientation(LinearLayout.VERTICAL);
		bodyLayout.setBackgroundColor(Color.rgb(0xe2, 0xe2, 0xe2));
		LinearLayout.LayoutParams paramsBody = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
		bodyLayout.setLayoutParams(paramsBody);

		// Setup the message container layout
		messageLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		messageLayout.setLayoutParams(containerParams);
		containerParams.setMargins(10, 10, 10, 10);

		// Setup the button container layout
		buttonRow.setPadding(0, 15, 0, 15);
		RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		// buttonLayoutParams is reused for messageView and titleView, so its 25-pixel top margin
		// spaces out the title, the message and the button row alike.
		buttonLayoutParams.setMargins(0, 25, 0, 0);
		buttonRow.setLayoutParams(buttonLayoutParams);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT, 1);
		okButton.setLayoutParams(buttonParams);

		// Setup the image layout, shown only in the sandbox environment
		ProductDatabase productDatabase = new ProductDatabase();
		// trim and equalsIgnoreCase make the match lenient: a stored value of " Sandbox " still
		// equals AppEnvironment.SANDBOX.name().
		String environment = productDatabase.getEnvironment(activity).trim();
		if (environment.equalsIgnoreCase(AppEnvironment.SANDBOX.name())) {
			Drawable d = PaymentHelper.loadDrawable(activity,
							"com/move/drawableresource/streammediasandbox.png");
			logoView.setImageDrawable(d);
			RelativeLayout.LayoutParams logoParam = new RelativeLayout.LayoutParams(
							(int) (126 * density), (int) (80 * density));
			logoParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			logoParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			logoView.setLayoutParams(logoParam);
			logoView.setId(206);
		}
		// Setup the message view
		messageView.setLayoutParams(buttonLayoutParams);
		messageView.setId(messageViewId);

		// Setup the title
		titleView.setLayoutParams(buttonLayoutParams);
		titleView.setTextSize(18f);
		titleView.setTextColor(Color.BLACK);
		messageView.setTextColor(Color.BLACK);

		// Title message
		titleView.setText("Request for PIN");
		okButton.setText("OK");
		okButton.setId(okButtonId);

		messageLayout.addView(titleView);
		messageLayout.addView(messageView);

		// Add buttons to their layout
		buttonRow.addView(okButton);

		// Add layouts to the body
		bodyLayout.addView(headerLayout);
		bodyLayout.addView(messageLayout);
		bodyLayout.addView(buttonRow);

		rootLayout.addView(bodyLayout);
		// Outside the sandbox this ImageView has no drawable, id or layout params of its own, so
		// it shows nothing; in the sandbox it is added last and drawn over the body's top right.
		rootLayout.addView(logoView);

		return rootLayout;
	}
}
