/*
 * Translucent startup dialog that, on start, sets passcode and runs a VerificationTask with this
 * dialog and its context. Back dismisses it, first reopening the payment options through
 * PurchaseHelper when the previous screen was the purchase screen.
 */
package com.zalleria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;

import com.zalleria.payment.PurchaseHelper;
import com.zalleria.ui.SandboxLayout;

public final class StartupDialog extends Dialog 
{
	Context context;
	String passcode;
	private PurchaseHelper settings;

	public StartupDialog(Context context) 
	{
		super(context, android.R.style.Theme_Translucent);
		this.context = context;
		settings = new PurchaseHelper(this.context);
		SandboxLayout.selectStrings(this.context.getResources().getConfiguration().locale);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) //internal onkeydown listener
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (PurchaseHelper.previousScreen.equals("screen_purchase"))
				settings.showPaymentOptions(context);
			this.dismiss();
		}
		// Back still reaches the default handling after the dismiss.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected final void onStart() 
	{
		super.onStart();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		passcode = "1234";
		Context[] contexts = new Context[1];
		contexts[0] = context;
		new VerificationTask(this, (byte) 0).execute(contexts);

	}
}
