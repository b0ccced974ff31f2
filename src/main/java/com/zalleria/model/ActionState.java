package com.zalleria.model;

import android.content.Context;

public final class ActionState {

	private Context actionContext;
	private String id;
	private String key;
	private boolean testMode;
	private boolean analytics;
	private static ActionState me = null;
	public static boolean debug = false;

	public static ActionState getInstance() {
		if (me == null)
			me = new ActionState();
		
		return me;
	}

	public ActionState() {
		this.id = "";
		this.key = "";
		this.testMode = false;
		this.analytics = true;
	}

	public final void setContext(Context actionContext) {
		this.actionContext = actionContext;
	}
	
	public final Context getContext(){
		return this.actionContext;
	}
	
	public final void setReserved(String snd_version){
		
	}

	public final void setId(String id) {
		this.id = id;
	}
	
	public final String getId() {
		return this.id;
	}
	public final void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}

	public final boolean isTestMode() {
		return this.testMode;
	}

	public final void setKey(String key) {
		this.key = key;
	}
	
	public final String getKey() {
		return this.key;
	}

	public final void setAnalytics(boolean analytics) {
		this.analytics = analytics;
	}

	public final boolean isAnalytics() {
		return this.analytics;
	}

}
