/*
 * Shows a full-screen ad page: a black RelativeLayout with a centred medium-rectangle SOMA banner
 * and a status line beneath it. onCreate builds the views, starts an asynchronous banner load and
 * attaches a BannerAdListener. That listener finishes the host activity at once on failure, or
 * starts an AdCountdownTimer on success. Both classes read the package-visible activity and
 * messageView fields to change the text and finish the activity.
 */
package com.zalleria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalleria.payment.PaymentHelper;
import com.smaato.SOMA.AdDownloader;
import com.smaato.SOMA.SOMAMedRectBanner;

public final class BannerAdDialog extends Dialog {
    Activity activity;
    TextView messageView;
    private int bannerId;
    private RelativeLayout rootLayout;

    public BannerAdDialog(Activity activity) {
        super(activity, 16973840);
        this.bannerId = 1001;
        this.activity = activity;
    }

    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);

        this.rootLayout = new RelativeLayout(this.activity);
        this.rootLayout.setBackgroundColor(Color.BLACK);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        this.rootLayout.setLayoutParams(layoutParams);

        SOMAMedRectBanner somaMedRectBanner = new SOMAMedRectBanner(this.activity);
        // The id must be set here so the message view's BELOW rule, rule 3, can refer to the
        // banner.
        somaMedRectBanner.setId(this.bannerId);

        somaMedRectBanner.setPublisherId(923860908);
        somaMedRectBanner.setAdSpaceId(65761860);
        somaMedRectBanner.setMediaType(AdDownloader.MediaType.ALL);

        // Converts 250 dp to pixels, so at density 2.0 the banner is 500 px tall. It spans the
        // full width, and rule 13 centres it in the parent.
        int height = (int)(250.0F * PaymentHelper.getDisplayDensity(activity));
        RelativeLayout.LayoutParams rectParams = new RelativeLayout.LayoutParams(-1, height);
        rectParams.addRule(13);

        somaMedRectBanner.setLayoutParams(rectParams);
        somaMedRectBanner.asyncLoadNewBanner();

        this.messageView = new TextView(this.activity);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(-1, -2);
        textParams.addRule(3, somaMedRectBanner.getId());

        this.messageView.setLayoutParams(textParams);
        this.messageView.setText("Loading advertisement...");

        this.rootLayout.addView(this.messageView);
        this.messageView.setGravity(1);

        this.rootLayout.addView(somaMedRectBanner);;
        setContentView(this.rootLayout);

        // The listener is attached only after the content view is set, so either callback can
        // dismiss a dialog whose views already exist.
        somaMedRectBanner.addAdListener(new BannerAdListener(this));
    }
}
