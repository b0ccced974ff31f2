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

	public final void setAction(String id) {
		this.id = id;
	}
	
	public final String getAction() {
		return this.id;
	}
	public final void setPending(boolean testMode) {
		this.testMode = testMode;
	}

	public final boolean isPending() {
		return this.testMode;
	}

	public final void setPurchaseUrl(String key) {
		this.key = key;
	}
	
	public final String getPurchaseUrl() {
		return this.key;
	}

	public final void setActive(boolean analytics) {
		this.analytics = analytics;
	}

	public final boolean isFinishEnabled() {
		return this.analytics;
	}

}
