package com.zalleria.config;

public final class AppPreferences {

	public boolean loggedIn;
	public String limit;
	private static AppPreferences me = null;

	public static AppPreferences getInstance() {
		if (me == null)
			me = new AppPreferences();

		return me;
	}

	public AppPreferences() {
		this.loggedIn = false;
		this.limit = "";
	}

	public final void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	public final void refresh() {
		this.loggedIn = false;
		this.limit = "";
	}
}
