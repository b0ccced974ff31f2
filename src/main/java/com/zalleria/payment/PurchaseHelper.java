package com.zalleria.payment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalleria.api.DataHelper;
import com.zalleria.config.AppPreferences;
import com.zalleria.database.ProductDatabase;
import com.zalleria.dialog.PaymentDialog;
import com.zalleria.dialog.PurchaseDialog;
import com.zalleria.dialog.SelectionDialog;
import com.zalleria.dialog.StartupDialog;
import com.zalleria.dialog.WebPageDialog;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.model.AppEnvironment;
import com.zalleria.model.LicenseManager;
import com.zalleria.model.PaymentMethod;
import com.zalleria.model.PaymentPrice;
import com.zalleria.net.HttpClient;
import com.zalleria.state.PaymentState;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

// Client of the ZalleRia backend: every call is a signed form POST to <backend>/<action> answered with JSON
public final class PurchaseHelper {

	// the setting that holds the backend's address, read at run time
	public static final String SERVER_SETTING = "zalleria.backend.url";

	public static String previousScreen = "";
	public static boolean accountLocked = false;

	private final Context context;
	private String errorCode = "";
	private String errorMessage = "";

	public PurchaseHelper(Context context) {
		this.context = context;
	}

	public static void resetState() {
		previousScreen = "";
		accountLocked = false;
		PaymentState.attemptCount = 0;
	}

	public static String getServerUrl() {
		return System.getProperty(SERVER_SETTING, "");
	}

	public final String getErrorCode() {
		return errorCode;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	private static Strings strings(Context context) {
		return SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);
	}

	// the login screen
	public static void showInfoDialog(Context context) {
		new PurchaseDialog(context).show();
	}

	public final void showPaymentOptions(Context context) {
		new PaymentDialog(context).show();
	}

	// registers the device silently, then returns to the previous screen
	public final void showPurchaseDialog(Context context) {
		new StartupDialog(context).show();
	}

	// back from the terms returns to the payment options when keepOpen, else to the login screen
	public final void showTermsOfUse(Context context, boolean keepOpen) {
		new WebPageDialog(context, keepOpen, getServerUrl() + "/terms_of_service").show();
	}

	public final void handlePreviousScreen(Context context) {
		if (previousScreen.equals("screen_purchase")) {
			showPaymentOptions(context);
		}
	}

	// the user left a payment screen: the payment options are offered again
	public final void handleCancel(Context context) {
		showPaymentOptions(context);
	}

	public final boolean isAvailable() {
		return isNetworkAvailable(context);
	}

	public final boolean isNetworkAvailable(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

		if (info != null && info.isConnected()) {
			return true;
		}
		errorCode = ErrorCodes.GENERAL;
		errorMessage = strings(context).generalErrorMessage();
		return false;
	}

	// sends the request and returns the answer, or null with the error code and message set
	private JSONObject post(Context context, String action, HashMap params) {

		AppConfig config = AppConfig.getInstance();
		AppSession session = AppSession.getInstance();

		params.put("app_id", config.appId);
		params.put("soft_id", config.softId);
		params.put("user_id", LicenseManager.getInstance().getUserId());
		params.put("environment", ProductDatabase.getEnvironment(context).trim());
		params.put("product_id", session.getProductId());
		params.put("product_type", session.getProductType());
		params.put("duration", session.getSubscriptionHours());

		config.signKey = config.apiKey;
		params.put("sign", PaymentHelper.generateSign(params));

		errorCode = "";
		errorMessage = "";

		String server = getServerUrl();
		String response = server.equals("") ? "" : new HttpClient().request(server + "/" + action, "POST", params);

		Logger.log("Response " + action, response);

		try {
			JSONObject json = new JSONObject(response);

			// an encrypted answer carries its JSON in "data" (hex) with the initial vector "iv"
			if (json.has("data")) {
				json = new JSONObject(PaymentHelper.decryptAes(json.getString("data"), json.getString("iv"), config.apiKey));
			}
			if (json.optString("status").equals("OK")) {
				return json;
			}
			errorCode = json.optString("code");
			errorMessage = json.optString("message");
		}
		catch(Exception e) {
			errorCode = ErrorCodes.GENERAL;
			errorMessage = strings(context).generalErrorMessage();
		}

		return null;
	}

	private JSONObject requestPayment(Context context, PaymentMethod method) {
		HashMap params = new HashMap();
		params.put("method", method.name());

		return post(context, "payment_request", params);
	}

	// asks the backend whether the payment arrived; a confirmed payment is stored with the code the SDK computes
	private boolean confirmPayment(Context context, PaymentMethod method, String reference, HashMap params) {
		params.put("method", method.name());
		params.put("reference", reference);
		params.put("transaction_id", AppSession.getInstance().getTransactionId());

		JSONObject response = post(context, "payment_status", params);

		if (response == null) {
			return false;
		}
		if (!response.optBoolean("paid")) {
			errorMessage = strings(context).paymentFailedMessage();
			return false;
		}

		AppSession session = AppSession.getInstance();
		String productId = session.getProductId();

		session.setTransactionId(response.optString("transaction_id"));
		// a paid product belongs to the account the payment opened, if the device had none
		LicenseManager user = LicenseManager.getInstance();
		user.setUserId(response.optString("user_id", user.getUserId()));
		user.saveUser(context);
		String code = DataHelper.toSha1Hex(productId + new ProductDatabase().getSoftId(context) + AppConfig.getInstance().apiKey);
		new ProductDatabase().updateProductData(context, productId, response.optString("expiry_date"), code);

		return true;
	}

	private boolean confirmPayment(Context context, PaymentMethod method) {
		return confirmPayment(context, method, "", new HashMap());
	}

	// app settings and, for the current product, its payment methods and prices
	public final boolean checkLicense(Context context) {

		new DataHelper().createProductsTable(context);

		HashMap params = new HashMap();
		params.put("package", context.getPackageName());

		JSONObject response = post(context, "validate_app", params);

		if (response == null) {
			return false;
		}

		ProductDatabase.setEnvironment(context, response.optString("environment", ProductDatabase.getEnvironment(context)));

		AppConfig config = AppConfig.getInstance();
		config.appName = response.optString("app_name", config.appName);
		config.appKey = response.optString("app_key", config.appKey);
		config.clientId = response.optString("client_id", config.clientId);
		config.paymentMode = response.optString("payment_mode", config.paymentMode);
		config.payPalRecipient = response.optString("paypal_recipient", config.payPalRecipient);
		config.googlePublicKey = response.optString("google_public_key", config.googlePublicKey);
		config.googleCheckout = response.optBoolean("google_checkout", config.googleCheckout);
		config.googlePlayReady = response.optBoolean("google_play_ready", config.googlePlayReady);
		config.marketAllowed = response.optBoolean("market_allowed", config.marketAllowed);
		config.adsEnabled = response.optBoolean("ads_enabled", config.adsEnabled);
		config.showBannerAd = response.optBoolean("show_banner_ad", config.showBannerAd);

		if (!response.optString("apk_url").equals("")) {
			config.apkUrl = response.optString("apk_url");
			ActionState.getInstance().setAction("new_version_available");
		}

		LicenseManager user = LicenseManager.getInstance();
		user.setUserId(response.optString("user_id", user.getUserId()));
		user.saveUser(context);

		if (response.has("payment_methods")) {
			AppSession session = AppSession.getInstance();
			session.setProductName(response.optString("product_name"));
			session.setPrice(response.optInt("price_vc"));
			session.setCurrency(response.optString("currency"));
			session.setSubscriptionHours(response.optString("duration"));

			PaymentHelper.loadPaymentMethods(context, response);

			HashMap prices = new HashMap();
			JSONObject pricesJSON = response.optJSONObject("prices");
			Iterator names = pricesJSON.keys();

			while (names.hasNext()) {
				String name = (String) names.next();
				JSONObject price = pricesJSON.optJSONObject(name);

				PaymentPrice paymentPrice = new PaymentPrice();
				paymentPrice.amount = price.optDouble("amount");
				paymentPrice.prefix = price.optString("prefix");
				paymentPrice.suffix = price.optString("suffix");
				prices.put(name, paymentPrice);
			}
			session.setPrices(prices);
		}

		return true;
	}

	public final boolean canDeletePurchase(Context context) {
		return ProductDatabase.getEnvironment(context).trim().equalsIgnoreCase(AppEnvironment.SANDBOX.name());
	}

	public final void deletePurchase(Context context) {
		new SelectionDialog(context).show();
	}

	// deletes the purchases of the comma separated products on the backend and on this device
	public final boolean deleteProducts(Context context, String productIds) {
		HashMap params = new HashMap();
		params.put("product_ids", productIds);

		if (post(context, "delete_purchases", params) == null) {
			return false;
		}

		ProductDatabase database = new ProductDatabase();
		for (String productId : productIds.split(",")) {
			database.updateProductData(context, productId.trim(), "", "");
		}
		return true;
	}

	public final Boolean registerUser(String password, Context context) {
		LicenseManager user = LicenseManager.getInstance();

		HashMap params = new HashMap();
		params.put("email", user.email);
		params.put("password", password);

		JSONObject response = post(context, "register_user", params);

		if (response == null) {
			return false;
		}

		user.setUserId(response.optString("user_id"));
		user.license = response.optString("license");
		user.licenseKey = response.optString("license_key");
		user.token = response.optString("token");
		user.balance = response.optString("balance");
		user.userName = response.optString("user_name");
		user.accountName = response.optString("account_name");
		user.saveUser(context);
		return true;
	}

	public final String getTransactionListingUrl(Context context) {
		JSONObject response = post(context, "transaction_listing", new HashMap());

		return response == null ? "" : response.optString("url");
	}

	// parental control: PIN and recovery e-mail in LicenseManager, the monthly limit in AppPreferences
	public final boolean getParentalControl(Context context) {
		JSONObject response = post(context, "parental_control", new HashMap());

		if (response == null) {
			return false;
		}

		AppPreferences preferences = AppPreferences.getInstance();
		preferences.setLoggedIn(response.optBoolean("enabled"));
		preferences.limit = response.optString("limit");
		LicenseManager.getInstance().email = response.optString("email");
		return true;
	}

	public final Boolean updateParentalControl(Context context) {
		LicenseManager user = LicenseManager.getInstance();

		HashMap params = new HashMap();
		params.put("current_pin", PaymentDialogs.getInstance().currentPin);
		params.put("pin", user.pin);
		params.put("email", user.email);
		params.put("limit", AppPreferences.getInstance().limit);

		return post(context, "update_parental_control", params) != null;
	}

	public final Boolean deleteParentalControl(Context context, String pin) {
		HashMap params = new HashMap();
		params.put("pin", pin);

		return post(context, "delete_parental_control", params) != null;
	}

	// resets the PIN; the backend sends the new one to the recovery e-mail it returns
	public final boolean resetPin(Context context) {
		JSONObject response = post(context, "reset_pin", new HashMap());

		if (response == null) {
			return false;
		}
		LicenseManager.getInstance().email = response.optString("email");
		return true;
	}

	public final Boolean startGoogleCheckout(Context context) {
		JSONObject response = requestPayment(context, PaymentMethod.GOOGLE_MARKET);

		if (response == null) {
			return false;
		}
		AppSession.getInstance().setGoogleProductId(response.optString("google_product_id"));
		return true;
	}

	public final Boolean checkPurchaseStatus(Context context) {
		return confirmPayment(context, PaymentMethod.GOOGLE_MARKET);
	}

	public final boolean requestZongPayment(Context context) {
		JSONObject response = requestPayment(context, PaymentMethod.ZONG);

		if (response == null) {
			return false;
		}
		AppSession.getInstance().setPurchaseUrl(response.optString("purchase_url"));
		AppSession.getInstance().setTransactionRef(response.optString("transaction_ref"));
		return true;
	}

	public final boolean isPaymentConfirmed(Context context) {
		return confirmPayment(context, PaymentMethod.ZONG, AppSession.getInstance().getTransactionRef(), new HashMap());
	}

	public final boolean requestSmsPayment(Context context) {
		JSONObject response = requestPayment(context, PaymentMethod.MACROKIOSK);

		if (response == null) {
			return false;
		}
		AppSession.getInstance().setSmsNumber(response.optString("short_code"));
		AppSession.getInstance().setSmsText(response.optString("keyword"));
		return true;
	}

	public final boolean queryPaymentStatus(Context context) {
		return confirmPayment(context, PaymentMethod.MACROKIOSK);
	}

	public final String requestMolPayment(Context context) {
		JSONObject response = requestPayment(context, PaymentMethod.MOL);

		return response == null ? null : response.optString("url");
	}

	public final Boolean completeMolPayment(Context context) {
		return confirmPayment(context, PaymentMethod.MOL);
	}

	public final String requestCherryCredits(Context context) {
		JSONObject response = requestPayment(context, PaymentMethod.CHERRY_CREDITS);

		return response == null ? null : response.optString("url");
	}

	public final Boolean completeCherryCredits(Context context) {
		return confirmPayment(context, PaymentMethod.CHERRY_CREDITS);
	}

	// the Samsung Plasma item group and item of the product
	public final Boolean requestPlasmaItem(Context context) {
		JSONObject response = requestPayment(context, PaymentMethod.PLASMA);

		if (response == null) {
			return false;
		}
		AppSession.getInstance().setPlasmaGroupId(response.optString("group_id"));
		AppSession.getInstance().setPlasmaItemId(response.optString("item_id"));
		return true;
	}

	// the order the Alipay app is asked to pay
	public final String requestAlipayPayment(Context context) {
		JSONObject response = requestPayment(context, PaymentMethod.ALIPAY);

		return response == null ? null : response.optString("order_info");
	}

	public final boolean completeAlipayPayment(Context context) {
		return confirmPayment(context, PaymentMethod.ALIPAY);
	}

	public final String requestAmazonPayment(Context context) {
		JSONObject response = requestPayment(context, PaymentMethod.AMAZON);

		return response == null ? "" : response.optString("sku");
	}

	public final Boolean requestHami(Context context) {
		JSONObject response = requestPayment(context, PaymentMethod.HAMI);

		if (response == null) {
			return false;
		}
		AppSession.getInstance().setStoreItemCode(response.optString("item_code"));
		return true;
	}

	// the product as the Unalis payment screen shows it: {"SUCCESS":{product_name, product_description, price}}
	public final String requestUnalisPayment(Context context) {
		JSONObject response = requestPayment(context, PaymentMethod.UNALIS);

		return response == null ? null : response.toString();
	}

	// pays the product with virtual credit; three refusals in a row lock the account
	public final Boolean payWithVirtualCredit(Context context, double amount) {
		HashMap params = new HashMap();
		params.put("amount", String.valueOf(amount));
		params.put("license_key", LicenseManager.getInstance().licenseKey);

		if (confirmPayment(context, PaymentMethod.VC, "", params)) {
			PaymentState.attemptCount = 0;
			return true;
		}
		if (++PaymentState.attemptCount >= 3) {
			accountLocked = true;
		}
		return false;
	}

	// a payment confirmed by the payment provider (PayPal pay key, Hami transaction, Unalis transaction, Plasma purchase)
	public final boolean verifyPurchase(Context context, String method, String reference) {
		return confirmPayment(context, PaymentMethod.valueOf(method), reference, new HashMap());
	}

	public final void reportError(Context context, String code, String message) {
		HashMap params = new HashMap();
		params.put("code", code);
		params.put("message", message);

		post(context, "report_error", params);
	}

	public final void notifyConsumableDelivered(Context context) {
		HashMap params = new HashMap();
		params.put("transaction_id", AppSession.getInstance().getTransactionId());

		post(context, "consumable_delivered", params);
	}
}
