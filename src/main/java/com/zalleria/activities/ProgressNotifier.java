/*
 * Refreshes the status-bar notification for the active download once a second. It reads the
 * DownloadTask from the Services map and builds a tap intent that opens ZalleRiaDownloadProgress
 * with the task's id, name, start time and percentage. It then re-posts itself on the service
 * handler until progress reaches 100.
 */
package com.zalleria.activities;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.zalleria.payment.DownloadTask;
import com.zalleria.payment.Logger;

/**
 * Progress notifier.
 */
final class ProgressNotifier implements Runnable {

   /**
    * This services.
    */
   private Services service;

   /**
    * Constructor.
    * 
    * @param services
    *           owner.
    */
   ProgressNotifier(final Services services) {
      service = services;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   @Override
   public final void run() {
      try {
         DownloadTask dt = service.downloadThreads.get(service.activeDownloadId);
         int downloadPercentage = dt.getProgress();
         // For example, 42 gives "42% has been downloaded", and 100 or more gives "Download
         // completed".
         String progress = (downloadPercentage < 100) ? Integer.toString(downloadPercentage) + "% has been downloaded"
                  : "Download completed";

         String progressTitle = "Downloading " + dt.getName();

         Intent anIntent = new Intent(service, ZalleRiaDownloadProgress.class);
         anIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         anIntent.putExtra("notificationID", dt.getDownloadId());
         anIntent.putExtra("timeStarted", dt.getStartedAt().getTime());
         anIntent.putExtra("apkName", dt.getName());
         anIntent.putExtra("downloadPercentage", dt.getProgress());
         long startTime = SystemClock.elapsedRealtime();
         // A data URI unique to this moment makes the Intent differ under Intent.filterEquals, so
         // the PendingIntent is not matched to an earlier one.
         anIntent.setData(Uri.parse("foobar://" + startTime));
         PendingIntent contentIntent = PendingIntent.getActivity(service, 0, anIntent, PendingIntent.FLAG_UPDATE_CURRENT);
         service.notification.setLatestEventInfo(service, progressTitle, progress, contentIntent);

         if (dt.visible) {
            if (downloadPercentage < 100) {
               service.notificationManager.notify(service.activeDownloadId, service.notification);

               // The loop lives only through this re-post, so it ends once progress hits 100, the
               // task stops being visible, or an exception is caught.
               service.handler.postDelayed(this, 1000);

            } else {
               // The final notice overrides the text with the 100% message and is not rescheduled.
               service.notification.setLatestEventInfo(service, progressTitle, "100% has been downloaded", contentIntent);
               service.notificationManager.notify(service.activeDownloadId, service.notification);
            }
         }
      } catch (Exception e) {
         Logger.log("Exception in Services", e.getMessage());
      }
   }

}
