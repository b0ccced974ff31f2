package com.zalleria.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalleria.model.LicenseManager;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.ui.PinInputLayout;

/**
 * Sets the parental-control PIN: the first step of the set-up, or a change of PIN under the current one.
 */
public final class ChangePinDialog extends ParentalControlDialog {

	public ChangePinDialog(Context context) {
		super(context);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		build(PinInputLayout.build((Activity) context));
		if (active) {
			((TextView) findViewById(501)).setText(strings.getLabelThree());
			((TextView) findViewById(201)).setText(strings.getSubmitButtonText());
			reveal(303, 304);
		} else {
			((TextView) findViewById(201)).setText(strings.getEmailFormTitle());
		}
		findViewById(201).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String pin = text(301);
				if (active && !isPin(text(304)) || !isPin(pin)) {
					return;
				}
				if (!pin.equals(text(302))) {
					PaymentHelper.showDismissableDialog(context, strings.getPinMismatchError());
					return;
				}
				LicenseManager.getInstance().pin = pin;
				if (active) {
					submit(text(304));
				} else {
					next(new RegisterDialog(context));
				}
			}
		});
		findViewById(202).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (active) {
					dismiss();
				} else {
					next(new ConfirmDialog(context));
				}
			}
		});
	}
}
