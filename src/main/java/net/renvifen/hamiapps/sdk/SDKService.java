/*
 * Builds the explicit intent that opens the AM update activity and the download URL for AM. Both
 * carry details of the calling app or the device.
 */
package net.renvifen.hamiapps.sdk;

import android.content.Context;
import android.content.Intent;

import java.net.URLEncoder;

import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

/**
 * SDKService class utility
 */
public class SDKService {
    private static final String TAG = SDKService.class.getSimpleName();

    /**
     * Intent to update AM
     */
    public static Intent getUpdateAMIntent(Context context) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "getUpdateAMIntent()");
        }

        Intent intent = new Intent();
        // The component and action are set explicitly. The extras carry this app's package name,
        // the SDK version and a license type that is always 0.
        intent.setClassName(Constants.AM_PACKAGE_NAME, Constants.AM_UPDATE_AM_ACTIVITY);
        intent.setAction(Constants.ACTION_UPDATE_AM);
        intent.putExtra(Constants.KEY_STRING_PACKAGE_NAME, context.getPackageName());
        intent.putExtra(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
        intent.putExtra(Constants.KEY_INT_LICENSE_TYPE, 0);
        return intent;
    }
    
    public static String getAMDownloadURL(Context context) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "getAMDownloadURL()");
        }

        // Parameters are appended as plain text, so GET_AM_URL must already end where the first
        // parameter can begin. For example, a display 1920 pixels high and 1080 wide gives
        // resolution=1920x1080, with height first.
        String url = Constants.GET_AM_URL;
        url += "apiLevel=" + MiscUtility.getSDKVersion();
        url += "&versionCode=0";
        url += "&resolution=" + MiscUtility.getDisplayHeight(context) + "x" + MiscUtility.getDisplayWidth(context);
        // The model name is URL-encoded so spaces or reserved characters in it cannot break the
        // query string. versionCode is always sent as 0.
        url += "&modelName=" + URLEncoder.encode(MiscUtility.getDeviceModel());

        return url;
    }
}
