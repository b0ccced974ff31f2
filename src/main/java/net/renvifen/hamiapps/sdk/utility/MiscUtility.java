package net.renvifen.hamiapps.sdk.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import net.renvifen.hamiapps.sdk.Constants;
import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;

/**
 * miscellaneous utility
 */
public class MiscUtility {
	private static final String TAG = "MiscUtility";

	private MiscUtility() {
	}

	/**
	 * check that the AM is installed with at least the given version code
	 * @param context context
	 * @param minVersionCode minimum version code
	 * @throws AMNotFoundException AM is not installed
	 * @throws AMNeedUpdateException AM is older than the minimum version code
	 */
	public static void checkValidAM(Context context, int minVersionCode) throws AMNotFoundException, AMNeedUpdateException {
		int versionCode;
		try {
			versionCode = context.getPackageManager().getPackageInfo(Constants.AM_PACKAGE_NAME, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new AMNotFoundException();
		}

		if (versionCode < minVersionCode) {
			throw new AMNeedUpdateException();
		}
	}

	/**
	 * verify a DSA signature
	 * @param publicKey hex-encoded X.509 public key
	 * @param signature signature
	 * @param data signed data
	 * @return true - valid, false - invalid
	 */
	public static boolean verifyDSASignature(String publicKey, byte[] signature, byte[] data) {
		try {
			PublicKey key = KeyFactory.getInstance("DSA").generatePublic(new X509EncodedKeySpec(hexStringToByteArray(publicKey)));
			Signature verifier = Signature.getInstance("SHA1withDSA");
			verifier.initVerify(key);
			verifier.update(data);
			return verifier.verify(signature);
		} catch (Exception e) {
			if (Constants.LOG_ERROR) {
				SDKLog.e(TAG, e.toString());
			}
			return false;
		}
	}

	/**
	 * decode a hex string
	 * @param hex hex string
	 * @return bytes
	 */
	public static byte[] hexStringToByteArray(String hex) {
		int length = hex.length() / 2;
		byte[] bytes = new byte[length];

		for (int i = 0; i < length; i++) {
			bytes[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) + Character.digit(hex.charAt(2 * i + 1), 16));
		}

		return bytes;
	}

	public static int getSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDisplayHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * get the launch mode the activity is declared with
	 * @param activity activity
	 * @return launch mode
	 * @throws PackageManager.NameNotFoundException the activity is not declared
	 */
	public static int getLaunchMode(Activity activity) throws PackageManager.NameNotFoundException {
		return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode;
	}
}
