/*
 * Builds the main purchase screen in code and returns its root. createLayout first creates most
 * views into static fields, then sets ids, text and density-scaled sizes, and last nests
 * everything into one tree. In that tree a RelativeLayout holds a vertical column (header,
 * scrolling form, buy bar, cancel/account row, SOMA banner, ad image) with a logo overlay drawn on
 * top. The fixed numeric ids let other code look views up after the layout is attached. Each call
 * replaces every static field, so only the latest screen is reachable through them.
 */
package com.zalleria.ui;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Html;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalleria.activities.PaymentViewHelper;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.strings.Strings;
import com.smaato.SOMA.SOMABanner;

public final class MainScreenLayout {
    
    private static LinearLayout footer;
    private static ScrollView scrollView;
    private static TextView detailText;
    private static LinearLayout scrollContent;
    private static RelativeLayout rootLayout;
    
    private static LinearLayout contentColumn;
    private static LinearLayout headerBar;
    private static RelativeLayout iconRow;
    private static LinearLayout actionBar;
    private static LinearLayout buttonRow;
    private static LinearLayout formPanel;
    private static LinearLayout infoRow;
    private static ImageView adBanner;
    private static ImageView appIcon;
    private static ImageView thumbnail;
    private static ImageView overlayImage;
    private static LinearLayout detailRow;
    private static RelativeLayout galleryContainer;
    private static RelativeLayout checkRow;
    
    private static TextView titleText;
    private static TextView developerText;
    private static TextView ratingText;
    private static TextView sizeText;
    private static TextView versionText;
    private static TextView valueText;
    private static TextView statusText;
    private static TextView notesText;
    private static TextView emptyText;
    private static TextView linkText;
    private static TextView labelText;
    
    private static Button buyButton;
    private static Button cancelButton;
    private static Button accountButton;
    private static Button arrowButton;
    
    private static CheckBox checkBox;
    private static Gallery gallery;
    
    private static Strings stringTable;
    private static SOMABanner somaBanner;
    
    /**
     * Id of the footer that holds the restore link; kept in a field, unlike the other ids, which
     * are literals.
     */
    private static int footerId = 904;
    
    public static ViewGroup createLayout(Activity activity) {
        // Initialize all views
        somaBanner = new SOMABanner(activity);
        contentColumn = new LinearLayout(activity);
        scrollContent = new LinearLayout(activity);
        actionBar = new LinearLayout(activity);
        footer = new LinearLayout(activity);
        formPanel = new LinearLayout(activity);
        gallery = new Gallery(activity);
        scrollView = new ScrollView(activity);
        versionText = new TextView(activity);
        valueText = new TextView(activity);
        sizeText = new TextView(activity);
        emptyText = new TextView(activity);
        titleText = new TextView(activity);
        developerText = new TextView(activity);
        ratingText = new TextView(activity);
        statusText = new TextView(activity);
        notesText = new TextView(activity);
        linkText = new TextView(activity);
        accountButton = new Button(activity);
        cancelButton = new Button(activity);
        buyButton = new Button(activity);
        // Picks the string table from the device locale; as a side effect this also sets
        // SandboxLayout.activeStrings to the same table.
        stringTable = SandboxLayout.selectStrings(activity.getResources().getConfiguration().locale);
        checkBox = new CheckBox(activity);
        labelText = new TextView(activity);
        checkRow = new RelativeLayout(activity);
        iconRow = new RelativeLayout(activity);
        
        // Create layout parameters
        LinearLayout.LayoutParams lp;
        RelativeLayout.LayoutParams rp;
        
        // Used below as a multiplier to turn dp-style sizes into pixels; with a scale of 1.5,
        // 80.0F * scale gives 120 px.
        float scale = PaymentHelper.getDensityScale(activity);
        
        // Setup component checkbox
        checkBox.setId(401);
        checkBox.setTextSize(14.0F);
        RelativeLayout.LayoutParams iconRowParams = new RelativeLayout.LayoutParams(-1, -2);
        iconRow.setLayoutParams(iconRowParams);
        appIcon = new ImageView(activity);
        appIcon.setId(307);
        rp = new RelativeLayout.LayoutParams((int)(80.0F * scale), (int)(80.0F * scale));
        appIcon.setLayoutParams(rp);
        // 9 is ALIGN_PARENT_LEFT, which pins the icon to the left edge of iconRow; developerText
        // and titleText are placed to its right through id 307.
        rp.addRule(9);
        PackageManager pm = activity.getPackageManager();
        ApplicationInfo ai = activity.getApplicationInfo();
        appIcon.setImageDrawable(pm.getApplicationIcon(ai));
        thumbnail = new ImageView(activity);
        thumbnail.setId(303);
        // Weight 1.0 lets the thumbnail take spare width in detailRow, and the minimum width keeps
        // it from shrinking below 180 scaled units.
        LinearLayout.LayoutParams thumbnailParams = new LinearLayout.LayoutParams((int)(180.0F * scale), (int)(90.0F * scale), 1.0F);
        thumbnail.setLayoutParams(thumbnailParams);
        thumbnail.setMinimumWidth((int)(180.0F * scale));
        adBanner = new ImageView(activity);
        adBanner.setId(906);
        // 75 is raw pixels, not scaled, unlike most sizes here.
        lp = new LinearLayout.LayoutParams(-1, 75);
        adBanner.setLayoutParams(lp);
        adBanner.setImageDrawable(PaymentHelper.loadDrawable(activity,"com/move/drawableresource/ad.png"));
        somaBanner.setId(999);
        // applyDimension converts 50 dp to pixels using the display metrics; at density 2.0 this
        // gives 100, and the int cast drops any fraction.
        int dp50 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, activity.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(-1, dp50);
        
        Logger.log("tada"+dp50,dp50);
        
        somaBanner.setLayoutParams(bannerParams);
        
        checkBox.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams checkBoxParams = new RelativeLayout.LayoutParams(-2, -2);
        checkBox.setLayoutParams(checkBoxParams);
        
        // Create drawables
        StateListDrawable arrowStateSelector = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so pressed is listed before
        // enabled; in the reverse order an enabled button would always show the up image, even
        // while pressed.
        arrowStateSelector.addState(new int[]{android.R.attr.state_pressed}, PaymentHelper.loadDrawable(activity,"com/move/drawableresource/right_down.png"));
        arrowStateSelector.addState(new int[]{android.R.attr.state_enabled}, PaymentHelper.loadDrawable(activity,"com/move/drawableresource/right_up.png"));
        
        StateListDrawable accountStateSelector = new StateListDrawable();
        accountStateSelector.addState(new int[]{android.R.attr.state_pressed}, PaymentHelper.loadDrawable(activity,"com/move/drawableresource/gray_down.png"));
        accountStateSelector.addState(new int[]{android.R.attr.state_enabled}, PaymentHelper.loadDrawable(activity,"com/move/drawableresource/gray_up.png"));
        
        StateListDrawable cancelStateSelector = new StateListDrawable();
        cancelStateSelector.addState(new int[]{android.R.attr.state_pressed}, PaymentHelper.loadDrawable(activity,"com/move/drawableresource/gray_down.png"));
        cancelStateSelector.addState(new int[]{android.R.attr.state_enabled}, PaymentHelper.loadDrawable(activity,"com/move/drawableresource/gray_up.png"));
        
        StateListDrawable buyStateSelector = new StateListDrawable();
        buyStateSelector.addState(new int[]{android.R.attr.state_pressed}, PaymentHelper.loadDrawable(activity,"com/move/drawableresource/yellow_down.png"));
        buyStateSelector.addState(new int[]{android.R.attr.state_enabled}, PaymentHelper.loadDrawable(activity,"com/move/drawableresource/yellow_up.png"));
        
        // Create round rect shape
        float[] outerRadii = {10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F, 10.0F};
        RectF insets = new RectF(5.0F, 5.0F, 5.0F, 5.0F);
        float[] innerRadii = {5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F};
        RoundRectShape roundRect = new RoundRectShape(outerRadii, insets, innerRadii);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRect);
        shapeDrawable.getPaint().setColor(Color.WHITE);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        
        // Create arrow button
        arrowButton = new Button(activity);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams((int)(50.0F * scale), -1);
        arrowButton.setLayoutParams(arrowParams);
        arrowButton.setBackgroundDrawable(arrowStateSelector);
        arrowButton.setId(305);
        
        // Setup label text
        labelText.setText(Html.fromHtml(stringTable.getTermsLinkText()));
        labelText.setTextSize(14.0F);
        labelText.setTextColor(Color.BLACK);
        labelText.setId(402);
        labelText.setClickable(true);
        RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(-2, -2);
        // 1 is RIGHT_OF and 13 is CENTER_IN_PARENT, which places the label beside the checkbox and
        // centres it in checkRow.
        labelParams.addRule(1, checkBox.getId());
        labelParams.addRule(13);
        labelText.setLayoutParams(labelParams);
        
        RelativeLayout.LayoutParams checkRowParams = new RelativeLayout.LayoutParams(-1, -2);
        checkRowParams.setMargins(0, (int)(10.0F * scale), 0, 0);
        checkRow.setLayoutParams(checkRowParams);
        checkRow.addView(checkBox);
        checkRow.addView(labelText);
        
        // Setup root layout
        rootLayout = new RelativeLayout(activity);
        // This params object is reused for contentColumn below, so both views share one instance
        // and a change to it affects both.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(-1, -1);
        rootLayout.setLayoutParams(rootParams);
        
        // Create logo overlay
        overlayImage = PaymentViewHelper.createLogoView(activity, 206);
        
        // Setup content column
        contentColumn.setOrientation(1);
        contentColumn.setBackgroundColor(Color.argb(200, 226, 226, 226));
        contentColumn.setLayoutParams(rootParams);
        headerBar = HeaderBar.createHeader(activity);
        headerBar.setPadding(0, 0, 0, 0);
        
        // Setup scroll view
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(-1, -1, 1.0F);
        scrollView.setLayoutParams(scrollParams);
        scrollView.setScrollbarFadingEnabled(false);
        // Stretches scrollContent to the visible height when the form is shorter than the screen.
        scrollView.setFillViewport(true);
        
        // Setup scroll content
        scrollContent.setOrientation(1);
        RelativeLayout.LayoutParams scrollContentParams = new RelativeLayout.LayoutParams(-1, -1);
        // 14 is CENTER_HORIZONTAL; gravity 17 centres children both ways.
        scrollContentParams.addRule(14);
        scrollContent.setGravity(17);
        scrollContent.setLayoutParams(scrollContentParams);
        
        // Setup gallery
        Gallery.LayoutParams galleryLp = new Gallery.LayoutParams(-1, (int)(125.0F * scale));
        gallery.setLayoutParams(galleryLp);
        gallery.setBackgroundColor(Color.WHITE);
        gallery.setId(501);
        RelativeLayout.LayoutParams galleryContainerParams = new RelativeLayout.LayoutParams(-1, (int)(125.0F * scale));
        galleryContainer = new RelativeLayout(activity);
        galleryContainer.setLayoutParams(galleryContainerParams);
        galleryContainer.setBackgroundColor(Color.rgb(193, 193, 193));
        galleryContainer.setPadding(2, 2, 3, 2);
        
        // Setup detail row
        LinearLayout.LayoutParams detailRowParams = new LinearLayout.LayoutParams(-1, -1);
        detailRow = new LinearLayout(activity);
        detailRow.setOrientation(0);
        detailRow.setLayoutParams(detailRowParams);
        detailRow.setGravity(17);
        // 8 is GONE: the row takes no space until other code makes it visible. Both it and the
        // gallery go in galleryContainer with no placement rules, so when shown it sits over the
        // gallery at the top left.
        detailRow.setVisibility(8);
        detailRow.setId(306);
        detailRow.setBackgroundColor(Color.WHITE);
        
        // Setup form panel
        formPanel.setId(903);
        formPanel.setOrientation(1);
        // Weight 2.0 in the vertical scrollContent gives the form the spare height ahead of the
        // weight-0 footer.
        LinearLayout.LayoutParams formPanelParams = new LinearLayout.LayoutParams(-1, -1, 2.0F);
        formPanelParams.setMargins(0, (int)(15.0F * scale), 0, 0);
        formPanel.setLayoutParams(formPanelParams);
        
        // Setup status text
        statusText.setId(108);
        statusText.setTextColor(Color.BLACK);
        statusText.setText(stringTable.getStatusLabel());
        statusText.setTextSize(16.0F);
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(-2, -2);
        statusText.setLayoutParams(statusParams);
        
        // Setup value text
        valueText.setId(107);
        valueText.setTextColor(Color.BLACK);
        valueText.setTextSize(20.0F);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(-2, -2);
        // A left margin of 5 scaled units sets the larger value text apart from the status label
        // it follows in infoRow.
        valueParams.setMargins((int)(5.0F * scale), 0, 0, 0);
        valueText.setLayoutParams(valueParams);
        
        // Setup developer text
        developerText.setId(102);
        developerText.setTextColor(Color.BLACK);
        developerText.setTextSize(16.0F);
        RelativeLayout.LayoutParams developerParams = new RelativeLayout.LayoutParams(-1, -2);
        // 10 is raw pixels, while the top margin is scaled.
        developerParams.setMargins(10, (int)(5.0F * scale), 0, 0);
        developerText.setLayoutParams(developerParams);
        // 1 is RIGHT_OF and 307 is appIcon's id, so changing appIcon's id breaks this rule. The
        // rule is added after setLayoutParams, which still works because the view holds this same
        // object.
        developerParams.addRule(1, 307);
        
        // Setup title text
        titleText.setId(101);
        titleText.setTextColor(Color.BLACK);
        titleText.setTextSize(16.0F);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, -2);
        titleParams.setMargins(10, 0, 0, 0);
        titleText.setLayoutParams(titleParams);
        titleParams.addRule(1, 307);
        // 3 is BELOW; developerText's id is set earlier, so the title sits under the developer
        // line and right of the icon.
        titleParams.addRule(3, developerText.getId());
        
        // Setup account button
        accountButton.setId(905);
        accountButton.setText(stringTable.accountTabText());
        // Width wraps content, but weight 1.0 shares the row's spare width with the cancel button,
        // which uses the same weight.
        LinearLayout.LayoutParams accountParams = new LinearLayout.LayoutParams(-2, (int)(60.0F * scale), 1.0F);
        accountButton.setLayoutParams(accountParams);
        accountButton.setBackgroundDrawable(accountStateSelector);
        accountButton.setTextSize(16.0F);
        // 1 is Typeface.BOLD; null keeps the default family.
        accountButton.setTypeface(null, 1);
        accountButton.setTextColor(Color.WHITE);
        
        // Setup rating text
        ratingText.setId(103);
        ratingText.setTextColor(Color.BLACK);
        ratingText.setTextSize(16.0F);
        // Weight 1.0 in the vertical formPanel shares spare height with sizeText, versionText and
        // emptyText, which use the same weight.
        LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
        ratingParams.setMargins(0, (int)(5.0F * scale), 0, 0);
        ratingText.setLayoutParams(ratingParams);
        
        // Setup size text
        sizeText.setId(104);
        sizeText.setTextColor(Color.BLACK);
        sizeText.setTextSize(16.0F);
        LinearLayout.LayoutParams sizeParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
        sizeParams.setMargins(0, (int)(5.0F * scale), 0, 0);
        sizeText.setLayoutParams(sizeParams);
        
        // Setup version text
        versionText.setId(105);
        versionText.setTextColor(Color.BLACK);
        versionText.setTextSize(16.0F);
        versionText.setText(stringTable.getVersionLabel());
        LinearLayout.LayoutParams versionParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
        versionParams.setMargins(0, (int)(5.0F * scale), 0, 0);
        versionText.setLayoutParams(versionParams);
        
        // Setup info row
        infoRow = new LinearLayout(activity);
        LinearLayout.LayoutParams infoRowParams = new LinearLayout.LayoutParams(-1, -2);
        infoRow.setLayoutParams(infoRowParams);
        infoRow.setOrientation(0);
        // 16 is CENTER_VERTICAL, which lines up the smaller label and the larger value text on a
        // shared middle.
        infoRow.setGravity(16);
        
        // Setup notes text
        notesText.setId(109);
        notesText.setTextColor(Color.BLACK);
        notesText.setText("");
        LinearLayout.LayoutParams notesParams = new LinearLayout.LayoutParams(-1, -2);
        notesParams.setMargins(0, (int)(5.0F * scale), 0, 0);
        notesText.setLayoutParams(notesParams);
        
        // Setup empty text
        emptyText.setId(106);
        emptyText.setTextColor(Color.BLACK);
        emptyText.setText("");
        LinearLayout.LayoutParams emptyParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
        emptyParams.setMargins(0, (int)(15.0F * scale), 0, 0);
        emptyText.setLayoutParams(emptyParams);
        
        // Setup link text
        linkText.setId(110);
        linkText.setText(stringTable.restoreLinkText());
        linkText.setClickable(true);
        linkText.setTextColor(Color.BLUE);
        LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(-1, -2);
        linkParams.setMargins((int)(15.0F * scale), 0, 0, 0);
        // Padding of 10 raw pixels above and below makes the clickable link taller without moving
        // its text sideways.
        linkText.setPadding(0, 10, 0, 10);
        linkText.setLayoutParams(linkParams);
        
        // Setup action bar
        actionBar.setId(901);
        // Weight 0.0 keeps the bar at its wrapped height so it is not stretched by the column. The
        // same object is also given to buttonRow, so the margins of both rows change together.
        LinearLayout.LayoutParams actionBarParams = new LinearLayout.LayoutParams(-1, -2, 0.0F);
        actionBarParams.setMargins((int)(15.0F * scale), (int)(10.0F * scale), (int)(15.0F * scale), (int)(5.0F * scale));
        actionBar.setLayoutParams(actionBarParams);
        
        // Setup button row
        buttonRow = new LinearLayout(activity);
        buttonRow.setOrientation(0);
        buttonRow.setLayoutParams(actionBarParams);
        
        // Setup footer
        footer.setId(footerId);
        // Weight 0.0 leaves the spare height in scrollContent to formPanel.
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(-1, -2, 0.0F);
        footer.setOrientation(1);
        footer.setLayoutParams(footerParams);
        
        // Build footer
        footer.addView(linkText);
        
        // Setup buy button
        buyButton.setId(203);
        buyButton.setText(stringTable.buyButtonText());
        LinearLayout.LayoutParams buyParams = new LinearLayout.LayoutParams(-2, (int)(60.0F * scale), 1.0F);
        buyButton.setLayoutParams(buyParams);
        buyButton.setBackgroundDrawable(buyStateSelector);
        buyButton.setTextSize(16.0F);
        buyButton.setTypeface(null, 1);
        
        // Setup cancel button
        cancelButton.setId(204);
        cancelButton.setText(stringTable.getCancelButtonText());
        cancelButton.setTextSize(16.0F);
        cancelButton.setTypeface(null, 1);
        cancelButton.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(-2, (int)(60.0F * scale), 1.0F);
        cancelButton.setLayoutParams(cancelParams);
        cancelButton.setBackgroundDrawable(cancelStateSelector);
        
        // Setup detail text
        detailText = new TextView(activity);
        LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(-2, -2, 1.0F);
        detailText.setLayoutParams(detailParams);
        // The margin is set after setLayoutParams on the same object, so it still applies at
        // layout.
        detailParams.setMargins(10, 0, 0, 0);
        detailText.setTextColor(Color.BLACK);
        detailText.setId(302);
        detailText.setGravity(16);
        
        // Build widget hierarchy
        galleryContainer.addView(gallery);
        detailRow.addView(thumbnail);
        detailRow.addView(detailText);
        detailRow.addView(arrowButton);
        galleryContainer.addView(detailRow);
        // Outer padding is 5 scaled units and the inner rows add 15 more; with a scale of 1.5
        // these are 7 and 22 px, since the int cast drops the .5.
        formPanel.setPadding((int)(5.0F * scale), 0, (int)(5.0F * scale), 0);
        formPanel.addView(galleryContainer);
        infoRow.addView(statusText);
        infoRow.addView(valueText);
        formPanel.addView(infoRow);
        infoRow.setPadding((int)(15.0F * scale), (int)(10.0F * scale), (int)(15.0F * scale), 0);
        iconRow.setPadding((int)(15.0F * scale), (int)(10.0F * scale), (int)(15.0F * scale), 0);
        iconRow.addView(appIcon);
        iconRow.addView(developerText);
        iconRow.addView(titleText);
        formPanel.addView(iconRow);
        formPanel.addView(ratingText);
        formPanel.addView(sizeText);
        formPanel.addView(versionText);
        formPanel.addView(notesText);
        formPanel.addView(emptyText);
        formPanel.addView(checkRow);
        checkRow.setPadding((int)(15.0F * scale), 0, (int)(15.0F * scale), 0);
        emptyText.setPadding((int)(15.0F * scale), 0, (int)(15.0F * scale), 0);
        notesText.setPadding((int)(15.0F * scale), 0, (int)(15.0F * scale), 0);
        sizeText.setPadding((int)(15.0F * scale), 0, (int)(15.0F * scale), 0);
        versionText.setPadding((int)(15.0F * scale), 0, (int)(15.0F * scale), 0);
        // Form first, then footer, so the restore link follows the form inside the scroll area.
        scrollContent.addView(formPanel);
        actionBar.addView(buyButton);
        buttonRow.addView(cancelButton);
        buttonRow.addView(accountButton);
        scrollContent.addView(footer);
        footer.setPadding((int)(15.0F * scale), 0, (int)(15.0F * scale), 0);
        scrollView.addView(scrollContent);
        // Order sets the vertical stack: header, scroll view, buy bar, cancel/account row, SOMA
        // banner, then the ad image at the bottom.
        contentColumn.addView(headerBar);
        contentColumn.addView(scrollView);
        contentColumn.addView(actionBar);
        contentColumn.addView(buttonRow);
        contentColumn.addView(somaBanner);
        contentColumn.addView(adBanner);
        rootLayout.addView(contentColumn);
        rootLayout.addView(overlayImage);
        
        return rootLayout;
    }
}
