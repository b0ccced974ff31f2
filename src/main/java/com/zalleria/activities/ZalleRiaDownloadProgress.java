/*
 * Shows one download's progress on a screen built in code: a header banner, the name and start
 * date, a horizontal progress bar, a status line, Cancel and Hide buttons, and an optional sandbox
 * badge. onCreate finds the DownloadTask by the "notificationID" extra in AppConfig's shared map,
 * or rebuilds it from the other extras when there is no map. A ProgressUpdater runnable posted on
 * the handler refreshes the screen. It is removed on Back, on stop and by either button, and
 * posted again on restart. progressBar, statusView and hideButton are package-visible statics, so
 * other classes in the package can reach them.
 */
package com.zalleria.activities;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalleria.database.ProductDatabase;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppEnvironment;
import com.zalleria.payment.DownloadTask;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.strings.Strings;
import com.zalleria.ui.HeaderBar;
import com.zalleria.ui.SandboxLayout;

import java.io.File;
import java.util.Date;

/**
 * This activity shows the download progress.
 * 
 */
public class ZalleRiaDownloadProgress extends Activity {

   /**
    * Handles the download progress.
    */
   Handler handler = new Handler();

   /**
    * Progress bar used for showing download progress.
    */
   static ProgressBar progressBar;

   /**
    * Progress is shown by updating this text view.
    */
   static TextView statusView;

   /**
    * Updates the progress.
    */
   final Runnable progressUpdater = new ProgressUpdater(this);

   /**
    * The download task.
    */
   DownloadTask download;

   /**
    * Context.
    */
   Context context;

   /**
    * Main layout.
    */
   private static RelativeLayout rootLayout;

   /**
    * Inner top-level layout.
    */
   private static LinearLayout panel;

   /**
    * Banner layout.
    */
   private static LinearLayout banner;

   /**
    * Text area.
    */
   private static LinearLayout textColumn;

   /**
    * Button row layout
    */
   private static LinearLayout buttonRow;

   /**
    * Text view showing the name.
    */
   private static TextView nameView;

   /**
    * Text view with the date.
    */
   private static TextView dateView;

   /**
    * Hides this download progress screen.
    */
   static Button hideButton;

   /**
    * Stops this download.
    */
   private static Button cancelButton;

   /**
    * Sandbox banner.
    */
   private static ImageView sandboxBadge;

   /**
    * Localized strings.
    */
   Strings strings;

   /*
    * (non-Javadoc)
    * @see android.app.Activity#onCreate(android.os.Bundle)
    */
   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      strings = SandboxLayout.selectStrings(getResources().getConfiguration().locale);
      context = this;

      // No title bar.
      requestWindowFeature(Window.FEATURE_NO_TITLE);

      // Every onCreate creates the views anew and stores them in the statics, replacing any left
      // by an earlier instance.
      buttonRow = new LinearLayout(context);
      panel = new LinearLayout(context);
      textColumn = new LinearLayout(context);
      statusView = new TextView(context);
      nameView = new TextView(context);
      dateView = new TextView(context);
      hideButton = new Button(context);
      cancelButton = new Button(context);

      // The density scale turns dp sizes into pixels; at scale 1.5 the badge is 189 x 120 px and
      // the text column's side padding is 15 px.
      float s = PaymentHelper.getDensityScale(context);

      // Create the main ui container.
      rootLayout = new RelativeLayout(context);
      RelativeLayout.LayoutParams mainLp = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
               LayoutParams.FILL_PARENT);
      rootLayout.setLayoutParams(mainLp);

      // Put sandbox sticker on top of everything, if needed.
      sandboxBadge = new ImageView(context);
      Drawable drawable = PaymentHelper.loadDrawable(context, "com/move/drawableresource/streammediasandbox.png");
      sandboxBadge.setImageDrawable(drawable);
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (126f * s), (int) (80f * s));
      lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      sandboxBadge.setLayoutParams(lp);
      // Id 206 lets the environment check below find the badge again with findViewById after
      // setContentView.
      sandboxBadge.setId(206);

      panel.setOrientation(LinearLayout.VERTICAL);
      // An alpha of 200 out of 255 keeps the light-grey panel slightly see-through.
      panel.setBackgroundColor(Color.argb(200, 226, 226, 226));
      LinearLayout.LayoutParams mainParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
               LayoutParams.FILL_PARENT);
      panel.setLayoutParams(mainParam);

      // Banner
      banner = HeaderBar.createHeader((Activity) context);
      banner.setPadding(0, 0, 0, 0);

      // Text area
      textColumn.setOrientation(LinearLayout.VERTICAL);
      // A weight of 1 lets the text column take the height left between the banner and the button
      // row.
      LinearLayout.LayoutParams lparam4 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
               LayoutParams.WRAP_CONTENT, 1);
      textColumn.setPadding((int) (10f * s), 0, (int) (10f * s), 0);
      textColumn.setLayoutParams(lparam4);

      // Status view
      statusView.setId(100);
      statusView.setTextColor(Color.BLACK);
      LinearLayout.LayoutParams lparam5 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
               LayoutParams.WRAP_CONTENT);
      // lparam5 is shared by the status, name and date views, so a change to it affects all three.
      lparam5.setMargins(0, (int) (5f * s), 0, (int) (5f * s));
      statusView.setLayoutParams(lparam5);

      // Name view
      nameView.setTextColor(Color.BLACK);
      nameView.setId(101);
      nameView.setLayoutParams(lparam5);

      // Date view
      dateView.setTextColor(Color.BLACK);
      dateView.setId(102);
      dateView.setLayoutParams(lparam5);

      // Buttons row
      LinearLayout.LayoutParams lparam2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
               LayoutParams.WRAP_CONTENT);
      lparam2.setMargins((int) (15f * s), (int) (15f * s), (int) (15f * s), (int) (15f * s));
      buttonRow.setLayoutParams(lparam2);
      // A weight sum of 2, with each button at width 0 and weight 1, splits the row into equal
      // halves.
      buttonRow.setWeightSum(2.0f);

      // Hide button
      hideButton.setId(103);
      hideButton.setText(strings.getHideLabel());
      LinearLayout.LayoutParams lparam3 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
      hideButton.setLayoutParams(lparam3);

      // Cancel button
      cancelButton.setId(104);
      cancelButton.setText(strings.getCancelLabel());
      LinearLayout.LayoutParams lparam6 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
      cancelButton.setLayoutParams(lparam6);

      // The horizontal style gives a determinate bar instead of the default spinner.
      progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

      // Layout
      buttonRow.addView(cancelButton);
      buttonRow.addView(hideButton);
      textColumn.addView(nameView);
      textColumn.addView(dateView);
      textColumn.addView(progressBar);
      textColumn.addView(statusView);
      panel.addView(banner);
      panel.addView(textColumn);
      panel.addView(buttonRow);

      rootLayout.addView(panel);
      // Added after the panel, so the badge draws on top of it at the top-right corner.
      rootLayout.addView(sandboxBadge);

      setContentView(rootLayout);

      // find the download Id
      Intent i = getIntent();
      // 0 is used when the extra is absent.
      int downloadID = i.getIntExtra("notificationID", 0);

      // store the downloadId
      if (null != AppConfig.getInstance().downloadThreads) {
         // When the shared map exists, the task is looked up there by id, and the other extras are
         // not used.
         download = AppConfig.getInstance().downloadThreads.get(downloadID);
      } else {
         // Without the map, the task is rebuilt from the notification extras; a missing start time
         // defaults to now and a missing percentage to 100, so the screen then treats the download
         // as finished.
         download = new DownloadTask("", i.getStringExtra("apkName"), downloadID);
         download.setStartedAt(i.getLongExtra("timeStarted", (new Date()).getTime()));
         download.setProgress(i.getIntExtra("downloadPercentage", 100));
      }

      // Show sandbox sticker, if needed.
      new ProductDatabase();
      String env = ProductDatabase.getEnvironment(this);
      // Any environment name other than the sandbox one, compared ignoring case and surrounding
      // spaces, hides the badge.
      if (!env.trim().equalsIgnoreCase(AppEnvironment.SANDBOX.name())) {
         sandboxBadge = (ImageView) findViewById(206);
         sandboxBadge.setVisibility(ImageView.GONE);
      }

      // start the handler
      handler.post(progressUpdater);

      // show the download name
      nameView.setText(strings.getNameLabel() + ": " + download.getName());

      // set the date
      String time = download.getStartedAt().toLocaleString();
      // toLocaleString formats the start date for the device's locale.
      dateView.setText(strings.getDateLabel() + ": " + time);

      // hide the progress
      hideButton.setOnClickListener(new HideClickListener(this));

      // stop the download
      cancelButton.setOnClickListener(new CancelClickListener(this));
   }

   /**
    * Stop handler when this activity is dismissed.
    */
   @Override
   public boolean onKeyDown(final int keyCode, final KeyEvent event) {
      // Only Back stops the updates here; the key still goes on to the default handling.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         try {
            handler.removeCallbacks(progressUpdater);
            Logger.log("Removing ", "call back");
         } catch (Exception e) {
            Logger.log("error in handler", e.getMessage() + " ");
         }
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   protected void onStop() {
      try {
         // Updates stop while the screen is not visible, and onRestart posts them again.
         handler.removeCallbacks(progressUpdater);
         Logger.log("Removing ", "call back");
      } catch (Exception e) {
         Logger.log("error in handler", e.getMessage() + " ");
      }
      super.onStop();
   }

   @Override
   protected void onRestart() {
      super.onRestart();
      // Resumes the update loop that onStop removed.
      handler.post(progressUpdater);
   }

   /**
    * Hides the progress screen; the download goes on. Once it is complete the button reads Install and installs it.
    */
   static final class HideClickListener implements View.OnClickListener {
      private final ZalleRiaDownloadProgress activity;

      HideClickListener(final ZalleRiaDownloadProgress activity) {
         this.activity = activity;
      }

      @Override
      public final void onClick(final View view) {
         // Updates stop before the screen closes so the runnable does not keep running after it.
         activity.handler.removeCallbacks(activity.progressUpdater);
         // Only at exactly 100 is the APK, named after the download in the external storage root,
         // opened with an install intent; otherwise the screen just closes and the download goes
         // on.
         if (activity.download.getProgress() == 100) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), activity.download.getName())),
                     "application/vnd.android.package-archive");
            activity.startActivity(install);
         }
         activity.finish();
      }
   }

   /**
    * Stops the download and its progress updates.
    */
   static final class CancelClickListener implements View.OnClickListener {
      private final ZalleRiaDownloadProgress activity;

      CancelClickListener(final ZalleRiaDownloadProgress activity) {
         this.activity = activity;
      }

      @Override
      public final void onClick(final View view) {
         // Both flags are cleared on the task object, which in the map case is the same object the
         // shared map holds.
         activity.download.running = false;
         activity.download.visible = false;
         activity.handler.removeCallbacks(activity.progressUpdater);
         ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(activity.download.getDownloadId());
         activity.finish();
      }
   }
}
