package com.zalleria.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.zalleria.model.LicenseManager;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.ui.PinEntryView;

/**
 * Registers the e-mail address a forgotten parental-control PIN is sent to: the second step of the set-up,
 * or a change of address under the current PIN.
 */
public final class RegisterDialog extends ParentalControlDialog {

	public RegisterDialog(Context context) {
		super(context);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		build(PinEntryView.createView((Activity) context));
		if (active) {
			((TextView) findViewById(501)).setText(strings.getLabelTwo());
			((TextView) findViewById(201)).setText(strings.getSubmitButtonText());
			reveal(303, 304);
		}
		findViewById(201).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String email = text(301);
				if (active && !isPin(text(303))) {
					return;
				}
				if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
					PaymentHelper.showDismissableDialog(context, strings.getInvalidEmailError());
					return;
				}
				if (!email.equals(text(302))) {
					PaymentHelper.showDismissableDialog(context, strings.getEmailMismatchError());
					return;
				}
				LicenseManager.getInstance().email = email;
				if (active) {
					LicenseManager.getInstance().pin = text(303);
					submit(text(303));
				} else {
					next(new AmountDialog(context));
				}
			}
		});
		findViewById(202).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (active) {
					dismiss();
				} else {
					next(new ChangePinDialog(context));
				}
			}
		});
	}
}
