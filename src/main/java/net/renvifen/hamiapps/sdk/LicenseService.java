package net.renvifen.hamiapps.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;
import net.renvifen.hamiapps.sdk.exception.NoIMEIException;
import net.renvifen.hamiapps.sdk.license.LicenseInfo;
import net.renvifen.hamiapps.sdk.license.LicenseUtility;
import net.renvifen.hamiapps.sdk.license.LocalLicenseCallback;
import net.renvifen.hamiapps.sdk.license.RequestCallback;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

/**
 * LicenseService provides APIs for the apps to access the license. The
 * asynchronous APIs run in background worker threads and their jobs are
 * time-limited.
 */
public class LicenseService {
	private static final String TAG = LicenseService.class.getSimpleName();

	private static final int MIN_AM_VERSION = 10;

	/**
	 * Milliseconds (10 s) a queued LocalLicenseTask may wait to start before its callback gets
	 * error code 1.
	 */
	private static final int TIMEOUT = 10000;

	private final Context mContext;

	private final String mPackageName;

	private ExecutorService mExecutorService;

	private Handler mHandler;

	/**
	 * Tasks whose callback has not been delivered yet. Whichever runs first, the result post or
	 * the timeout, removes the task, so each callback fires at most once.
	 */
	private final Set<Runnable> mTasksInProgress = new HashSet<Runnable>();

	public LicenseService(Context context) {
		mContext = context;
		mPackageName = mContext.getPackageName();
		mExecutorService = Executors.newCachedThreadPool();

		// Timeouts and result callbacks both run on this one thread. That orders them against each
		// other, and callbacks never arrive on the UI thread.
		HandlerThread handlerThread = new HandlerThread("background thread");
		handlerThread.start();
		mHandler = new Handler(handlerThread.getLooper());
	}

	private void startTimeout(TimeoutRunnable timeoutRunnable) {
		// Posted before the task is submitted, so a task that never gets a worker still reports a
		// timeout.
		mHandler.postDelayed(timeoutRunnable, TIMEOUT);
	}

	private void clearTimeout(TimeoutRunnable timeoutRunnable) {
		mHandler.removeCallbacks(timeoutRunnable);
	}

	private void runTasks(Runnable task) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "runTask()");
		}

		mTasksInProgress.add(task);
		mExecutorService.submit(task);
	}

	private synchronized void finishTask(Runnable task) {
		mTasksInProgress.remove(task);
	}

	/**
	 * Get an Intent that be executed with startActivityForResult() to launch the
	 * AppManager activity to check the license. When the activity is finished,
	 * the result data will be sent to the onActivityResult() method and then use
	 * the hasValidLicense(Context, Bundle) method to see if the license is valid.
	 */
	public static Intent getRemoteLicenseCheckIntent(Context context) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "getRemoteLicenseCheckIntent()");
		}

		Intent intent = new Intent();
		intent.setClassName(Constants.AM_PACKAGE_NAME, Constants.AM_LICENSE_ACTIVITY);
		intent.setAction(Constants.ACTION_CHECK_LICENSE);
		intent.putExtra(Constants.KEY_STRING_PACKAGE_NAME, context.getPackageName());
		intent.putExtra(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
		intent.putExtra(Constants.KEY_INT_LICENSE_TYPE, 0);
		return intent;
	}

	/**
	 * Verify the signed license data returned by the AppManager activity to the
	 * onActivityResult() method.
	 * 
	 * @return
	 *     TRUE if valid license found.
	 */
	public static boolean hasValidLicense(Context context, Bundle result) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "hasValidLicense()");
		}

		if (null == result || null == context) {
			return false;
		}

		String encodedLicense = result.getString(Constants.KEY_STRING_LICENSE_DATA);
		String validationBlock = result.getString(Constants.KEY_STRING_LICENSE_SIGNATURE);
		String imei = result.getString(Constants.KEY_STRING_IMEI);

		// the returned information is invalid
		if (null == encodedLicense || null == validationBlock) {
			return false;
		}

		// validationBlock is a hex string. The signature covers the license string encoded with
		// the platform default charset.
		if (!MiscUtility.verifyDSASignature(Constants.PUBLIC_KEY, MiscUtility.hexStringToByteArray(validationBlock),
				encodedLicense.getBytes())) {
			return false;
		}

		LicenseInfo licenseInfo = new LicenseInfo();
		licenseInfo.parse(encodedLicense);

		// imei may be null here and is passed on unchanged. Only license type 0 is accepted.
		return licenseInfo.isValid(context.getPackageName(), imei, 0);
	}

	/**
	 * Invoke the method to check whether a valid AppManager license exists or not.
	 * The operation will run in background, so the method can be safely executed
	 * on UI thread.
	 * 
	 * @param nonce
	 *            The nonce of the request, passed back to the callback.
	 * @param passOnUnavailableNetwork
	 *            Whether the application should skip to check its license in case
	 *            that the data network is unavailable.
	 * @param requestCallback
	 *            The request callback to get the result.
	 */
	public synchronized void hasLocalLicense(String nonce, boolean passOnUnavailableNetwork, LocalLicenseCallback requestCallback) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "hasLocalLicense()");
		}

		// A null nonce or callback is rejected on the calling thread, not later in a worker.
		if (null == nonce || null == requestCallback) {
			throw new IllegalArgumentException();
		}

		LocalLicenseTask task = new LocalLicenseTask(nonce, passOnUnavailableNetwork, requestCallback);
		TimeoutRunnable timeout = new TimeoutRunnable(task);
		startTimeout(timeout);

		// Must be set before runTasks, because run() reads it first to cancel the timeout.
		task.mTimeoutRunnable = timeout;
		runTasks(task);
	}

	/**
	 * Invoke the method to check whether a valid AppManager license exists or not.
	 * The operation will run in background, so the method can be safely executed
	 * on UI thread.
	 * 
	 * @param nonce
	 *            The nonce of the request, passed back to the callback.
	 * @param requestCallback
	 *            The request callback to get the result.
	 */
	public synchronized void hasLocalLicense(String nonce, LocalLicenseCallback requestCallback) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "hasLocalLicense()");
		}

		hasLocalLicense(nonce, false, requestCallback);
	}

	/**
	 * Verify that AppManager launches your app with the license on the local
	 * storage. This operation is blocked and must be invoked from a thread
	 * different with the UI thread.
	 * 
	 * @param passOnUnavailableNetwork
	 *            Whether the application should skip to check its license in case
	 *            that the data network is unavailable.
	 * @return
	 *     TRUE If AppManager had offered a valid license.
	 * @throws AMNotFoundException
	 * @throws AMNeedUpdateException
	 * @throws NoIMEIException
	 */
	public boolean hasLocalLicense(boolean passOnUnavailableNetwork) throws AMNotFoundException, AMNeedUpdateException, NoIMEIException {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "hasLocalLicense()");
		}

		// Throws before any network or license lookup when the AM is missing or older than
		// MIN_AM_VERSION.
		MiscUtility.checkValidAM(mContext, MIN_AM_VERSION);

		if (passOnUnavailableNetwork) {
			String dataNetwork = LicenseUtility.getDataNetwork(mContext);

			// Same no-network rule as ForwardActivity: it passes without looking at any license.
			if (null == dataNetwork || 0 >= dataNetwork.length() || dataNetwork.equals("NONE")) {
				return true;
			}
		}

		ArrayList<LicenseInfo> licenses = LicenseUtility.getLicenseInfo(mContext, mPackageName, 0);

		if (licenses.size() > 0) {
			String IMEI = null;
			synchronized (LicenseUtility.class) {
				IMEI = LicenseUtility.sIMEI;
			}

			if (null == IMEI || 0 >= IMEI.length()) {
				throw new NoIMEIException();
			}

			return LicenseUtility.verifyLicense(mPackageName, IMEI, licenses);
		} else {
			return false;
		}
	}

	/**
	 * Verify that AppManager launches your app with the license on the local
	 * storage. This operation is blocked and must be invoked from a thread
	 * different with the UI thread.
	 * 
	 * @return
	 *     TRUE If AppManager had offered a valid license.
	 * @throws AMNotFoundException
	 * @throws AMNeedUpdateException
	 * @throws NoIMEIException
	 */
	public boolean hasLocalLicense() throws AMNotFoundException, AMNeedUpdateException, NoIMEIException {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "hasLocalLicense()");
		}

		return hasLocalLicense(false);
	}

	public synchronized void destroy() {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "destroy()");
		}

		// Interrupts running tasks and quits the handler thread. Pending timeouts and results are
		// dropped, and the executor rejects later submits.
		mExecutorService.shutdownNow();
		mHandler.getLooper().quit();
	}

	private class LocalLicenseTask implements Runnable {
		public String mNonce;
		public boolean mPassOnUnavailableNetwork;
		public RequestCallback mRequestCallback;
		public TimeoutRunnable mTimeoutRunnable;

		public LocalLicenseTask(String nonce, boolean passOnUnavailableNetwork, RequestCallback requestCallback) {
			mNonce = nonce;
			mPassOnUnavailableNetwork = passOnUnavailableNetwork;
			mRequestCallback = requestCallback;
		}

		/**
		 * Results are delivered on the handler thread, and only while the task is still in
		 * progress, that is, before the timeout has reported error 1.
		 */
		private void postResult(final boolean isError, final int errorCode, final boolean result) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mTasksInProgress.contains(LocalLicenseTask.this)) {
						LocalLicenseCallback callback = (LocalLicenseCallback) mRequestCallback;

						if (!isError) {
							callback.onResult(mNonce, result);
						} else {
							callback.onError(mNonce, errorCode);
						}

						finishTask(LocalLicenseTask.this);
					}
				}
			});
		}

		@Override
		public void run() {
			// Once the task has started, the timeout is cancelled. A check that runs longer than
			// TIMEOUT is not reported as timed out.
			clearTimeout(mTimeoutRunnable);

			try {
				MiscUtility.checkValidAM(mContext, MIN_AM_VERSION);

				if (mPassOnUnavailableNetwork) {
					String dataNetwork = LicenseUtility.getDataNetwork(mContext);

					if (null == dataNetwork || 0 >= dataNetwork.length() || dataNetwork.equals("NONE")) {
						postResult(false, 0, true);
						return;
					}
				}

				ArrayList<LicenseInfo> licenses = LicenseUtility.getLicenseInfo(mContext, mPackageName, 0);

				if (licenses.size() > 0) {
					String IMEI = null;
					synchronized (LicenseUtility.class) {
						IMEI = LicenseUtility.sIMEI;
					}

					if (IMEI == null || 0 >= IMEI.length()) {
						// error code 4: no IMEI
						postResult(true, 4, false);
					} else {
						boolean result = LicenseUtility.verifyLicense(mPackageName, IMEI, licenses);
						if (result) {
							postResult(false, 0, true);
						} else {
							postResult(false, 0, false);
						}
					}
				} else {
					// no any license
					postResult(false, 0, false);
				}
			} catch (AMNotFoundException e) {
				if (Constants.LOG_ERROR) {
					SDKLog.e(TAG, e.toString());
				}

				// error code 2: AM not found
				postResult(true, 2, false);
			} catch (AMNeedUpdateException e) {
				if (Constants.LOG_ERROR) {
					SDKLog.e(TAG, e.toString());
				}

				// error code 3: AM needs update
				postResult(true, 3, false);
			}
		}
	}

	/**
	 * Reports error 1 for a task still in progress when the delay expires. It then drops the task,
	 * so a later result post is ignored.
	 */
	private class TimeoutRunnable implements Runnable {
		private Runnable mTask;

		public TimeoutRunnable(Runnable task) {
			mTask = task;
		}

		@Override
		public void run() {
			if (Constants.LOG_DEBUG) {
				SDKLog.d(TAG, "timeout()");
			}

			// the task has already finished
			if (!mTasksInProgress.contains(mTask)) {
				return;
			}

			if (mTask instanceof LocalLicenseTask) {
				LocalLicenseTask task = (LocalLicenseTask) mTask;
				RequestCallback requestCallback = task.mRequestCallback;

				// error code 1: timeout
				requestCallback.onError(task.mNonce, 1);
			}

			finishTask(mTask);
			// Releases the task and its callback once the timeout has been handled.
			mTask = null;
		}
	}
}
