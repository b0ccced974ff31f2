/*
 * Builds the Android views used by the payment screens and checks the integrity of the installed
 * package. The view helpers create text views, layouts, gradient button backgrounds and images
 * sized by display density, and fill a recipient label from the current PayPal payment singleton.
 * The broadcast helpers send intents through the running PayPalActivity instance and do nothing
 * when none exists. isPackageValid reads a checksum entry from the app's own archive and records a
 * payment filter code in AppConfig on the way. It then uses pickChars and digestStreamWithKey to
 * recompute a keyed digest over matching entries and compares it with that checksum. Only
 * dismissDialog needs an instance, built with a PlasmaItemTask host.
 */
package com.zalleria.activities;

import android.R;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalleria.checkout.PlasmaItemTask;
import com.zalleria.model.AppConfig;
import com.zalleria.model.PaymentMethod;
import com.zalleria.payment.Logger;
import com.zalleria.payment.PaymentHelper;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalActivity;
import com.paypal.android.MEP.PayPalAdvancedPayment;
import com.paypal.android.MEP.PayPalReceiverDetails;
import com.paypal.android.a.ImageResources;
import com.paypal.android.a.Localization;
import com.paypal.android.a.TextStyle;
import com.paypal.android.a.a.ImageTable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.Formatter;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

public class PaymentViewHelper {
	
	/**
	 * Host task whose progress dialog and owner dialog dismissDialog acts on; only the
	 * one-argument constructor sets it, so an instance from the no-argument constructor leaves it
	 * null.
	 */
	public PlasmaItemTask host;

	public PaymentViewHelper() {}
	
	public PaymentViewHelper(PlasmaItemTask inputParam ) {
		host = inputParam; 
	}
	
	/**
	 * Builds a left-aligned black text view on a transparent background, or returns null for any
	 * style outside the eight Helvetica bold and normal sizes.
	 */
	public static TextView createStyledTextView(TextStyle textStyle, Context paramContext) {
		Rect text_padding_region_margin = new Rect(5, 2, 5, 3); // left, top, right, bottom
		Rect text_layout_margin = new Rect(0, 0, 0, 0); // left, top, right, bottom
		TextView localTextView = new TextView(paramContext);

		// MATCH_PARENT width (-1), WRAP_CONTENT height (-2) and weight 0.5, so two such views in a
		// horizontal row split the spare width evenly.
		LayoutParams localLayoutParams = new LayoutParams(-1, -2, 0.5F);
		localLayoutParams.setMargins(text_layout_margin.left,text_layout_margin.top, text_layout_margin.right, text_layout_margin.bottom);
		localTextView.setLayoutParams(localLayoutParams);
		localTextView.setBackgroundColor(Color.TRANSPARENT);
		localTextView.setTextColor(Color.BLACK);
		// Gravity 3 is Gravity.LEFT; createRecipientView later overrides it with centre alignment.
		localTextView.setGravity(3);
		localTextView.setPadding(text_padding_region_margin.left,text_padding_region_margin.top, text_padding_region_margin.right, text_padding_region_margin.bottom);
		// Typeface style 1 is Typeface.BOLD and 0 is Typeface.NORMAL; this chain decides the
		// weight and the next one the size, so HELVETICA_12_BOLD gives a bold face at 12sp.
		if ((textStyle == TextStyle.HELVETICA_16_BOLD) || (textStyle == TextStyle.HELVETICA_14_BOLD) || (textStyle == TextStyle.HELVETICA_12_BOLD) || (textStyle == TextStyle.HELVETICA_10_BOLD))	{
			localTextView.setTypeface(Typeface.create("Helvetica", 1));
		} else if ((textStyle == TextStyle.HELVETICA_16_NORMAL) || (textStyle == TextStyle.HELVETICA_14_NORMAL) || (textStyle == TextStyle.HELVETICA_12_NORMAL) || (textStyle == TextStyle.HELVETICA_10_NORMAL)) {
			localTextView.setTypeface(Typeface.create("Helvetica", 0));
		} else { return null; }
		if ((textStyle == TextStyle.HELVETICA_16_BOLD) || (textStyle == TextStyle.HELVETICA_16_NORMAL))	{
			localTextView.setTextSize(16.0F);
		}
		else if ((textStyle == TextStyle.HELVETICA_14_BOLD) || (textStyle == TextStyle.HELVETICA_14_NORMAL))	{
			localTextView.setTextSize(14.0F);
		}
		else if ((textStyle == TextStyle.HELVETICA_12_BOLD) || (textStyle == TextStyle.HELVETICA_12_NORMAL))	{
			localTextView.setTextSize(12.0F);
		}
		else if ((textStyle == TextStyle.HELVETICA_10_BOLD) || (textStyle == TextStyle.HELVETICA_10_NORMAL))	{
			localTextView.setTextSize(10.0F);
		}
		
		return localTextView;
	}

	public static int getLayoutHeight()
	{
		// A fixed 40 pixel height is used only when Build.VERSION.SDK reports "3"; every other
		// platform gets WRAP_CONTENT.
		if ((Build.VERSION.SDK.equals("3"))) return 40;
		return LayoutParams.WRAP_CONTENT;
	}
	
	public static void sendDialogBroadcast(int paramInt) {
		// Valid dialog indices are 0 through 8; 9 or -1 throws, while 4 sends ACTION_PUSH_DIALOG
		// with "4" appended as the intent action.
		if ((paramInt < 0) || (paramInt >= 9)) throw new IllegalArgumentException("Attempted to push an unknown dialog.");
		// The broadcast goes only through the live PayPalActivity; with none running the call is
		// silently dropped.
		if (PayPalActivity.getInstance() != null) PayPalActivity.getInstance().sendBroadcast(new Intent(PayPalActivity.ACTION_PUSH_DIALOG + paramInt));
	}
	
	public static void broadcastClosedAction() {
		if (PayPalActivity.getInstance() != null) PayPalActivity.getInstance().sendBroadcast(new Intent(PayPalActivity.ACTION_CLOSED));
	}
	
	public static void broadcastAction() {
		if (PayPalActivity.getInstance() != null) PayPalActivity.getInstance().sendBroadcast(new Intent(PayPalActivity.ACTION_UPDATE));
	}
	
	public static void broadcastIndexedAction(int data) {
		// Unlike sendDialogBroadcast, no range check is made on the index appended to
		// ACTION_POP_DIALOG.
		if (PayPalActivity.getInstance() != null) PayPalActivity.getInstance().sendBroadcast(new Intent(PayPalActivity.ACTION_POP_DIALOG+data));
	}	

	/**
	 * Parses the amount text and formats it with the currency code through Localization; text that
	 * is not a valid decimal, such as "12,50" or "abc", is formatted as zero instead of failing.
	 */
	public static String formatAmount(String inputMoney, String inputCurrency) {
		BigDecimal localBigDecimal;
		try {
			localBigDecimal = new BigDecimal(inputMoney);
		} catch (NumberFormatException localNumberFormatException) {
			localBigDecimal = new BigDecimal("0.0");
		}
		return Localization.formatCurrency(localBigDecimal, inputCurrency);
	}
	
	/**
	 * Pass-through so callers already holding a BigDecimal get the same Localization formatting as
	 * formatAmount.
	 */
	public static String formatCurrency(BigDecimal paramBigDecimal, String paramString) {
		return Localization.formatCurrency(paramBigDecimal, paramString);
	}

  public static String hexDigest(String str) {  
  	// Returned unchanged if hashing or encoding throws, since the catch below swallows every
  	// exception.
  	String sha1  = "error";
  	try  
    {       
  		MessageDigest md  = MessageDigest.getInstance("SHA-1");       
      md.update (str.getBytes("iso-8859-1")  ,  0,  str.length());
      byte[] sha1hash  =  md.digest();  
      Formatter  formatter  =  new  Formatter();  
      for  (byte temp  :  sha1hash)  
      {  
      	// Each digest byte becomes two lowercase hex digits with a leading zero, so the 20-byte
      	// SHA-1 digest yields a 40-character string; byte 0x0a prints as "0a".
      	formatter.format("%02x",  temp);   
      }         
      sha1  =  formatter.toString();  
    }   
    catch  (Exception ex)  
    {     
    }  
    return  sha1;  
  } 
  
  // shifts each byte down by 2*i+1 and keeps characters 9..13
  static String reverseShift(String str) {
  	// Example: for bytes 'c' and 'd' the first drops by 1 and the second by 3, giving 'b' and 'a';
  	// the subtraction wraps within a byte.
  	byte[] b = str.getBytes();
  	for (int i=0; i < b.length; i++) 
  		b[i]-=(i+i+1);
  	// The decoded text must have at least 14 characters, or substring throws
  	// StringIndexOutOfBoundsException; otherwise the result is five characters long.
  	return new String(b).substring(9, 14);
  }
  
  public static boolean isValidInput(String str) {
		if ((str == null) || (str.equals(""))) {
			return false;
		}
		return Pattern.compile("^[A-Za-z0-9._%+-]+@gmail\\.com$").matcher(str).matches();
	}

	public static boolean isNonEmpty(String str) {
		if ((str == null) || (str.equals(""))) {
			return false;
		}
		return true;
	}
	/**
	 * Starts from createStyledTextView, so its style rules apply. It then picks the label text
	 * from the PayPal singleton's current payment according to the activity type, and finally
	 * centres it.
	 */
	public static TextView createRecipientView(TextStyle textStyle, Context paramContext) {
		int i = 0;
		TextView localTextView = createStyledTextView(textStyle, paramContext);
		PayPal payPal = PayPal.getInstance();
		PayPalAdvancedPayment payment = payPal.getPayment();
		int local_activityType = payPal.getActivityType();
		
		if (local_activityType == 3) {
			// Activity type 3 shows the primary receiver's recipient directly, with no merchant
			// name lookup.
			localTextView.setText(payPal.getPrimaryReceiver().getRecipient());
		} else if (local_activityType == 0) {
			// For type 0, when PayPal flags the merchant name as empty the label goes straight to
			// "send to" with the first receiver. Otherwise the order is the payment's merchant
			// name, then the first receiver's merchant name, then the "send to" label.
			if (payPal.isMerchantNameEmpty()) {
				localTextView.setText(Localization.getString("ANDROID_send_to") + ": "+ payment.getReceivers().get(0).getRecipient());
			} else {
				String merchantName  = PayPal.getInstance().getPayment().getMerchantName();
				if ((merchantName!= null) && (0 < merchantName.length())) localTextView.setText(merchantName);
				else {
					String email = payment.getReceivers().get(0).getMerchantName();
					if ((email != null) && (email.length() > 0)) localTextView.setText(email);
					else localTextView.setText(Localization.getString("ANDROID_send_to") + ": "+ payment.getReceivers().get(0).getRecipient());
				}
			}
		} else if (local_activityType == 2) {
			// Same fallback order as type 0, but with the payment's primary receiver in place of
			// the first entry in the receiver list.
			String merchantName = PayPal.getInstance().getPayment().getMerchantName();
			if ((merchantName!= null) && (0 < merchantName.length())) localTextView.setText(merchantName);
			else {
				String email = payment.getPrimaryReceiver().getMerchantName();
				if ((email != null) && (email.length() > 0)) localTextView.setText(email);
				else localTextView.setText(Localization.getString("ANDROID_send_to") + ": "+ payment.getPrimaryReceiver().getRecipient());
			}
		} else {
			String merchantName = PayPal.getInstance().getPayment().getMerchantName();
			if ((merchantName != null) && (merchantName.length() > 0)) localTextView.setText(merchantName);
			else {
				// For any other type, the first receiver with a non-empty merchant name wins;
				// receivers named "" and "Shop" give "Shop".
				for (int j = 0; j < payment.getReceivers().size(); ++j) {
					String str3 = payment.getReceivers().get(j).getMerchantName();
					if ((str3!= null) && (str3.length() > 0)) {
						localTextView.setText(str3);
						break;
					}
				}
			}
			// Runs only when neither the payment nor any receiver supplied a merchant name, then
			// uses the first non-empty recipient; if there is none, the text stays empty.
			if ((localTextView.getText() == null) || (localTextView.getText().length() <= 0)) {
				for (i = 0; i < payment.getReceivers().size(); ++i) {
					String str3 = payment.getReceivers().get(i).getRecipient();
					if ((str3!= null) && (str3.length() > 0)) {
						localTextView.setText(Localization.getString("ANDROID_send_to") + ": " + str3);
						break;
					}
				}
			}
		}
		
		// Gravity 17 is Gravity.CENTER, overriding the left alignment from createStyledTextView;
		// the padding repeats the same 5, 2, 5, 3 values.
		localTextView.setGravity(17);
		localTextView.setPadding(5, 2, 5, 3);
		return localTextView;
	}	
	
	/**
	 * Width and height go straight into LinearLayout.LayoutParams, so callers pass pixel sizes or
	 * MATCH_PARENT (-1) or WRAP_CONTENT (-2).
	 */
	public static LinearLayout createLinearLayout(Context paramContext, int paramInt1, int paramInt2) {
		LinearLayout localLinearLayout = new LinearLayout(paramContext);
		localLinearLayout.setLayoutParams(new LayoutParams(paramInt1, paramInt2));
		return localLinearLayout;
	}

	/**
	 * Each gradient runs top to bottom with 5 pixel corners and a 1 pixel border. Every state set
	 * lists enabled, pressed and focused explicitly, so each of the eight combinations matches
	 * exactly one entry.
	 */
	public static StateListDrawable createGrayButton() {
		StateListDrawable localStateListDrawable = new StateListDrawable();

		GradientDrawable localGradientDrawable1 = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { -197380,
				-3355444 });

		GradientDrawable localGradientDrawable2 = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { -3487030,
				-6645094 });

		GradientDrawable localGradientDrawable3 = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { -7302507,
				-10395036 });

		GradientDrawable localGradientDrawable4 = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 2143996618,
				2140838554 });

		localGradientDrawable1.setCornerRadius(5.0F);		
		localGradientDrawable1.setStroke(1, -10066330);

		localGradientDrawable2.setCornerRadius(5.0F);
		localGradientDrawable2.setStroke(1, -12303292);

		localGradientDrawable3.setCornerRadius(5.0F);
		localGradientDrawable3.setStroke(1, -13421773);

		localGradientDrawable4.setCornerRadius(5.0F);
		localGradientDrawable4.setStroke(1, 2135180356);

		localStateListDrawable.addState(new int[] { R.attr.state_enabled, -R.attr.state_pressed, 
				-R.attr.state_focused }, localGradientDrawable1);

		localStateListDrawable.addState(new int[] { R.attr.state_enabled, -R.attr.state_pressed,
				R.attr.state_focused }, localGradientDrawable2);

		localStateListDrawable.addState(new int[] { R.attr.state_enabled, R.attr.state_pressed, 
				-R.attr.state_focused }, localGradientDrawable3);

		// Pressed and focused together reuse the pressed drawable, so pressing takes precedence
		// over focus.
		localStateListDrawable.addState(new int[] { R.attr.state_enabled, R.attr.state_pressed,
				R.attr.state_focused }, localGradientDrawable3);

		// All four disabled combinations share the last drawable, so a disabled button looks the
		// same whatever its press or focus state.
		localStateListDrawable.addState(new int[] { -R.attr.state_enabled,
				-R.attr.state_pressed, -R.attr.state_focused }, localGradientDrawable4);

		localStateListDrawable.addState(new int[] { -R.attr.state_enabled,
				-R.attr.state_pressed, R.attr.state_focused }, localGradientDrawable4);

		localStateListDrawable.addState(new int[] { -R.attr.state_enabled,
				R.attr.state_pressed, -R.attr.state_focused }, localGradientDrawable4);

		localStateListDrawable.addState(new int[] { -R.attr.state_enabled, 
				R.attr.state_pressed, R.attr.state_focused }, localGradientDrawable4);

		return localStateListDrawable;
	}

	/**
	 * Same eight-state layout as createGrayButton with a different palette; keep the state order
	 * of the two in step when changing either.
	 */
	public static StateListDrawable createPressStateButton()
	{
		StateListDrawable localStateListDrawable = new StateListDrawable();
		GradientDrawable localGradientDrawable1 = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { -6733, 
				-22016 });

		GradientDrawable localGradientDrawable2 = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { -211356,
				-1937101 });

		GradientDrawable localGradientDrawable3 = new GradientDrawable(
				Orientation.TOP_BOTTOM, new int[] { -803493, -3845098 });

		GradientDrawable localGradientDrawable4 = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { 2147272292,
				2145546547 });

		localGradientDrawable1.setCornerRadius(5.0F);
		localGradientDrawable1.setStroke(1, -3637191);

		localGradientDrawable2.setCornerRadius(5.0F);
		localGradientDrawable2.setStroke(1, -1858224);

		localGradientDrawable3.setCornerRadius(5.0F);
		localGradientDrawable3.setStroke(1, -3042498);

		localGradientDrawable4.setCornerRadius(5.0F);
		localGradientDrawable4.setStroke(1, 2145625424);

		localStateListDrawable.addState(new int[] { R.attr.state_enabled, -R.attr.state_pressed, 
				-R.attr.state_focused }, localGradientDrawable1);

		localStateListDrawable.addState(new int[] { R.attr.state_enabled, -R.attr.state_pressed,
				R.attr.state_focused }, localGradientDrawable2);

		localStateListDrawable.addState(new int[] { R.attr.state_enabled, R.attr.state_pressed, 
				-R.attr.state_focused }, localGradientDrawable3);

		localStateListDrawable.addState(new int[] { R.attr.state_enabled,
				R.attr.state_pressed, R.attr.state_focused }, localGradientDrawable3);

		localStateListDrawable.addState(new int[] { -R.attr.state_enabled, 
				-R.attr.state_pressed, -R.attr.state_focused }, localGradientDrawable4);

		localStateListDrawable.addState(new int[] { -R.attr.state_enabled, 
				-R.attr.state_pressed, R.attr.state_focused }, localGradientDrawable4);

		localStateListDrawable.addState(new int[] { -R.attr.state_enabled, 
				R.attr.state_pressed, -R.attr.state_focused }, 	localGradientDrawable4);

		localStateListDrawable.addState(new int[] { -R.attr.state_enabled,
				R.attr.state_pressed, R.attr.state_focused }, localGradientDrawable4);

		return localStateListDrawable;
	}
	
	/**
	 * Six colour stops spread evenly over the height give five intervals; only the first stop
	 * differs, so the blend into paramInt1 fills the top fifth and the rest is solid. paramInt2
	 * colours the 2 pixel border.
	 */
	public static GradientDrawable createGradientBox(int paramInt1, int paramInt2)	{
		GradientDrawable localGradientDrawable = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] { -1,
				paramInt1, paramInt1, paramInt1, paramInt1, paramInt1 });

		localGradientDrawable.setCornerRadius(5.0F);
		localGradientDrawable.setStroke(2, paramInt2);

		return localGradientDrawable;
	}
	
	public static ImageView createLogoView(Context paramContext, int paramInt)	{
		float f = PaymentHelper.getDensityScale(paramContext);
		ImageView logo = new ImageView(paramContext);
		logo.setImageDrawable(PaymentHelper.loadDrawable(paramContext, "com/move/drawableresource/streammediasandbox.png"));
		// The 126 by 80 size is scaled by the density factor, so a factor of 1.5 gives 189 by 120
		// pixels.
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams((int)(f * 126.0F), (int)(f * 80.0F));
		// Rules 11 and 10 are ALIGN_PARENT_RIGHT and ALIGN_PARENT_TOP, pinning the logo to the
		// top-right corner of a RelativeLayout parent.
		localLayoutParams.addRule(11);
		localLayoutParams.addRule(10);
		logo.setLayoutParams(localLayoutParams);
		// The id lets sibling views in the same RelativeLayout be placed relative to the logo.
		logo.setId(paramInt);
		return logo;
	}
	
	public static ImageView createKeyedImageView(Context paramContext, String paramString) {
		ImageView localImageView = new ImageView(paramContext);
		// The same key selects both the resource id and the variant from the two ImageTable maps.
		Drawable localDrawable = loadDrawable(((Integer) ImageTable.resourceIds.get(paramString)).intValue(), ((Integer) ImageTable.variants.get(paramString)).intValue());

		// The intrinsic size is multiplied by the square of the PayPal density and truncated, so
		// 40 pixels at density 1.5 becomes 90.
		int i = (int)(localDrawable.getIntrinsicWidth() * Math.pow(PayPal.getInstance().getDensity(), 2.0D));
		int j = (int)(localDrawable.getIntrinsicHeight() * Math.pow(PayPal.getInstance().getDensity(),2.0D));
		localImageView.setLayoutParams(new LinearLayout.LayoutParams(i, j));
		localImageView.setImageDrawable(localDrawable);
		// FIT_XY stretches the drawable to exactly the computed bounds.
		localImageView.setScaleType(ScaleType.FIT_XY);

		return localImageView;
	}
	
	/**
	 * Every Throwable is caught, so a missing resource or undecodable bytes give a null result
	 * instead of an exception.
	 */
	public static Drawable loadDrawable(int resource_id, int is_existing)
	{
		ByteArrayInputStream bais = null;
		Drawable drawable = null;
		byte[] arrayOfByte = null;
		try {
			arrayOfByte = ImageResources.getImageBytes(resource_id, is_existing);
			bais = new ByteArrayInputStream(arrayOfByte);
			// The source name has the form "id.variant", for example "7.1".
			drawable = Drawable.createFromStream(bais, resource_id + "." + is_existing);
		} catch (Throwable localThrowable) {
		} finally {
			// The stream is closed on every path, and a failure while closing is ignored.
			if (bais != null)
				try {
					bais.close();
				} catch (Throwable localThrowable1) {
				}
		}

		return drawable;
	}
	
	/**
	 * Same MATCH_PARENT width, WRAP_CONTENT height and 0.5 weight as createStyledTextView, so such
	 * layouts share a row evenly.
	 */
	public static LinearLayout createWeightedLayout(Context paramContext) {
		LinearLayout localLinearLayout = new LinearLayout(paramContext);
		localLinearLayout.setLayoutParams(new LayoutParams(-1, -2, 0.5F));
		return localLinearLayout;
	}

	// compares the checksum stored in the package with a digest computed over the package's entries
	public static boolean isPackageValid(Services service) {
		// When PaymentHelper.isKiwiAvailable() reports true, every other check is skipped and the
		// package counts as valid.
		if (PaymentHelper.isKiwiAvailable()) return true;
		if (PaymentHelper.hasMetaDataConfig(service)) {
			try {
				// Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be
				// filled in.
				ApplicationInfo applicationInfo = service.getPackageManager().getApplicationInfo(service.getPackageName(), 128);
				String str1 = applicationInfo.metaData.get(PaymentHelper.encodeLookup("zrdnjs^qekkc]")).toString();
				// Each of the two meta-data values must equal its expected encoded value, or the
				// package is rejected at once; a NameNotFoundException is only logged, and the
				// archive checks still run.
				if (!(str1.equals(PaymentHelper.encodeLookup("")))) return false;
				String str2 = applicationInfo.metaData.get(PaymentHelper.encodeLookup("zrdnjs^ro]imZ[k_db^Wj")).toString();
				if (!(str2.equals(PaymentHelper.encodeLookup("")))) return false;
			} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
				Logger.log("wrong packagename");
			}
		}

		Logger.log(System.currentTimeMillis() + " ");
		Intent localIntent2 = new Intent("android.intent.action.MAIN", null);
		localIntent2.addCategory("android.intent.category.LAUNCHER");
		Logger.log("this package name", service.getApplication().getPackageResourcePath());
		File packageResource = new File(service.getApplication().getPackageResourcePath());
		JarFile fileJar = null;
		Enumeration localEnumeration = null;
		String result1 = null;
		int[] pickIndex2 = new int[] {};
		String resultFileName = null;
		try {
			fileJar = new JarFile(packageResource);
			
			localEnumeration = fileJar.entries();
			int j = 0;
			
			while(true) {
				if (!localEnumeration.hasMoreElements()) break;
				JarEntry localJarEntry = (JarEntry)localEnumeration.nextElement();
				// The first pass reads every entry whose name contains the decoded marker; if
				// several match, the last one read supplies resultFileName and the filter.
				if  (localJarEntry.getName().contains(PaymentHelper.decodeLookup(""))){
					Logger.log("####", localJarEntry.getName());
					InputStream localInputStream = fileJar.getInputStream(localJarEntry);

					// The buffer is sized from the entry's declared size; the loop keeps reading
					// until the buffer is full or the stream ends, because one read may return
					// fewer bytes.
					byte[] arrayOfByte = new byte[(int)localJarEntry.getSize()];
					int k = 0;
					while (true) {
						if (k >= arrayOfByte.length) break;
						j = localInputStream.read(arrayOfByte, k, arrayOfByte.length - k);
						if (j < 0)
							break;
						k += j;
					}
					
					// A short read throws, and the outer catch turns that into a false result.
					if (k < arrayOfByte.length) {
						throw new IOException("Could not completely read file " + localJarEntry.getName());
					} else {
						localInputStream.close();

						resultFileName = new String(arrayOfByte);
						// a trailing "--" followed by two characters carries the payment filter code
						String paymentFilterTag = resultFileName.substring(resultFileName.length() - 4, resultFileName.length()- 2);
						Logger.log("Start filter", paymentFilterTag);
						String paymentFilter = "";
						if (paymentFilterTag.equals("--")) {
							paymentFilter = resultFileName.substring(resultFileName.length() - 2, resultFileName.length());
							resultFileName = resultFileName.substring(0, resultFileName.length()- 4);
						}
						Logger.log("Payment Filter", paymentFilter);
						// The filter is stored in AppConfig before any comparison, so it is set
						// even when validation later fails.
						AppConfig.getInstance().paymentFilter = paymentFilter;
						Logger.log("result2 after substring", resultFileName);
						// Filter "03" accepts the package at once, without computing the digest.
						if (paymentFilter.equals("03"))
							return true;
					}
				}
			}
			
			// A fresh enumeration is needed because the first is exhausted; each matching entry is
			// digested again, and the last match determines result1.
			Enumeration localEnumeration2 = fileJar.entries();
			while (true) {
				if (!localEnumeration2.hasMoreElements()) break;
				JarEntry localJarEntry2 = (JarEntry)localEnumeration2.nextElement();
				if (localJarEntry2.getName().contains(PaymentHelper.decodeLookup(""))){
					// pickChars recovers the key that digestStreamWithKey embeds, so a checksum
					// built the same way yields the same key, and the recomputed string can equal
					// it.
					String newKey = pickChars(resultFileName, pickIndex2);
					InputStream localInputStream = fileJar.getInputStream(localJarEntry2);
					result1 =  digestStreamWithKey(localInputStream, newKey, pickIndex2);
				} 
			}
		} catch (Exception localException) {
			Log.e("Error cs", localException.getMessage() + " ");
			return false;
		}
		Logger.log("Resutl 1", result1);
		Logger.log("Result 2", resultFileName);
		Logger.log(System.currentTimeMillis() + " ");
		// The package is valid only when the recomputed digest, with the key characters inserted,
		// equals the stored checksum exactly.
		return (result1.equals(resultFileName));
	}
	
	/**
	 * Reads the character at pickIndex[i] + i for each i, undoing the insertions in
	 * digestStreamWithKey when pickIndex is ascending. The +i allows for each earlier inserted
	 * character shifting later ones right by one. Indices {2, 5} applied to "abXcdeYfg" give "XY",
	 * and an index past the string end throws.
	 */
	public static String pickChars(String inputString, int[] pickIndex) {
		StringBuffer sb = new StringBuffer(pickIndex.length);
		for (int i = 0;i < pickIndex.length; i++ ) {
			sb.append(inputString.charAt(pickIndex[i]+i));
		}
		return sb.toString();
	}
	
	public static String digestStreamWithKey(InputStream s, String key, int[] pickIndex) {
		byte[] hash = null;
		String newStr = null;
		
		try {
			// The algorithm name comes from PaymentHelper.decodeLookup; an unknown name throws,
			// and the method then returns null.
			MessageDigest md = MessageDigest.getInstance(PaymentHelper.decodeLookup(""));
			
			// always start with the key
			md.update(key.getBytes());
			
			// digest data of stream
			byte[] buffer = new byte[1024];
			int read = 0;
			while ((read = s.read(buffer)) != -1) md.update(buffer, 0, read);

			// The digest covers the key bytes in the platform default charset, followed by every
			// byte of the stream, read in 1024-byte chunks until end of stream.
			hash = md.digest();
		} catch (Exception e) {
			return newStr;
		}

		StringBuffer sb = new StringBuffer("");
		for (int i = 0; i < hash.length; i++) {
			// Adding 0x100 forces three hex digits, so substring(1) keeps the leading zero; byte
			// 0x0a gives "10a" and then "0a".
			sb.append(Integer.toString((hash[i] & 0xFF) + 0x100, 16).substring(1));
		}

		// combine digest with key and return
		for (int i = pickIndex.length - 1; i >= 0; i--) sb.insert(pickIndex[i], key.charAt(i));
		newStr = sb.toString();
		return newStr;
	}

	/**
	 * Same six-stop shape as createGradientBox, with fixed colours, a 10 pixel corner radius and a
	 * 2 pixel border.
	 */
	public static GradientDrawable createDefaultBox() {
		GradientDrawable grad = new GradientDrawable(Orientation.TOP_BOTTOM,
				new int[] { -1, -1510918, -1510918, -1510918, -1510918,
						-1510918 });

		grad.setCornerRadius(10.0F);
		grad.setStroke(2, -7829368);
		return grad;
	}
	
	public void dismissDialog() {
		// host must have been set through the one-argument constructor; the progress dialog is
		// dismissed before the owner's dialog shows the price for the PLASMA method.
		host.progressDialog.dismiss();
		PlasmaItemTask.getOwner(host).dialog.showPrice(PaymentMethod.PLASMA);
	}
}
