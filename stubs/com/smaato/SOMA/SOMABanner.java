/* Stand-in for the Smaato SOMA ad SDK: the banner view. There is no ad server to ask, so every load ends, on the main
 * thread, in onFailedToReceiveAd (no ad available, or unknown ids when none were set). */
package com.smaato.SOMA;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SOMABanner extends FrameLayout implements AdDownloader {
	private final List<AdListener> listeners = new ArrayList<AdListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long publisherId;
	private long adSpaceId;
	private MediaType mediaType = MediaType.ALL;

	public SOMABanner(Context context) {
		super(context);
	}

	@Override
	public void setPublisherId(long id) {
		this.publisherId = id;
	}

	@Override
	public void setAdSpaceId(long id) {
		this.adSpaceId = id;
	}

	@Override
	public void setMediaType(MediaType type) {
		this.mediaType = type;
	}

	@Override
	public void addAdListener(AdListener listener) {
		listeners.add(listener);
	}

	@Override
	public void asyncLoadNewBanner() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ErrorCode error = publisherId == 0 || adSpaceId == 0 ? ErrorCode.UNKNOWN_PUBLISHER_OR_ADSPACE_ID : ErrorCode.NO_AD_AVAILABLE;
				for (AdListener listener : new ArrayList<AdListener>(listeners)) {
					listener.onFailedToReceiveAd(SOMABanner.this, error);
				}
			}
		});
	}
}
