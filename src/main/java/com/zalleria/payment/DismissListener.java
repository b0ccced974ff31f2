/*
 * Button handler that only closes the dialog, leaving the activity running.
 */
package com.zalleria.payment;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
