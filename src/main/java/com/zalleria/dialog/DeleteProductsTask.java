/*
 * Runs the product deletion off the UI thread. onPreExecute shows a loading dialog, and
 * doInBackground passes the dialog's comma-joined selectedValues to PurchaseHelper.deleteProducts.
 * onPostExecute dismisses the loading dialog, toasts success or failure, and closes both the
 * selection dialog and its Activity. The first execute argument must be an Activity context, since
 * it is cast to Activity at the end.
 */
package com.zalleria.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Toast;

import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;

final class DeleteProductsTask extends AsyncTask
{
	private PurchaseHelper purchaseHelper;
	private Context context;
	private SelectionDialog dialog;
	private ProgressDialog progressDialog;

	DeleteProductsTask(SelectionDialog paramSelectionDialog)
	{
		this.dialog = paramSelectionDialog;
		// The loading dialog is built here, on the thread that creates the task, so onPreExecute
		// can show it at once.
		this.progressDialog = PaymentHelper.createLoadingDialog(paramSelectionDialog.context);
	}

	private Boolean deleteSelected(Context[] paramArrayOfContext)
	{
		try
		{
			// Looper.prepare throws when the worker thread already has a Looper, as a reused pool
			// thread may, and the empty catch ignores that case.
			Looper.prepare();
		}
		catch (Exception localException)
		{
    	}	
		this.context = paramArrayOfContext[0];
		this.purchaseHelper = new PurchaseHelper(this.context);
		return this.purchaseHelper.deleteProducts(this.context, dialog.selectedValues);
	}

	protected final Object doInBackground(Object[] paramArrayOfObject)
	{
		return deleteSelected((Context[])paramArrayOfObject);
	}

	protected final void onPostExecute(Object resultObject)
	{
		Boolean localBoolean = (Boolean)resultObject;
		this.progressDialog.dismiss();
		if (localBoolean.booleanValue())
		{
			// Both outcomes end the screen; only the message differs. Duration 1 is
			// Toast.LENGTH_LONG.
			Toast.makeText(this.context, dialog.strings.getSubmitSuccessMessage(), 1).show();	
			this.dialog.dismiss();
			((Activity)this.context).finish();
		}
		else
		{
			Toast.makeText(this.context, dialog.strings.getSubmitFailedMessage(), 1).show();			
			this.dialog.dismiss();
			((Activity)this.context).finish();
		}
	}

	protected final void onPreExecute()
	{
		this.progressDialog.show();
	}
}
