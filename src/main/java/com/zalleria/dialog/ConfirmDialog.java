package com.zalleria.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalleria.ui.PinDialogLayout;

/**
 * Explains parental control and starts its set-up.
 */
public final class ConfirmDialog extends ParentalControlDialog {

	public ConfirmDialog(Context context) {
		super(context);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		build(PinDialogLayout.build((Activity) context));
		findViewById(PinDialogLayout.yesButtonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
			}
		});
		findViewById(PinDialogLayout.noButtonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				next(new ChangePinDialog(context));
			}
		});
	}
}
