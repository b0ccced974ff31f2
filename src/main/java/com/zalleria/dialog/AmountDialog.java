package com.zalleria.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalleria.config.AppPreferences;
import com.zalleria.model.LicenseManager;
import com.zalleria.ui.SpinnerPinView;

/**
 * Sets the monthly spending limit (USD): the last step of the set-up, which then turns parental control on,
 * or a change of limit under the current PIN.
 */
public final class AmountDialog extends ParentalControlDialog {
	static final String[] LIMITS = { "", "5", "10", "20", "50", "100" };

	public AmountDialog(Context context) {
		super(context);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		build(SpinnerPinView.createView((Activity) context));
		if (active) {
			((TextView) findViewById(501)).setText(strings.getLabelFive());
			reveal(303, 304);
		}
		String[] labels = LIMITS.clone();
		labels[0] = strings.getNoLimitLabel();
		final Spinner limits = (Spinner) findViewById(203);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, labels);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		limits.setAdapter(adapter);
		int current = java.util.Arrays.asList(LIMITS).indexOf(AppPreferences.getInstance().limit);
		limits.setSelection(Math.max(current, 0));
		findViewById(201).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (active && !isPin(text(303))) {
					return;
				}
				AppPreferences.getInstance().limit = LIMITS[limits.getSelectedItemPosition()];
				if (active) {
					LicenseManager.getInstance().pin = text(303);
				}
				submit(active ? text(303) : "");
			}
		});
		findViewById(202).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (active) {
					dismiss();
				} else {
					next(new RegisterDialog(context));
				}
			}
		});
	}
}
