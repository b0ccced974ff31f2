/* Stand-in for the PayPal Mobile Express Payment (MEP) library: its localised texts and amount formatting. */
package com.paypal.android.a;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Localization {
	private static final Map<String, String> texts = new HashMap<String, String>();

	static {
		texts.put("ANDROID_send_to", "Send to");
	}

	public static String getString(String key) {
		String text = texts.get(key);
		return text == null ? key : text;
	}

	public static String formatCurrency(BigDecimal amount, String currencyCode) {
		NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
		try {
			Currency currency = Currency.getInstance(currencyCode);
			format.setCurrency(currency);
			format.setMinimumFractionDigits(currency.getDefaultFractionDigits());
			format.setMaximumFractionDigits(currency.getDefaultFractionDigits());
		} catch (RuntimeException e) {
			return amount.toPlainString() + " " + currencyCode;
		}
		return format.format(amount);
	}
}
