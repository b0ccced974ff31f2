package net.renvifen.hamiapps.sdk.license;

import android.net.Uri;

/**
 * These are the names shared with the application manager's content providers. Both provider URIs
 * embed the SDK-wide VERSION as a path segment, so a provider must answer on that same version.
 * The log switches copy the SDK-wide values, so changing those changes these.
 */
public class Constants {
	/** DEVICE content provider uri - data network */
	public static final Uri DEVICE_DATA_NETWORK_CONTENT_URI = Uri.parse("content://net.renvifen.hamiapps.am.provider.device/" + net.renvifen.hamiapps.sdk.Constants.VERSION + "/" + "data_network");
	
	/** DEVICE data network */
	public static final String DEVICE_DATA_NETWORK = "dataNetwork";
	
	/** DEVICE IMEI */
	public static final String DEVICE_IMEI = "IMEI";
	
	/** LICENSE content provider uri */
	public static final Uri LICENSE_CONTENT_URI = Uri.parse("content://net.renvifen.hamiapps.am.provider.license/" + net.renvifen.hamiapps.sdk.Constants.VERSION);
	
	/** LICENSE data */
	public static final String LICENSE_DATA = "data";
	
	/** LICENSE signature */
	public static final String LICENSE_SIGNATURE = "signature";
	
	/** log verbose switch */
	public static final boolean LOG_VERBOSE = net.renvifen.hamiapps.sdk.Constants.LOG_VERBOSE;
	
	/** log debug switch */
	public static final boolean LOG_DEBUG = net.renvifen.hamiapps.sdk.Constants.LOG_DEBUG;
	
	/** log info switch */
	public static final boolean LOG_INFO = net.renvifen.hamiapps.sdk.Constants.LOG_INFO;
	
	/** log warn switch */
	public static final boolean LOG_WARN = net.renvifen.hamiapps.sdk.Constants.LOG_WARN;
	
	/** log error switch */
	public static final boolean LOG_ERROR = net.renvifen.hamiapps.sdk.Constants.LOG_ERROR;
}
