/*
 * Click handler for the report button that builds a new ReportTask on every click and runs it with
 * the host activity as argument.
 */
package com.zalleria.dialog;

import android.content.Context;
import android.view.View;

final class StartTaskListener implements View.OnClickListener {
	private TransactionDialog dialog;

	StartTaskListener(TransactionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		ReportTask task = new ReportTask(this.dialog);
		task.execute(new Context[] { dialog.activity });
	}
}
