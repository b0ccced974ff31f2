/*
 * Holds the current action, purchase URL, pending flag, finish flag and an Android Context in one
 * lazily created shared instance. AppSession.save() with no argument reads its Context from here,
 * so setContext must be called before it.
 */
package com.zalleria.model;

import android.content.Context;

public final class ActionState {

	private Context actionContext;
	private String action;
	private String purchaseUrl;
	private boolean pending;
	private boolean finishEnabled;
	private static ActionState me = null;
	public static boolean debug = false;

	public static ActionState getInstance() {
		if (me == null)
			me = new ActionState();
		
		return me;
	}

	public ActionState() {
		this.action = "";
		this.purchaseUrl = "";
		this.pending = false;
		// Finishing starts enabled, and only setActive(false) turns it off.
		this.finishEnabled = true;
	}

	public final void setContext(Context actionContext) {
		this.actionContext = actionContext;
	}
	
	public final Context getContext(){
		return this.actionContext;
	}
	
	/**
	 * The argument is discarded and no field changes.
	 */
	public final void setReserved(String snd_version){
		
	}

	public final void setAction(String action) {
		this.action = action;
	}
	
	public final String getAction() {
		return this.action;
	}
	public final void setPending(boolean pending) {
		this.pending = pending;
	}

	public final boolean isPending() {
		return this.pending;
	}

	public final void setPurchaseUrl(String purchaseUrl) {
		this.purchaseUrl = purchaseUrl;
	}
	
	public final String getPurchaseUrl() {
		return this.purchaseUrl;
	}

	/**
	 * Writes the flag that isFinishEnabled() reads back.
	 */
	public final void setActive(boolean finishEnabled) {
		this.finishEnabled = finishEnabled;
	}

	public final boolean isFinishEnabled() {
		return this.finishEnabled;
	}

}
