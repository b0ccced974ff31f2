package com.zalleria.model;

import android.content.Context;

import com.zalleria.database.ProductDatabase;
import com.zalleria.payment.Logger;

public final class LicenseManager {

	public String userId;
	public String phone;
	public String email;
	public String virtualCredit;
	public String token;
	public String pin;
	public boolean security;
	private static LicenseManager me = null;

	public LicenseManager() {
		this.userId = "";
		this.phone = "";
		this.email = "";
		this.virtualCredit = "";
		this.token = "";
		this.pin = "";
		this.security = false;
	}

	public static LicenseManager getInstance() {
		if (me == null)
			me = new LicenseManager();
		return me;

	}

	public final void saveUser(Context act) {
		try {
			new ProductDatabase();
			ProductDatabase.putSystemSetting(act, "zalleria_uid", userId);
			ProductDatabase.putSystemSetting(act, "zalleria_email", email);
			ProductDatabase.putSystemSetting(act, "zalleria_phoneNo", phone);

		} catch (Exception e) {
			Logger.logValue("User.update has error", e.getMessage());
		}
	}

	public final void setUserId(String body) {
		this.userId = body;
		Logger.logValue("UID", this.userId);
	}

	public final String getUserId() {
		Logger.logValue("UID", this.userId);
		return this.userId;
	}

	@Override
	public final String toString() {
		StringBuilder user = new StringBuilder();
		user.append("User [uId=").append(this.userId).append(", phone=").append(this.phone).append(", email=")
				.append(this.email).append(", virtualcredit=").append(this.virtualCredit).append(", token=")
				.append(this.token).append(", pin=").append(this.pin).append(", security=").append(this.security)
				.append("]");
		return user.toString();
	}
}
