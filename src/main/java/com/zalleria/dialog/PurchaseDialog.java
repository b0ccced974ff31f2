package com.zalleria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import com.zalleria.model.AppEnvironment;
import com.zalleria.model.LicenseManager;
import com.zalleria.database.ProductDatabase;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;
import com.zalleria.state.ClickGuard;
import com.zalleria.state.PaymentState;
import com.zalleria.strings.Strings;
import com.zalleria.ui.HeaderBar;
import com.zalleria.ui.SandboxLayout;
import com.zalleria.ui.ViewRegistry;

/**
 * Dialog asking for the account e-mail and password.
 */
public final class PurchaseDialog extends Dialog {
	
	ProductDatabase accountStore;
	CheckBox rememberBox;
 	Strings localizedText;
 	Context context;
 	private TextView titleView;
 	private ImageView logoView;
 	Spinner accountSpinner;
 	PurchaseHelper screenNavigator;
 	EditText passwordField;
	EditText emailField;
 	private TextView linkView;
 	String label;
 	String caption;
	
	/**
	 * Creates the PurchaseDialog instance.
	 * @param context - activity that shows the dialog
	 */
	public PurchaseDialog(final Context context) {
		super(context, android.R.style.Theme_Translucent);
		this.accountStore = new ProductDatabase();
		this.context = context;
		this.screenNavigator = new PurchaseHelper(this.context);
		this.localizedText = SandboxLayout.selectStrings(this.context.getResources().getConfiguration().locale);
	}
	
	/**
	 * Closes the dialog and leaves the screen it was opened from.
	 */
	final void handleAction() {
		if (PurchaseHelper.previousScreen.equals("screen_purchase")) {
			PaymentHelper.finishPayment((Activity) this.context,this);
		} else if (PurchaseHelper.previousScreen.equals("screen_rate")){
			((Activity)this.context).finish();
		}
		
		this.dismiss();
	}
	
	/**
	 * Builds the dialog layout.
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Activity activity = (Activity) this.context;
		ViewRegistry.logoImage = new ImageView(activity);
				
		ViewRegistry.bodyLayout = new LinearLayout(activity);
		ViewRegistry.footerLayout = new LinearLayout(activity);
		ViewRegistry.scrollView = new ScrollView(activity);
		ViewRegistry.topLayout  = new RelativeLayout(activity);
		ViewRegistry.bottomLayout = new RelativeLayout(activity);
		
		ViewRegistry.formLayout = new LinearLayout(activity);		
		ViewRegistry.titleView = new TextView(activity);	
		ViewRegistry.subtitleView = new TextView(activity);		
		ViewRegistry.pinField = new EditText(activity);		
		ViewRegistry.confirmPinField = new EditText(activity);		
		ViewRegistry.showPinCheckBox = new CheckBox(activity);		
		ViewRegistry.okButton = new Button(activity);	
		ViewRegistry.cancelButton = new Button(activity);		
		ViewRegistry.spinner = new Spinner(activity);
		
		ViewRegistry.strings = SandboxLayout.selectStrings(activity.getResources().getConfiguration().locale);
		final float densityScale = PaymentHelper.getDensityScale(activity);

		ViewRegistry.rootLayout = new RelativeLayout(activity);
		LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(
		        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ViewRegistry.rootLayout.setLayoutParams(rootLayoutParams);	
		
		ViewRegistry.bodyLayout.setOrientation(LinearLayout.VERTICAL);
		ViewRegistry.bodyLayout.setBackgroundColor(Color.argb(200, 226, 226,
				226));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		ViewRegistry.bodyLayout.setLayoutParams(layoutParams);
		Drawable overlayLogo = PaymentHelper.loadDrawable(activity,
				"com/move/drawableresource/streammediasandbox.png");
		ViewRegistry.logoImage.setImageDrawable(overlayLogo);
		LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(
				(int) (126f * densityScale), (int) (80f * densityScale));
		linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		linearLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		ViewRegistry.logoImage.setLayoutParams(linearLayoutParams);
		ViewRegistry.logoImage.setId(206);
		
		ViewRegistry.headerLayout = HeaderBar.createHeader(
				activity);
		//get rid of any padding that sets
		ViewRegistry.headerLayout.setPadding(0, 0, 0, 0);
		
		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1f);

		ViewRegistry.scrollView.setLayoutParams(layoutParams);	
		ViewRegistry.footerLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		ViewRegistry.footerLayout.setLayoutParams(linearLayoutParams);	
		ViewRegistry.topLayout.setPadding(
				(int) (15f * densityScale),
				0,
				(int) (15f * densityScale), (int) (15f * densityScale));
		
		linearLayoutParams = new RelativeLayout.LayoutParams(
		        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		linearLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		ViewRegistry.topLayout.setLayoutParams(linearLayoutParams);		
		
		ViewRegistry.titleView.setText(
				ViewRegistry.strings.getAccountNotice());				
		ViewRegistry.titleView.setPadding(0, (int) (12f * densityScale), 0, 0);
		ViewRegistry.titleView.setTextSize(16);
		ViewRegistry.titleView.setTextColor(Color.RED);
		ViewRegistry.titleView.setTextAppearance(activity, 2);
		ViewRegistry.titleView.setId(101);
		linearLayoutParams = new RelativeLayout.LayoutParams(
		        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutParams.setMargins(0,(int) (10f * densityScale),0, (int) (10f * densityScale));
		ViewRegistry.titleView.setLayoutParams(linearLayoutParams);
		
		ViewRegistry.spinner.setId(501);
		ViewRegistry.pinField.setId(301);
		ViewRegistry.confirmPinField.setId(302);
		ViewRegistry.showPinCheckBox.setId(401);		
		ViewRegistry.okButton.setId(201);		
		ViewRegistry.cancelButton.setId(202);
		
		linearLayoutParams = new RelativeLayout.LayoutParams(
		        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		linearLayoutParams.setMargins(0,(int) (10f * densityScale),0, (int) (10f * densityScale));
		ViewRegistry.spinner.setLayoutParams(linearLayoutParams);
		
		ViewRegistry.pinField.setHint(ViewRegistry.strings.getEmailHint());
		ViewRegistry.pinField.setSingleLine(true);
		ViewRegistry.pinField.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		layoutParams = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, (int) (15f * densityScale),0, (int) (10f * densityScale));
		ViewRegistry.pinField.setLayoutParams(layoutParams);		
		
		ViewRegistry.confirmPinField
				.setHint(ViewRegistry.strings.getPasswordHint());
		ViewRegistry.confirmPinField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
		ViewRegistry.confirmPinField.setSingleLine(true);
		ViewRegistry.confirmPinField
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
		ViewRegistry.confirmPinField
				.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, (int) (10f * densityScale),0, (int) (10f * densityScale));
		ViewRegistry.confirmPinField.setLayoutParams(layoutParams);
		
		ViewRegistry.bottomLayout.setPadding(0, (int) (15f * densityScale), 0, (int) (15f * densityScale));
		linearLayoutParams = new RelativeLayout.LayoutParams(
		        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linearLayoutParams.setMargins(0,(int) (10f * densityScale),0,0);
		ViewRegistry.bottomLayout.setLayoutParams(linearLayoutParams);	
		
		ViewRegistry.showPinCheckBox.setTextColor(Color.BLACK);
		linearLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ViewRegistry.showPinCheckBox.setLayoutParams(linearLayoutParams);
		ViewRegistry.subtitleView.setText(
				ViewRegistry.strings.getTermsLinkText());
		ViewRegistry.subtitleView.setTextSize(16);
		ViewRegistry.subtitleView.setTextColor(Color.BLACK);
		ViewRegistry.subtitleView.setId(102);
		
		linearLayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		linearLayoutParams.addRule(RelativeLayout.RIGHT_OF,
				ViewRegistry.showPinCheckBox.getId());
		ViewRegistry.subtitleView.setLayoutParams(linearLayoutParams);
		linearLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		layoutParams = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, (int) (15f * densityScale),0, 0);
		ViewRegistry.formLayout.setLayoutParams(layoutParams);
		ViewRegistry.okButton.setText(ViewRegistry.strings.getLoginButtonText());		
		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		ViewRegistry.okButton.setLayoutParams(layoutParams);
		ViewRegistry.cancelButton.setText(ViewRegistry.strings.
				getCancelButtonText());		
		ViewRegistry.cancelButton.setLayoutParams(layoutParams);
		
		ViewRegistry.footerLayout.addView(ViewRegistry.titleView);
		ViewRegistry.footerLayout.addView(ViewRegistry.spinner);
		ViewRegistry.footerLayout.addView(ViewRegistry.pinField);
		ViewRegistry.footerLayout.addView(ViewRegistry.confirmPinField);
		ViewRegistry.footerLayout.addView(ViewRegistry.bottomLayout);
		ViewRegistry.footerLayout.addView(ViewRegistry.formLayout);
		
		ViewRegistry.bottomLayout.addView(ViewRegistry.showPinCheckBox);
		ViewRegistry.bottomLayout.addView(ViewRegistry.subtitleView);
		ViewRegistry.formLayout.addView(ViewRegistry.okButton);
		ViewRegistry.formLayout.addView(ViewRegistry.cancelButton);
		ViewRegistry.topLayout.addView(ViewRegistry.footerLayout);
		ViewRegistry.scrollView.addView(ViewRegistry.topLayout);
		
		
		ViewRegistry.bodyLayout.addView(ViewRegistry.headerLayout);
		ViewRegistry.bodyLayout.addView(ViewRegistry.scrollView);
		
		ViewRegistry.rootLayout.addView(ViewRegistry.bodyLayout);
		ViewRegistry.rootLayout.addView(ViewRegistry.logoImage);

		
		
		setContentView(ViewRegistry.rootLayout);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		TextView stitle = (TextView) findViewById(HeaderBar.titleId);

		stitle.setText(localizedText.getHeaderTitle());
		final String envName = new ProductDatabase().getEnvironment(context).trim();
		
		// the sandbox logo is hidden in the live environment
		if (envName.equalsIgnoreCase(AppEnvironment.LIVE.name())) {
			this.logoView = (ImageView) findViewById(206);
			this.logoView.setVisibility(View.GONE);
		}

		this.titleView = (TextView) findViewById(101);

		this.passwordField = (EditText) findViewById(302);		
		this.emailField = (EditText) findViewById(301);
		this.linkView = (TextView) findViewById(102);
		this.rememberBox = (CheckBox) findViewById(401);
		this.accountSpinner = (Spinner) findViewById(501);
		
		LicenseManager licenseManager = LicenseManager.getInstance();
		ArrayList<String> gmailAccounts = this.accountStore.getGmailAccounts(this.context);
		if (gmailAccounts == null)	{
			this.accountSpinner.setVisibility(View.GONE);
			this.emailField.setVisibility(View.VISIBLE);
		} else {
			final String[] items = new String[gmailAccounts.size()];
			this.emailField.setVisibility(View.GONE);

			this.accountSpinner.setVisibility(View.VISIBLE);
			gmailAccounts.toArray(items);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getContext(),
					android.R.layout.simple_spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.accountSpinner.setAdapter(adapter);
		}
		if ((licenseManager.getLicense() == null) || licenseManager.getLicense().equals("")) {
			this.titleView.setVisibility(View.GONE);
		} else {
			final String[] items = new String[1];
			items[0] = licenseManager.accountName;
			this.accountSpinner.setVisibility(View.VISIBLE);
			this.emailField.setVisibility(View.GONE);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getContext(),
					android.R.layout.simple_spinner_item, items);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.accountSpinner.setAdapter(adapter);
			this.titleView.setVisibility(View.VISIBLE);
		}
		this.passwordField.setText(PaymentState.savedPassword);
		this.emailField.setText(PaymentState.savedEmail);
		this.rememberBox.setChecked(PaymentState.savedRemember);
		linkView.setText(Html.fromHtml(this.localizedText.getTermsLinkText()));
		linkView.setOnClickListener(new LoginTermsClickListener(this));
		Button okButton = (Button) findViewById(201);
		okButton.setOnClickListener(new LoginClickListener(this));
		Button cancelButton = (Button) findViewById(202);
		cancelButton.setOnClickListener(new ActionClickListener(this));
	}

	@Override
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleAction();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public final Bundle onSaveInstanceState() {		
		super.onSaveInstanceState();
		PaymentState.savedPassword = this.passwordField.getText().toString();
		PaymentState.savedEmail = this.emailField.getText().toString();
		PaymentState.savedRemember = this.rememberBox.isChecked();
		this.dismiss();
		return null;
	}

	@Override
	protected final void onStop() {
		super.onStop();
	}

	static final class LoginClickListener implements View.OnClickListener {
		private final PurchaseDialog dialog;

		LoginClickListener(final PurchaseDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public final void onClick(final View view) {
			if (ClickGuard.busy) {
				return;
			}
			String email = dialog.accountSpinner.getVisibility() == View.VISIBLE && dialog.accountSpinner.getSelectedItem() != null
					? dialog.accountSpinner.getSelectedItem().toString()
					: dialog.emailField.getText().toString().trim();
			String password = dialog.passwordField.getText().toString();
			if (!dialog.rememberBox.isChecked()) {
				PaymentHelper.showDismissableDialog(dialog.context, dialog.localizedText.getAgreementWarning());
			} else if (email.equals("") || password.equals("")) {
				PaymentHelper.showDismissableDialog(dialog.context, dialog.localizedText.missingCredentialsMessage());
			} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
				PaymentHelper.showDismissableDialog(dialog.context, dialog.localizedText.incorrectGoogleEmailError());
			} else {
				LicenseManager.getInstance().email = email;
				new LoginTask(dialog).execute(password);
			}
		}
	}

	static final class LoginTask extends AsyncTask<String, Void, Boolean> {
		private final PurchaseDialog dialog;
		private final android.app.ProgressDialog progress;

		LoginTask(final PurchaseDialog dialog) {
			this.dialog = dialog;
			this.progress = PaymentHelper.createLoadingDialog(dialog.context);
		}

		@Override
		protected final void onPreExecute() {
			ClickGuard.busy = true;
			progress.show();
		}

		@Override
		protected final Boolean doInBackground(final String... password) {
			try {
				Looper.prepare();
			} catch (Exception e) {
			}
			return dialog.screenNavigator.registerUser(password[0], dialog.context);
		}

		@Override
		protected final void onPostExecute(final Boolean loggedIn) {
			ClickGuard.busy = false;
			progress.dismiss();
			if (loggedIn) {
				dialog.dismiss();
				dialog.screenNavigator.handlePreviousScreen(dialog.context);
			} else {
				PaymentHelper.showDismissableDialog(dialog.context, dialog.screenNavigator.getErrorMessage());
			}
		}
	}

	static final class ActionClickListener implements View.OnClickListener {
		private final PurchaseDialog dialog;

		ActionClickListener(final PurchaseDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public final void onClick(final View view) {
			dialog.handleAction();
		}
	}
}
