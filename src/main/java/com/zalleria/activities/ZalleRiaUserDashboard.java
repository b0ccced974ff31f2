package com.zalleria.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.zalleria.payment.PaymentHelper;
import com.zalleria.strings.Strings;
import com.zalleria.ui.SandboxLayout;

import java.util.Locale;

public class ZalleRiaUserDashboard extends Activity 
{
	private int accountButtonId = 1002;
	Button accountButton;

	View  accountPanel;
	private LinearLayout contentLayout;
	private int layoutId = 100;
	
	private Strings texts;
	
	private View.OnClickListener tabClickListener = new TabClickListener(this);
	private int settingsButtonId = 1003;

	Button settingsButton;
	View  settingsPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		final Locale locale = getResources().getConfiguration().locale;
		this.texts = SandboxLayout.selectStrings(locale);
		
		
		DisplayMetrics metrics = new DisplayMetrics();
		
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		int width = metrics.widthPixels;
		
		// Creating the layout as we go along.
		LinearLayout theLayout = new LinearLayout(this);

		LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		theLayout.setLayoutParams(lp);
		theLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout topButtons = new LinearLayout(this);
		LayoutParams topButtonsLp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		topButtons.setLayoutParams(topButtonsLp);
		topButtons.setOrientation(LinearLayout.HORIZONTAL);

		// Adding a tab bar and content placeholder.
		LinearLayout.LayoutParams tabbedContent = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f);
		LinearLayout content = new LinearLayout(this);
		content.setLayoutParams(tabbedContent);
		content.setId(layoutId);

		// Adding a Button, they are the tabs.
		int tabWidth = width / 2; 
		int tabHeight = (int) (100.0f * PaymentHelper.getDensityScale(this));
		
		LinearLayout.LayoutParams leftButtonParams = new LinearLayout.LayoutParams(tabWidth, tabHeight);
		leftButtonParams.setMargins(1, 0, 1, 0);
		
		Button accountTab = new Button(this);
		Button settingsTab = new Button(this);
		
		accountTab.setBackgroundDrawable(PaymentHelper.loadDrawable(this, "com/move/drawableresource/account_down.png"));
		settingsTab.setBackgroundDrawable(PaymentHelper.loadDrawable(this, "com/move/drawableresource/settings_up.png"));

		accountTab.setTextColor(Color.WHITE);
		settingsTab.setTextColor(Color.WHITE);
		
		accountTab.setLayoutParams(leftButtonParams);
		settingsTab.setLayoutParams(leftButtonParams);
		
		int vTabSpacing =  (int)(60 * PaymentHelper.getDensityScale(this));
		
		settingsTab.setText(this.texts.settingsTabText());
		accountTab.setText(this.texts.accountTabText());
		accountTab.setPadding(0, vTabSpacing, 0, 0);
		settingsTab.setPadding(0, vTabSpacing, 0, 0);
		accountTab.setId(accountButtonId);
		settingsTab.setId(settingsButtonId);

		// Assembling the entire layout, starting from the top of this activity and working down.
		topButtons.addView(accountTab);
		topButtons.addView(settingsTab);
		theLayout.addView(topButtons);
		theLayout.addView(content);
		setContentView(theLayout);
		
		// Pull out all the views that we need
		this.contentLayout = (LinearLayout) findViewById(layoutId);
		this.accountButton = (Button) findViewById(accountButtonId);
		this.settingsButton = (Button) findViewById(settingsButtonId);

		// Creating all the other layouts and adding them, only the settings panel visible
		DashboardView accountDetailsPanel = new DashboardView(this);
		PaymentWebView detailsView = new PaymentWebView(this);
		
		this.accountPanel = accountDetailsPanel.buildView();
		this.settingsPanel = detailsView.buildView();
		
		this.contentLayout.addView(this.accountPanel);

		this.contentLayout.addView(this.settingsPanel);
		this.accountPanel.setVisibility(View.GONE);
		this.settingsPanel.setVisibility(View.VISIBLE);

		accountButton.setOnClickListener(this.tabClickListener);
		settingsButton.setOnClickListener(this.tabClickListener);

	}
}
