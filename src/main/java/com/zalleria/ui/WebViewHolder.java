/*
 * Public static slots holding one WebView and two LinearLayouts, shared across the program.
 */
package com.zalleria.ui;

import android.webkit.WebView;
import android.widget.LinearLayout;

public final class WebViewHolder
{
	  public static LinearLayout bottomLayout;
	  public static LinearLayout topLayout;
	  public static WebView webView;
}
