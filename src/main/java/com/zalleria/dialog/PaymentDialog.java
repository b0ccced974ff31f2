/*
 * Builds and runs a translucent payment screen. onCreate builds the layout with MainScreenLayout,
 * binds every view by numeric id and then calls initialize, which depends on those bindings.
 * initialize restores the last used method from the "Gamebox" shared preferences, orders the
 * method list so that method comes first, fills the gallery and writes the product, balance and
 * duration texts. Each choice, from the gallery or the picker, ends in selectMethod, which
 * rebuilds contentLayout around buyButton and hands the screen to the PaymentStep kept in
 * paymentHandler. PaymentState.savedIndex and PurchaseHelper.previousScreen carry the selection
 * across dismissals, so a reopened dialog can restore it.
 */
package com.zalleria.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleria.checkout.AlipayPayment;
import com.zalleria.checkout.AmazonPayment;
import com.zalleria.checkout.CherryCreditsPayment;
import com.zalleria.checkout.GooglePaymentStep;
import com.zalleria.checkout.HamiPayment;
import com.zalleria.checkout.MolPaymentStep;
import com.zalleria.checkout.NoOpPaymentHandler;
import com.zalleria.checkout.PayPalHandler;
import com.zalleria.checkout.PaymentStep;
import com.zalleria.checkout.PlasmaHandler;
import com.zalleria.checkout.SmsHandler;
import com.zalleria.checkout.UnalisHandler;
import com.zalleria.checkout.VirtualCreditHandler;
import com.zalleria.checkout.ZongPayment;
import com.zalleria.database.ProductDatabase;
import com.zalleria.model.ActionState;
import com.zalleria.model.AppConfig;
import com.zalleria.model.AppSession;
import com.zalleria.model.AppEnvironment;
import com.zalleria.model.LicenseManager;
import com.zalleria.model.PaymentMethod;
import com.zalleria.model.PaymentPrice;
import com.zalleria.state.PaymentState;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.zalleria.payment.PurchaseHelper;
import com.zalleria.strings.Strings;
import com.zalleria.ui.HeaderBar;
import com.zalleria.ui.MainScreenLayout;
import com.zalleria.ui.SandboxLayout;
import com.smaato.SOMA.AdDownloader;
import com.smaato.SOMA.SOMABanner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class PaymentDialog extends Dialog 
{
	/**
	 * Posts the delayed dismiss runnables used by the voucher branch of selectMethod.
	 */
	private Handler handler;
	AlertDialog selectionDialog;
	/**
	 * Adapter over availableMethods, created anew on each initialize.
	 */
	AppListAdapter galleryAdapter;

	public Button cancelButton;
	public TextView priceText;
	public TextView titleText;
	public TextView subtitleText;
	public TextView descriptionText;
	public TextView statusText; 
	public TextView hintText;
	public TextView extraText;
	public TextView balanceText;
	public Button buyButton;
	public CheckBox agreeCheckBox;
	/**
	 * Copied into PaymentState.savedIndex before the voucher branch dismisses the dialog, so
	 * initialize can restore it.
	 */
	int selectedIndex;//Need to keep track of which item is selected
	ImageView bannerImage;
	private ImageView sandboxBadge;
	private TextView restoreLink;
	private Button accountButton;
	private TextView paymentNoteText;
	String selectedName = "";
	/**
	 * Label of the chosen method. The empty string means no choice, which showSelected treats as
	 * "show the gallery and take the first entry". It is null until initialize sets it.
	 */
	String selectedMethod;
	public LinearLayout contentLayout;
	/**
	 * Label last handled by selectMethod. A repeated call with the same label is ignored, so the
	 * current payment step is not rebuilt.
	 */
	private String lastSelected = "";
	private Button methodListButton;
	LinearLayout methodContainer;
	private ImageView methodImage;
	private TextView termsText;
	View divider;
	Gallery gallery;
	SOMABanner adBanner;
	ProductDatabase dataStore = new ProductDatabase();
	/**
	 * Gallery labels in display order. initialize fills this from orderedMethods when it is empty.
	 */
	ArrayList availableMethods;
	/**
	 * Extra method labels for showMethodChoices, minus any already in availableMethods.
	 */
	ArrayList unownedProducts;
	private ArrayList orderedMethods;
	/**
	 * Set by filterOwned when no extra method is left and the environment is not sandbox.
	 */
	boolean allOwned = false;
	boolean firstRun = true;
	/**
	 * False when initialize appended the market label itself in sandbox because the session did
	 * not list it. amazonEnabled does the same for the amazon label.
	 */
	boolean marketEnabled = true;
	boolean amazonEnabled = true;
	boolean active = true;
	Strings localizedText;//any text displayed must be localized
	Context context;

	/**
	 * The context must be an Activity, because onCreate, initialize and onKeyDown cast it. Views
	 * are only bound in onCreate, so no view field may be used before the dialog is first shown.
	 */
	public PaymentDialog(Context context) 
	{
		super(context, android.R.style.Theme_Translucent);
		handler = new Handler();
		this.context = context;
		purchaseHelper = new PurchaseHelper(this.context);
		localizedText = SandboxLayout.selectStrings(this.context.getResources().getConfiguration().locale);
		availableMethods = new ArrayList();
		orderedMethods = new ArrayList();
		unownedProducts = new ArrayList();
	}

	/**
	 * The choice list comes from unownedProducts. The methods argument is only handed to
	 * ItemSelectListener, and -1 starts the list with nothing checked.
	 */
	void showMethodChoices(Context context, ArrayList methods)//let the user pick one of the extra payment methods
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		String[] names = new String[unownedProducts.size()];
		unownedProducts.toArray(names);
		builder.setSingleChoiceItems(names, -1, new ItemSelectListener(this, methods));
		selectionDialog = builder.create();
		selectionDialog.show();
	}

	/**
	 * Labels are compared with the locale's strings, so matching depends on the device language.
	 * Clearing contentLayout and re-adding buyButton first gives each new step an area that holds
	 * only the buy button. A label that matches no branch leaves the area cleared and keeps the
	 * old paymentHandler.
	 */
	void selectMethod(String methodName)//select which way of Payment to display
	{
		if (!methodName.equals(lastSelected))
		{
			lastSelected = methodName;
			contentLayout.removeAllViews();
			contentLayout.addView(buyButton);
			Log.i("<< ZalleRia >>",methodName + " is Selected");
			//choose the payment method
			if(methodName.equals(localizedText.marketLabel()))//market
			{
				paymentHandler = new GooglePaymentStep(context, this);
				paymentHandler.showView();
			} else if(methodName.equals(localizedText.alipayLabel()))//Ali pay
			{
				paymentHandler = new AlipayPayment(context, this);
				paymentHandler.showView();
			} else if(methodName.equals(localizedText.paypalLabel()))//paypal
			{
				paymentHandler = new PayPalHandler(context, this);
				paymentHandler.showView();
			} else if(methodName.equals(localizedText.zongLabel()) )//zong
			{
				paymentHandler = new ZongPayment(context, this);
				paymentHandler.showView();
			} else if( methodName.equals(localizedText.smsLabel()))//Local SMS
			{
				paymentHandler = new SmsHandler(context, this);
				paymentHandler.showView();
			} else if( methodName.equals(localizedText.molLabel()))//MOL
			{
				paymentHandler = new MolPaymentStep(context, this);
				paymentHandler.showView();
			} else if( methodName.equals(localizedText.cherryCreditsLabel()))//Cherry Credits
			{
				paymentHandler = new CherryCreditsPayment(context, this);
				paymentHandler.showView();
			} else if( methodName.equals(localizedText.amazonLabel()))//Amazon
			{
				paymentHandler = new AmazonPayment(context, this);
				paymentHandler.showView();
			} else if( methodName.equals(localizedText.samsungLabel()))//Samsung
			{
				paymentHandler = new PlasmaHandler(context, this);
				paymentHandler.showView();
			} else if( methodName.equals(localizedText.hamiLabel()))//Hami
			{
				paymentHandler = new HamiPayment(context, this);
				paymentHandler.showView();
			}else if( methodName.equals(localizedText.taiwanMobileLabel()))//Taiwan Mobile
			{
				paymentHandler = new NoOpPaymentHandler();
				paymentHandler.showView();
			}else if ( methodName.equals(localizedText.unalisLabel()))//Unalis
			{
				paymentHandler = new UnalisHandler(context, this);
				paymentHandler.showView();
			}
			else if(methodName.equals(localizedText.voucherLabel()))//voucher
			{
				// With no license, the gallery position is saved and the dialog is dismissed after
				// 200 ms. previousScreen is set to screen_purchase, which initialize and
				// StartupDialog.onKeyDown check later.
				ActionState.getInstance().setAction(localizedText.voucherLabel());
				LicenseManager licenseMan = LicenseManager.getInstance();
				statusText.setVisibility(View.GONE);
				if (licenseMan.getLicense().equals(""))
				{
					PaymentState.savedIndex = selectedIndex;
					handler.postDelayed(new DeferredDismissRunnable(this), 200);
					PurchaseHelper.previousScreen = "screen_purchase";
				} else {
					// With a license, a non-blank key opens the voucher credit step. A blank key
					// saves the index and posts DismissRunnable instead.
					if(!licenseMan.licenseKey.trim().equalsIgnoreCase(""))
					{
						purchaseHelper.isAvailable();
						paymentHandler = new VirtualCreditHandler(context, this);
						paymentHandler.showView();
					} else {
						PaymentState.savedIndex = selectedIndex;
						handler.postDelayed(new DismissRunnable(this), 200);
					}
				}
			}
		}
	}



	/**
	 * Returns null for any label not listed, so callers must accept a null drawable. zongLabel and
	 * smsLabel share one image.
	 */
	final Drawable iconFor(String methodName)//make icon appear on the way of payment
	{
		Drawable d = null;
		if (methodName.equals(localizedText.marketLabel()))
			d = PaymentHelper.loadDrawable(context,"com/move/drawableresource/market.png");
		else if (methodName.equals(localizedText.molLabel()))
			d = PaymentHelper.loadDrawable(context,"com/move/drawableresource/mol.png");
		else if (methodName.equals(localizedText.alipayLabel()))
			d = PaymentHelper.loadDrawable(context,"com/move/drawableresource/alipay.png");
		else if (methodName.equals(localizedText.cherryCreditsLabel()))
			d = PaymentHelper.loadDrawable(context,"com/move/drawableresource/cherry.png");
		else if (methodName.equals(localizedText.paypalLabel()))
			d = PaymentHelper.loadDrawable(context,"com/move/drawableresource/paypal.png");

		else if (methodName.equals(localizedText.zongLabel()))
			d = PaymentHelper.loadDrawable(context,"com/move/drawableresource/sms.png");
		else if (methodName.equals(localizedText.smsLabel()))
			d = PaymentHelper.loadDrawable(context,"com/move/drawableresource/sms.png");
		else if (methodName.equals(localizedText.amazonLabel()))
			d = PaymentHelper.loadDrawable(context,"com/move/drawableresource/amazon.png");
		else if (methodName.equals(localizedText.voucherLabel()))
			d = PaymentHelper.loadDrawable(context,"com/move/drawableresource/vc.png");
		else if (methodName.equals(localizedText.samsungLabel()))
			d = PaymentHelper.loadDrawable(context,"com/move/drawableresource/samsung.png");
		else if (methodName.equals(localizedText.hamiLabel()))
			d = PaymentHelper.loadDrawable(context,"com/move/drawableresource/hami.png");
		else if (methodName.equals(localizedText.taiwanMobileLabel()))
			d = PaymentHelper.loadDrawable(context,"com/move/drawableresource/taiwanmobile.png");
		else if (methodName.equals(localizedText.unalisLabel()))
			d = PaymentHelper.loadDrawable(context,"com/move/drawableresource/unalis.png");
		return d;
	}

	/**
	 * An empty selection shows the gallery and selects its first entry, which needs
	 * availableMethods to be non-empty. Otherwise the gallery is hidden and a single row with the
	 * method's icon takes its place. The two SMS-style methods also get a carrier note, built from
	 * the carrier name placed between two localized parts.
	 */
	final void showSelected()//show the selected payment method
	{
		if (selectedMethod.equals(""))
		{
			gallery.setVisibility(View.VISIBLE);
			methodContainer.setVisibility(View.GONE);
			selectedMethod = (String) availableMethods.get(0);
			selectMethod(selectedMethod);
		} else {
			methodImage.setImageDrawable(iconFor(selectedMethod));
			gallery.setVisibility(View.GONE);
			if( selectedMethod.equals(localizedText.smsLabel()) || selectedMethod.equals(localizedText.zongLabel()))
			{
				paymentNoteText.setText(localizedText.carrierNotePrefix()+PaymentHelper.getCarrierName(context)+localizedText.carrierNoteSuffix());
				paymentNoteText.setVisibility(View.VISIBLE);
			} else {
				paymentNoteText.setVisibility(View.GONE);
			}
			methodContainer.setVisibility(View.VISIBLE);
			selectMethod(selectedMethod);
		}
	}

	/**
	 * Builds a non-cancelable alert with one button that runs ShowStepClickListener. Its strings
	 * are chosen from the passed context's locale rather than from the field. Failures while
	 * building or showing the alert are only logged.
	 */
	public final void showMessage(Context context, String text)//show the message
	{
		Strings localizedText = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);
		try{
			AlertDialog alertDialog;
			alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.setMessage(text);
			alertDialog.setCancelable(false);
			alertDialog.setButton(localizedText.okButtonText(), new ShowStepClickListener(this));
			alertDialog.show();
		}catch(Exception error){
			Logger.log("Error in show result register", error.getMessage());
		}
	}

	/**
	 * Removes through the iterator every extra label that is also in availableMethods, which keeps
	 * the outer loop valid. Example: extras [A, B] with available [A, C] leave [B]. A null
	 * availableMethods stops the scan with nothing removed.
	 */
	final void filterOwned()//drop extra payment methods that are already listed
	{
		for ( Iterator<String> productIterator = unownedProducts.iterator(); productIterator.hasNext(); )
		{
			String unowned = productIterator.next();
			if (availableMethods == null)
				break;
			else
			{
				for (Object product : availableMethods )
				{
					// Any exception from the cast or the comparison is swallowed, and that entry
					// is skipped.
					try	{
						if (((String)product).equals(unowned))
						{
							productIterator.remove();
						}
					} catch (Exception ex) {}
				}
			}
		}
		if (unownedProducts.size() == 0 && !ProductDatabase.getEnvironment(context).equals(AppEnvironment.SANDBOX.name()))
			allOwned = true;
	}

	/**
	 * Looks up the PaymentPrice by the enum name in the session price map. The market method
	 * leaves priceText unchanged. Cherry credits and VC show whole numbers, e.g. 1234.56 becomes
	 * "1,235", while the others keep two decimals and show "1,234.56". A missing map entry fails
	 * on price.amount, which is only logged.
	 */
	public final void showPrice(PaymentMethod method)//show the price of the chosen payment method
	{
		try
		{
			if(method != PaymentMethod.GOOGLE_MARKET )//Show the price of Other way Payment
			{
				PaymentPrice price = (PaymentPrice) AppSession.getInstance().getPrices().get(method.name());
				DecimalFormat df = new DecimalFormat("###,##0");
				String itemPrice = df.format(price.amount);

				if (method != PaymentMethod.CHERRY_CREDITS && method != PaymentMethod.VC)
				{
					df = new DecimalFormat("###,##0.00");
					itemPrice = df.format(price.amount);
				}

				Logger.log("Product Price", price.prefix+itemPrice+price.suffix);

				priceText.setText(Html.fromHtml(" <b>" +price.prefix + itemPrice + price.suffix+"</b>"));
				priceText.setVisibility(View.VISIBLE);
			}
		}
		catch(Exception error)
		{
			Logger.log("Error in setPrice", error.getMessage());
		}
	}

	/**
	 * Returns false only when the voucher flow comes back from the purchase screen with a blank
	 * license key, after the payment has been finished. Otherwise it returns true.
	 */
	private boolean initialize()//initialization of payment, need to show how to pay
	{
		bannerImage.setOnClickListener(new OpenDashboardClickListener(this));
		// With ads on, both banner views start hidden while the ad loads and AdVisibilityListener
		// is registered for the result. With ads off, both simply stay hidden.
		if(AppConfig.getInstance().adsEnabled)
		{
			adBanner.asyncLoadNewBanner();
			bannerImage.setVisibility(View.GONE);
			adBanner.setVisibility(View.GONE);
			adBanner.addAdListener( new AdVisibilityListener(this));
		} else {
			bannerImage.setVisibility(View.GONE);
			adBanner.setVisibility(View.GONE);
		}

		buyButton.setOnClickListener(new SaveLastPaymentClickListener(this));//buyButton Click

		cancelButton.setOnClickListener(new CancelClickListener(this));

		if(dataStore.getEnvironment(context).equals(AppEnvironment.MARKET_READY.name()))
		{
			accountButton.setVisibility(View.GONE);
		}

		methodListButton.setOnClickListener(new ShowOptionsClickListener(this));

		//read the last used payment method
		String prefKey = "Last Payment";
		// Sandbox keeps its own last-payment key, so its choice is stored apart from the other
		// environments.
		if (dataStore.getEnvironment(context).trim().equalsIgnoreCase(AppEnvironment.SANDBOX.name()))
		{
			prefKey = AppEnvironment.SANDBOX.name() + "Last Payment";
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences("Gamebox", 0);
		Strings strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);
		// When nothing is stored, LIVE defaults to the market label and every other environment
		// defaults to empty, meaning no choice.
		selectedMethod = dataStore.getEnvironment(context).equals(AppEnvironment.LIVE.name())
				? sharedPreferences.getString(prefKey, strings.marketLabel())
				: sharedPreferences.getString(prefKey, "");

		ArrayList initialisedProductsList = new ArrayList();
		initialisedProductsList.addAll(AppSession.getInstance().getMethods());
		initialisedProductsList.addAll(AppSession.getInstance().getExtraMethods());//取得所有可用的付款方式
		boolean marketInList = initialisedProductsList.contains(localizedText.marketLabel());
		// A remembered market choice is dropped when the market label is in neither session list
		// or AppConfig disallows the market.
		if ((!marketInList || !AppConfig.getInstance().marketAllowed) && selectedMethod.equalsIgnoreCase(localizedText.marketLabel()))//reset a Google Play selection that is not available
		{
			selectedMethod = "";
		}

		// The list is rebuilt only while it is empty. The session's method order is used, with the
		// remembered method moved to the front.
		if (availableMethods == null || availableMethods.size() == 0)//if no payment method is listed yet, sort them by the preference
		{
			sortMethodsByPreference();
			availableMethods = orderedMethods;
		}

		// In sandbox the market and amazon labels are appended for display even when the session
		// lacks them, and the matching Enabled flag records this.
		if (!availableMethods.contains(localizedText.marketLabel()) && dataStore.getEnvironment(context).equalsIgnoreCase(AppEnvironment.SANDBOX.name()))
		{
			marketEnabled = false;
			availableMethods.add(localizedText.marketLabel());
		}
		if (!availableMethods.contains(localizedText.amazonLabel()) && dataStore.getEnvironment(context).equalsIgnoreCase(AppEnvironment.SANDBOX.name()))
		{
			amazonEnabled = false;
			availableMethods.add(localizedText.amazonLabel());
		}


		LicenseManager licenseMan = LicenseManager.getInstance();
		// Coming back from the purchase screen with voucher selected: a blank key finishes the
		// payment and stops initialization here, and any other key queries the helper again.
		if(PurchaseHelper.previousScreen.equals("screen_purchase") && selectedMethod.equals(localizedText.voucherLabel()))
		{
			if(licenseMan.licenseKey.trim().equalsIgnoreCase(""))
			{
				PurchaseHelper.previousScreen = "";
				PaymentHelper.finishPayment((Activity)context, this);
				return false;
			} else {
				purchaseHelper.isAvailable();
			}
		}

		unownedProducts = AppSession.getInstance().getExtraMethods(); 
		filterOwned();  

		galleryAdapter = new AppListAdapter(this, availableMethods);
		gallery.setAdapter(galleryAdapter);
		gallery.setSpacing(0);

		// The gallery is shifted left by gap pixels, derived from the screen width less 25.
		// Example: width 480 gives 455, gap 255 and left margin -255. Width 200 gives 175, gap
		// 87-100 = -13 and left margin +13.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;
		screenWidth -= 25;
		int gap = 0;
		if(screenWidth <= 200)
		{
			gap += screenWidth/2 - 100;
			gap += 0;//base gap
		} else {
			gap += screenWidth - 200;
			gap += 0;//base gap
		}
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) gallery.getLayoutParams();
		mlp.setMargins(-gap, mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
		gallery.requestLayout();

		// Restores the position saved before a dismiss. An index past the list end makes the get
		// throw, which is only logged.
		if (PaymentState.savedIndex != -1)// restore the previously chosen method
		{
			try {
				gallery.setSelection(PaymentState.savedIndex);
				selectedMethod = (String) availableMethods.get(PaymentState.savedIndex);
				selectedIndex = PaymentState.savedIndex;
				selectMethod(selectedMethod);
			} catch (Exception exe) {
				Logger.log("Error in choose", exe.getMessage());
			}
		}

		// A single method is selected directly, so showSelected shows its row instead of the
		// gallery.
		if (availableMethods.size() == 1)
		{
			selectedMethod = (String) availableMethods.get(0);
		}

		showSelected();

		methodContainer.setOnClickListener(new ShowListClickListener(this));

		gallery.setOnItemClickListener(new ListItemClickListener(this));

		termsText.setOnClickListener(new PaymentTermsClickListener(this));

		accountButton.setOnClickListener(new OpenDashboardClickListener(this));

		if (!dataStore.getEnvironment(context).trim().equalsIgnoreCase(AppEnvironment.SANDBOX.name()))
		{
			// Outside sandbox, view 206 is looked up here and hidden.
			sandboxBadge = (ImageView)findViewById(206);
			sandboxBadge.setVisibility(View.GONE);
		}

		// The restore link is hidden when a license exists or the product is consumable. Its
		// underlined text is set in every case.
		if (!LicenseManager.getInstance().getLicense().equals(""))
		{
			restoreLink.setVisibility(View.GONE);
		}

		String linkText = "<u>" + localizedText.restoreLinkText() + "</u>";//Text must be localized
		restoreLink.setText(Html.fromHtml(linkText));
		if (AppSession.getInstance().getProductType().equals("CONSUMABLE"))
		{
			restoreLink.setVisibility(View.GONE);
		}
		restoreLink.setOnClickListener(new RestoreClickListener(this));

		if (PaymentState.savedIndex != -1)
			gallery.setSelection(PaymentState.savedIndex);

		AppSession product = AppSession.getInstance();//product need to paid
		AppConfig settings = AppConfig.getInstance();
		try{
			titleText.setText(Html.fromHtml(localizedText.productLabel()+" <b>" + product.getProductName()+ "</b> "));
			balanceText.setText(Html.fromHtml(localizedText.balanceLabel()+" <b>" + LicenseManager.getInstance().balance + "</b> "));
			String duration = "";
			String type = product.getProductType();
			// Consumables get a red note. Subscriptions split the hour count into days and hours,
			// e.g. 50 hours gives 2 days and 2 hours, and below 24 only hours are shown. Other
			// types leave the text empty. A non-numeric hour count throws, which is caught below,
			// and descriptionText is then left unset.
			if (type.equals("CONSUMABLE"))
			{
				duration = "<b>" + localizedText.consumableNote() + "</br>";
				descriptionText.setTextColor(Color.RED);
			} else if(type.equals("SUBSCRIPTION")) {
				int buyingPeriod = Integer.parseInt(product.getSubscriptionHours());

				if(buyingPeriod < 24)
				{
					duration = "<b>" + localizedText.subscriptionLabel() + " </b>" + product.getSubscriptionHours() + localizedText.hoursSuffix();
				}
				else
				{
					int days = (int)(buyingPeriod / 24);
					buyingPeriod = buyingPeriod - (days * 24);
					duration = "<b>" +  localizedText.subscriptionLabel() + " </b>" + days + localizedText.daysSuffix() + buyingPeriod +localizedText.hoursSuffix();
				}
			} 


			descriptionText.setText(Html.fromHtml(duration));

		}catch( Exception error){
			Logger.log("Error in fill data", error.getMessage());
		}

		return true;
	}

	/**
	 * Moves selectedMethod to the front by swapping it one step left at a time, appending it first
	 * if it is missing, so the rest keep their order. Example: [A, B, C] with C selected becomes
	 * [A, C, B] and then [C, A, B]. An empty selection leaves the order as it is.
	 */
	private void sortMethodsByPreference()//sort method according to the preference
	{
		orderedMethods = AppSession.getInstance().getMethods();

		boolean found = false;

		for (Object method : orderedMethods)
		{
			if (((String)method).equals(selectedMethod))
			{
				found = true;
				break;
			}
		}

		if (!selectedMethod.equals(""))
		{
			if (!found)
			{
				orderedMethods.add(selectedMethod);
			}
			while (orderedMethods.indexOf(selectedMethod) != 0)
			{
				int index = orderedMethods.indexOf(selectedMethod);
				Collections.swap(orderedMethods , index, index-1);
			}
		}
	}


	/**
	 * Current payment step, replaced on each new selection in selectMethod.
	 */
	PaymentStep paymentHandler;//each payment step

	PurchaseHelper purchaseHelper;

	/**
	 * The window feature must be requested before setContentView. initialize runs only after every
	 * view has been found, and before super.onCreate.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);//No title for the Screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,            //Blur behind
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		View myLayout = MainScreenLayout.createLayout((Activity)context);
		setContentView(myLayout);
		contentLayout = (LinearLayout) findViewById(901);
		gallery = (Gallery) findViewById(501);
		balanceText = (TextView) findViewById(101);
		titleText = (TextView) findViewById(102);
		subtitleText = (TextView) findViewById(103);
		hintText = (TextView) findViewById(104);
		extraText = (TextView) findViewById(105);
		statusText = (TextView) findViewById(109);
		cancelButton = (Button) findViewById(204);
		restoreLink = (TextView) findViewById(110);
		buyButton = (Button) findViewById(203);
		priceText = (TextView)findViewById(107);
		descriptionText = (TextView) findViewById(106);
		termsText = (TextView) findViewById(402);
		agreeCheckBox = (CheckBox) findViewById(401);
		accountButton = (Button) findViewById(905);
		methodContainer = (LinearLayout) findViewById(306);
		methodImage = (ImageView) findViewById(303);
		methodListButton = (Button) findViewById(305);
		paymentNoteText = (TextView) findViewById(302);
		bannerImage = (ImageView) findViewById(906);
		adBanner = (SOMABanner) findViewById(999);
		((TextView) findViewById(HeaderBar.titleId)).setText(localizedText.headerTitle());
		termsText.setText(Html.fromHtml(localizedText.getTermsLinkText()));

		extraText.setVisibility(View.GONE);
		hintText.setVisibility(View.GONE);

		// The banner ids are set before initialize starts the asynchronous banner load.
		adBanner.setPublisherId( 923860908);//Publisher ID
		adBanner.setAdSpaceId(65761860);//ADSpace ID
		adBanner.setMediaType(AdDownloader.MediaType.ALL);

		initialize();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Back finishes the payment through PaymentHelper and consumes the event. Other keys get the
	 * default handling.
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) //internal onkeydown listener
	{
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			PaymentHelper.finishPayment((Activity)  context, this);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
