/*
 * Sends in-app store requests to a store service in the AM package and reports each result, error
 * or timeout to the caller's callback. Each public send method checks its arguments and the AM
 * version, wraps the request in an AsyncTask and passes it to runTasks. runTasks binds on first
 * use and queues tasks in mPendingTasks until onServiceConnected drains the queue. Remote
 * responses are re-posted to a private HandlerThread, where each listener clears its timeout and
 * calls back. A task stays in mTasksInProgress until it finishes, times out or fails to send, and
 * the binding is dropped once that set empties.
 */
package net.renvifen.hamiapps.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Set;

import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;
import net.renvifen.hamiapps.sdk.license.Request;
import net.renvifen.hamiapps.sdk.license.RequestCallback;
import net.renvifen.hamiapps.sdk.store.IProductRequestListener;
import net.renvifen.hamiapps.sdk.store.IRestoreRequestListener;
import net.renvifen.hamiapps.sdk.store.IStoreService;
import net.renvifen.hamiapps.sdk.store.ITransactionStateRequestListener;
import net.renvifen.hamiapps.sdk.store.Product;
import net.renvifen.hamiapps.sdk.store.ProductRequest;
import net.renvifen.hamiapps.sdk.store.ProductRequestCallback;
import net.renvifen.hamiapps.sdk.store.RestoreRequest;
import net.renvifen.hamiapps.sdk.store.RestoreRequestCallback;
import net.renvifen.hamiapps.sdk.store.Transaction;
import net.renvifen.hamiapps.sdk.store.TransactionStateRequest;
import net.renvifen.hamiapps.sdk.store.TransactionStateRequestCallback;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

/**
 * StoreService class is a facade that provides methods for in-app purchase requests.
 */
public class StoreService implements ServiceConnection {
    private static final String TAG = StoreService.class.getSimpleName();

    /**
     * This is the lowest AM version passed to MiscUtility.checkValidAM by the three send methods
     * and by getPurchaseIntent. When that check throws AMNeedUpdateException, the send methods
     * report ERROR_NEED_UPDATE_AM.
     */
    private static final int MIN_AM_VERSION = 13;

    /**
     * Each listener waits this many milliseconds for a response before TimeoutRunnable reports
     * ERROR_TIMEOUT. 60 * 1000 = 60000, so one minute, and the timer restarts after every partial
     * batch.
     */
    private static final int TIMEOUT = 60 * 1000;

    private final Context mContext;
    private final String mPackageName;
    /**
     * Read once in the constructor. It is -1 if the package lookup failed, and it is sent with
     * every request bundle.
     */
    private final int mVersionCode;
    /**
     * Runs on the HandlerThread started in the constructor. Timeouts and every posted remote
     * response run here one at a time, in posting order.
     */
    private Handler mHandler;

    /**
     * Stays null until onServiceConnected, and cleanupService and onServiceDisconnected set it
     * back to null. runTasks treats null as not connected and queues work instead of sending it.
     */
    private IStoreService mService;
    /**
     * True from a successful bindService call until cleanup or disconnect. A second request that
     * arrives before the connection completes is therefore queued rather than binding again.
     */
    private boolean mBindResult;
    /**
     * Holds tasks already sent to the service and awaiting a response. Listeners drop responses
     * for tasks that have left this set, and the service is unbound when the set becomes empty.
     */
    private final Set<AsyncTask> mTasksInProgress = new HashSet<AsyncTask>();
    /**
     * Holds tasks waiting for the connection, in first-in, first-out order. runTasks drains it
     * once mService is set.
     */
    private final Queue<AsyncTask> mPendingTasks = new LinkedList<AsyncTask>();

    /**
     * Initialize a StoreService.
     * 
     * @param context
     *          The context of your application
     */
    public StoreService(Context context) {
        mContext = context;
        mPackageName = mContext.getPackageName();
        mVersionCode = getVersionCode(context, mPackageName);
        mBindResult = false;

        // Gives responses and timeouts their own thread instead of binder threads. The thread
        // lives until destroy quits its looper.
        HandlerThread thread = new HandlerThread("background thread");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    /**
     * Get the intent of Store service in AM
     */
    private static Intent getStoreServiceIntent() {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "getStoreServiceIntent()");
        }

        Intent intent = new Intent();
        // Only the class name and SDK version are set. The request details travel later in a
        // Bundle for each call.
        intent.setClassName(Constants.AM_PACKAGE_NAME, Constants.AM_STORE_SERVICE);
        intent.putExtra(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
        return intent;
    }

    /**
     * Get the versionCode of package
     */
    private static int getVersionCode(Context context, String packageName) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "getVersionCode()");
        }

        // The result stays -1 when no package with that name is found. That -1 is still passed on
        // as the version code.
        int versionCode = -1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return versionCode;
    }

    /**
     * Get the corresponding error code for request callback
     */
    private int getRequestCallbackErrorCode(int resultCode) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "getRequestCallbackErrorCode()");
        }

        // -1 means no error
        int errorCode = 0;
        if (resultCode == 0) {
            errorCode = -1;
        } else if (resultCode == 1 || resultCode == 2) {
            errorCode = 0;
        } else if (resultCode == 3) {
            errorCode = 4;
        } else if (resultCode == 4) {
            errorCode = 6;
        } else if (resultCode == 5) {
            errorCode = 7;
        } else if (resultCode == 6) {
            errorCode = 8;
        } else if (resultCode == 7) {
            errorCode = 9;
        } else if (resultCode == 8) {
            errorCode = 10;
        } 

        return errorCode;
    }

    /**
     * Start timeout until the listener receives the response
     */
    private void startTimeout(TimeoutRunnable timeoutRunnable) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "startTimeout()");
        }

        // Posts the runnable to the background handler after TIMEOUT ms. It fires unless
        // clearTimeout removes it first.
        mHandler.postDelayed(timeoutRunnable, TIMEOUT);
    }

    /**
     * Clear the timeout when the listener receives the response
     */
    private void clearTimeout(TimeoutRunnable timeoutRunnable) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "clearTimeout()");
        }

        // removeCallbacks matches by instance. Each listener therefore keeps one TimeoutRunnable,
        // which it can both clear and restart.
        mHandler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Cleanup service connection
     */
    private void cleanupService() {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "cleanupService()");
        }

        // Does nothing while mService is null. Unbind failures are only logged, so the fields are
        // still reset and the next request binds again.
        if (mService != null) {
            try {
                mContext.unbindService(this);
            } catch (Exception e) {
                if (Constants.LOG_ERROR) {
                    SDKLog.e(TAG, e.toString());
                }
            }
            mBindResult = false;
            mService = null;
        }
    }

    /**
     * Finish the task and cleanup
     */
    private synchronized void finishTask(AsyncTask task) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "finishTask()");
        }

        mTasksInProgress.remove(task);
        if (mTasksInProgress.isEmpty()) {
            cleanupService();
        }
    }

    /**
     * Execute the asynchronous tasks one by one
     */
    private void runTasks(AsyncTask asyncTask) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "runTask()");
        }

        // Not connected yet. Either start the binding or, if a binding is already pending, just
        // queue the task.
        if (asyncTask != null && mService == null) {
            if (!mBindResult) {
                // bind the service
                try {
                    // BIND_AUTO_CREATE starts the service if it is not running. A true result
                    // means onServiceConnected should follow later; it does not mean mService is
                    // ready now.
                    mBindResult = mContext.bindService(getStoreServiceIntent(), this, Context.BIND_AUTO_CREATE);
                    if (mBindResult) {
                        // tasks are ready to execute when service is connected
                        mPendingTasks.offer(asyncTask);
                    } else {
                        if (Constants.LOG_ERROR) {
                            SDKLog.e(TAG, "bindService() failed");
                        }
                        // The binding was refused, so the task is never queued. It fails at once
                        // with ERROR_UNKNOWN, and no timeout is started.
                        asyncTask.requestCallback.onError(asyncTask.request.getNonce(), RequestCallback.ERROR_UNKNOWN);
                    }
                } catch (SecurityException e) {
                    if (Constants.LOG_ERROR) {
                        SDKLog.e(TAG, e.toString());
                    }
                    // A SecurityException from bindService is reported with the literal error code
                    // 5.
                    asyncTask.requestCallback.onError(asyncTask.request.getNonce(), 5);
                }
            } else {
                // tasks are ready to execute when service is connected
                mPendingTasks.offer(asyncTask);
            }

            return;
        }

        // Connected. A new task joins the queue behind any tasks still pending, so tasks are sent
        // in arrival order.
        if (asyncTask != null) {
            // this task is not executed yet
            mPendingTasks.offer(asyncTask);
        }

        // execute pending tasks
        while (true) {
            AsyncTask task = mPendingTasks.poll();
            if (task == null) {
                break;
            }

            try {
                // Each branch adds the task to mTasksInProgress before the remote call. A response
                // that arrives quickly on the handler thread then already finds its task there.
                if (task.type == AsyncTask.TYPE_PRODUCT_REQUEST) {
                    ProductRequest productRequest = (ProductRequest) task.request;

                    // add task
                    mTasksInProgress.add(task);
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
                    bundle.putString(Constants.KEY_STRING_PACKAGE_NAME, mPackageName);
                    bundle.putInt(Constants.KEY_INT_VERSION_CODE, mVersionCode);
                    bundle.putStringArray(Constants.KEY_STRING_ARRAY_PRODUCT_IDETIFIERS, productRequest.getProductIdentifiers());
                    // Creating the listener starts its timeout. The service answers through the
                    // listener, possibly in several batches.
                    mService.sendProductRequest(bundle, new ProductRequestListener(task));
                } else if (task.type == AsyncTask.TYPE_RESTORE_REQUEST) {
                    // add task
                    mTasksInProgress.add(task);
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
                    bundle.putString(Constants.KEY_STRING_PACKAGE_NAME, mPackageName);
                    bundle.putInt(Constants.KEY_INT_VERSION_CODE, mVersionCode);
                    mService.sendRestoreRequest(bundle, new RestoreRequestListener(task));
                } else if (task.type == AsyncTask.TYPE_TRANSACTION_STATE_REQUEST) {
                    TransactionStateRequest transactionStateRequest = (TransactionStateRequest) task.request;

                    // add task
                    mTasksInProgress.add(task);
                    Bundle bundle = new Bundle();
                    bundle.putInt(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
                    bundle.putString(Constants.KEY_STRING_PACKAGE_NAME, mPackageName);
                    bundle.putInt(Constants.KEY_INT_VERSION_CODE, mVersionCode);
                    // The transaction identifier and receipt come from the request and are passed
                    // through unchanged.
                    bundle.putString(Constants.KEY_STRING_TRANSACTION_IDENTIFIER, transactionStateRequest.getTransactionIdentifier());
                    bundle.putString(Constants.KEY_STRING_RECEIPT, transactionStateRequest.getTransactionReceipt());
                    mService.sendTransactionStateRequest(bundle, new TransactionStateRequestListener(task));
                }
            } catch (RemoteException e) {
                if (Constants.LOG_ERROR) {
                    SDKLog.e(TAG, e.toString());
                }

                RequestCallback requestCallback = task.requestCallback;
                // A failed remote call ends only that task, with ERROR_UNKNOWN, and removes it
                // from the in-progress set. The loop then moves on to the next queued task.
                requestCallback.onError(task.request.getNonce(), RequestCallback.ERROR_UNKNOWN);
                if (task != null) {
                    mTasksInProgress.remove(task);
                }
            }
        }

        // If every queued task failed to send, or the queue was empty, the binding is no longer
        // needed and is released.
        if (mTasksInProgress.isEmpty()) {
            cleanupService();
        }
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder service) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "onServiceConnected()");
        }

        // Wraps the binder in the IStoreService proxy, then sends everything that was queued while
        // binding.
        mService = IStoreService.Stub.asInterface(service);

        runTasks(null);
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "onServiceDisconnected()");
        }

        // Clearing both fields makes the next runTasks call bind again. Tasks already in progress
        // stay in the set until their responses or timeouts remove them.
        mBindResult = false;
        mService = null;
    }

    /**
     * Send a request to get Product objects for specific product identifiers.
     * 
     * @param productRequest
     *          a product request object
     * @param requestCallback
     *          a product request callback object
     */
    public synchronized void sendProductRequest(ProductRequest productRequest,
                    ProductRequestCallback requestCallback) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "sendProductRequest()");
        }

        // Null arguments throw IllegalArgumentException at once instead of reaching the callback.
        if (productRequest == null || requestCallback == null) {
            throw new IllegalArgumentException();
        }

        try {
            // An AM version check failure is reported through the callback with ERROR_NOT_FOUND_AM
            // or ERROR_NEED_UPDATE_AM rather than thrown. In that case no task is created.
            MiscUtility.checkValidAM(mContext, MIN_AM_VERSION);

            AsyncTask asyncTask = new AsyncTask(AsyncTask.TYPE_PRODUCT_REQUEST, productRequest,
                            requestCallback);
            runTasks(asyncTask);
        } catch (AMNotFoundException e) {
            if (Constants.LOG_ERROR) {
                SDKLog.e(TAG, e.toString());
            }
            requestCallback.onError(productRequest.getNonce(), RequestCallback.ERROR_NOT_FOUND_AM);
        } catch (AMNeedUpdateException e) {
            if (Constants.LOG_ERROR) {
                SDKLog.e(TAG, e.toString());
            }
            requestCallback.onError(productRequest.getNonce(), RequestCallback.ERROR_NEED_UPDATE_AM);
        }
    }

    /**
     * Get the intent to call AM to purchase.
     * 
     * @param context
     *          application context
     * @param productIdentifier
     *          the identifier of a product to purchase
     * @param quantity
     *          number of the product to purchase
     * @return intent to call AM to purchase
     * @throws AMNotFoundException
     *           AM not found in device
     * @throws AMNeedUpdateException
     *          AM need to be updated
     */
    public static Intent getPurchaseIntent(Context context, String productIdentifier, 
                    int quantity) throws AMNotFoundException, AMNeedUpdateException {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "getPurchaseIntent()");
        }

        // A quantity of 0 passes this check; only negative values are rejected.
        if (context == null || productIdentifier == null || quantity < 0) {
            throw new IllegalArgumentException();
        }

        // Unlike in the send methods, AM check failures here reach the caller as the declared
        // exceptions.
        MiscUtility.checkValidAM(context, MIN_AM_VERSION);

        String packageName = context.getPackageName();
        int versionCode = getVersionCode(context, context.getPackageName());

        // The intent names the AM store activity explicitly. It carries this app's package name
        // and version code along with the product identifier and quantity.
        Intent intent = new Intent();
        intent.setClassName(Constants.AM_PACKAGE_NAME, Constants.AM_STORE_ACTIVITY);
        intent.setAction(Constants.ACTION_IN_APP_PURCHASE);
        intent.putExtra(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
        intent.putExtra(Constants.KEY_STRING_PACKAGE_NAME, packageName);
        intent.putExtra(Constants.KEY_INT_VERSION_CODE, versionCode);
        intent.putExtra(Constants.KEY_STRING_PRODUCT_IDENTIFIER, productIdentifier);
        intent.putExtra(Constants.KEY_INT_QUANTITY, quantity);

        return intent;
    }

    /**
     * Transform bundle of transaction information to a transaction object
     * @param context
     * @param bundleTransactionInformation
     * @return transaction object
     */
    public static Transaction getTransactionInfo(Context context, Bundle bundleTransactionInformation) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "hasValidLicense()");
        }

        if (context == null) {
            throw new IllegalArgumentException();
        }

        // Returns null when the bundle is null or lacks a non-empty transaction identifier.
        Transaction transaction = null;
        if (bundleTransactionInformation != null) {
            String transactionIdentifier = bundleTransactionInformation.getString(Constants.KEY_STRING_TRANSACTION_IDENTIFIER);
            String productIdentifier = bundleTransactionInformation.getString(Constants.KEY_STRING_PRODUCT_IDENTIFIER);
            // A missing quantity reads as 0, because that is the default of Bundle.getInt.
            int quantity = bundleTransactionInformation.getInt(Constants.KEY_INT_QUANTITY);
            String transactionReceipt = bundleTransactionInformation.getString(Constants.KEY_STRING_RECEIPT);
            String transactionDate = bundleTransactionInformation.getString(Constants.KEY_STRING_DATE);
            String refundDueDate = bundleTransactionInformation.getString(Constants.KEY_STRING_REFUND_DUE_DATE);

            if (transactionIdentifier != null && transactionIdentifier.length() > 0) {
                transaction = new Transaction(transactionIdentifier, productIdentifier, quantity, 
                                transactionReceipt, transactionDate, refundDueDate);
            }
        }

        return transaction;
    }

    /**
     * Send a request to get past valid transactions.
     * 
     * @param restoreRequest
     *          a restore request object
     * @param requestCallback
     *          a restore request callback object
     */
    public synchronized void sendRestoreRequest(RestoreRequest restoreRequest,
                    RestoreRequestCallback requestCallback) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "sendRestoreRequest()");
        }

        if (restoreRequest == null || requestCallback == null) {
            throw new IllegalArgumentException();
        }

        try {
            MiscUtility.checkValidAM(mContext, MIN_AM_VERSION);

            AsyncTask asyncTask = new AsyncTask(AsyncTask.TYPE_RESTORE_REQUEST, restoreRequest,
                            requestCallback);
            runTasks(asyncTask);
        } catch (AMNotFoundException e) {
            if (Constants.LOG_ERROR) {
                SDKLog.e(TAG, e.toString());
            }
            requestCallback.onError(restoreRequest.getNonce(), RequestCallback.ERROR_NOT_FOUND_AM);
        } catch (AMNeedUpdateException e) {
            if (Constants.LOG_ERROR) {
                SDKLog.e(TAG, e.toString());
            }
            requestCallback.onError(restoreRequest.getNonce(), RequestCallback.ERROR_NEED_UPDATE_AM);
        }
    }

    /**
     * Send a request to get the state of a given transaction.
     * @param transactionStateRequest
     *          a transaction state request object
     * @param requestCallback
     *          a transaction state request callback object
     */
    public synchronized void sendTransactionStateRequest(TransactionStateRequest transactionStateRequest,
                    TransactionStateRequestCallback requestCallback) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "sendTransactionStateRequest()");
        }

        if (transactionStateRequest == null || requestCallback == null) {
            throw new IllegalArgumentException();
        }

        try {
            MiscUtility.checkValidAM(mContext, MIN_AM_VERSION);

            AsyncTask asyncTask = new AsyncTask(AsyncTask.TYPE_TRANSACTION_STATE_REQUEST, 
                            transactionStateRequest, requestCallback);
            runTasks(asyncTask);
        } catch (AMNotFoundException e) {
            if (Constants.LOG_ERROR) {
                SDKLog.e(TAG, e.toString());
            }
            requestCallback.onError(transactionStateRequest.getNonce(), RequestCallback.ERROR_NOT_FOUND_AM);
        } catch (AMNeedUpdateException e) {
            if (Constants.LOG_ERROR) {
                SDKLog.e(TAG, e.toString());
            }
            requestCallback.onError(transactionStateRequest.getNonce(), RequestCallback.ERROR_NEED_UPDATE_AM);
        }
    }

    /**
     * Destroy StoreService.
     */
    public synchronized void destroy() {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "destroy()");
        }

        // Unbinds first, then quits the background looper. After that, posted responses and
        // timeouts are no longer run.
        cleanupService();
        mHandler.getLooper().quit();
    }

    /*
     * Inner utility class for asynchronous task
     */
    private static class AsyncTask {
        public static final int TYPE_PRODUCT_REQUEST = 1;
        public static final int TYPE_RESTORE_REQUEST = 2;
        public static final int TYPE_TRANSACTION_STATE_REQUEST = 3;

        public int type;
        public Request request;
        public RequestCallback requestCallback;

        public AsyncTask(int type, Request request, RequestCallback requestCallback) {
            this.type = type;
            this.request = request;
            this.requestCallback = requestCallback;
        }
    }

    /*
     * Inner utility class for product request  listener
     */
    private class ProductRequestListener extends IProductRequestListener.Stub {
        public static final String TAG = "StroreService.ProductRequestListener";

        private AsyncTask mTask;
        private TimeoutRunnable mOnTimeout;

        public ProductRequestListener(AsyncTask task) {
            mTask = task;

            mOnTimeout = new TimeoutRunnable(mTask);
            // The timer starts as soon as the listener exists, before the remote send call
            // returns.
            startTimeout(mOnTimeout);
        }

        @Override
        public void onResponse(final int resultCode, final Product[] products,
                        final String[] productInvalidIdentifiers, final boolean hasMore) throws RemoteException {
            if (Constants.LOG_DEBUG) {
                SDKLog.d(TAG, "onResponse()");
            }

            mHandler.post(new Runnable() {
                public void run() {
                    if (Constants.LOG_DEBUG) {
                        SDKLog.d(TAG, "run()");
                    }

                    // A task already ended by its timeout or by a send failure is no longer in the
                    // set, so a late response for it is dropped.
                    if (mTasksInProgress.contains(mTask)) {
                        clearTimeout(mOnTimeout);

                        ProductRequestCallback requestCallback = (ProductRequestCallback) mTask.requestCallback;

                        // resultCode 0 maps to -1 and delivers the products. Any other code
                        // reports the mapped error; for example, 4 becomes 6.
                        int errorCode = getRequestCallbackErrorCode(resultCode);
                        if (errorCode == -1) {
                            requestCallback.onResult(mTask.request.getNonce(),
                                            products, productInvalidIdentifiers, hasMore);
                        } else {
                            requestCallback.onError(mTask.request.getNonce(), errorCode);
                        }

                        // With hasMore set, the task stays open and the 60-second timer restarts
                        // for the next batch. The last batch finishes the task, which may unbind
                        // the service.
                        if (!hasMore) {
                            finishTask(mTask);
                        } else {
                            startTimeout(mOnTimeout);
                        }
                    }
                }
            });
        }
    }

    /*
     * Inner utility class for restore request listener
     */
    private class RestoreRequestListener extends IRestoreRequestListener.Stub {
        public static final String TAG = "StroreService.RestoreRequestListener";

        private AsyncTask mTask;
        private TimeoutRunnable mOnTimeout;

        public RestoreRequestListener(AsyncTask task) {
            mTask = task;

            mOnTimeout = new TimeoutRunnable(mTask);
            startTimeout(mOnTimeout);
        }

        @Override
        public void onResponse(final int resultCode,
                        final Transaction[] transactions, final boolean hasMore)
                        throws RemoteException {
            if (Constants.LOG_DEBUG) {
                SDKLog.d(TAG, "onResponse()");
            }

            mHandler.post(new Runnable() {
                public void run() {
                    if (Constants.LOG_DEBUG) {
                        SDKLog.d(TAG, "run()");
                    }

                    // Follows the same rule as the product listener: responses for tasks no longer
                    // in progress are dropped, and the timer is cleared before the callback.
                    if (mTasksInProgress.contains(mTask)) {
                        clearTimeout(mOnTimeout);

                        RestoreRequestCallback requestCallback = (RestoreRequestCallback) mTask.requestCallback;

                        int errorCode = getRequestCallbackErrorCode(resultCode);
                        if (errorCode == -1) {
                            requestCallback.onResult(mTask.request.getNonce(),
                                            transactions, hasMore);
                        } else {
                            requestCallback.onError(mTask.request.getNonce(), errorCode);
                        }

                        // Restores can arrive in several batches. Each batch with hasMore restarts
                        // the timer, and the batch without it ends the task.
                        if (!hasMore) {
                            finishTask(mTask);
                        } else {
                            startTimeout(mOnTimeout);
                        }
                    }
                }
            });
        }
    }

    /*
     * Inner utility class for transaction state request listener
     */
    private class TransactionStateRequestListener extends ITransactionStateRequestListener.Stub {
        public static final String TAG = "StroreService.TransactionStateRequestListener";

        private AsyncTask mTask;
        private TimeoutRunnable mOnTimeout;

        public TransactionStateRequestListener(AsyncTask task) {
            mTask = task;

            mOnTimeout = new TimeoutRunnable(mTask);
            startTimeout(mOnTimeout);
        }

        @Override
        public void onResponse(final int resultCode, final int transactionState) throws RemoteException {
            if (Constants.LOG_DEBUG) {
                SDKLog.d(TAG, "onResponse()");
            }

            mHandler.post(new Runnable() {
                public void run() {
                    if (Constants.LOG_DEBUG) {
                        SDKLog.d(TAG, "run()");
                    }

                    // A transaction state arrives in a single response, so the task always
                    // finishes after it, whether the result is a state or an error.
                    if (mTasksInProgress.contains(mTask)) {
                        clearTimeout(mOnTimeout);

                        TransactionStateRequestCallback requestCallback = (TransactionStateRequestCallback) mTask.requestCallback;

                        int errorCode = getRequestCallbackErrorCode(resultCode);
                        if (errorCode == -1) {
                            requestCallback.onResult(mTask.request.getNonce(),
                                            transactionState);
                        } else {
                            requestCallback.onError(mTask.request.getNonce(), errorCode);
                        }

                        finishTask(mTask);
                    }
                }
            });
        }
    }

    /*
     * Inner utility class for timeout
     */
    private class TimeoutRunnable implements Runnable {
        public static final String TAG = "StroreService.TimeoutRunnable";

        private AsyncTask mTask;

        public TimeoutRunnable(AsyncTask task) {
            mTask = task;
        }

        public void run() {
            if (Constants.LOG_DEBUG) {
                SDKLog.d(TAG, "timeout()");
            }

            RequestCallback requestCallback = mTask.requestCallback;
            requestCallback.onError(mTask.request.getNonce(), RequestCallback.ERROR_TIMEOUT);
            finishTask(mTask);
        }
    }
}
