/*
 * Groups app-wide configuration, keys and payment switches as public fields on one lazily created
 * shared instance. Callers read and write the fields directly. setBillingSupported is the only
 * method that adds behaviour: it logs the value before storing it.
 */
package com.zalleria.model;

import com.zalleria.payment.DownloadTask;
import com.zalleria.payment.Logger;

import java.util.ArrayList;

public final class AppConfig {

	public String appName = "";
	public String appKey = "";
	public String apiKey = "";
	public String appId = "";
	public int signalStrength = 0;
	public String signKey = "";
	public String clientId = "";
	public String payPalRecipient = "";
	public Boolean adsEnabled = false;
	public String softId = "";
	/**
	 * Has no initializer, so it is null until some caller assigns a list.
	 */
	public ArrayList<DownloadTask> downloadThreads;
	public boolean googlePlayReady = false;
	public boolean googleCheckout = false;
	public boolean marketAllowed = false;
	public boolean showBannerAd = false;
	public String url = "";
	public boolean active = true;
	public String paymentMode = "";
	public String googlePublicKey = "";
	public String paymentFilter = "";
	public String apkUrl = "";
	public boolean alipayUpToDate = false;
	public String alipayUpdateUrl = "";
	public String activeTask = "";
	public boolean checking = false;
	private static AppConfig me;
	
	public static AppConfig getInstance(){
		if(me == null)
			me = new AppConfig();
		return me;
	}
	
	/**
	 * Stores the value only in googlePlayReady. googleCheckout and marketAllowed keep their
	 * values.
	 */
	public final void setBillingSupported(boolean supported) {	
		Logger.logFlag("Market availability ", supported);
		this.googlePlayReady = supported;
	}

	
	
}
