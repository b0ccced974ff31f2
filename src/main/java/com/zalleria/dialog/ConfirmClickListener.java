/*
 * On confirm, joins the ids of every checked product into SelectionDialog.selectedValues and
 * starts a DeleteProductsTask with the dialog's context. With nothing checked, it only shows a
 * toast.
 */
package com.zalleria.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;

final class ConfirmClickListener
	implements android.view.View.OnClickListener
{

	public ConfirmClickListener(SelectionDialog paramSelectionDialog)
	{
		host = paramSelectionDialog;
	}

	public final void onClick(View paramView)
	{
		if(host.selectedMap.size() > 0) {
			// Values are joined in HashMap order, which is unspecified: ids 7 and 9 give "7,9" or
			// "9,7".
			Iterator<String> localIterator = host.selectedMap.keySet().iterator();
			while(localIterator.hasNext()) {
				String key = localIterator.next();
				if (host.selectedValues == "") {
					host.selectedValues = (String) host.selectedMap.get(key);
				} else {
					String current = host.selectedValues;
					host.selectedValues = current + "," + (String) host.selectedMap.get(key);
				}
			}
			DeleteProductsTask deleteTask = new DeleteProductsTask(host);
			Context[] ctxtArray = { host.context };
			deleteTask.execute(ctxtArray);
		} else {
			Toast.makeText(host.context, host.strings.getNothingSelectedMessage() ,Toast.LENGTH_LONG).show();
		}
	}

	private SelectionDialog host;
}
