/*
 * Click handler that dismisses the transaction dialog and then finishes the activity hosting it.
 */
package com.zalleria.dialog;

import android.view.View;

final class CloseListener implements View.OnClickListener {
	private TransactionDialog dialog;

	CloseListener(TransactionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		this.dialog.dismiss();
		this.dialog.activity.finish();
	}
}
