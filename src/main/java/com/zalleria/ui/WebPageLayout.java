/*
 * Builds a web page screen in code: a grey vertical column holding a highlighted title, a message
 * text and a WebView that fills the remaining height, with a logo and a hidden loading panel
 * layered over it in a full-size RelativeLayout. The loading panel is a small spinner with a
 * localised progress text; it starts GONE and appears centred above the content once made visible.
 * Children of the root are drawn in the order they are added, so the logo and then the loading
 * panel sit on top of the content. Views are kept in static fields that each call overwrites.
 */
package com.zalleria.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zalleria.activities.PaymentViewHelper;
import com.zalleria.strings.Strings;

public final class WebPageLayout {
	/**
	 * messageView receives this id when build runs, so any change must come before the call.
	 */
	public static int messageId = 902;
	private static ImageView logoView;
	private static WebView webView;
	private static TextView titleView;
	private static RelativeLayout rootLayout;
	private static LinearLayout contentLayout;
	private static RelativeLayout loadingLayout;
	private static TextView messageView;

	/** Builds WebPage screen layout */
	public static ViewGroup build(final Context context) {
		// root layout
		rootLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT);
		rootLayout.setLayoutParams(rootParams);
		final Strings s = SandboxLayout.selectStrings(context.getResources()
						.getConfiguration().locale);

		// loading view
		RelativeLayout loadingLayout = new RelativeLayout(context);
		ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);

		TextView loadingText = new TextView(context);
		RelativeLayout.LayoutParams loadingLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		loadingLayout.setLayoutParams(loadingLayoutParams);
		// GONE keeps the panel out of layout until it is made visible, and CENTER_IN_PARENT then
		// puts it in the middle of the root.
		loadingLayout.setVisibility(View.GONE);
		loadingLayout.setId(906);
		loadingLayout.setBackgroundColor(Color.rgb(0xe2, 0xe2, 0xe2));
		loadingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		loadingLayout.setPadding(20, 20, 20, 20);

		RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
						30, 30);
		progressBar.setLayoutParams(progressBarParams);
		progressBar.setId(101);

		RelativeLayout.LayoutParams loadingTextParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		loadingText.setLayoutParams(loadingTextParams);
		loadingText.setId(102);
		loadingText.setText(s.progressTitle());
		loadingText.setTextColor(Color.BLACK);
		// These rules read progressBar.getId(), so setId(101) has to come first; they place the
		// text to the right of the spinner with a 5-pixel gap.
		loadingTextParams.addRule(RelativeLayout.ALIGN_BOTTOM, progressBar.getId());
		loadingTextParams.addRule(RelativeLayout.RIGHT_OF, progressBar.getId());
		loadingTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
		loadingTextParams.setMargins(5, 0, 0, 0);

		loadingLayout.addView(progressBar);
		loadingLayout.addView(loadingText);

		WebPageLayout.loadingLayout = loadingLayout;

		// main view
		WebPageLayout.contentLayout = new LinearLayout(context);
		contentLayout.setBackgroundColor(Color.rgb(0xe2, 0xe2, 0xe2));
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams contentViewParams = new LinearLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.FILL_PARENT);
		contentLayout.setLayoutParams(contentViewParams);

		// logo view
		logoView = PaymentViewHelper.createLogoView(context, 905);

		// title view
		titleView = new TextView(context);
		LinearLayout.LayoutParams titleViewParams = new LinearLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleView.setLayoutParams(titleViewParams);
		titleViewParams.setMargins(10, 10, 10, 0);
		titleView.setPadding(10, 10, 10, 10);
		titleView.setTextColor(Color.BLACK);
		// The title gets a yellow-orange band that sets it apart from the grey content behind it.
		titleView.setBackgroundColor(Color.rgb(255, 200, 10));
		titleView.setId(904);

		// message view
		messageView = new TextView(context);
		LinearLayout.LayoutParams msgViewParams = new LinearLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
		messageView.setLayoutParams(msgViewParams);
		msgViewParams.setMargins(10, 10, 10, 10);
		messageView.setId(messageId);
		messageView.setTextColor(Color.BLACK);

		// web view
		webView = new WebView(context);
		// Height 0 with weight 1 gives the WebView all the height left after the title and the
		// message, which wrap their content.
		LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, 0, 1.0f);
		webView.setLayoutParams(webViewParams);
		webView.setId(903);

		contentLayout.addView(titleView);
		contentLayout.addView(messageView);
		contentLayout.addView(webView);

		rootLayout.addView(contentLayout);
		rootLayout.addView(logoView);
		// Added last, the loading panel draws over both the content and the logo when it is shown.
		rootLayout.addView(loadingLayout);

		return rootLayout;
	}
}
