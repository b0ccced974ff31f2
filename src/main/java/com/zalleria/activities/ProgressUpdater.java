package com.zalleria.activities;

import android.util.Log;
import android.view.View;

import com.zalleria.payment.Logger;

final class ProgressUpdater implements Runnable
{
    private ZalleRiaDownloadProgress activity;
    
    ProgressUpdater(ZalleRiaDownloadProgress activity) {
		this.activity = activity;
	}
    
    public final void run() 
    {
        int progress; 
        try 
        {
            progress = activity.download.getProgress();
        } catch (Exception e1) {
            Logger.log("Exception in download thread", e1.getMessage());
            progress = 99;
        }

        // Set progress bar progress in percent's % 
        ZalleRiaDownloadProgress.progressBar.setProgress(progress);

        Log.e("download progress", progress + " ");
        Log.e("download status", activity.download.running + " ");

        // Check if download has finished 
        if (progress <= 99 && activity.download.running) { 
            // Re-run this update task after 1 seconds 
        	activity.handler.postDelayed(this, 1000); 
        	ZalleRiaDownloadProgress.statusView.setText(activity.download.getProgress() + "%, " + activity.download.getDownloadedSize() + "/ " + activity.download.getTotalSize());
        }    
        else if (progress == 100)
        {
            // Hide the progress bar and show the finished state
        	ZalleRiaDownloadProgress.progressBar.setVisibility(View.INVISIBLE);
        	ZalleRiaDownloadProgress.statusView.setText(activity.strings.downloadCompleteMessage()); 
        	ZalleRiaDownloadProgress.hideButton.setText(activity.strings.doneButtonText());
        } 
        else 
        {
            //Disable progressbar and show the error
            Log.e("Msg", "Error in download");
            ZalleRiaDownloadProgress.progressBar.setVisibility(View.INVISIBLE);
            ZalleRiaDownloadProgress.statusView.setText(activity.strings.downloadErrorMessage());
        } 
    } 
}
