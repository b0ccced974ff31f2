package net.renvifen.hamiapps.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.ResourceBundle;

import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;
import net.renvifen.hamiapps.sdk.exception.LicenseInvalidException;
import net.renvifen.hamiapps.sdk.exception.LicenseNotFoundException;
import net.renvifen.hamiapps.sdk.exception.NoIMEIException;
import net.renvifen.hamiapps.sdk.exception.NotSupportedException;
import net.renvifen.hamiapps.sdk.license.LicenseInfo;
import net.renvifen.hamiapps.sdk.license.LicenseUtility;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

/**
 * Entry activity that runs the license check on every resume. On success it starts the subclass's
 * target activity and finishes itself. Otherwise it shows a dialog or hands off to the AM. The
 * lifecycle methods are final, so subclasses cannot skip this flow.
 */
public abstract class ForwardActivity extends Activity {
	private static final String TAG = ForwardActivity.class.getSimpleName();

	// the minimum version which the SDK requires
	private static final int MIN_AM_VERSION = 10;

	/**
	 * Request code that onActivityResult matches to recognise the result of the AM license
	 * activity.
	 */
	private static final int REMOTE_LICENSE_CHECK_REQUEST = 1;

	/**
	 * Latest launching intent. Its action, extras and data are forwarded to the target activity.
	 */
	private Intent mIntent;
	/**
	 * Dialog shown by acquireValidLicense, if any. It is dismissed and cleared on every resume and
	 * pause.
	 */
	private Dialog mDialog;

	// send a feedback to the AM which this package has been launched
	private static void feedbackAppLaunch(Activity activity) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "feedbackAppLaunch()");
		}

		// An explicit component, so only the AM's usage receiver gets this broadcast.
		Intent intent = new Intent();
		intent.setClassName(Constants.AM_PACKAGE_NAME, Constants.AM_USAGE_RECEIVER);
		intent.setAction(Constants.ACTION_APP_LAUNCH);
		intent.putExtra(Constants.KEY_STRING_PACKAGE_NAME, activity.getPackageName());

		activity.sendBroadcast(intent);
	}

	// create and show the alert dialog with specified the title, the message, the positive button, the negative button,
	// the positive listener and the negative listener
	private static Dialog showAlertDialog(final Activity activity, String title, String message, String positiveButton, String negativeButton,
			OnClickListener positiveListener, OnClickListener negativeListener) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "showAlertDialog()");
		}

		Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		
		// A button is added only when its label is non-empty and its listener is non-null.
		// Otherwise the dialog has no such button.
		if (null != positiveListener && null != positiveButton && 0 < positiveButton.length()) {
			builder.setPositiveButton(positiveButton, positiveListener);
		}
		
		if (null != negativeListener && null != negativeButton && 0 < negativeButton.length()) {
			builder.setNegativeButton(negativeButton, negativeListener);
		}

		// Backing out of any dialog finishes the activity, so it never stays open without a choice
		// being made.
		builder.setOnCancelListener(new OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				if (Constants.LOG_DEBUG) {
					SDKLog.d(TAG, "onCancel()");
				}

				activity.finish();
			}
		});

		Dialog dialog = builder.create();
		dialog.show();

		return dialog;
	}

	// show the AM not installed alert
	private static Dialog showAMNotFoundAlertDialog(final Activity activity) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "showHAMNotFoundAlertDialog()");
		}

		OnClickListener positiveListener = new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String url = SDKService.getAMDownloadURL(activity);
				Uri uri = Uri.parse(url);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(it);
				activity.finish();
			}
		};

		OnClickListener negativeListener = new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		};

		ResourceBundle resource = ResourceBundle.getBundle("ui");
		String title = resource.getString("AM_NOT_FOUND_ALERT_TITLE");
		String positiveButton = resource.getString("CONTINUE");
		String message = resource.getString("AM_NOT_FOUND_ALERT_MESSAGE");
		String negativeButton = resource.getString("EXIT");

		return showAlertDialog(activity, title, message, positiveButton, negativeButton, positiveListener, negativeListener);
	}

	// show the software error alert
	private static Dialog showSoftwareErrorAlertDialog(final Activity activity) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "showSoftwareErrorAlertDialog()");
		}

		OnClickListener negativeListener = new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		};

		ResourceBundle resource = ResourceBundle.getBundle("ui");
		String title = resource.getString("SOFTWARE_ERROR_ALERT_TITLE");
		String message = resource.getString("SOFTWARE_ERROR_ALERT_MESSAGE");
		String negativeButton = resource.getString("EXIT");

		// No positive button, so the only way out is to exit or cancel, and both finish the
		// activity.
		return showAlertDialog(activity, title, message, null, negativeButton, null, negativeListener);
	}

	// show the no IMEI alert, offering to open the Wi-Fi settings
	private static Dialog showNoIMEIAlertDialog(final Activity activity) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "showNoIMEIAlertDialog()");
		}

		OnClickListener positiveListener = new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Does not finish. On return from settings, onResume runs the license check again.
				activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			}
		};

		OnClickListener negativeListener = new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		};

		ResourceBundle resource = ResourceBundle.getBundle("ui");
		String title = resource.getString("NO_UUID_ALERT_TITLE");
		String message = resource.getString("NO_UUID_ALERT_MESSAGE");
		String positiveButton = resource.getString("TURN_ON_WIFI");
		String negativeButton = resource.getString("EXIT");

		return showAlertDialog(activity, title, message, positiveButton, negativeButton, positiveListener, negativeListener);
	}

	/**
	 * Start the AM license checking activity.
	 * 
	 * @param activity
	 *            The activity where the AM license checking activity is started for.
	 * @param licenseType
	 *            The license type which the service level the application requires.
	 */
	public static void startAMLicenseActivity(Activity activity, int licenseType) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "startAMLicenseActivity()");
		}

		Intent intent = new Intent();
		intent.setClassName(Constants.AM_PACKAGE_NAME, Constants.AM_LICENSE_ACTIVITY);
		intent.setAction(Constants.ACTION_CHECK_LICENSE);
		intent.putExtra(Constants.KEY_STRING_PACKAGE_NAME, activity.getPackageName());
		intent.putExtra(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
		intent.putExtra(Constants.KEY_INT_LICENSE_TYPE, licenseType);

		try {
			// 1 equals REMOTE_LICENSE_CHECK_REQUEST, so the reply is handled in onActivityResult
			// of the given activity.
			activity.startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException e) {
			if (Constants.LOG_ERROR) {
				SDKLog.e(TAG, e.toString());
			}

			showAMNotFoundAlertDialog(activity);
		}
	}

	/**
	 * Start the AM update activity.
	 * 
	 * @param activity
	 *            The activity where the AM update activity is started for.
	 */
	public static void startUpdateAMActivity(Activity activity) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "startUpdateAMActivity()");
		}

		Intent intent = new Intent();
		intent.setClassName(Constants.AM_PACKAGE_NAME, Constants.AM_UPDATE_AM_ACTIVITY);
		intent.setAction(Constants.ACTION_UPDATE_AM);
		intent.putExtra(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);

		try {
			// Finishes only when the AM activity actually started. If it did not, the not-found
			// dialog is shown instead.
			activity.startActivity(intent);
			activity.finish();
		} catch (ActivityNotFoundException e) {
			if (Constants.LOG_ERROR) {
				SDKLog.e(TAG, e.toString());
			}

			showAMNotFoundAlertDialog(activity);
		}
	}

	/**
	 * Check whether a valid license exists on local storage or not.
	 * 
	 * @param activity
	 *            The activity which requests the license check.
	 * @param licenseType
	 *            The license type which the service level the application requires.
	 * @throws AMNotFoundException
	 *             Application Manager is not installed on the device.
	 * @throws LicenseNotFoundException
	 *             No valid license for the application is found.
	 * @throws LicenseInvalidException
	 *             A license is found, but the license information is invalid.
	 * @throws AMNeedUpdateException
	 *             The installed Application Manager has a version code which is lower than this SDK requires.
	 * @throws NoIMEIException
	 *             Licenses are found, but the IMEI is not available.
	 */
	public static void checkValidLicense(Activity activity, int licenseType) throws AMNotFoundException, LicenseNotFoundException,
			LicenseInvalidException, AMNeedUpdateException, NoIMEIException {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "checkValidLicense()");
		}

		final String packageName = activity.getPackageName();
		ArrayList<LicenseInfo> licenses = LicenseUtility.getLicenseInfo(activity, packageName, licenseType);

		// With no licenses, or none that verifies, the result is LicenseNotFoundException. This
		// method never throws LicenseInvalidException itself.
		if (licenses.size() > 0) {
			String IMEI = null;
			synchronized (LicenseUtility.class) {
				IMEI = LicenseUtility.sIMEI;
			}

			// A null IMEI and an empty one are treated alike. The IMEI is only checked once at
			// least one license exists.
			if (null == IMEI || 0 >= IMEI.length()) {
				throw new NoIMEIException();
			}

			if (LicenseUtility.verifyLicense(packageName, IMEI, licenses)) {
				return;
			}
		}

		throw new LicenseNotFoundException();
	}

	private void startTargetActivity() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "startMainActivity()");
		}

		Class<?> c = getTargetActivity();
		Intent intent = new Intent();
		intent.setClass(this, c);

		// mIntent is null only if onCreate has not run.
		if (null != mIntent) {
			intent.setAction(mIntent.getAction());
			intent.putExtras(mIntent);
			intent.setData(mIntent.getData());
		}

		startActivity(intent);
	}

	/**
	 * Get the class of the target activity.
	 * 
	 * @return The class of the target activity.
	 */
	public abstract Class getTargetActivity();

	private void acquireValidLicense() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "acquireValidLicense()");
		}

		// only launch mode 0 is allowed
		try {
			// Any launch mode other than 0, or any failure reading it, shows the software error
			// dialog and skips the license check.
			int mode = MiscUtility.getLaunchMode(this);

			if (0 != mode) {
				throw new NotSupportedException("LaunchMode=" + mode + " is not allowed");
			}
		} catch (Exception e) {
			if (Constants.LOG_ERROR) {
				SDKLog.e(TAG, e.toString());
			}

			// a software error occurs while checking the execution mode
			mDialog = showSoftwareErrorAlertDialog(this);
			return;
		}

		try {
			// start the AM license activity if
			// 1. the installed AM has a version code lower than the specified value
			// 2. a valid license is not found or an invalid license is found
			MiscUtility.checkValidAM(this, MIN_AM_VERSION);

			// skip the license check procedure and start the target directly if the application is launched
			// when the data network is unavailable
			if (passOnUnavailableDataNetwork()) {
				// A null, empty or "NONE" network name counts as no data network. The target then
				// starts with no license check and no launch feedback.
				String dataNetwork = LicenseUtility.getDataNetwork(this);

				if (null == dataNetwork || 0 >= dataNetwork.length() || dataNetwork.equals("NONE")) {
					startTargetActivity();
					finish();
					return;
				}
			}

			// License type 0 is used here, matching the type passed to startAMLicenseActivity
			// below.
			checkValidLicense(this, 0);

			// Launch feedback is sent only after a successful license check.
			feedbackAppLaunch(this);
			startTargetActivity();
			finish();
		} catch (AMNotFoundException e) {
			mDialog = showAMNotFoundAlertDialog(this);
		} catch (LicenseNotFoundException | LicenseInvalidException e) {
			// An invalid license and a missing one are handled alike: the AM is asked for a
			// license, and its answer arrives in onActivityResult.
			startAMLicenseActivity(this, 0);
		} catch (AMNeedUpdateException e) {
			startUpdateAMActivity(this);
		} catch (NoIMEIException e) {
			mDialog = showNoIMEIAlertDialog(this);
		} catch (Exception e) {
			if (Constants.LOG_ERROR) {
				SDKLog.e(TAG, e.toString());
			}

			mDialog = showSoftwareErrorAlertDialog(this);
		}
	}

	/**
	 * Check whether an application should skip to check its license in case that the data network is unavailable.
	 * 
	 * @return FALSE will be returned by default. Override the method and return TRUE to enable the functionality.
	 */
	public boolean passOnUnavailableDataNetwork() {
		return false;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onCreate()");
		}

		super.onCreate(savedInstanceState);
		mIntent = getIntent();

		if (Constants.LOG_VERBOSE) {
			SDKLog.v(TAG, "Action=" + mIntent.getAction());
			SDKLog.v(TAG, "Data=" + mIntent.getData());
		}
	}

	@Override
	public final void onNewIntent(Intent intent) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onNewIntent()");
		}

		super.onNewIntent(intent);
		// getIntent() is not updated here. This field is what startTargetActivity forwards.
		mIntent = intent;
	}

	@Override
	public final void onStart() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onStart()");
		}

		super.onStart();
	}

	@Override
	public final void onRestart() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onRestart()");
		}

		super.onRestart();
	}

	@Override
	public final void onResume() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onResume()");
		}

		// destroy the previous dialog if exists
		if (null != mDialog && mDialog.isShowing()) {
			mDialog.dismiss();
		}

		// onResume runs again after returning from the AM, settings or the browser, so the whole
		// check repeats each time. Clearing the old dialog first keeps a second one from stacking
		// on top.
		mDialog = null;
		super.onResume();

		acquireValidLicense();
	}

	@Override
	public final void onPause() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onPause()");
		}

		// destroy the previous dialog if exists
		if (null != mDialog && mDialog.isShowing()) {
			mDialog.dismiss();
		}

		// Cleared on pause so no dialog outlives the visible activity.
		mDialog = null;
		super.onPause();
	}

	@Override
	public final void onStop() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onStop()");
		}

		super.onStop();
	}

	@Override
	public final void onDestroy() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onDestroy()");
		}

		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "onActivityResult()");
		}

		// Finishes when the AM returned no data or data that fails verification. On a valid result
		// the activity stays, and the onResume that follows repeats the local check. Other request
		// codes are ignored.
		if (requestCode == REMOTE_LICENSE_CHECK_REQUEST && (null == data || !LicenseService.hasValidLicense(this, data.getExtras()))) {
			finish();
		}
	}
}
