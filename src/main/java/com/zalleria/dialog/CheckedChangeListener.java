/*
 * Mirrors a checkbox toggle into the dialog's selectedMap, parsing the product name and id back
 * out of the "name\nid" label text.
 */
package com.zalleria.dialog;

import android.widget.CompoundButton;

final class CheckedChangeListener
	implements android.widget.CompoundButton.OnCheckedChangeListener
{

	public CheckedChangeListener(CheckboxAdapter paramCheckboxAdapter)
	{
		host = paramCheckboxAdapter;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
	{
		String []checkBoxValues = paramCompoundButton.getText().toString().split("\n");
		// Index 1, the product id, is stored as the value and index 0, the name, is the key, so
		// two products sharing a name share one entry.
		String value = checkBoxValues[1];
		String key = checkBoxValues[0];
		
		if(paramCompoundButton.isChecked()) {
			host.dialog.selectedMap.put(key, value);
		} else {
			host.dialog.selectedMap.remove(key);
		}
		
	}

	private CheckboxAdapter host;
}
