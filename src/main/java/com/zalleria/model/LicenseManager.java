/*
 * Holds user identity, contact details, balance, token, PIN and license values as public fields on
 * one lazily created shared instance. saveUser persists only userId, email and phoneNumber through
 * ProductDatabase system settings. Any failure there is logged and not thrown.
 */
package com.zalleria.model;

import android.content.Context;

import com.zalleria.database.ProductDatabase;
import com.zalleria.payment.Logger;

public final class LicenseManager {

	public String userId;
	public String phoneNumber;
	public String email;
	public String balance;
	public String token;
	public String pin;
	public boolean security;
	public boolean loggedIn;
	public String pendingToken = "";
	public String pendingCode = "";
	public String license = "";
	public String licenseKey = "";
	public String userName = "";
	public String accountName = "";
	private static LicenseManager me = null;

	/**
	 * Sets seven fields to empty or false. The pending, license and name fields use their
	 * initializers, and loggedIn stays at the default false.
	 */
	public LicenseManager() {
		this.userId = "";
		this.phoneNumber = "";
		this.email = "";
		this.balance = "";
		this.token = "";
		this.pin = "";
		this.security = false;
	}

	public static LicenseManager getInstance() {
		if (me == null)
			me = new LicenseManager();
		return me;

	}

	/**
	 * putSystemSetting is called statically, so the ProductDatabase created first is discarded. If
	 * one key fails, the keys written before it stay written.
	 */
	public final void saveUser(Context act) {
		try {
			new ProductDatabase();
			ProductDatabase.putSystemSetting(act, "zalleria_uid", userId);
			ProductDatabase.putSystemSetting(act, "zalleria_email", email);
			ProductDatabase.putSystemSetting(act, "zalleria_phoneNo", phoneNumber);

		} catch (Exception e) {
			Logger.logValue("User.update has error", e.getMessage());
		}
	}

	public final void setUserId(String userId) {
		this.userId = userId;
		Logger.logValue("UID", this.userId);
	}

	/**
	 * Logs the value on every read, as setUserId does on every write.
	 */
	public final String getUserId() {
		Logger.logValue("UID", this.userId);
		return this.userId;
	}

	public final String getLicense() {
		return this.license;
	}

	/**
	 * Covers the first seven fields, with token and pin as stored. It leaves out loggedIn,
	 * pending, license and name fields.
	 */
	@Override
	public final String toString() {
		StringBuilder user = new StringBuilder();
		user.append("User [uId=").append(this.userId).append(", phone=").append(this.phoneNumber).append(", email=")
				.append(this.email).append(", virtualcredit=").append(this.balance).append(", token=")
				.append(this.token).append(", pin=").append(this.pin).append(", security=").append(this.security)
				.append("]");
		return user.toString();
	}
}
