/* Stand-in for the legacy AdMob SDK (com.google.ads): the banner view. There is no ad server: a load is received on the
 * main thread, and a click on a received banner presents the ad (onPresentScreen). The banner reads "Ad" to
 * accessibility (its content description). */
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
	private final AdSize adSize;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener adListener;
	private boolean received;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
		setContentDescription("Ad");
		setClickable(true);
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				received = true;
				if (adListener != null) {
					adListener.onReceiveAd(AdView.this);
				}
			}
		});
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (received && adListener != null) {
			adListener.onPresentScreen(this);
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
	}
}
