package net.renvifen.hamiapps.sdk;

import android.content.Context;
import android.content.Intent;

import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

/**
 * UserService class utility
 */
public class UserService {
    private static final String TAG = UserService.class.getSimpleName();

    private static final int MIN_AM_VERSION = 11;

    /**
     * Get Intent to login.
     * 
     * @param context
     *          application context
     * @return intent to login
     * @throws AMNotFoundException
     *           AM not found in device
     * @throws AMNeedUpdateException
     *          AM need to be updated
     */
    public static Intent getLoginIntent(Context context)
                    throws AMNotFoundException, AMNeedUpdateException {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "getLoginIntent()");
        }

        MiscUtility.checkValidAM(context, MIN_AM_VERSION);

        Intent intent = new Intent();
        intent.setClassName(Constants.AM_PACKAGE_NAME, Constants.AM_LOGIN_ACTIVITY);
        intent.setAction(Constants.ACTION_LOGIN);
        return intent;
    }
}
