/*
 * Turns a JSON array of payment method names into a list of localized labels to display.
 * filterByConfig first narrows the names using the configured payment mode and the stored
 * environment, with two helpers that append kept names to a fresh array. buildPaymentList then
 * maps each remaining name to its label, checking device capabilities for some methods. Names with
 * no matching branch produce no label, and labels follow the order of the filtered names.
 */
package com.zalleria.payment;

import android.content.Context;
import android.os.Build;

import com.zalleria.model.AppConfig;
import com.zalleria.model.AppEnvironment;
import com.zalleria.model.PaymentMethod;
import com.zalleria.database.ProductDatabase;
import com.zalleria.ui.SandboxLayout;
import com.zalleria.strings.Strings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public final class PaymentFilter
{
    /**
     * Appends every name that equals none of the five constants in the condition to the second
     * array and returns that same array. The comparison is case-sensitive, so a lowercase entry of
     * a removed constant is kept. For example, ["PAYPAL","AMAZON","MOL"] gives ["PAYPAL","MOL"].
     */
    private static JSONArray removeHandledMethods(JSONArray paymentMethods, JSONArray paymentMethod) throws JSONException
    {
        JSONArray payments;

        payments = paymentMethod;

        final int payList_length = paymentMethods.length();

        for (int i = 0; i < payList_length; ++i)
        {
            if (!(paymentMethods.getString(i).equals(PaymentMethod.AMAZON.name()))
                && !(paymentMethods.getString(i).equals(PaymentMethod.GOOGLE_MARKET.name()))
                && !(paymentMethods.getString(i).equals(PaymentMethod.HAMI.name()))
                && !(paymentMethods.getString(i).equals(PaymentMethod.TAIWAN_MOBILE.name()))
                && !(paymentMethods.getString(i).equals(PaymentMethod.UNALIS.name())))
            {
                payments.put(paymentMethods.getString(i));
            }
        }
        
        return payments;
    }
    
    /**
     * Appends each entry that matches the searched constant's name, ignoring case, to the second
     * array. Duplicates are kept and the original spelling is copied. For example, searching HAMI
     * in ["hami","MOL","HAMI"] appends "hami" and "HAMI".
     */
    private static void addMatchingMethods(JSONArray paymentMethods, JSONArray paymentMethod, PaymentMethod search)
    {
        JSONArray payments;
        int payList_length;
        String current;

        payments = paymentMethod;
        payList_length = paymentMethods.length();

        for (int i = 0; i < payList_length; ++i)
        {
            current = paymentMethods.optString(i);
            
            if (current.equalsIgnoreCase(search.name()))
            {
                payments.put(current);
            }
        }
    }

    /**
     * Returns the input array itself in the sandbox environment or for an unknown mode, and
     * otherwise returns a new array holding only the names that the mode allows.
     */
    private JSONArray filterByConfig(Context context, JSONArray paymentMethod)
    {
        JSONArray payment_methods;

        try
        {
            payment_methods = new JSONArray();
        }
        catch (Exception e)
        {
            Logger.log("<< ZalleRia >>", "Exception in Generating Filtered payment list");

            return null;
        }

        try
        {
            // Config Payment Integration

            final String paymentMode = AppConfig.getInstance().paymentMode;

            Logger.log("get Payment Json", paymentMode);

            final ProductDatabase database = new ProductDatabase();
            final String environment = database.getEnvironment(context);

            if (environment.equalsIgnoreCase(AppEnvironment.SANDBOX.name()))
            {
                // Sandbox keeps the unfiltered list.
                return paymentMethod;
            }
            else {
                // Mode 01 keeps everything except the five constants handled in
                // removeHandledMethods, while each of modes 02 to 06 keeps only the single
                // constant named in its branch.
                if (paymentMode.equalsIgnoreCase("01")) {
                    payment_methods = removeHandledMethods(paymentMethod, payment_methods);
                } else if (paymentMode.equalsIgnoreCase("02")) {
                    addMatchingMethods(paymentMethod, payment_methods, PaymentMethod.GOOGLE_MARKET);
                } else if (paymentMode.equalsIgnoreCase("03") || PaymentHelper.isKiwiAvailable()) {
                    // This branch runs for mode 03, and also for any mode other than 01 and 02
                    // when PaymentHelper.isKiwiAvailable returns true, because it is tested before
                    // modes 04 to 06.
                    addMatchingMethods(paymentMethod, payment_methods, PaymentMethod.AMAZON);
                } else if (paymentMode.equalsIgnoreCase("04")) {
                    addMatchingMethods(paymentMethod, payment_methods, PaymentMethod.HAMI);
                } else if (paymentMode.equalsIgnoreCase("05")) {
                    addMatchingMethods(paymentMethod, payment_methods, PaymentMethod.TAIWAN_MOBILE);
                } else if (paymentMode.equalsIgnoreCase("06")) {
                    addMatchingMethods(paymentMethod, payment_methods, PaymentMethod.UNALIS);
                } else {
                    // Unknown mode keeps the unfiltered list.
                    return paymentMethod;
                }
            }
        }
        catch (Exception e)
        {
            // After an exception, the array built so far is returned, so it may be empty or only
            // partly filled.
            Logger.log("<< ZalleRia >>", "Exception in Generating Filtered payment list");
        }

        return payment_methods;
    }

	/**
	 * Filters the names first, then copies each one as a string so every entry can be matched
	 * case-insensitively against PaymentMethod names. The result holds only labels, not method
	 * names, so callers that need the method must map a label back.
	 */
	public final ArrayList buildPaymentList(Context context, JSONArray paymentMethod) throws JSONException
	{
        JSONArray paymentMethods;
        ArrayList strList;
        ArrayList strArray;
        Strings strings;
        int payList_length;
        String s;

        paymentMethods = filterByConfig(context, paymentMethod);

		strList = new ArrayList();
        strArray = new ArrayList();
		strings = SandboxLayout.selectStrings(context.getResources().getConfiguration().locale);
		payList_length = paymentMethods.length();

		// JSONArray.get returns Object, so toString turns each entry into the string compared
		// below.
		for (int i = 0; i < payList_length; ++i)
		{
			strArray.add(paymentMethods.get(i).toString());
		}

        final ProductDatabase database = new ProductDatabase();
        database.getEnvironment(context).trim();

        // For each name one branch at most adds a label; for example, ["MOL","PAYPAL"] gives the
        // MOL label, plus the PayPal label only when hasPayPalActivity returns true.
        for (Object aStrArray : strArray) {
            s = (String) aStrArray;

            if (s.equalsIgnoreCase(PaymentMethod.GOOGLE_MARKET.name())) {
                if (PaymentHelper.hasMarketBilling(context) && AppConfig.getInstance().googleCheckout) {
                    strList.add(strings.marketLabel());
                }
            } else if (s.equalsIgnoreCase(PaymentMethod.ZONG.name())) {
                if (PaymentHelper.hasZongEngine(context)) {
                    // The label is left out when Build.MANUFACTURER or Build.DEVICE matches either
                    // string in the condition, ignoring case.
                    if (!(Build.MANUFACTURER.equalsIgnoreCase("Bluestacks") || Build.DEVICE.equalsIgnoreCase("Virtual"))) {
                        strList.add(strings.zongLabel());
                    }
                }
            } else if (s.equalsIgnoreCase(PaymentMethod.MACROKIOSK.name())) {
                if (PaymentHelper.hasSmsPermission(context)) {
                    if (PaymentHelper.hasSmsPermission(context) && !(Build.MANUFACTURER.equalsIgnoreCase("Bluestacks") || Build.DEVICE.equalsIgnoreCase("Virtual"))) {
                        strList.add(strings.smsAction());
                    }
                }
            } else if (s.equalsIgnoreCase(PaymentMethod.MOL.name())) {
                strList.add(strings.molLabel());
            } else if (s.equalsIgnoreCase(PaymentMethod.PAYPAL.name())) {
                if (PaymentHelper.hasPayPalActivity(context)) {
                    strList.add(strings.paypalLabel());
                }
            } else if (s.equalsIgnoreCase(PaymentMethod.VC.name())) {
                strList.add(strings.voucherLabel());
            } else if (s.equalsIgnoreCase(PaymentMethod.ALIPAY.name())) {
                strList.add(strings.alipayLabel());
            } else if (s.equalsIgnoreCase(PaymentMethod.CHERRY_CREDITS.name())) {
                strList.add(strings.cherryCreditsLabel());
            } else if (s.equalsIgnoreCase(PaymentMethod.AMAZON.name())) {
                if (PaymentHelper.hasAmazonReceiver(context)) {
                    strList.add(strings.getAmazonName());
                }
            } else if (s.equalsIgnoreCase(PaymentMethod.PLASMA.name())) {
                if (PaymentHelper.isSamsungAppsInstalled(context)) {
                    strList.add(strings.samsungLabel());
                }
            } else if (s.equalsIgnoreCase(PaymentMethod.HAMI.name())) {
                strList.add(strings.hamiLabel());
            } else if (s.equalsIgnoreCase(PaymentMethod.TAIWAN_MOBILE.name())) {
                strList.add(strings.taiwanMobileLabel());
            } else if (s.equalsIgnoreCase(PaymentMethod.UNALIS.name())) {
                strList.add(strings.unalisLabel());
            }
        }

        return strList;
	}
}
