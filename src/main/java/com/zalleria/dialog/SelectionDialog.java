/*
 * Full-screen translucent dialog for choosing stored products to delete. onCreate loads the
 * product list, splits it into subscription and activation lists, builds the layout, wires the
 * buttons and type spinner, and shows subscriptions first. Checkbox rows record choices in
 * selectedMap, ConfirmClickListener turns them into selectedValues for DeleteProductsTask, and
 * SpinnerSelectionListener rebuilds the whole layout when the type changes. The context must be an
 * Activity, because layout creation and every exit path cast it.
 */
package com.zalleria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalleria.database.ProductDatabase;
import com.zalleria.model.AppSession;
import com.zalleria.strings.Strings;
import com.zalleria.ui.HeaderBar;
import com.zalleria.ui.SandboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class SelectionDialog extends Dialog
{
	Strings strings;
	
	public SelectionDialog(Context paramContext)
	{
		super(paramContext, android.R.style.Theme_Translucent);
	
		selectedMap = new HashMap();
		this.store = new ProductDatabase();
		this.context = paramContext;
		// Localized texts are chosen once, from the device locale, at construction.
		strings = SandboxLayout.selectStrings(this.context.getResources().getConfiguration().locale);
		
	}

	/**
	 * Button ids 201 and 202, spinner 501 and grid 601 are looked up in the layout SandboxLayout
	 * builds, so these setup methods work only after setContentView.
	 */
	final void setupCancelButton()
	{
		this.cancelButton = ((Button)findViewById(202));
		this.cancelButton.setOnClickListener(new SelectionCancelClickListener(this));
	}

	final void setupConfirmButton()
	{
		this.confirmButton = ((Button)findViewById(201));
		this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
	}

	public final void clearSelections()
	{
		this.selectedMap.clear();
	}

	public final void showItems(ArrayList paramArrayList)
	{
		GridView localGridView = (GridView) findViewById(601);
		CheckboxAdapter localCheckboxAdapter = new CheckboxAdapter(this, paramArrayList);
		localGridView.setAdapter(localCheckboxAdapter);
	}

	public final void setupTypeSpinner()
	{
		this.typeSpinner = ((Spinner)findViewById(501));
		// Label order fixes the index meaning used by selectedType and SpinnerSelectionListener: 0
		// is subscriptions and 1 is activations.
		CharSequence []arrayOfString = {
			"Subscription", "Activation"
		};
		ArrayAdapter<CharSequence> localArrayAdapter = new ArrayAdapter<CharSequence>(getContext(), android.R.layout.simple_spinner_item, arrayOfString);
		
		localArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.typeSpinner.setAdapter(localArrayAdapter);
		// If the spinner reports its initial index 0, that matches selectedType 0 and the listener
		// changes nothing.
		this.typeSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
	}

	public final void dismissAndFinish()
	{
		dismiss();
		((Activity)this.context).finish();
	}

	protected final void onCreate(Bundle paramBundle)
	{
		this.selectedMap.clear();
		super.onCreate(paramBundle);
		// Feature 1 removes the title bar; window features must be requested before
		// setContentView.
		requestWindowFeature(1);
	
		setContentView(SandboxLayout.createSandboxLayout((Activity)this.context));
		
		getWindow().setFlags(4, 4);
		this.titleView = ((TextView)findViewById(HeaderBar.titleId));
		this.titleView.setText(this.strings.getSelectionTitle());
		this.loadedItems = this.store.getProductList(context);
		Iterator localIterator = this.loadedItems.iterator();
		for (;;)
		{
			if (!localIterator.hasNext())
			{
				setupCancelButton();
				setupConfirmButton();
				setupTypeSpinner();
				this.typeSpinner = ((Spinner)findViewById(501));

				// Subscriptions are shown first to match the spinner's initial index 0 and
				// selectedType 0.
				showItems(this.subscriptionItems);
				return;
			}
			AppSession localAppSession = (AppSession)localIterator.next();
			// Only the exact strings "ACTIVATION" and "SUBSCRIPTION" are sorted, so a product of
			// any other type appears in neither list.
			if (localAppSession.getProductType().equals("ACTIVATION"))
			{
				this.activationItems.add(localAppSession);
			} else if (localAppSession.getProductType().equals("SUBSCRIPTION"))
				this.subscriptionItems.add(localAppSession);
		}
	}

	public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
	{
		boolean bool;
		// Back closes both the dialog and the Activity, not only the dialog.
		if (paramInt == KeyEvent.KEYCODE_BACK)
		{
			dismissAndFinish();
			bool = true;
		}
		else
		{
			bool = super.onKeyDown(paramInt, paramKeyEvent);
		}
		return bool;
	}

	private Button cancelButton;
	Context context;
	private Button confirmButton;
	private ArrayList loadedItems;
	Spinner typeSpinner;
	TextView titleView;
	/**
	 * Comma-joined product ids, built on confirm and read by DeleteProductsTask.
	 */
	String selectedValues = "";
	/**
	 * Maps product name to product id for each checked row.
	 */
	HashMap selectedMap;
	ArrayList activationItems = new ArrayList();
	ArrayList subscriptionItems = new ArrayList();
	/**
	 * Index of the list on screen, kept in step with the spinner.
	 */
	int selectedType = 0;
	private ProductDatabase store;


} /* end class SelectionDialog */
