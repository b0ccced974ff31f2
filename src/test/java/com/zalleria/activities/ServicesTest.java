package com.zalleria.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.TextView;

import com.talverex.apps.doraemon.StandIns;
import com.zalleria.api.DataHelper;
import com.zalleria.backend.ZalleRiaBackend;
import com.zalleria.database.ProductDatabase;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.payment.DownloadTask;
import com.zalleria.payment.PurchaseHelper;
import com.zalleria.ui.SandboxLayout;

/** The commands of the SDK's service (extra ServiceName), as an app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	private Context app;

	@Before
	public void setUp() {
		StandIns.install();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		AppSession.getInstance().setSmsNumber("");
		AppSession.getInstance().setSmsText("");
		AppConfig.getInstance().downloadThreads = null;
	}

	private void run(String command, String apkUrl) {
		Intent intent = new Intent(app, Services.class).putExtra("ServiceName", command).putExtra("APK_URL", apkUrl);
		Robolectric.buildService(Services.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void sendSmsSendsTheSessionsTextToItsNumber() {
		AppSession.getInstance().setSmsNumber("32345");
		AppSession.getInstance().setSmsText("ZR 1a2b");
		run("Send_SMS", null);
		TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("32345", sms.getDestinationAddress());
		assertEquals("ZR 1a2b", sms.getText());
	}

	@Test
	public void subscriptionWipeClearsTheCodeAndExpiryOfSubscriptionsOnly() {
		new DataHelper().createProductsTable(app);
		ProductDatabase database = new ProductDatabase();
		for (String type : new String[] { "SUBSCRIPTION", "ACTIVATION" }) {
			AppSession product = new AppSession();
			product.setProductId(type);
			product.setProductType(type);
			database.insertProduct(app, product);
			database.updateProductData(app, type, "4102444800", "code-" + type);
		}
		run("Subscription_Wipe", null);
		assertEquals("", database.getVerificationCode(app, "SUBSCRIPTION"));
		assertEquals("", database.getExpiryDate(app, "SUBSCRIPTION"));
		assertEquals("code-ACTIVATION", database.getVerificationCode(app, "ACTIVATION"));
		assertEquals("4102444800", database.getExpiryDate(app, "ACTIVATION"));
	}

	@Test
	public void downloadApkNotifiesItsProgressWhoseScreenInstallsOrCancelsIt() throws Exception {
		byte[] apk = new byte[40000];
		ZalleRiaBackend.release("NobitaAdventure.apk", apk);
		run("Download_APK", System.getProperty(PurchaseHelper.SERVER_SETTING) + "/apk/NobitaAdventure.apk?app_name:NobitaAdventure");
		DownloadTask download = AppConfig.getInstance().downloadThreads.get(0);
		download.join(10000);
		File file = new File(Environment.getExternalStorageDirectory(), "NobitaAdventure.apk");
		assertEquals(apk.length, file.length());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getNotification(download.getDownloadId());
		assertEquals("100% has been downloaded", shadowOf(notification).getContentText());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();

		ZalleRiaDownloadProgress progress = Robolectric.buildActivity(ZalleRiaDownloadProgress.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Button hide = (Button) progress.findViewById(103);
		assertEquals(SandboxLayout.selectStrings(app.getResources().getConfiguration().locale).doneButtonText(), hide.getText().toString());
		hide.performClick();
		Intent installer = shadowOf(progress).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(file.getPath(), installer.getData().getPath());
		assertTrue(progress.isFinishing());
		assertNotNull(shadowOf(notifications).getNotification(download.getDownloadId()));

		progress = Robolectric.buildActivity(ZalleRiaDownloadProgress.class, open).setup().get();
		progress.findViewById(104).performClick();
		assertTrue(progress.isFinishing());
		assertNull(shadowOf(notifications).getNotification(download.getDownloadId()));
	}

	@Test
	public void theProgressScreenGoesOnShowingTheProgressWhenTheUserComesBackToIt() {
		DownloadTask download = new DownloadTask("", "NobitaAdventure.apk", 0);
		AppConfig.getInstance().downloadThreads = new ArrayList<DownloadTask>(Arrays.asList(download));
		download.setProgress(10);
		ActivityController<ZalleRiaDownloadProgress> screen = Robolectric.buildActivity(ZalleRiaDownloadProgress.class,
				new Intent(app, ZalleRiaDownloadProgress.class).putExtra("notificationID", 0)).setup();
		shadowOf(Looper.getMainLooper()).idle();
		TextView status = (TextView) screen.get().findViewById(100);
		assertEquals("10%, 0/ 0", status.getText().toString());

		screen.pause().stop();
		download.setProgress(40);
		screen.restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("40%, 0/ 0", status.getText().toString());
	}
}
