package com.zalleria.dialog;

import android.view.View;

import com.zalleria.state.ClickGuard;
import com.zalleria.state.PaymentState;

final class LoginTermsClickListener implements View.OnClickListener {
	private PurchaseDialog dialog;
	LoginTermsClickListener(final PurchaseDialog dia) {
		super();
		this.dialog = dia;
	}
	@Override
	public final void onClick(final View view) {
		if (!ClickGuard.busy){
			PaymentState.savedPassword = this.dialog.passwordField.getText()
					.toString();
			PaymentState.savedEmail = this.dialog.emailField.getText()
					.toString();		
			this.dialog.screenNavigator.showTermsOfUse(this.dialog.context,false);
			dialog.dismiss();
		}
	}
}
