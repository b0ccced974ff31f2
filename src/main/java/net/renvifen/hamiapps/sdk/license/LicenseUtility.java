/*
 * Reads license rows from a content provider and keeps the ones whose DSA signature over the data
 * checks out with the SDK public key, parsing each into a LicenseInfo. verifyLicense then tells
 * whether any of them grants an install license for a package and IMEI. It also reads the
 * data-network value from a second provider URI. The static sIMEI is written while license rows
 * are read.
 */
package net.renvifen.hamiapps.sdk.license;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

public class LicenseUtility {
	private static final String TAG = "LicenseUtility";

	/** install license */
	public static final int INSTALL_LICENSE = 0;
	
	/** SDK IMEI */
	public static String sIMEI = null;
	
	/**
	 * Private, so the class is used only through its static methods.
	 */
	private LicenseUtility() {
	}

	/**
	 * verify license is valid or not
	 * @param packageName package name
	 * @param IMEI IMEI
	 * @param licenseInfo license information
	 * @return true - valid, false - invalid
	 */
	public static boolean verifyLicense(String packageName, String IMEI, ArrayList<LicenseInfo> licenseInfo) {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "verifyLicense()");
		}

		boolean valid = false;

		// Stops at the first match; an empty list gives false. Only entries whose license type
		// equals INSTALL_LICENSE (0) can pass.
		for (int i = 0; i < licenseInfo.size(); i++) {
			LicenseInfo info = licenseInfo.get(i);
			
			if (info.isValid(packageName, IMEI, INSTALL_LICENSE)) {
				valid = true;
				break;
			}
		}

		return valid;
	}
	
	/**
	 * get license
	 * @param context context
	 * @param uri uri
	 * @return license
	 * @throws AMNotFoundException
	 */
	public static ArrayList<LicenseInfo> getLicenseInfo(Context context, Uri uri) throws AMNotFoundException {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "getLicenseInfo(Context, Uri)");
		}

		ArrayList<LicenseInfo> licenseInfo = new ArrayList<LicenseInfo>();
		
		// A null cursor means the provider could not be queried, reported as AMNotFoundException.
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

		if (cursor == null) {
			throw new AMNotFoundException();
		}

		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "cursor.count=" + cursor.getCount());
		}

		if (cursor.moveToFirst()) {
			// Column indexes are looked up once, since every row shares them.
			int dataIndex = cursor.getColumnIndex(Constants.LICENSE_DATA);
			int signatureIndex = cursor.getColumnIndex(Constants.LICENSE_SIGNATURE);
			int IMEIIndex = cursor.getColumnIndex(Constants.DEVICE_IMEI);
			
			while (!cursor.isAfterLast()) {
				String data = cursor.getString(dataIndex);
				String signature = cursor.getString(signatureIndex);
				String IMEI = cursor.getString(IMEIIndex);
				
				// Overwritten for every row, so after the loop it holds the IMEI of the last row
				// read.
				synchronized (LicenseUtility.class) {
					sIMEI = IMEI;
				}
				
				// The hex signature is decoded to bytes and checked against the raw data bytes.
				// Rows with missing values or a failed check are logged and dropped, so the list
				// can be shorter than the row count.
				if (data != null && signature != null && MiscUtility.verifyDSASignature(net.renvifen.hamiapps.sdk.Constants.PUBLIC_KEY, MiscUtility.hexStringToByteArray(signature), data.getBytes())) {
					LicenseInfo info = new LicenseInfo();
					info.parse(data);
					
					licenseInfo.add(info);
				}
				else {
					if (Constants.LOG_ERROR) {
						SDKLog.e(TAG, "signature error");
					}
				}
				
				cursor.moveToNext();
			}
			
			cursor.close();
		}
		else {
			// Reached when the cursor has no rows; it is closed and an empty list is returned.
			if (cursor != null) {
				cursor.close();
			}
		}

		return licenseInfo;
	}

	/**
	 * get license by package name and product ID
	 * @param context context
	 * @param packageName package name
	 * @param productId product ID
	 * @return license
	 * @throws AMNotFoundException
	 */
	public static ArrayList<LicenseInfo> getLicenseInfo(Context context, String packageName, int productId) throws AMNotFoundException {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "getLicesneInfo()");
		}

		// A product ID of 0 is accepted; negative IDs and null or empty names throw.
		if (context == null || packageName == null || packageName.length() <= 0 || productId < 0) {
			throw new IllegalArgumentException();
		}
		
		// For example, package "pkg" and product 5 give LICENSE_CONTENT_URI followed by "/pkg/5".
		Uri uri = Uri.withAppendedPath(Constants.LICENSE_CONTENT_URI, packageName + "/" + Integer.toString(productId));
		
		return getLicenseInfo(context, uri);
	}
	
	/**
	 * get data network
	 * @param context context
	 * @return data network
	 * @throws AMNotFoundException
	 */
	public static String getDataNetwork(Context context) throws AMNotFoundException {
		if (Constants.LOG_DEBUG) {
			SDKLog.d(TAG, "getDataNetwork()");
		}

		Cursor cursor = context.getContentResolver().query(Constants.DEVICE_DATA_NETWORK_CONTENT_URI, null, null, null, null);

		if (cursor == null) {
			throw new AMNotFoundException();
		}

		String dataNetwork = null;
		
		// Returns null when the provider gives no rows; only the first row is read.
		if (cursor.moveToFirst()) {
			int dataNetworkIndex = cursor.getColumnIndex(Constants.DEVICE_DATA_NETWORK);
			dataNetwork = cursor.getString(dataNetworkIndex);
		}
		
		cursor.close();

		return dataNetwork;
	}
}
