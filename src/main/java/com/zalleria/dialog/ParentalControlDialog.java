package com.zalleria.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalleria.config.AppPreferences;
import com.zalleria.database.ProductDatabase;
import com.zalleria.model.AppEnvironment;
import com.zalleria.payment.PaymentDialogs;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.strings.Strings;
import com.zalleria.ui.HeaderBar;
import com.zalleria.ui.SandboxLayout;

/**
 * Base of the parental-control screens opened from the dashboard: while parental control is off they
 * lead through its set-up (PIN, recovery e-mail, limit), while it is on each changes one setting.
 */
abstract class ParentalControlDialog extends Dialog {
	final Context context;
	final Strings strings;
	final PaymentDialogs manager = PaymentDialogs.getInstance();
	final boolean active;

	ParentalControlDialog(Context context) {
		super(context, android.R.style.Theme_Translucent);
		this.context = context;
		this.strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);
		this.active = AppPreferences.getInstance().loggedIn;
	}

	final void build(ViewGroup layout) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
		((TextView) findViewById(HeaderBar.titleId)).setText(strings.getLabelOne());
		View logo = findViewById(206);
		if (logo != null && !ProductDatabase.getEnvironment(context).trim().equalsIgnoreCase(AppEnvironment.SANDBOX.name())) {
			logo.setVisibility(View.GONE);
		}
	}

	final String text(int id) {
		return ((TextView) findViewById(id)).getText().toString().trim();
	}

	final void reveal(int... ids) {
		for (int id : ids) {
			findViewById(id).setVisibility(View.VISIBLE);
		}
	}

	final boolean isPin(String pin) {
		if (pin.matches("[0-9]{4}")) {
			return true;
		}
		PaymentHelper.showDismissableDialog(context, strings.getPinLengthError());
		return false;
	}

	final void next(Dialog dialog) {
		dismiss();
		dialog.show();
	}

	final void submit(String currentPin) {
		manager.currentPin = currentPin;
		manager.updateParentalControl(context, this);
	}
}
