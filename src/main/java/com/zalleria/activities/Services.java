package com.zalleria.activities;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.SmsManager;

import com.zalleria.database.ProductDatabase;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.model.AppEnvironment;
import com.zalleria.payment.Codec;
import com.zalleria.payment.DownloadTask;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PurchaseHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Services extends Service {
    public static Date startedAt;
    ArrayList<DownloadTask> downloadThreads;
    int activeDownloadId = 0;
    PurchaseHelper billing ;
    //Notification
    NotificationManager notificationManager;
    Notification notification;
    Handler handler = new Handler();

    private Runnable progressTicker = new ProgressNotifier(this);

    static {
        Calendar.getInstance();
        Calendar.getInstance();
    }
	
	public Services() 
	{
		new ProductDatabase();
		new ToastTask(this);
	}

    static void validateLicense(Services services) {
        services.billing = new PurchaseHelper(services);
        services.billing.checkLicense(services);
        new ProductDatabase();
        // outside the sandbox an invalid license stops the service
        if (!ProductDatabase.getEnvironment(services).trim().equalsIgnoreCase(AppEnvironment.SANDBOX.name())
                && !PaymentViewHelper.isPackageValid(services)) {
            throw new SecurityException();
        }
    }
	
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onStart(Intent intent, int startId) {
        Bundle extras;
        if (intent.getExtras() != null) {
            extras = intent.getExtras();
            String moduleName = extras.getString("ServiceName");
            if (moduleName.equals("ValidateApp")) 
            {
                new Thread(new ValidateAppTask(this)).start();
            } 
            else if (moduleName.equals("Send_SMS")) 
            {
                AppSession session = AppSession.getInstance();
                String dest = session.getSmsNumber();
                String msg = session.getSmsText();
                Logger.log("Sending sms to ", dest + " message = " + msg);
                SmsManager.getDefault().sendTextMessage(dest, null, msg, PendingIntent.getActivity(this, 0, new Intent(this, Services.class), 0), null);
            } else if (moduleName.equals("Subscription_Wipe")) {
                ProductDatabase db = new ProductDatabase();

                try {
                    if (db.Database != null) {
                        db.Database.close();
                    }
                    String sql = "UPDATE Products SET  APP3= '', APP5 = ''  WHERE APP2 = '" + new String(Codec.encode("SUBSCRIPTION".getBytes())) + "'";

                    Logger.log("subscriptionWipe", sql);
                    
                    db.Database = openOrCreateDatabase("PlaymoData", 0, null);
                    db.Database.execSQL(sql);
                    
                } catch (Exception ex) {
                    Logger.log("Error in getSMSPaymentStatus", ex.getMessage());
                } finally {
                    if (db.Database != null) {
                        db.Database.close();
                    }
                }
            } else if (moduleName.equals("Download_APK")) {

                this.downloadThreads = AppConfig.getInstance().downloadThreads;
                if (this.downloadThreads == null) {
                    this.downloadThreads = new ArrayList();
                }
                String fileUrl = extras.getString("APK_URL");

                // the file name follows "app_name:" in the URL
                String filename = fileUrl.substring(fileUrl.indexOf("app_name:") + 9, fileUrl.length());
                filename += ".apk";
                String ns = Context.NOTIFICATION_SERVICE;
                String notificationText = "Downloading " + filename;

                long when = System.currentTimeMillis();

                this.notificationManager = (NotificationManager) getSystemService(ns);
                this.notification = new Notification(android.R.drawable.ic_menu_more, notificationText, when);

                Context context = getApplicationContext();

                String expandedText = "Downloading " + filename;

                Logger.logNumber("Thread size", this.downloadThreads.size());

                DownloadTask downloadApk = new DownloadTask(fileUrl, filename, this.downloadThreads.size());
                this.downloadThreads.add(downloadApk);
                downloadApk.start();

                this.activeDownloadId = downloadApk.getDownloadId();
                AppConfig.getInstance().downloadThreads = this.downloadThreads;

                Intent notificationIntent = new Intent(this, ZalleRiaDownloadProgress.class);

                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

                notification.setLatestEventInfo(context, expandedText, "", contentIntent);

                notificationManager.notify(downloadApk.getDownloadId(), this.notification);

                // Update notifications progress
                handler.postDelayed(progressTicker, 200);

            }
        }
        super.onStart(intent, startId);
        stopSelf();
    }



}
