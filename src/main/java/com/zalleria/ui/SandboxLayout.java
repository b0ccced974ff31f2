/*
 * Builds the sandbox screen, and holds the locale-based choice of string table that both screens
 * use. createSandboxLayout creates new views into static fields, fills text from the chosen table
 * and nests them. The result is a header, then a scroll area with a title, spinner, one-column
 * grid and a two-button row, plus an icon pinned to the top-right corner over the content.
 * selectStrings also records its result in activeStrings, so the last call from either screen
 * decides that field's value.
 */
package com.zalleria.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalleria.payment.PaymentHelper;
import com.zalleria.strings.ChineseStrings;
import com.zalleria.strings.EnglishStrings;
import com.zalleria.strings.JapaneseStrings;
import com.zalleria.strings.KoreanStrings;
import com.zalleria.strings.Strings;

import java.util.Locale;

public class SandboxLayout {
    
    public static TextView productText;
    public static Button buyButton;
    public static TextView priceText;
    public static Strings activeStrings;
    
    // String resources
    public static Strings strings;
    
    // UI components
    private static RelativeLayout rootLayout;
    private static LinearLayout contentRoot;
    private static ScrollView scrollView;
    private static LinearLayout headerBar;
    private static LinearLayout scrollContent;
    private static LinearLayout formSection;
    private static LinearLayout buttonRow;
    private static FrameLayout gridContainer;
    private static TextView titleText;
    private static Spinner spinner;
    private static GridView itemGrid;
    private static Button leftButton;
    private static Button rightButton;
    private static ImageView sandboxIcon;
    
    public static ViewGroup createSandboxLayout(Activity activity) {
        // Initialize all views
        contentRoot = new LinearLayout(activity);
        scrollView = new ScrollView(activity);
        scrollContent = new LinearLayout(activity);
        formSection = new LinearLayout(activity);
        buttonRow = new LinearLayout(activity);
        gridContainer = new FrameLayout(activity);
        titleText = new TextView(activity);
        spinner = new Spinner(activity);
        itemGrid = new GridView(activity);
        leftButton = new Button(activity);
        rightButton = new Button(activity);
        sandboxIcon = new ImageView(activity);
        
        // The table must be chosen before the title and buttons take their text from it below.
        strings = selectStrings(activity.getResources().getConfiguration().locale);
        
        // Setup root layout
        float scale = PaymentHelper.getDensityScale(activity);
        rootLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(-1, -1);
        rootLayout.setLayoutParams(rootParams);
        
        // Setup content root
        contentRoot.setOrientation(1);
        contentRoot.setBackgroundColor(Color.argb(200, 226, 226, 226));
        // rootParams is shared with rootLayout; both fill their parent.
        contentRoot.setLayoutParams(rootParams);
        
        // Create header
        headerBar = HeaderBar.createHeader(activity);
        headerBar.setPadding(0, 0, 0, 0);
        
        // Setup scroll view
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, -1, 1.0F);
        scrollView.setLayoutParams(scrollParams);
        
        // Setup scroll content
        scrollContent.setOrientation(1);
        scrollContent.setPadding((int)(15.0F * scale), 0, (int)(15.0F * scale), 0);
        LinearLayout.LayoutParams scrollContentParams = new LinearLayout.LayoutParams(-1, -1);
        scrollContent.setLayoutParams(scrollContentParams);
        
        // Setup form section
        formSection.setOrientation(1);
        LinearLayout.LayoutParams formParams = new LinearLayout.LayoutParams(-1, -2);
        formSection.setLayoutParams(formParams);
        
        // Title text
        titleText.setId(101);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(16.0F);
        titleText.setText(strings.getNothingSelectedMessage());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
        titleParams.setMargins(0, (int)(20.0F * scale), 0, 0);
        titleText.setLayoutParams(titleParams);
        
        // Spinner
        spinner.setId(501);
        LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams(-1, -2);
        spinnerParams.setMargins(0, (int)(15.0F * scale), 0, (int)(15.0F * scale));
        spinner.setLayoutParams(spinnerParams);
        
        // Grid container
        LinearLayout.LayoutParams gridContainerParams = new LinearLayout.LayoutParams(-1, 0, 1.0F);
        gridContainer.setLayoutParams(gridContainerParams);
        
        // GridView
        itemGrid.setId(601);
        itemGrid.setNumColumns(1);
        // 2 is STRETCH_COLUMN_WIDTH, which stretches the single column to the full grid width.
        itemGrid.setStretchMode(2);
        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(-1, -1);
        gridParams.setMargins(0, (int)(10.0F * scale), 0, (int)(10.0F * scale));
        itemGrid.setLayoutParams(gridParams);
        
        // Button row
        LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(-1, -2);
        // Margin of 30 scaled units, e.g. 60 px at a scale of 2.0, between the grid and the
        // buttons.
        buttonRowParams.setMargins(0, (int)(30.0F * scale), 0, 0);
        buttonRow.setLayoutParams(buttonRowParams);
        
        // Left button
        leftButton.setId(201);
        leftButton.setLines(1);
        // Both buttons use width wrap with weight 1.0, so the default horizontal row splits its
        // spare width equally between them.
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(-2, -2, 1.0F);
        leftButton.setLayoutParams(leftParams);
        leftButton.setText(strings.getSubmitButtonText());
        
        // Sandbox icon
        Drawable iconDrawable = PaymentHelper.loadDrawable(activity,
            "com/move/drawableresource/streammediasandbox.png");
        sandboxIcon.setImageDrawable(iconDrawable);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
            (int)(126.0F * scale), (int)(80.0F * scale));
        // 11 is ALIGN_PARENT_RIGHT and 10 is ALIGN_PARENT_TOP, which pin the icon to the top-right
        // corner of rootLayout.
        iconParams.addRule(11);
        iconParams.addRule(10);
        sandboxIcon.setLayoutParams(iconParams);
        sandboxIcon.setId(206);
        
        // Right button
        rightButton.setId(202);
        rightButton.setText(strings.getCancelButtonText());
        rightButton.setLines(1);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(-2, -2, 1.0F);
        // 80 is Gravity.BOTTOM, which aligns this button to the bottom of the row if the row is
        // taller than the button.
        rightParams.gravity = 80;
        rightButton.setLayoutParams(rightParams);
        
        // Build view hierarchy
        gridContainer.addView(itemGrid);
        formSection.addView(titleText);
        formSection.addView(spinner);
        buttonRow.addView(leftButton);
        buttonRow.addView(rightButton);
        
        scrollContent.addView(formSection);
        scrollContent.addView(gridContainer);
        scrollContent.addView(buttonRow);
        
        scrollView.addView(scrollContent);
        contentRoot.addView(headerBar);
        contentRoot.addView(scrollView);
        rootLayout.addView(contentRoot);
        // Added after contentRoot, so the icon is drawn over the header rather than under it.
        rootLayout.addView(sandboxIcon);
        
        return rootLayout;
    }
    
    // Helper method to select strings based on locale
    public static Strings selectStrings(java.util.Locale locale) {
        Strings stringTable;
        
        if (locale.getLanguage().equals("zh")) {
            stringTable = new ChineseStrings();
            activeStrings = stringTable;
        } else if (locale.getLanguage().equals("ko")) {
            stringTable = new KoreanStrings();
            activeStrings = stringTable;
        } else if (locale.getLanguage().equals("ja")) {
            stringTable = new JapaneseStrings();
            activeStrings = stringTable;
        } else {
            stringTable = new EnglishStrings();
            activeStrings = stringTable;
        }
        
        return stringTable;
    }
}
