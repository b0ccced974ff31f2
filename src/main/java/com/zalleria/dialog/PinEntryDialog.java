package com.zalleria.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalleria.payment.VerifyTask;
import com.zalleria.ui.PinSetupView;

/**
 * Asks for the parental-control PIN and turns parental control off.
 */
public final class PinEntryDialog extends ParentalControlDialog {

	public PinEntryDialog(Context context) {
		super(context);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		build(PinSetupView.createView((Activity) context));
		findViewById(PinSetupView.okButtonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String pin = text(301);
				if (isPin(pin)) {
					manager.context = context;
					manager.dialog = PinEntryDialog.this;
					new VerifyTask(manager).execute(new String[] { pin });
				}
			}
		});
		findViewById(PinSetupView.cancelButtonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
			}
		});
	}
}
