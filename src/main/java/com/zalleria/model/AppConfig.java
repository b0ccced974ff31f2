package com.zalleria.model;

import com.zalleria.payment.Logger;

import java.util.ArrayList;

public final class AppConfig {

	public String title = "";
	public String subtitle = "";
	public String code = "";
	public String detail = "";
	public int count = 0;
	public String label = "";
	public String tag = "";
	public String region = "";
	public Boolean enabled = false;
	public String version = "";
	public ArrayList entries;
	public boolean marketAvailable = false;
	public boolean ready = false;
	public String url = "";
	public boolean active = true;
	public String note = "";
	private static AppConfig me;
	
	public static AppConfig getInstance(){
		if(me == null)
			me = new AppConfig();
		return me;
	}
	
	public final void setMarketAvailable(boolean snd_marketAvailable) {	
		Logger.logFlag("Market availability ", snd_marketAvailable);
		this.marketAvailable = snd_marketAvailable;
	}

	
	
}
