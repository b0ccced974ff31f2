/* Stand-in for the legacy AdMob SDK (com.google.ads): a full-screen ad. There is no ad server: a load makes it ready on
 * the main thread, and show() uses it up. */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String adUnitId;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				ready = true;
			}
		});
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		if (ready) {
			ready = false;
			Log.i("InterstitialAd", "showing the interstitial of " + adUnitId);
		}
	}
}
