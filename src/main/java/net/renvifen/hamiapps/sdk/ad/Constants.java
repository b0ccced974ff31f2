/*
 * Mirrors the SDK-wide log level flags for this package, so its classes can test
 * Constants.LOG_DEBUG and the like without the full package name.
 */
package net.renvifen.hamiapps.sdk.ad;

public class Constants
{
	public static final boolean LOG_VERBOSE = net.renvifen.hamiapps.sdk.Constants.LOG_VERBOSE;
	public static final boolean LOG_DEBUG = net.renvifen.hamiapps.sdk.Constants.LOG_DEBUG;
	public static final boolean LOG_INFO = net.renvifen.hamiapps.sdk.Constants.LOG_INFO;
	public static final boolean LOG_WARN = net.renvifen.hamiapps.sdk.Constants.LOG_WARN;
	public static final boolean LOG_ERROR = net.renvifen.hamiapps.sdk.Constants.LOG_ERROR;
}
