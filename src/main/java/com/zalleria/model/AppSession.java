/*
 * Holds the product being purchased in one lazily created shared instance: pricing, payment
 * methods, store-specific item IDs and transaction details. loadProduct copies a stored record
 * from ProductDatabase into this instance, and save writes part of it back. The no-argument save
 * takes its Context from ActionState, so that Context must be set first. reset clears only the
 * price map and the two plasma IDs, and every other field keeps its value.
 */
package com.zalleria.model;

import android.content.Context;
import android.util.Log;

import com.zalleria.database.ProductDatabase;
import com.zalleria.payment.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class AppSession {

	private String name = "";
	private String pid = "";
	private String googlePid = "";
	/**
	 * A raw list that is null until setPrimaryPaymentMethods is called. getMethods() iterates it,
	 * so calling getMethods() before that throws NullPointerException.
	 */
	private ArrayList primaryPayments;
	private ArrayList secondaryPayments;
	/**
	 * Null until setPrices or reset assigns a map, so getPrices() can return null.
	 */
	private HashMap payments;
	private String code = "";
	private String type = "";
	private int priceVC = 0;
	private String status = "";
	private String transactionId = "";
	private String expDate = "";
	private String duration = "";
	private String description = "";
	private String shortCode = "";
	private String keyWord = "";
	/**
	 * Held in currency units, not hundredths. loadProduct divides by 100 and getPriceCents
	 * multiplies back.
	 */
	private float localPrice = 0;
	private String localCurrency = "";
	private String entryPointUrl = "";

	private int googlePurchaseStatus = -1;
	private String plasmaGroupId = "";
	private String plasmaItemId = "";
	private String amazonItemId = "";
	private String hamiItemId = "";
	private String transactionRef = "";
	private String extraDetails = "";
	private String extra4 = "";
	private String extra5 = "";
	private String extra6 = "";
	private static AppSession me = null;

	public static AppSession getInstance() {
		if (me == null)
			me = new AppSession();

		return me;
	}

	/**
	 * Persists only pid, expDate and code. Status, price, currency and every other field are not
	 * written by this call.
	 */
	public final void save(Context act) {

		new ProductDatabase().updateProductData(act, pid, expDate, code);

	}

	/**
	 * Uses whatever Context ActionState holds, which is null if setContext was never called.
	 */
	public final void save() {
		save(ActionState.getInstance().getContext());
	}

	/**
	 * Fetches the record for productID and copies eight fields into this instance. Name,
	 * googlePid, payment lists and store IDs keep their old values. Any exception is only logged.
	 * Because the assignments run in order, fields copied before a failure keep their new values.
	 */
	public final void loadProduct(Context act, String productID) {

		try {
			ProductDatabase db = new ProductDatabase();
			AppSession product = db.getProduct(act, productID);

			pid = product.pid;
			code = product.code;
			type = product.type;
			priceVC = product.priceVC;
			status = product.status;
			expDate = product.expDate;
			duration = product.duration;
			localCurrency = product.localCurrency;
			// stored price is in hundredths
			localPrice = (float) product.localPrice / 100;

			// An empty type after the copy is the only check on the ID. It only logs, and the
			// method still completes.
			if (this.type.equals("")) {
				Log.e("<< ZalleRia >>", "You Product ID may be invalid");
			}
		} catch (Exception e) {

			Logger.logValue("Exception", "Exception in Loading product Data for productID = " + productID);
		}

	}

	/**
	 * Returns the integer priceVC, which is separate from the localPrice that getPriceCents uses.
	 */
	public final int getPrice() {
		return priceVC;
	}

	public final void setPrice(int aPriceVC) {
		priceVC = aPriceVC;
	}

	public final String getProductId() {
		return pid;
	}

	public final void setProductId(String aPid) {
		pid = aPid;
	}

	public final String getGoogleProductId() {
		return this.googlePid;
	}

	public final void setGoogleProductId(String googlePid) {
		this.googlePid = googlePid;
	}

	public final String getExpiryDate() {
		return expDate;
	}

	public final void setExpiryDate(String aExpDate) {
		expDate = aExpDate;
	}

	public final String getSubscriptionHours() {
		return duration;
	}

	public final void setSubscriptionHours(String aDuration) {
		duration = aDuration;
	}

	public final String getActivationCode() {
		return code;
	}

	public final void setActivationCode(String aCode) {
		code = aCode;
	}

	public final String getPurchaseStatus() {
		return status;
	}

	public final void setPurchaseStatus(String aStatus) {
		status = aStatus;
	}

	/**
	 * Reverses loadProduct's division and rounds the result. A stored 1999 becomes about 19.99f.
	 * Times 100, this may land just under 1999. Math.round returns 1999 where a plain int cast
	 * would give 1998.
	 */
	public final int getPriceCents() {
		return Math.round(localPrice * 100);
	}

	public final String getExtraDetails() {
		return extraDetails;
	}

	public final void setExtraDetails(String aExtraDetails) {
		extraDetails = aExtraDetails;
	}

	public final String getExtra4() {
		return extra4;
	}

	public final String getExtra5() {
		return extra5;
	}

	public final String getExtra6() {
		return extra6;
	}

	public final String getProductType() {
		return type;
	}

	public final void setProductType(String aType) {
		type = aType;
	}

	public final void setProductName(String aName) {
		name = aName;
	}

	public final String getProductName() {
		return name;
	}

	public final String getTransactionId() {
		return transactionId;
	}

	public final void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public final String getDescription() {
		return description;
	}

	public final String getSmsNumber() {
		return shortCode;
	}

	public final void setSmsNumber(String shortCode) {
		this.shortCode = shortCode;
	}

	public final String getSmsText() {
		return keyWord;
	}

	public final void setSmsText(String keyWord) {
		this.keyWord = keyWord;
	}

	/**
	 * Returns a new list holding a new String for each entry, so callers can change the result
	 * without touching primaryPayments. Every entry must be a non-null String, or the cast or copy
	 * throws.
	 */
	public final ArrayList getMethods() {
		ArrayList tmp = this.primaryPayments;
		ArrayList newTmp = new ArrayList(tmp.size());
		Iterator iter = tmp.iterator();

		while (iter.hasNext())
			newTmp.add(new String((String) iter.next()));

		return newTmp;
	}

	public final void setPrimaryPaymentMethods(ArrayList primaryPayments) {
		this.primaryPayments = primaryPayments;
	}

	public final void setPurchaseState(int status) {
		this.googlePurchaseStatus = status;
	}

	public final int getPurchaseState() {
		return this.googlePurchaseStatus;
	}

	public final void setPrices(HashMap prices) {
		this.payments = prices;
	}

	public final String getCurrency() {
		return localCurrency;
	}

	public final void setCurrency(String aCurrency) {
		localCurrency = aCurrency;
	}

	/**
	 * Returns the stored map itself, so changes the caller makes to it show up in this instance.
	 */
	public final HashMap getPrices() {
		return this.payments;
	}

	public final void setSecondaryPaymentMethods(ArrayList secondaryPayments) {
		this.secondaryPayments = secondaryPayments;
	}

	/**
	 * Unlike getMethods, returns the stored list itself with no copy, and it is null until
	 * setSecondaryPaymentMethods is called.
	 */
	public final ArrayList getExtraMethods() {
		return this.secondaryPayments;
	}

	public final void setPlasmaGroupId(String groupId) {
		this.plasmaGroupId = groupId;
	}

	public final void setPlasmaItemId(String itemId) {
		this.plasmaItemId = itemId;
	}

	public final String getPlasmaItemId() {
		return this.plasmaItemId;
	}

	public final String getPlasmaGroupId() {
		return this.plasmaGroupId;
	}

	public final void setAmazonSku(String itemId) {
		this.amazonItemId = itemId;
	}

	public final String getAmazonSku() {
		return this.amazonItemId;
	}

	public final void setStoreItemCode(String itemId) {
		this.hamiItemId = itemId;
	}

	public final String getStoreItemCode() {
		return this.hamiItemId;
	}

	public final void setPurchaseUrl(String purchaseUrl) {
		this.entryPointUrl = purchaseUrl;
	}

	public final String getPurchaseUrl() {
		return this.entryPointUrl;
	}

	public final void setTransactionRef(String transactionRef) {
		this.transactionRef = transactionRef;
	}

	public final String getTransactionRef() {
		return this.transactionRef;
	}

	/**
	 * Assigns a new empty map instead of clearing the old one, so a map fetched earlier through
	 * getPrices keeps its entries.
	 */
	public final void reset() {
		payments = new HashMap();
		plasmaGroupId = "";
		plasmaItemId = "";
	}

	/**
	 * Writes one log line with every field except extraDetails and extra4 to extra6.
	 */
	public final void logProduct() {
		StringBuilder p = new StringBuilder();
		p.append("Product [pName=").append(name).append(", payments=").append(payments).append(", pid=").append(pid)
				.append(", googlePid=").append(googlePid).append(", primaryPayments=").append(primaryPayments)
				.append(", secondaryPayments=").append(secondaryPayments).append(", code=").append(code)
				.append(", type=").append(type).append(", priceVC=").append(priceVC).append(", status=")
				.append(status).append(", transactionId=").append(transactionId).append(", expDate=").append(expDate)
				.append(", duration=").append(duration).append(", description=").append(description)
				.append(", shortCode=").append(shortCode).append(", keyWord=").append(keyWord).append(", localPrice=")
				.append(localPrice).append(", localCurrency=").append(localCurrency).append(", entryPointUrl=")
				.append(entryPointUrl).append(", googlePurchaseStatus=").append(googlePurchaseStatus)
				.append(", plasmaGroupId=").append(plasmaGroupId).append(", plasmaItemId=").append(plasmaItemId)
				.append(", amazonItemId=").append(amazonItemId).append(", hamiItemId=").append(hamiItemId)
				.append(", transactionRef=").append(transactionRef).append("]");

		Logger.log(p.toString());
	}
}
