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
	private ArrayList primaryPayments;
	private ArrayList secondaryPayments;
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
	private float localPrice = 0;
	private String localCurrency = "";
	private String entryPointUrl = "";

	private int googlePurchaseStatus = -1;
	private String plasmaGroupId = "";
	private String plasmaItemId = "";
	private String amazonItemId = "";
	private String hamiItemId = "";
	private String transactionRef = "";
	private static AppSession me = null;

	public static AppSession getInstance() {
		if (me == null)
			me = new AppSession();

		return me;
	}

	public final void saveProduct(Context act) {

		new ProductDatabase().updateProductData(act, pid, expDate, code);

	}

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

			if (this.type.equals("")) {
				Log.e("<< ZalleRia >>", "You Product ID may be invalid");
			}
		} catch (Exception e) {

			Logger.logValue("Exception", "Exception in Loading product Data for productID = " + productID);
		}

	}

	public final int getPriceVC() {
		return priceVC;
	}

	public final void setPriceVC(int aPriceVC) {
		priceVC = aPriceVC;
	}

	public final String getPid() {
		return pid;
	}

	public final void setPid(String aPid) {
		pid = aPid;
	}

	public final String getGooglePid() {
		return this.googlePid;
	}

	public final void setGooglePid(String googlePid) {
		this.googlePid = googlePid;
	}

	public final String getExpDate() {
		return expDate;
	}

	public final void setExpDate(String aExpDate) {
		expDate = aExpDate;
	}

	public final String getDuration() {
		return duration;
	}

	public final void setDuration(String aDuration) {
		duration = aDuration;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String aCode) {
		code = aCode;
	}

	public final String getStatus() {
		return status;
	}

	public final String getType() {
		return type;
	}

	public final void setType(String aType) {
		type = aType;
	}

	public final void setName(String aName) {
		name = aName;
	}

	public final String getName() {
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

	public final String getShortCode() {
		return shortCode;
	}

	public final void setShortCode(String shortCode) {
		this.shortCode = shortCode;
	}

	public final String getKeyWord() {
		return keyWord;
	}

	public final void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public final ArrayList copyPrimaryPayments() {
		ArrayList tmp = this.primaryPayments;
		ArrayList newTmp = new ArrayList(tmp.size());
		Iterator iter = tmp.iterator();

		while (iter.hasNext())
			newTmp.add(new String((String) iter.next()));

		return newTmp;
	}

	public final void setPrimaryPayments(ArrayList snd_paymentUri) {
		this.primaryPayments = snd_paymentUri;
	}

	public final void setGooglePurchaseStatus(int status) {
		this.googlePurchaseStatus = status;
	}

	public final int getGooglePurchaseStatus() {
		return this.googlePurchaseStatus;
	}

	public final void setPayments(HashMap snd_action) {
		this.payments = snd_action;
	}

	public final String getLocalCurrency() {
		return localCurrency;
	}

	public final HashMap getPayments() {
		return this.payments;
	}

	public final void setSecondaryPayments(ArrayList snd_success) {
		this.secondaryPayments = snd_success;
	}

	public final ArrayList getSecondaryPayments() {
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

	public final void setAmazonItemId(String itemId) {
		this.amazonItemId = itemId;
	}

	public final void setHamiItemId(String itemId) {
		this.hamiItemId = itemId;
	}

	public final String getHamiItemId() {
		return this.hamiItemId;
	}

	public final void setEntryPointUrl(String snd_version) {
		this.entryPointUrl = snd_version;
	}

	public final String getEntryPointUrl() {
		return this.entryPointUrl;
	}

	public final void setTransactionRef(String transactionRef) {
		this.transactionRef = transactionRef;
	}

	public final String getTransactionRef() {
		return this.transactionRef;
	}

	public final void reset() {
		payments = new HashMap();
		plasmaGroupId = "";
		plasmaItemId = "";
	}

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
