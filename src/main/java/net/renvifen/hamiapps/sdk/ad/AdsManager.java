/*
 * Stores one process-wide publisher id in a static field, with reads and writes synchronized on
 * the class so a value set on one thread is seen by others.
 */
package net.renvifen.hamiapps.sdk.ad;

import net.renvifen.hamiapps.sdk.utility.SDKLog;

public class AdsManager 
{
	private static final String TAG = "AdsManager";

	private static String mPublisherId;
	
	public static void setPublisherId(String publisherId)
	{
		if (Constants.LOG_DEBUG)
		{
			SDKLog.d(TAG, "setPublisherId()");
		}
		
		synchronized (AdsManager.class)
		{
			mPublisherId = publisherId;
		}
	}
	
	public static String getPublisherId()
	{
		if (Constants.LOG_DEBUG)
		{
			SDKLog.d(TAG, "getPublisherId()");
		}
		
		synchronized (AdsManager.class)
		{
			return mPublisherId;
		}
	}

}
