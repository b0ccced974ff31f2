package com.zalleria.payment;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public final class DownloadTask extends Thread {

	private final String url;
	private final int downloadId;
	private volatile int progress;
	private volatile int downloadedSize;
	private volatile int totalSize;
	private Date startedAt;
	public volatile boolean running;
	public volatile boolean visible;

	public DownloadTask(String url, String name, int downloadId) {
		super(name);
		this.url = url;
		this.downloadId = downloadId;
		this.startedAt = new Date();
		this.running = true;
		this.visible = true;
	}

	@Override
	public final void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.connect();
			totalSize = connection.getContentLength();
			InputStream input = connection.getInputStream();
			FileOutputStream output = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), getName()));
			byte[] buffer = new byte[1024];
			int read;
			try {
				while (running && (read = input.read(buffer)) > 0) {
					output.write(buffer, 0, read);
					downloadedSize += read;
					if (totalSize > 0)
						progress = Math.min(99, (int) (100L * downloadedSize / totalSize));
				}
			} finally {
				output.close();
				input.close();
				connection.disconnect();
			}
			if (running)
				progress = 100;
		} catch (Exception e) {
			Logger.log("Error in download", e.getMessage());
		}
		running = false;
	}

	public final int getDownloadId() {
		return downloadId;
	}

	public final int getProgress() {
		return progress;
	}

	public final void setProgress(int progress) {
		this.progress = progress;
	}

	public final int getDownloadedSize() {
		return downloadedSize;
	}

	public final int getTotalSize() {
		return totalSize;
	}

	public final Date getStartedAt() {
		return startedAt;
	}

	public final void setStartedAt(long time) {
		this.startedAt = new Date(time);
	}
}
