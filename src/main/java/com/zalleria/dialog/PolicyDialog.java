package com.zalleria.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zalleria.model.LicenseManager;
import com.zalleria.ui.PinRequestLayout;

/**
 * Tells where the new parental-control PIN was sent after a "forgot PIN" request.
 */
public final class PolicyDialog extends ParentalControlDialog {

	public PolicyDialog(Context context) {
		super(context);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		build(PinRequestLayout.build((Activity) context));
		String email = LicenseManager.getInstance().email;
		String message = email == null || email.equals("")
				? strings.getEmailNotLinkedMessage()
				: strings.getNewPinSentMessage().replace("EMAIL", email);
		((TextView) findViewById(PinRequestLayout.messageViewId)).setText(Html.fromHtml(message));
		findViewById(PinRequestLayout.okButtonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
			}
		});
	}
}
