/*
 * Binds each AppSession of a product list to one full-width CheckBox row in the SelectionDialog
 * grid. The checked state is taken from the dialog's selectedMap, keyed by product name, and a new
 * CheckedChangeListener per bind writes user changes back into that map.
 */
package com.zalleria.dialog;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zalleria.model.AppSession;

import java.util.ArrayList;

public final class CheckboxAdapter extends BaseAdapter
{
	
	public CheckboxAdapter(SelectionDialog paramSelectionDialog, ArrayList paramArrayList)
	{
		dialog = paramSelectionDialog;
		items = paramArrayList;
	}
	
	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int paramInt)
	{
		return items.get(paramInt);
	}

	public final long getItemId(int paramInt)
	{
		return paramInt;
	}

	public final View getView(int paramInt, View containerView, ViewGroup paramViewGroup)
	{
		CheckBox checkbox;
		if (containerView == null)
		{
			checkbox = new CheckBox(dialog.context);
			int i = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
			// Row width is the display width in pixels; row height is a fixed 60 pixels.
			checkbox.setLayoutParams(new AbsListView.LayoutParams(i, 60));
		}
		else
		{
			checkbox = (CheckBox)containerView;
		}
		
		checkbox.setTextColor(Color.BLACK);
		// the text holds "name\nid"; CheckedChangeListener splits it back
		checkbox.setText(new StringBuilder().append(((AppSession)items.get(paramInt)).getProductName()).append("\n").append(((AppSession)items.get(paramInt)).getProductId()).toString());
		// The checked state comes from the map, not from the view, so recycled rows show the right
		// state. If an older listener fires here, it reads the text just set and only rewrites the
		// same map entry.
		checkbox.setChecked(dialog.selectedMap.containsKey(((AppSession)items.get(paramInt)).getProductName()));
		checkbox.setOnCheckedChangeListener(new CheckedChangeListener(this));
	
		return checkbox;
	}

	private ArrayList items;
	SelectionDialog dialog;

} /* end class CheckboxAdapter */
