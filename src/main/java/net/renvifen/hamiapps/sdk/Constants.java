package net.renvifen.hamiapps.sdk;

/**
 * SDK constants: the Application Manager (AM) components, actions and extra keys
 */
public class Constants {
	/** SDK version */
	public static final int VERSION = 13;

	/** AM package name */
	public static final String AM_PACKAGE_NAME = "net.renvifen.hamiapps.am";

	/** AM license activity */
	public static final String AM_LICENSE_ACTIVITY = AM_PACKAGE_NAME + ".LicenseActivity";

	/** AM login activity */
	public static final String AM_LOGIN_ACTIVITY = AM_PACKAGE_NAME + ".LoginActivity";

	/** AM store activity */
	public static final String AM_STORE_ACTIVITY = AM_PACKAGE_NAME + ".StoreActivity";

	/** AM store service */
	public static final String AM_STORE_SERVICE = AM_PACKAGE_NAME + ".InAppService";

	/** AM update activity */
	public static final String AM_UPDATE_AM_ACTIVITY = AM_PACKAGE_NAME + ".UpdateActivity";

	/** AM usage receiver */
	public static final String AM_USAGE_RECEIVER = AM_PACKAGE_NAME + ".UsageReceiver";

	/** action: check license */
	public static final String ACTION_CHECK_LICENSE = AM_PACKAGE_NAME + ".action.CHECK_LICENSE";

	/** action: update AM */
	public static final String ACTION_UPDATE_AM = AM_PACKAGE_NAME + ".action.UPDATE_AM";

	/** action: login */
	public static final String ACTION_LOGIN = AM_PACKAGE_NAME + ".action.LOGIN";

	/** action: in-app purchase */
	public static final String ACTION_IN_APP_PURCHASE = AM_PACKAGE_NAME + ".action.IN_APP_PURCHASE";

	/** action: application launched */
	public static final String ACTION_APP_LAUNCH = AM_PACKAGE_NAME + ".action.APP_LAUNCH";

	public static final String KEY_INT_SDK_VERSION = "sdkVersion";
	public static final String KEY_INT_LICENSE_TYPE = "licenseType";
	public static final String KEY_INT_VERSION_CODE = "versionCode";
	public static final String KEY_INT_QUANTITY = "quantity";
	public static final String KEY_STRING_PACKAGE_NAME = "packageName";
	public static final String KEY_STRING_PRODUCT_IDENTIFIER = "productIdentifier";
	public static final String KEY_STRING_ARRAY_PRODUCT_IDETIFIERS = "productIdentifiers";
	public static final String KEY_STRING_TRANSACTION_IDENTIFIER = "transactionIdentifier";
	public static final String KEY_STRING_RECEIPT = "receipt";
	public static final String KEY_STRING_DATE = "date";
	public static final String KEY_STRING_REFUND_DUE_DATE = "refundDueDate";
	public static final String KEY_STRING_LICENSE_DATA = "licenseData";
	public static final String KEY_STRING_LICENSE_SIGNATURE = "licenseSignature";
	public static final String KEY_STRING_IMEI = "IMEI";

	/** AM download page, query parameters follow */
	public static final String GET_AM_URL = "http://hamiapps.renvifen.net/am/download?";

	/** AM license signing key (DSA, hex-encoded X.509); not shipped with this SDK */
	public static final String PUBLIC_KEY = "";

	public static final boolean LOG_VERBOSE = false;
	public static final boolean LOG_DEBUG = false;
	public static final boolean LOG_INFO = false;
	public static final boolean LOG_WARN = true;
	public static final boolean LOG_ERROR = true;
}
