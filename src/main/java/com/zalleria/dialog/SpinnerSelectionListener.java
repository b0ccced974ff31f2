/*
 * Switches the SelectionDialog between its subscription and activation lists when the spinner
 * index changes. The switch replaces the whole layout, so the spinner, grid, buttons and title are
 * found and wired again. Earlier checks are cleared because they belong to the other list.
 */
package com.zalleria.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalleria.ui.HeaderBar;
import com.zalleria.ui.SandboxLayout;

final class SpinnerSelectionListener
	implements android.widget.AdapterView.OnItemSelectedListener
{

	public SpinnerSelectionListener(SelectionDialog paramSelectionDialog)
	{
		host = paramSelectionDialog;
	}

	public final void onItemSelected(AdapterView<?> adapterview, View view, int selectedIndex, long paramLong)
	{
		if (host.selectedType != selectedIndex)
		{
			if(selectedIndex == 1) {
				host.setContentView(SandboxLayout.createSandboxLayout((Activity)host.context));
				
				host.setupTypeSpinner();
				host.showItems(host.activationItems);
				host.setupCancelButton();
				host.setupConfirmButton();
				// Recording the new index before setSelection makes the callback from the freshly
				// built spinner see no change, so it does not rebuild again.
				host.selectedType = selectedIndex;
				host.typeSpinner.setSelection(selectedIndex);
			}
			else if (selectedIndex == 0)
		    {
		        host.setContentView(SandboxLayout.createSandboxLayout((Activity)host.context));
		        
		        host.setupTypeSpinner();
		        host.showItems(host.subscriptionItems);
		        host.setupCancelButton();
		        host.setupConfirmButton();
		        host.selectedType = selectedIndex;
		        host.typeSpinner.setSelection(selectedIndex);
		    }
		    host.titleView = ((TextView)host.findViewById(HeaderBar.titleId));
		    host.titleView.setText(host.strings.getSelectionTitle());
			// Without this, checks from the previous list would stay in selectedMap and be deleted
			// on confirm.
			host.clearSelections();
		}
	    host.selectedType = selectedIndex;
	}

	public final void onNothingSelected(AdapterView<?> adapterview)
	{
	}

	private SelectionDialog host;
}
