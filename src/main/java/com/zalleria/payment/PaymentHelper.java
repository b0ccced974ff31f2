/*
 * Static helpers for the payment screens: they probe this app's manifest and the installed
 * packages to see which payment channels can run, build dialogs whose OK buttons route to the
 * listeners in this package, and end the payment activity with a result intent. Control reaches
 * completePayment, finishPayment or cancelPayment from dialogs or callers; these read the shared
 * ActionState, AppSession and AppConfig singletons and write PaymentState.status and
 * PurchaseHelper.previousScreen. They leave through buildResultIntent with result codes 10, 11 and
 * 9. Methods that cast the context need an Activity. Signing request values, a byte-shift string
 * transform and decrypting a hex-encoded payload are also here.
 */
package com.zalleria.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.zalleria.dialog.BannerAdDialog;
import com.zalleria.dialog.TransactionDialog;
import com.zalleria.database.ProductDatabase;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;
import com.zalleria.net.HttpClient;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.model.AppEnvironment;
import com.zalleria.model.LicenseManager;
import com.zalleria.state.PaymentState;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class keeps no state of its own.
 */
public class PaymentHelper {

	// the setting that holds the address of Alipay's update check, read at run time
	public static final String ALIPAY_UPDATE_SETTING = "zalleria.alipay.update.url";

	// create a progress dialog
	public static ProgressDialog createLoadingDialog(Context context) {
		// Texts come from the device locale, so the title and message follow the user's language.
		Strings strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);

		ProgressDialog progress = new ProgressDialog(context);
		progress.setTitle(strings.progressTitle());
		progress.setMessage(strings.progressMessage());
		// Not cancelable, so the caller must dismiss it once loading ends.
		progress.setCancelable(false);

		return progress;
	}

	// create a progress dialog
	public static ProgressDialog createProgressDialog(Context context, String title, String message) {
		try {
			// Looper.prepare throws if the calling thread already has a Looper, as the main thread
			// does; that is caught and logged so the dialog can be built from either kind of
			// thread.
			Looper.prepare();
		}
		catch(Exception e) {
			Logger.log("Prepare Looper", e.getMessage());
		}

		ProgressDialog progress = new ProgressDialog(context);
		progress.setTitle(title);
		progress.setMessage(message);
		progress.setCancelable(false);

		return progress;
	}

	// read string out of a stream
	public static String readStream(InputStream stream) throws IOException {
		// Decodes with the platform default charset; every line gets a trailing newline, so any
		// line ending becomes \n, and an empty stream gives an empty string.
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

		StringBuilder builder = new StringBuilder();

		String line;

		while((line = reader.readLine()) != null) {        
			builder.append (line + "\n");
		}
		// Closing the reader also closes the caller's stream.
		reader.close();

		return builder.toString ();
	}


	/**
	 * Posts the request from buildUpdateRequest as the single form field requestData and parses
	 * the reply; a reply that is not a JSON object throws JSONException to the caller.
	 */
	public static JSONObject requestAlipayInfo(Context context) throws JSONException {
		HttpClient httpClient = new HttpClient();
		// Setting the system property replaces the address at run time; without it the built-in
		// default is used.
		String url = System.getProperty(ALIPAY_UPDATE_SETTING, "https://msp.alipay.com/x.htm");
		String method = "POST";
		HashMap<String, String> params = new HashMap<String, String>();

		JSONObject requestJSON = buildUpdateRequest(context);

		params.put("requestData", requestJSON.toString());

		String responseString = httpClient.request(url, method, params);

		Logger.log("response: ", responseString);

		JSONObject response = new JSONObject(responseString);

		return response;
	}


	// check if the Amazon Kiwi class can be loaded
	public static boolean isKiwiAvailable() {

		boolean available;

		try {
			// Any failure to load, not only a missing class, counts as unavailable.
			PaymentHelper.class.getClassLoader().loadClass("com.amazon.android.Kiwi");
			available = true;
		}
		catch(Exception e) {
			available = false;
		}

		return available;
	}


	// check for the Zong activity, the Zong service and the SMS permissions
	public static boolean hasZongEngine(Context context) {

		// Each check runs only if the one before passed: the activity must be declared in this
		// app's own manifest, then the service, then both SMS checks.
		boolean hasZongUI = false;
		boolean hasZongService = false;
		boolean hasAllPermissions = false;
		boolean hasSmsPermission = false;

		try {

			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			// The activities array is null when the manifest declares none; the loop then throws,
			// and the catch leaves the result false.
			ActivityInfo[] activities = packageInfo.activities;

			for(ActivityInfo activity : activities) {

				if(activity.name.equals("com.telnerix.android.engine.ui.ZongUI")) {
					hasZongUI = true;
				}
			}

			if(hasZongUI) {

				packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
				ServiceInfo[] services = packageInfo.services;

				for(ServiceInfo service : services) {

					if(service.name.equals("com.telnerix.android.engine.process.ZongServiceProcess")) {
						hasZongService = true;
					}
				}

			}

			if(hasZongUI && hasZongService) {
				hasAllPermissions = true;
			}

			if(hasAllPermissions) {
				hasSmsPermission = hasAllSmsPermissions(context) && hasSmsPermission(context);
			}
		}
		catch(Exception e) {

			Logger.log("Error in hazong", e.getMessage());

		}

		// True only when the activity, the service and both SMS permission checks all pass.
		return hasAllPermissions && hasSmsPermission;
	}



	// check for the Amazon in-app purchasing receiver
	public static boolean hasAmazonReceiver(Context context) {

		try {

			// Returns true at the first matching receiver; no receivers, no match or a failed
			// lookup gives false.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
			ActivityInfo[] receivers = packageInfo.receivers;

			for(ActivityInfo receiver : receivers) {
				if(receiver.name.equals("com.amazon.inapp.purchasing.ResponseReceiver")) {
					return true;
				}
			}
		}
		catch (Exception e) {
			return false;
		}

		return false;
	}

	// check for the activity and both meta data entries
	public static boolean hasMetaDataConfig(Context context) {

		boolean hasConfig = false;

		try {

			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			ActivityInfo[] activities = packageInfo.activities;

			for(ActivityInfo activity : activities) {

				// The expected activity name is the output of shiftForward on a fixed literal, so
				// changing the name means changing that literal.
				if(activity.name.equals(shiftForward("hsp0vn`jfo)m]c%fVm`W_d\u001d>NeXOW\\Z'HXLXJTX"))) {
					hasConfig = true;
				}
			}

			if(hasConfig) {

				// metaData is null when the app declares no meta-data, which ends in the catch and
				// returns false; both shifted keys must be present for true.
				ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

				if(ai.metaData.get(shiftForward("zrdnjs^qekkc]")) != null && ai.metaData.get(shiftForward("zrdnjs^ro]imZ[k_db^Wj")) != null) {
					hasConfig = true;
				}
				else {
					hasConfig = false;
				}
			}

		}
		catch(Exception e) {
			return false;
		}

		return hasConfig;
	}

	public static boolean hasMarketBilling(Context context) {

		// Three stages, each run only when the one before passed: the billing permission granted
		// to this package, then the billing service, then the billing receiver; an exception
		// leaves a later flag false, so the result is false.
		boolean hasPermission = false;
		boolean hasServiceProvider = false;
		boolean hasReceiverProvider = false;

		try {

			// get google billing permission
			if (context.getPackageManager().checkPermission("com.android.vending.BILLING", context.getPackageName()) == PackageManager.PERMISSION_GRANTED)
			{
				hasPermission = true;
			}

			if(hasPermission) {

				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
				ServiceInfo[] services = packageInfo.services;

				for(ServiceInfo service : services) {
					if(service.name.equals("com.zalleria.market_billing.BillingService")) {
						hasServiceProvider = true;
					}
				}
			}

			if(hasServiceProvider) {

				PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
				ActivityInfo[] receivers = packageInfo.receivers;

				for(ActivityInfo receiver : receivers) {
					if(receiver.name.equals("com.zalleria.market_billing.BillingReceiver")) {
						hasReceiverProvider = true;
					}
				}
			}
		}
		catch (Exception e) {
			Logger.log("Get Billing Permission Status Failed", e.getMessage() + " ");
		}

		return hasPermission && hasServiceProvider && hasReceiverProvider;
	}


	// check if Alipay is installed
	public static boolean isAlipayInstalled(Context context) {
		// Scans every installed package and returns true on the first case-insensitive name match.
		List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);

		for (PackageInfo packageInfo : list) {
			if (packageInfo.packageName.equalsIgnoreCase("com.alipay.android.app")) {
				return true;
			}
		}
		return false;
	}


	private static JSONObject buildUpdateRequest(Context context) throws JSONException {

		// Builds {action: update, data: {platform, partner, version}}; version starts at a fixed
		// value.
		JSONObject requestJSON = new JSONObject();

		requestJSON.put("action", "update");

		JSONObject dataJSON = new JSONObject();

		dataJSON.put("platform", "android");
		dataJSON.put("partner", "");
		dataJSON.put("version", "1.0.0");

		List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);

		for (PackageInfo packageInfo : list) {
			if (packageInfo.packageName.equalsIgnoreCase("com.alipay.android.app")) {
				// The fixed version is replaced by the versionName of the first matching installed
				// package; a null versionName removes the key, since JSONObject.put with null
				// drops the mapping.
				dataJSON.put("version", packageInfo.versionName);
				break;
			}
		}

		requestJSON.put("data", dataJSON);

		return requestJSON;
	}

	// check if we have the sms permissions on the phone
	private static boolean hasAllSmsPermissions(Context context) {

		try {
			int finePermission = context.getPackageManager().checkPermission("android.permission.READ_SMS", context.getPackageName());
			int coursePermission = context.getPackageManager().checkPermission("android.permission.WRITE_SMS", context.getPackageName());
			int receivePermission = context.getPackageManager().checkPermission("android.permission.RECEIVE_SMS", context.getPackageName());

			// The chained equalities hold only when RECEIVE_SMS is granted, WRITE_SMS equals it
			// and READ_SMS equals WRITE_SMS, so all three must be granted; any other mix returns
			// false.
			if( (finePermission == coursePermission) && (receivePermission == PackageManager.PERMISSION_GRANTED) && (receivePermission == coursePermission) ) {
				return true;
			}

		}
		catch (Exception e) {
			Logger.log("Get Billing Permission Status Failed", e.getMessage() + " ");
		}

		return false;
	}


	// check if the app may send SMS
	public static boolean hasSmsPermission(Context context) {
		try
		{
			if (context.getPackageManager().checkPermission(
					"android.permission.SEND_SMS", context.getPackageName()) == PackageManager.PERMISSION_GRANTED)
			{
				return true;
			}
		}
		catch (Exception e)
		{
			Logger.log("Get Billing Permission Status Failed", e.getMessage() + " ");
		}
		return false;
	}

	public static boolean hasPayPalActivity(Context context){

		// The initial true is replaced before the scan; a failed lookup or a null activity list
		// lands in the catch, so only a found activity gives true.
		boolean hasPaypal = true;

		try {

			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			ActivityInfo[] activities = packageInfo.activities;

			hasPaypal = false;

			for(ActivityInfo activity : activities) {
				if(activity.name.equals("com.paypal.android.MEP.PayPalActivity")) {
					hasPaypal = true;
					break;
				}
			}
		}
		catch (Exception e) {
			hasPaypal = false;
		}

		return hasPaypal;
	}

	public static boolean isSamsungAppsInstalled(Context context) {

		// Same full scan as isAlipayInstalled, for another fixed package name.
		List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);

		for (PackageInfo packageInfo : list) {
			if (packageInfo.packageName.equalsIgnoreCase("com.sec.android.app.samsungapps")) {
				return true;
			}
		}

		return false;
	}

	public static String getCarrierName(Context context) {

		TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

		return manager.getNetworkOperatorName();
	}

	// display messages
	public static void showDismissableDialog(Context context, String message) {

		Strings strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);

		try {
			AlertDialog dialog = new AlertDialog.Builder(context).create();
			dialog.setMessage(message);
			// Not cancelable, so only the OK button closes it; the button's listener decides what
			// happens next, here only a dismiss.
			dialog.setCancelable(false);
			dialog.setButton(strings.okButtonText(),
					new DismissListener()); 
			dialog.show();
		}
		catch(Exception e) {
			// Showing fails when the context's window is gone; the error is only logged and no
			// dialog appears.
			Logger.log("Error in show result register", e.getMessage());
		}
	}

	private static void showFinishDialog(Context context, String message) {

		Strings strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);

		try {
			AlertDialog dialog = new AlertDialog.Builder(context).create();
			dialog.setMessage(message);
			dialog.setCancelable(false);
			dialog.setButton(strings.okButtonText(),
					new FinishResultListener(context));
			dialog.show();
		}
		catch(Exception e) {
			Logger.log("Error in show result register", e.getMessage());
		}
	}

	public static void showErrorForCode(Context context, String code, String message) {

		Strings strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);

		Logger.log("Error Code", code);
		Logger.log("Error Message", message);

		try {

			// Codes are compared as strings: each known code shows its localized message in a
			// dialog that ends the activity with result 9 on OK, an unknown code shows the
			// caller's message, and 201 shows nothing.
			if(code.equals(ErrorCodes.GENERAL)) {
				PaymentHelper.showFinishDialog(context, strings.generalErrorMessage());
			}
			else if(code.equals("100")) {
				PaymentHelper.showFinishDialog(context, strings.error100Message());
			}
			else if(code.equals("101")) {
				PaymentHelper.showFinishDialog(context, strings.error101Message());
			}
			else if(code.equals("103")) {

				new ProductDatabase();

				// Code 103 picks its wording by environment: a stored value equal to SANDBOX,
				// ignoring case and surrounding spaces, gets the sandbox message.
				String environment = ProductDatabase.getEnvironment(context).trim();

				if(environment.equalsIgnoreCase(AppEnvironment.SANDBOX.name())) {
					PaymentHelper.showFinishDialog(context, strings.error103SandboxMessage());
				}
				else {
					PaymentHelper.showFinishDialog(context, strings.error103Message());
				}
			}
			else if(code.equals("104")) {
				PaymentHelper.showFinishDialog(context, strings.error104Message());
			}
			else if(code.equals("105")) {
				PaymentHelper.showFinishDialog(context, strings.error105Message());
			}
			else if(code.equals("106")) {
				PaymentHelper.showFinishDialog(context, strings.error106Message());
			}
			else if(code.equals("107")) {
				PaymentHelper.showFinishDialog(context, strings.error107Message());
			}
			else if(code.equals("108")) {
				PaymentHelper.showFinishDialog(context, strings.error108Message());
			}
			else if(code.equals("109")) {
				PaymentHelper.showFinishDialog(context, strings.error109Message());
			}
			else if(code.equals("110")) {
				PaymentHelper.showFinishDialog(context, strings.error110Message());
			}
			else if(code.equals("111")) {
				PaymentHelper.showFinishDialog(context, strings.error111Message());
			}
			else if(code.equals("113")) {
				PaymentHelper.showFinishDialog(context, strings.error113Message());
			}

			else if(code.equals("114")){
				PaymentHelper.showFinishDialog(context, strings.error114Message());
			}
			else if(code.equals("150")) {
				PaymentHelper.showFinishDialog(context, strings.error150Message());
			}
			else if(code.equals("200")) {
				PaymentHelper.showFinishDialog(context, strings.error200Message());
			}
			else if(code.equals("201")) {
				// code 201 shows no dialog
			}

			else if(code.equals("203")) {
				PaymentHelper.showFinishDialog(context, strings.error203Message());
			}
			else if(code.equals("700")) {
				PaymentHelper.showFinishDialog(context, strings.error700Message());
			}

			else if(code.equals("600")) {
				PaymentHelper.showFinishDialog(context, strings.error600Message());
			}
			else if(code.equals("800")) {
				PaymentHelper.showFinishDialog(context, strings.error800Message());
			}
			else {
				PaymentHelper.showFinishDialog(context, message);
			}
		}

		catch (Exception e) {
			// A null code throws at the first equals inside the try and ends here, so no dialog is
			// shown.
			Logger.log("Error in Show Error Dialog", e.getMessage());
		}
	}

	public static void showCloseDialog(Context context, String message) {

		Strings strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);

		try {
			AlertDialog dialog = new AlertDialog.Builder(context).create();
			dialog.setMessage(message);
			dialog.setCancelable(false);
			dialog.setButton(strings.okButtonText(),
					new CloseListener(context)); 
			dialog.show();
		}
		catch(Exception e) {
			Logger.log("Error in show result register", e.getMessage());
		}
	}

	public static void showFailureDialog(Context context, String message) {

		Strings strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);

		try {
			AlertDialog dialog = new AlertDialog.Builder(context).create();
			dialog.setMessage(message);
			dialog.setCancelable(false);
			dialog.setButton(strings.okButtonText(), 
					new ProductResultListener(context)); 
			dialog.show();
		}
		catch(Exception e) {
			Logger.log("Error in show result register", e.getMessage());
		}
	}

	public static void showMessageDialog(Context context, String message) {

		Strings strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);

		try {
			AlertDialog dialog = new AlertDialog.Builder(context).create();
			dialog.setMessage(message);
			dialog.setCancelable(false);
			dialog.setButton(strings.okButtonText(), 
					new RetryListener(context)); 
			dialog.show();
		}
		catch(Exception e) {
			Logger.log("Error in show result register", e.getMessage());
		}
	}

	public static String generateSign(HashMap params) {

		String toEncrypt = "";
		String hash = "";

		// Keys must be Strings for this array copy; sorting fixes the order, so the same map
		// yields the same string whatever the HashMap's iteration order.
		String[] paramKeys = (String[]) params.keySet().toArray(new String[params.size()]);

		Arrays.sort(paramKeys);

		for(int i = 0; i < paramKeys.length; i++ ) {
			// Values are joined with no separator in sorted key order: {b=2, a=1} gives 12; a null
			// value adds the text null, and an empty map leaves only the key to hash.
			toEncrypt = toEncrypt + (String) params.get(paramKeys[i]);
		}

		String valuesToLog = toEncrypt;

		// append the key from the app config
		toEncrypt = toEncrypt + AppConfig.getInstance().signKey;

		try {
			// the appended key is left out of the log
			Logger.log("String to hash", valuesToLog);
			// On any hashing failure the method returns an empty string instead of throwing.
			hash = ProductDatabase.sha1Hex(toEncrypt);
		}
		catch(Exception e) {

			Logger.log("Error in generate Sign", e.getMessage());

			hash = "";
		}

		return hash;
	}


	public static void loadPaymentMethods(Context context, JSONObject jsonObj) {

		try {

			JSONArray jArray;

			// Expects payment_methods holding primary and secondary arrays; each goes through
			// PaymentFilterHolder.filter.buildPaymentList and the result is stored in AppSession.
			JSONObject paymentMethodsJSON = jsonObj.getJSONObject("payment_methods");

			ArrayList paymentMethods = PaymentFilterHolder.filter.buildPaymentList(context, paymentMethodsJSON.getJSONArray("primary"));
			AppSession.getInstance().setPrimaryPaymentMethods(paymentMethods);


			// Primary is stored before secondary is read, so a missing secondary array keeps the
			// new primary list beside the old secondary one, and the exception is only logged.
			jArray = paymentMethodsJSON.getJSONArray("secondary");

			ArrayList secondaryMethods = PaymentFilterHolder.filter.buildPaymentList(context, jArray);

			AppSession.getInstance().setSecondaryPaymentMethods(secondaryMethods);


			if(paymentMethods == null || paymentMethods.isEmpty()) {
				final ArrayList primaryArray = new ArrayList();
				final ArrayList secondaryArray = new ArrayList();


			}
		}
		catch(Exception e) {
			Logger.log("Exception happened in getPaymentMethod", e.getMessage());
		}
	}


	public static void handleUserCheck(Context context, Dialog dialog) {

		LicenseManager licenseManager = LicenseManager.getInstance();
		AppSession appSession = AppSession.getInstance();

		Logger.log("User ID", licenseManager.getUserId());

		new ProductDatabase();

		ProductDatabase.getEnvironment(context).trim();

		if(licenseManager.getUserId().equalsIgnoreCase("")) {

			// the product type is compared here, but the result is not used
			appSession.getProductType().equals("CONSUMABLE");
		}

		// Always ends in completePayment, so the context must be an Activity.
		completePayment((Activity) context, dialog);

	}

	public static void finishPayment(Activity context, Dialog dialog) {

		if(ActionState.getInstance().isFinishEnabled()) {

			// The action is cleared before buildResultIntent reads it, so the ProductType it
			// writes is looked up from an empty action.
			ActionState.getInstance().setAction("");

			Intent result = buildResultIntent(context);

			((Activity) context).setResult(11, result);
			// Result code 11 marks this path; status goes back to 0 before the activity finishes.
			PaymentState.status = 0;

			// dismiss the previous dialog
			if(dialog != null) {
				dialog.dismiss();
			}

			((Activity) context).finish();
		}
		else {
			// show the transaction dialog instead of leaving
			TransactionDialog monetizeReviewDialog = new TransactionDialog(context);
			monetizeReviewDialog.show();

			// dismiss the previous dialog
			if(dialog != null) {
				dialog.dismiss();
			}
		}

		// Runs on both branches, resetting the previous-screen marker.
		PurchaseHelper.previousScreen = "";
	}

	public static void completePayment(Activity context, Dialog dialog) {

		// Shared state is reset before anything is shown: previousScreen cleared and status set to
		// 0, on every branch.
		PurchaseHelper.previousScreen = "";

		Strings strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);

		PaymentState.status = 0;

		AppSession session = AppSession.getInstance();

		// The toast joins the localized completion text and the transaction ID with one space.
		Toast.makeText(
				context,
				strings.paymentCompletedText() + " " + session.getTransactionId(),
				Toast.LENGTH_LONG
				).show();

		if(ActionState.getInstance().isFinishEnabled()) {

			// With banner ads on, no result is set and the activity is not finished here; the
			// non-cancelable BannerAdDialog is shown instead.
			if(AppConfig.getInstance().showBannerAd) {

				// Display the banner ad
				BannerAdDialog ads = new BannerAdDialog(context);
				ads.setCancelable(false);

				ads.show();
			}
			else {
				Intent result = buildResultIntent(context);

				((Activity) context).setResult(10, result);
				Logger.logInt("Setting Result Code", 10);

				// dismiss the previous dialog
				if(dialog != null) {
					dialog.dismiss();
				}

				((Activity) context).finish();
			}

			// dismiss the previous dialog
			if(dialog != null) {
				dialog.dismiss();
			}
		}
		else {
			// show the transaction dialog instead of leaving
			TransactionDialog monetizeReviewDialog = new TransactionDialog(context);
			monetizeReviewDialog.show();

			// dismiss the previous dialog
			if(dialog != null) {
				dialog.dismiss();
			}
		}
	}

	public static void cancelPayment(Activity context, Dialog dialog) {

		if(ActionState.getInstance().isFinishEnabled()) {

			// Result code 9 with the usual intent; the action is not cleared first, so ProductType
			// follows the current action.
			Intent result = buildResultIntent(context);
			PaymentState.status = 0;

			((Activity) context).setResult(9, result);

			((Activity) context).finish();
		}
		else {
			// show the transaction dialog instead of leaving
			TransactionDialog monetizeReviewDialog = new TransactionDialog(context);
			monetizeReviewDialog.show();
		}
	}

	public static Intent buildResultIntent(Context context) {

		Strings strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);

		String productType = "";

		// set the credentials
		Intent resultIntent = new Intent();

		// Add the application product ID
		resultIntent.putExtra("ProductID", AppSession.getInstance().getProductId());

		// Add the transaction ID
		resultIntent.putExtra("TransactionID", AppSession.getInstance().getTransactionId());

		// Add the product type..		
		productType = ActionState.getInstance().getAction();

		// Maps the current action to a fixed English ProductType by comparing it with the
		// localized labels, so the action must match the same locale's Strings; no match gives an
		// empty ProductType.
		if(productType.equals(strings.molLabel())) {
			resultIntent.putExtra("ProductType", "Pay by MOLPoints");
		}
		else if(productType.equals(strings.cherryCreditsLabel())) {
			resultIntent.putExtra("ProductType", "Pay by Cherry Credits");
		}
		else if(productType.equals(strings.voucherLabel())) {
			resultIntent.putExtra("ProductType", "Pay by Virtual Credit");
		}
		else if(productType.equals(strings.zongLabel())) {
			resultIntent.putExtra("ProductType", "Pay by Phone Bill");
		}
		else if(productType.equals(strings.paypalLabel())) {
			resultIntent.putExtra("ProductType", "Pay by PayPal");
		}
		else if(productType.equals(strings.smsAction())) {
			resultIntent.putExtra("ProductType", "Pay by My Phone Bill");
		}
		else if(productType.equals(strings.marketLabel())) {
			resultIntent.putExtra("ProductType", "Pay by Google Market");
		}
		else if(productType.equals(strings.amazonLabel())) {
			resultIntent.putExtra("ProductType", "Pay by Amazon");
		}
		else if(productType.equals(strings.samsungLabel())) {
			resultIntent.putExtra("ProductType", "Pay by Plasma");
		}
		else if(productType.equals(strings.hamiLabel())) {
			resultIntent.putExtra("ProductType", "Pay by Hami");
		}
		else if(productType.equals(strings.taiwanMobileLabel())) {
			resultIntent.putExtra("ProductType", "Pay by Taiwan Mobile");
		}
		else if(productType.equals(strings.unalisLabel())) {
			resultIntent.putExtra("ProductType", "Pay by Unalis");
		}

		else {
			resultIntent.putExtra("ProductType", "");
		}

		return resultIntent;

	}

	public static float getDensityScale(Context context) {
		float scale = 0;

		// Scales relative to a density of 1.5: density 3.0 gives 2.0, and 1.0 gives about 0.67.
		scale = (float) (getDisplayDensity(context) / 1.5);

		return scale;
	}

	public static float getDisplayDensity(Context context) {

		DisplayMetrics metrics = new DisplayMetrics();

		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

		return metrics.density;
	}

	public static Drawable loadDrawable(Context context, String fileName) {
		// Looks the file up through the class loader of the context's class; a missing file gives
		// a null stream, which the close step below skips.
		final InputStream stream = context.getClass().getClassLoader().getResourceAsStream(fileName);

		Drawable image = Drawable.createFromStream(stream, fileName);

		try {
			if(stream != null) {
				stream.close();
			}
		}
		catch(IOException e) {
			Logger.log("Error in closing stream", e.getMessage());
		}

		return image;
	}

	public static String encodeLookup(String key) {
		// Public wrapper over shiftForward; decodeLookup undoes it as long as the shifted bytes
		// stay in the ASCII range.
		String displayName = PaymentHelper.shiftForward(key);

		return displayName;
	}

	public static String decodeLookup(String key) {
		String displayName = PaymentHelper.shiftBack(key);

		return displayName;
	}

	/**
	 * Adds offset minus 5 to each byte of the default-charset encoding, wrapping within a byte: AB
	 * becomes <> since A drops by 5 and B by 4, and bytes past index 5 move up.
	 */
	private static String shiftForward(String source) {
		byte[] key = source.getBytes();
		int counter = 0;

		for (int offset = 0; offset < key.length; offset++) {
			counter = offset - 5;

			key[offset] += counter;
		}

		StringBuffer buff = new StringBuffer(new String(key));

		return new String(buff.toString());
	}

	/**
	 * Byte-level reverse of shiftForward: subtracts offset minus 5, so <> becomes AB again.
	 */
	private static String shiftBack(String source) {

		byte[] key = source.getBytes();
		int counter = 0;

		for (int offset = 0; offset < key.length; offset++) {
			counter = offset - 5;

			key[offset] -= counter;
		}

		return new String(key);
	}

	/**
	 * Digests the input's default-charset bytes with the algorithm named by the shifted literal
	 * and writes each byte as two lowercase hex digits: adding 0x100 forces three digits that
	 * substring(1) trims, so 0x0a gives 0a and -1 gives ff.
	 */
	private static String hashToHex(String input) throws NoSuchAlgorithmException {

		MessageDigest messageDigest = MessageDigest.getInstance(shiftBack("H@2"));
		messageDigest.update(input.getBytes());

		byte[] digest = messageDigest.digest();

		StringBuffer hexString = new StringBuffer();

		for (int i = 0; i < digest.length; i++) {
			hexString.append(Integer.toString(
					( digest[i] & 0xff ) + 0x100, 16).substring(1)
					);
		}

		return hexString.toString();
	}

	public static String decryptAes(String encryptedData, String initVector, String key) {

		String response = null;

		try {

			// The key string is hashed to hex and that hex text's bytes form the key, so the key
			// length is twice the digest length; the IV is the raw bytes of initVector.
			SecretKeySpec sKeySpec = new SecretKeySpec(hashToHex(key).getBytes(), shiftBack("<AP"));
			IvParameterSpec iv = new IvParameterSpec(initVector.getBytes());

			Cipher cipher = Cipher.getInstance(shiftBack("<AP-BFC:2RtVhlmsys"));
			cipher.init(Cipher.DECRYPT_MODE, sKeySpec, iv);

			byte[] originalByte = cipher.doFinal(HexUtils.decode(encryptedData));
			// The plaintext is read as UTF-8.
			response = new String(originalByte, "UTF8");
		}

		catch (Exception e) {
			// Any failure, such as a wrong key or IV length or bad padding, is logged and null is
			// returned.
			Log.e("Problem decrypting the data", e.getMessage());
		}

		return response;
	}
}
