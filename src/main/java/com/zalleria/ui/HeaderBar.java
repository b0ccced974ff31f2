/*
 * Builds the gray horizontal bar at the top of both payment screens: a logo image followed by a
 * white single-line title. Each call to createHeader makes new views and overwrites the static
 * fields, so those fields point at the most recently built header, and every tree built gets the
 * same ids.
 */
package com.zalleria.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleria.payment.PaymentHelper;

public final class HeaderBar {
    /**
     * Public so other code can find the title with findViewById(titleId) and set its text, which
     * createHeader leaves empty.
     */
    public static int titleId = 12001;
    
    private static LinearLayout headerLayout;
    private static ImageView logoView;
    private static TextView titleView;
    
    private static int rootId = 12345;
    private static int logoId = 12000;
    
    public static LinearLayout createHeader(Activity activity) {
        // Get density scale
        float scale = PaymentHelper.getDensityScale(activity);
        
        // Create header layout
        headerLayout = new LinearLayout(activity);
        headerLayout.setId(rootId);
        headerLayout.setBackgroundColor(Color.GRAY);
        // 16 is Gravity.CENTER_VERTICAL, which centres the logo and title vertically in the bar.
        headerLayout.setGravity(16);
        
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, -2);
        // Bottom margin is scaled by density; with a scale of 2.0, 5.0F * scale gives 10 px under
        // the bar.
        headerParams.setMargins(0, 0, 0, (int)(5.0F * scale));
        headerLayout.setLayoutParams(headerParams);
        
        // Create logo image view
        logoView = new ImageView(activity);
        logoView.setId(logoId);
        
        Drawable logoDrawable = PaymentHelper.loadDrawable(activity,
            "com/move/drawableresource/streammedia_zalleria_icon.png");
        logoView.setImageDrawable(logoDrawable);
        
        // 80 by 40 are raw pixels, not multiplied by scale, so the logo has the same pixel size at
        // every density.
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(80, 40);
        logoView.setLayoutParams(logoParams);
        
        // Create title text view
        titleView = new TextView(activity);
        titleView.setId(titleId);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18.0F);
        titleView.setSingleLine(true);
        
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleParams.setMargins((int)(5.0F * scale), 0, 0, 0);
        titleView.setLayoutParams(titleParams);
        
        // Add views to header
        headerLayout.addView(logoView);
        headerLayout.addView(titleView);
        
        return headerLayout;
    }
}
