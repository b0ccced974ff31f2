package com.zalleria.checkout.alipay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.zalleria.model.AppConfig;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the Alipay app from the update address the Alipay update check gave and hands it to the installer.
 */
public class AlipayInstallTask extends AsyncTask<Void, Void, File> {
	private final Context context;
	private final ProgressDialog progressDialog;

	public AlipayInstallTask(Context context) {
		this.context = context;
		this.progressDialog = PaymentHelper.createLoadingDialog(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}

	@Override
	protected File doInBackground(Void... params) {
		String updateUrl = AppConfig.getInstance().alipayUpdateUrl;
		if (updateUrl == null || updateUrl.length() == 0) {
			return null;
		}
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getCacheDir();
		}
		File apk = new File(dir, "alipay.apk");
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(updateUrl).openConnection();
			connection.connect();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Logger.log("Alipay download failed", Integer.toString(connection.getResponseCode()));
				return null;
			}
			InputStream input = connection.getInputStream();
			OutputStream output = new FileOutputStream(apk);
			try {
				byte[] buffer = new byte[4096];
				int read;
				while ((read = input.read(buffer)) != -1) {
					output.write(buffer, 0, read);
				}
			} finally {
				output.close();
				input.close();
			}
			return apk;
		} catch (IOException e) {
			Logger.log("Alipay download failed", e.getMessage());
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(File apk) {
		super.onPostExecute(apk);
		progressDialog.dismiss();
		if (apk == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
