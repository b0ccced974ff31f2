package com.zalleria.market_billing;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Checks the purchase data the Market signs: the signature against the app's public key, and the nonce against the
 * ones this app sent. An order only counts as PURCHASED when its data carries a valid signature.
 */
public class PurchaseSecurity {
	private static final String TAG = "PurchaseSecurity";
	private static final String KEY_FACTORY_ALGORITHM = "RSA";
	private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final HashSet<Long> knownNonces = new HashSet<Long>();
	private static PublicKey publicKey;

	static class VerifiedPurchase {
		final PurchaseState purchaseState;
		final String notificationId;
		final String productId;
		final String orderId;
		final long purchaseTime;
		final String developerPayload;

		VerifiedPurchase(PurchaseState purchaseState, String notificationId, String productId, String orderId, long purchaseTime, String developerPayload) {
			this.purchaseState = purchaseState;
			this.notificationId = notificationId;
			this.productId = productId;
			this.orderId = orderId;
			this.purchaseTime = purchaseTime;
			this.developerPayload = developerPayload;
		}
	}

	/**
	 * Sets the app's Base64-encoded (X.509) RSA public key; throws IllegalArgumentException if it is not one.
	 */
	public static synchronized void setPublicKey(String encodedPublicKey) {
		try {
			byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
			publicKey = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(new X509EncodedKeySpec(decodedKey));
		} catch (Exception e) {
			publicKey = null;
			throw new IllegalArgumentException("Invalid public key", e);
		}
	}

	static synchronized long generateNonce() {
		long nonce = RANDOM.nextLong();
		knownNonces.add(nonce);
		return nonce;
	}

	static synchronized void removeNonce(long nonce) {
		knownNonces.remove(nonce);
	}

	static synchronized boolean isNonceKnown(long nonce) {
		return knownNonces.contains(nonce);
	}

	/**
	 * Returns the orders of the signed data, or null when the data is missing, its signature fails or its nonce is
	 * not one this app sent. Unsigned data yields no PURCHASED orders.
	 */
	static ArrayList<VerifiedPurchase> verifyPurchase(String signedData, String signature) {
		if (signedData == null) {
			Log.e(TAG, "data is null");
			return null;
		}
		boolean verified = false;
		if (!TextUtils.isEmpty(signature)) {
			PublicKey key;
			synchronized (PurchaseSecurity.class) {
				key = publicKey;
			}
			if (key == null || !verify(key, signedData, signature)) {
				Log.w(TAG, "signature does not match data.");
				return null;
			}
			verified = true;
		}

		ArrayList<VerifiedPurchase> purchases = new ArrayList<VerifiedPurchase>();
		long nonce;
		try {
			JSONObject jObject = new JSONObject(signedData);
			nonce = jObject.optLong("nonce");
			JSONArray jTransactionsArray = jObject.optJSONArray("orders");
			if (!isNonceKnown(nonce)) {
				Log.w(TAG, "Nonce not found: " + nonce);
				return null;
			}
			int numTransactions = jTransactionsArray == null ? 0 : jTransactionsArray.length();
			for (int i = 0; i < numTransactions; i++) {
				JSONObject jElement = jTransactionsArray.getJSONObject(i);
				PurchaseState purchaseState = PurchaseState.valueOf(jElement.getInt("purchaseState"));
				if (purchaseState == PurchaseState.PURCHASED && !verified) {
					continue;
				}
				String notifyId = jElement.has("notificationId") ? jElement.getString("notificationId") : null;
				purchases.add(new VerifiedPurchase(purchaseState, notifyId, jElement.getString("productId"), jElement.optString("orderId", ""),
						jElement.getLong("purchaseTime"), jElement.optString("developerPayload", null)));
			}
		} catch (JSONException e) {
			Log.e(TAG, "JSON exception: ", e);
			return null;
		}
		removeNonce(nonce);
		return purchases;
	}

	private static boolean verify(PublicKey key, String signedData, String signature) {
		try {
			Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
			sig.initVerify(key);
			sig.update(signedData.getBytes());
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			Log.e(TAG, "Signature verification failed", e);
			return false;
		}
	}
}
